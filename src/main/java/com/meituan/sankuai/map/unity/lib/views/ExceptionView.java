/*
 * Shows an error panel whose title, body text, single-line text, icons and action button are
 * chosen from an error code. Both initView overloads map a code to string and drawable resource
 * ids plus a button mode, then set the child views' text and visibility and finish by calling
 * updateBtn. updateBtn attaches a click handler that forwards taps to whichever listener has been
 * registered, so listeners can be set before or after initView. The view is meant to be reused:
 * every initView call rewrites the views it touches, but the two overloads do not touch the same
 * set of views.
 */
package com.meituan.sankuai.map.unity.lib.views;

import android.content.Context;
import androidx.annotation.Keep;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.youxuan.R;

/**
 * 报错视图
 * - 网络错误
 * - poi详情报错
 * - 普通报错
 */
@Keep
public class ExceptionView extends ConstraintLayout {

    /**
     * Each non-trivial method first asks PatchProxy whether this redirect holds a replacement for
     * it; if it does, the call is dispatched there and the body below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public TextView mTitle;
    public TextView mContent;
    public ImageView iconView;
    public ImageView iconView2;
    public TextView btnView;
    public TextView mSingleLineContent;
    public OnExceptionClickListener mExceptionOnClickListener;
    public OnRetryClickListener mOnRetryClickListener;

    /**
     * Button modes passed to updateBtn: MODE_NONE hides the button, while MODE_RETRY and
     * MODE_OTHER_NAVIGATION show it and decide which OnExceptionClickListener callback a click
     * reaches.
     */
    public static final int MODE_RETRY = 1;
    public static final int MODE_OTHER_NAVIGATION = 2;
    public static final int MODE_NONE = 3;

