/*
 * Shows one route option either as a titled card for multiple options or as a bare
 * time-and-distance row for walking. The constructor inflates the layout and caches each child
 * view once. initView then picks which of the two containers is visible and fills only that
 * container's labels. setSelected bolds the title only while the multi-option container is
 * showing.
 */
package com.meituan.sankuai.map.unity.lib.views;

import android.content.Context;
import androidx.annotation.Keep;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.sankuai.map.unity.lib.utils.DistanceFormatter;
import com.meituan.sankuai.map.unity.lib.utils.TimeFormatUtils;
import com.sankuai.youxuan.R;

@Keep
public class TacticsView extends ConstraintLayout{

    public final TextView tacticsTitle;
    public final TextView tacticsTime;
    public final TextView tacticsDistance;
    public final View mMultiContainer;
    public final View mSingleContainer;
    public final TextView mSingleTacticTime;
    public final TextView mSingleTacticDistance;
    public static ChangeQuickRedirect changeQuickRedirect;

    public TacticsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.widget_tactics, this);
        mMultiContainer = findViewById(R.id.multi_tactic_container);
        mSingleContainer = findViewById(R.id.single_tactic_container);

        tacticsTitle = (TextView) findViewById(R.id.tactic_item_title);
        tacticsTime = (TextView) findViewById(R.id.tactic_item_time);
        tacticsDistance = (TextView) findViewById(R.id.tactic_item_distance);
        mSingleTacticTime = (TextView) findViewById(R.id.tactic_item_time_single);
        mSingleTacticDistance = (TextView) findViewById(R.id.tactic_item_distance_single);

    }

    /**
     * Bolding depends on the multi container's current visibility, so it follows whichever mode
     * the last initView call chose; in walking mode only the base selected state changes.
     */
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if(mMultiContainer.getVisibility() == View.VISIBLE){
            tacticsTitle.getPaint().setFakeBoldText(selected);
        }
    }

    public void initView(double time, double distance, int index, int modeType, boolean isPedestrianWalk) {
        // When PatchProxy.isSupport reports a redirect for this signature, the call goes to
        // PatchProxy.accessDispatch, with the boolean packed as a byte, and the body below is
        // skipped.
        if(PatchProxy.isSupport(new Object[]{time,distance,index,modeType,isPedestrianWalk ? (byte) 1 : (byte) 0},this,changeQuickRedirect,false,"cba9d33d7f07c16fee7f7f102e05160c",4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{time,distance,index,modeType,isPedestrianWalk ? (byte) 1 : (byte) 0},this,changeQuickRedirect,false,"cba9d33d7f07c16fee7f7f102e05160c");
            return;
        }
        String t = "";
        // The int cast truncates the duration before formatting, so 125.9 becomes 125; if
        // formatting throws, the labels get t's initial value instead of the view failing.
        try {
            t = TimeFormatUtils.formatTime((int) time);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mMultiContainer.setVisibility(isPedestrianWalk ? GONE : VISIBLE);
        mSingleContainer.setVisibility(isPedestrianWalk ? VISIBLE : GONE);
        // Walking fills only the single-row labels and returns here, so the title logic below runs
        // only for the multi-option card.
        if(isPedestrianWalk){
            mSingleTacticTime.setVisibility(VISIBLE);
            mSingleTacticTime.setText(t);
            mSingleTacticDistance.setVisibility(VISIBLE);
            mSingleTacticDistance.setText(DistanceFormatter.format(distance));
            return;
        }else{
            tacticsTime.setVisibility(VISIBLE);
            tacticsTime.setText(t);
            tacticsDistance.setVisibility(VISIBLE);
            tacticsDistance.setText(DistanceFormatter.format(distance));
        }
        if(isPedestrianWalk){
            tacticsTitle.setVisibility(GONE);
        }else{
            tacticsTitle.setVisibility(VISIBLE);
            // Mode types 0, 1 and 2 select the three title strings; any other value makes the
            // title visible but keeps its previous text.
            if(modeType == 0){
                tacticsTitle.setText(R.string.tactics_recommend);
            }else if(modeType == 1){
                tacticsTitle.setText(R.string.tactics_two);
            }else if(modeType == 2){
                tacticsTitle.setText(R.string.tactics_three);
            }
        }

    }
}
