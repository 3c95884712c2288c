/*
 * Wraps a single image that, when tapped, logs a click and opens a viewer for poiId's front
 * images. Callers assign the public frontAndCommentsResult and poiId fields, and the click handler
 * reads them at tap time, so they can be set or changed after construction; clearImage drops the
 * displayed bitmap.
 */
package com.meituan.sankuai.map.unity.lib.views;

import android.content.Context;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.FrontAndCommentsResult;
import com.meituan.sankuai.map.unity.lib.statistics.RouteStatistics;
import com.meituan.sankuai.map.unity.lib.utils.IntentUtils;
import com.meituan.sankuai.map.unity.lib.utils.NoDoubleClickListener;
import com.sankuai.youxuan.R;

public final class TransitFrontImageView extends ConstraintLayout {
    public ImageView frontImage;
    public FrontAndCommentsResult frontAndCommentsResult;
    public String poiId;
    public static ChangeQuickRedirect changeQuickRedirect;

    public TransitFrontImageView(Context context) {
        this(context, null, 0);
    }

    public TransitFrontImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors pass their defaults to this one, so layout inflation and click
     * wiring happen once per instance.
     */
    public TransitFrontImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.transit_front_image_view, this);
        frontImage = (ImageView) findViewById(R.id.transit_front_image);
        frontImage.setOnClickListener(new NoDoubleClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onNoDoubleClick(View v) {
                // Taps are ignored until a result has been assigned; once one is set, the click is
                // recorded against poiId before the viewer is launched with empty strings for the
                // remaining arguments.
                if(frontAndCommentsResult != null){
                    RouteStatistics.instance.trackClick(poiId, "c_ditu_ut45ucao", "b_ditu_gcf1c0pv_mc", null);
                    IntentUtils.openFrontImage(TransitFrontImageView.this.getContext(), frontAndCommentsResult, "", "", poiId,"","");
                }
            }
        });
    }

    public final void clearImage(){
        if(PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,"3eedc337a3fbe230fcedd277ebeb36f9",4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,"3eedc337a3fbe230fcedd277ebeb36f9");
        }else{
            // A null bitmap clears the shown image but leaves the click data alone, so a later tap
            // still opens the viewer if a result is set.
            if(frontImage != null){
                frontImage.setImageBitmap(null);
            }
        }
    }
}