    /**
     * Inflating with this view as the parent makes the layout's children its own, so the
     * findViewById lookups below succeed at once and initView can be called right after
     * construction.
     */
    public ExceptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.route_exception, this);
        mTitle = (TextView) findViewById(R.id.title);
        mContent = (TextView) findViewById(R.id.content);
        btnView = (TextView) findViewById(R.id.btn_view);
        iconView = (ImageView) findViewById(R.id.icon);
        iconView2 = (ImageView) findViewById(R.id.icon2);
        mSingleLineContent = (TextView) findViewById(R.id.no_result);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * Maps a general error code to resources and button mode. Values a case does not set keep the
     * defaults below; for example code 2 keeps content as network_error, drops the icon and the
     * single line, and shows a retry button.
     */
    public void initView(int errCode) {

        if (PatchProxy.isSupport(new Object[]{errCode}, this, changeQuickRedirect, false, "6c85d60038a7a9cf3803ef8eef02ac01", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{errCode}, this, changeQuickRedirect, false, "6c85d60038a7a9cf3803ef8eef02ac01");
            return;
        }

        // Defaults shared by all cases; only the default branch overrides every one of them.
        int msg = R.string.loading_error;
        int content = R.string.network_error;
        int sigleLineContent = R.string.search_none_result_des;
        int icon = R.drawable.ic_none_result;
        int mode = MODE_NONE;

        switch (errCode) {
            case 2:
                msg = R.string.network_can_not_connect;
                icon = 0;
                sigleLineContent = R.string.blank;
                mode = MODE_RETRY;
                break;
            case 3:
                content = R.string.poi_detail_load_error;
                icon = 0;
                sigleLineContent = R.string.blank;
                mode = MODE_RETRY;
                break;
            case 4:
                content = R.string.poi_nearby_load_error;
                icon = 0;
                sigleLineContent = R.string.blank;
                mode = MODE_RETRY;
                break;
            case 5:
                content = R.string.search_result_loading_failed;
                icon = R.drawable.ic_none_network;
                sigleLineContent = R.string.blank;
                break;
            case 6:
                msg = R.string.search_none_result_des;
                content = R.string.blank;
                sigleLineContent = R.string.blank;
                break;
            case 7:
                content = R.string.loading_location_error;
                icon = 0;
                sigleLineContent = R.string.blank;
                mode = MODE_RETRY;
                break;
            case 8:
                msg = R.string.get_result_failed_title;
                content = R.string.get_result_failed;
                icon = 0;
                sigleLineContent = R.string.blank;
                break;
            case 9:
                msg = R.string.network_can_not_connect;
                icon = R.drawable.ic_none_network;
                sigleLineContent = R.string.blank;
                break;
            case 10:
            case 14:
                content = R.string.unity_footer_loading_failed;
                icon = 0;
                sigleLineContent = R.string.blank;
                mode = MODE_RETRY;
                break;
            case 11:
                msg = R.string.get_result_failed_title;
                content = R.string.unity_select_other_area;
                icon = 0;
                sigleLineContent = R.string.blank;
                break;
            // Code 13 sets the single-line text and then falls into case 12, which blanks title
            // and body but keeps the default ic_none_result icon and MODE_NONE, so the button
            // stays hidden.
            case 13:
                sigleLineContent = R.string.unity_none_nearby_result_des;
                // fall through
            case 12:
                msg = R.string.blank;
                content = R.string.blank;
                break;
            // Unknown codes, including 0, 1 and negatives, blank all text and drop the icon; with
            // MODE_NONE the button is hidden too, leaving nothing visible but the layout itself.
            default:
                msg = R.string.blank;
                content = R.string.blank;
                sigleLineContent = R.string.blank;
                icon = 0;
                break;
        }

        // 错误码对应的icon
        if (icon != 0) {
            iconView.setImageResource(icon);
            iconView.setVisibility(VISIBLE);
        } else {
            // The drawable is cleared as well as hidden so an icon from an earlier call on this
            // reused view is not kept.
            iconView.setImageDrawable(null);
            iconView.setVisibility(GONE);
        }

        // 错误信息
        mTitle.setText(msg);
        mContent.setText(content);
        mSingleLineContent.setText(sigleLineContent);

        // Visibility depends on the resource id being R.string.blank, not on the resolved text
        // being empty.
        if (msg == R.string.blank) {
            mTitle.setVisibility(GONE);
        } else {
            mTitle.setVisibility(VISIBLE);
        }

        if (content == R.string.blank) {
            mContent.setVisibility(GONE);
        } else {
            mContent.setVisibility(VISIBLE);
        }

        if (sigleLineContent == R.string.blank) {
            mSingleLineContent.setVisibility(GONE);
        } else {
            mSingleLineContent.setVisibility(VISIBLE);
        }

        // The button always carries the retry label here; it is shown only for the MODE_RETRY
        // codes 2, 3, 4, 7, 10 and 14.
        updateBtn(R.string.retry_button_text, mode);
    }

    /**
     * Maps a route error code to resources. exceptionMode controls the top background and whether
     * the large icon may appear. This overload never sets mSingleLineContent or mContent's
     * visibility, so both keep whatever state an earlier call left.
     */
    public void initView(int errorCode, int exceptionMode) {

        if (PatchProxy.isSupport(new Object[]{errorCode, exceptionMode}, this, changeQuickRedirect, false, "38e2978376fbcdfdf574131d1051852b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{errorCode, exceptionMode}, this, changeQuickRedirect, false, "38e2978376fbcdfdf574131d1051852b");
            return;
        }

        // The top background is shown only when the caller asks for MODE_OTHER_NAVIGATION,
        // independent of errorCode.
        findViewById(R.id.top_bg).setVisibility(exceptionMode == MODE_OTHER_NAVIGATION ? View.VISIBLE : View.GONE);

        int mode = MODE_NONE;
        int msg = R.string.blank;
        int content = R.string.route_loading_failed_and_retry;
        int btnTextId = R.string.retry_button_text;
        // icon has no initial value, so Java requires every branch of the switch to assign it; a
        // new case that omits it will not compile.
        int icon;
        int icon2 = R.drawable.ic_warning;

        switch (errorCode) {
            case 603:
            case 605:
                // 换路线
                msg = R.string.no_arrival_route;
                content = R.string.switch_route;
                icon = R.drawable.ic_none_route;
                icon2 = 0;
                btnTextId = R.string.other_navigation;
                mode = MODE_OTHER_NAVIGATION;
                break;
            // Codes 608 and 621 to 631 set btnTextId to blank and leave MODE_NONE, so the button
            // is hidden and only the warning icon2 and the body text are shown.
            case 608:
                content = R.string.route_is_too_short;
                icon = 0;
                btnTextId = R.string.blank;
                break;
            case 621:
            case 626:
                content = R.string.no_parking_at_start;
                icon = 0;
                btnTextId = R.string.blank;
                break;
            case 622:
            case 627:
                content = R.string.no_parking_at_end;
                icon = 0;
                btnTextId = R.string.blank;
                break;
            case 631:
                content = R.string.parking_too_far;
                icon = 0;
                btnTextId = R.string.blank;
                break;
            case 628:
            case 629:
            case 630:
                content = R.string.out_of_operation_area;
                icon = 0;
                btnTextId = R.string.blank;
                break;
            case -2:
                msg = R.string.network_can_not_connect;
                content = R.string.network_error;
                icon = R.drawable.ic_none_network;
                icon2 = 0;
                mode = MODE_RETRY;
                break;
            // -1 and any unlisted code show the generic load error with a retry button; unlike the
            // first overload, unknown codes are not blanked out.
            case -1:
            default:
                msg = R.string.loading_error;
                icon = R.drawable.unity_exception_load_failed;
                icon2 = 0;
                mode = MODE_RETRY;
                break;
        }

        // The large icon needs both a non-zero id and exceptionMode MODE_OTHER_NAVIGATION. For
        // example, code -2 with exceptionMode MODE_RETRY picks ic_none_network but still hides it.
        if (exceptionMode == MODE_OTHER_NAVIGATION && icon != 0) {
            iconView.setImageResource(icon);
            iconView.setVisibility(VISIBLE);
        } else {
            iconView.setImageDrawable(null);
            iconView.setVisibility(GONE);
        }

        if (icon2 != 0) {
            iconView2.setImageResource(icon2);
            iconView2.setVisibility(VISIBLE);
        } else {
            iconView2.setVisibility(GONE);
        }

        // Here the title is hidden when the resolved string is empty, not when the id equals
        // R.string.blank as in the first overload.
        String title = getResources().getString(msg);

        if (!TextUtils.isEmpty(title)) {
            mTitle.setText(msg);
            mTitle.setVisibility(VISIBLE);
        } else {
            mTitle.setVisibility(GONE);
        }
        mContent.setText(content);
        updateBtn(btnTextId, mode);
    }

    /**
     * Sets the button label and visibility, then replaces any earlier click handler with one bound
     * to this mode.
     */
    private void updateBtn(int textId, final int mode) {

        if (PatchProxy.isSupport(new Object[]{textId, mode}, this, changeQuickRedirect, false, "575a9733b5b1bfc1543f7960c7514b66", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{textId, mode}, this, changeQuickRedirect, false, "575a9733b5b1bfc1543f7960c7514b66");
            return;
        }

        btnView.setText(textId);
        btnView.setVisibility(mode == MODE_NONE ? GONE : VISIBLE);
        // At click time, a registered OnRetryClickListener takes priority and is called whatever
        // the mode is. Only when it is null does the mode choose an OnExceptionClickListener
        // callback. A click with MODE_NONE does nothing, because the button is hidden.
        btnView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mOnRetryClickListener != null) {
                    mOnRetryClickListener.onRetryClicked();
                } else if (mExceptionOnClickListener != null) {
                    if (mode == MODE_RETRY) {
                        mExceptionOnClickListener.reTryClicked();
                    } else if (mode == MODE_OTHER_NAVIGATION) {
                        mExceptionOnClickListener.onOtherNavigationClicked();
                    }
                }
            }
        });
    }

    public void setExceptionOnClickListener(OnExceptionClickListener exceptionOnClickListener) {
        mExceptionOnClickListener = exceptionOnClickListener;
    }

    public void setOnRetryClickListener(OnRetryClickListener onRetryClickListener) {
        mOnRetryClickListener = onRetryClickListener;
    }

    public interface OnRetryClickListener {

        void onRetryClicked();
    }

    /**
     * Used only when no OnRetryClickListener is set; the button mode decides which of its two
     * methods is called.
     */
    public interface OnExceptionClickListener {

        void reTryClicked();

        void onOtherNavigationClicked();
    }
}
