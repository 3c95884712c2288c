/*
 * Shows the order subject as a single cell with an empty label, shortened at the end when it is
 * too long to fit.
 */
package com.meituan.android.pay.halfpage.component.home;

import android.content.Context;
import android.os.Build;
import androidx.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.meituan.android.pay.desk.component.bean.precomponent.PreTransInfo;
import com.meituan.android.pay.halfpage.widget.CellView;

/**
 * 订单详情 view ，用于半页的支付页面
 */
public class MTHalfPageOrderDetailCellView extends CellView {
    /**
     * Reused on every setPreTransInfo call; after initViews sets the empty label, only content
     * changes.
     */
    public final CellInfo cellInfo = new CellInfo();

    public MTHalfPageOrderDetailCellView(Context context) {
        super(context);
        initViews();
    }

    public MTHalfPageOrderDetailCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public MTHalfPageOrderDetailCellView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public MTHalfPageOrderDetailCellView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    private void initViews() {
        // Set in every constructor so that overlong subjects are shortened with a trailing
        // ellipsis.
        contentView.setEllipsize(TextUtils.TruncateAt.END);
        cellInfo.label = "";
    }

    public void setPreTransInfo(PreTransInfo preTransInfo) {
        // The subject is passed on as-is, so a null or empty subject reaches CellView unchanged;
        // preTransInfo itself must be non-null.
        cellInfo.content = preTransInfo.getOrderSubject();
        setCellInfo(cellInfo);
    }
}
