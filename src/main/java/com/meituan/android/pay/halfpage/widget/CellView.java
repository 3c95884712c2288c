/*
 * Shows one labelled row with a content text, an optional icon and a trailing arrow, built from a
 * layout inflated into this RelativeLayout. Every constructor ends in initViews, so the four child
 * fields are set before any other method runs. setCellInfo copies a CellInfo into the children.
 * setOnClickListener also resizes and shows or hides the arrow, so a row with a click handler
 * shows an arrow and one without shows none.
 */
package com.meituan.android.pay.halfpage.widget;

import android.content.Context;
import android.os.Build;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.android.paybase.config.PayBaseConfig;
import com.meituan.android.paybase.utils.DensityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.youxuan.R;

public class CellView extends RelativeLayout {
    /**
     * The four child views are found by id in initViews and are public, so callers can restyle
     * them directly after construction.
     */
    public TextView labelView;
    public TextView contentView;
    public ImageView iconView;
    public ImageView arrowView;
    public static ChangeQuickRedirect changeQuickRedirect;
    public CellView(Context context) {
        super(context);
        initViews();
    }

    public CellView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public CellView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CellView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    /**
     * Inflating with this as the parent attaches the layout's children under this view. The
     * findViewById lookups below depend on that. setCellInfo, setOnClickListener and
     * setContentEllipsize dereference these fields without null checks.
     */
    private void initViews() {
        inflate(getContext(), R.layout.mpay__halfpage_cell_view, this);
        labelView = (TextView)findViewById(R.id.mpay__id_halfpage_cell_label);
        contentView = (TextView)findViewById(R.id.mpay__id_halfpage_cell_content);
        iconView = (ImageView)findViewById(R.id.mpay__id_halfpage_cell_icon);
        arrowView = (ImageView)findViewById(R.id.mpay__id_halfpage_cell_arrow);
    }

    public void setCellInfo(final CellInfo cellInfo) {
        // When PatchProxy.isSupport reports a replacement for this method, the call goes to
        // PatchProxy.accessDispatch and the body below is skipped.
        if (PatchProxy.isSupport(new Object[] {cellInfo}, this, changeQuickRedirect, false, "7109a5a65e75b308addfcf47d5629648", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] {cellInfo}, this, changeQuickRedirect, false, "7109a5a65e75b308addfcf47d5629648");
            return;
        }
        // A null CellInfo leaves whatever the row showed before unchanged.
        if (cellInfo == null) {
            return;
        }
        labelView.setText(cellInfo.label);
        contentView.setText(cellInfo.content);
        // A contentColor of 0 is treated as unset and falls back to the resource default. Because
        // 0 is also fully transparent black, a transparent content color cannot be asked for
        // through CellInfo.
        if (cellInfo.contentColor != 0) {
            contentView.setTextColor(cellInfo.contentColor);
        } else {
            contentView.setTextColor(getResources().getColor(R.color.mpay__cellview_default_text_color));
        }
        // A null or empty iconUrl hides the icon with GONE, so it takes no space. Otherwise the
        // URL goes to the image loader from PayBaseConfig's provider, which targets iconView.
        if (TextUtils.isEmpty(cellInfo.iconUrl)) {
            iconView.setVisibility(GONE);
        } else {
            iconView.setVisibility(VISIBLE);
            PayBaseConfig.getProvider().getImageLoader().load(cellInfo.iconUrl).into(iconView);
        }
        post(a.a(this.contentView));
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        super.setOnClickListener(l);
        if (l != null) {
            arrowView.setVisibility(VISIBLE);
            RelativeLayout.LayoutParams arrowLayout = (RelativeLayout.LayoutParams)arrowView.getLayoutParams();
            arrowLayout.width = DensityUtils.dip2px(getContext(), 10);
            arrowLayout.height = DensityUtils.dip2px(getContext(), 10);
            arrowLayout.leftMargin = DensityUtils.dip2px(getContext(), 7);
            arrowView.setLayoutParams(arrowLayout);
        } else {
            arrowView.setVisibility(INVISIBLE);
            RelativeLayout.LayoutParams arrowLayout = (RelativeLayout.LayoutParams)arrowView.getLayoutParams();
            arrowLayout.width = 0;
            arrowLayout.leftMargin = 0;
            arrowView.setLayoutParams(arrowLayout);
        }
    }

    /**
     * Only the content text takes this truncation mode; the label keeps its own.
     */
    public void setContentEllipsize(TextUtils.TruncateAt ellipsize) {
        if (PatchProxy.isSupport(new Object[] {ellipsize}, this, changeQuickRedirect, false, "c0b659c522bf8ad5812de9e6cbf648f8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] {ellipsize}, this, changeQuickRedirect, false, "c0b659c522bf8ad5812de9e6cbf648f8");
            return;
        }
        contentView.setEllipsize(ellipsize);
    }

    /**
     * A plain holder read by setCellInfo. contentColor is a packed color int, and its default 0
     * selects the resource color.
     */
    public static final class CellInfo {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String label;
        public String content;
        public String iconUrl;
        public int contentColor;
    }
}
