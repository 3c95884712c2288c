/*
 * Chooses an optional secondary status line for a payment from its status code. It shows either
 * the card's status info or its exceed description, each in a status-specific color, or hides
 * itself. Every case that shows text returns early, and every other path leaves the switch and
 * ends at GONE, so text set by an earlier bind is never left visible.
 */
package com.meituan.android.pay.halfpage.component.bankselect;

import android.content.Context;
import androidx.appcompat.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.meituan.android.pay.common.payment.data.IBankcardData;
import com.meituan.android.paybase.utils.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.youxuan.R;

public class MTHalfPagePaymentChangeStatus extends AppCompatTextView {

    public static ChangeQuickRedirect changeQuickRedirect;


    public MTHalfPagePaymentChangeStatus(Context context) {
        super(context);
    }

    public MTHalfPagePaymentChangeStatus(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MTHalfPagePaymentChangeStatus(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setIBankcardData(IBankcardData bankcardData) {

        if (!PatchProxy.isSupport(new Object[]{bankcardData}, this, changeQuickRedirect, false, "98810ae310d275748d28148189e743ff", 4611686018427387904L)) {
            int status = bankcardData.getStatus();
            // Status 1 shows status info in the disabled color. Status 2 is hidden whenever labels
            // exist, since the label view shows them for that status; otherwise it shows status
            // info in the serious-error color. Status 4 shows the exceed description in the
            // disabled color. Any other status, or an empty string, hides the view.
            switch (status) {
                case 1:
                    if (!TextUtils.isEmpty(bankcardData.getStatusInfo())) {
                        this.setText(bankcardData.getStatusInfo());
                        this.setVisibility(VISIBLE);
                        this.setTextColor(getResources().getColor(R.color.paycommon__text_disable));
                        return;
                    }
                    break;
                case 2:
                    if (!CollectionUtils.isEmpty(bankcardData.getLabels())) {
                        this.setVisibility(GONE);
                        return;
                    }

                    if (!TextUtils.isEmpty(bankcardData.getStatusInfo())) {
                        this.setText(bankcardData.getStatusInfo());
                        this.setTextColor(getResources().getColor(R.color.paybase__serious_error_text_color));
                        this.setVisibility(VISIBLE);
                        return;
                    }
                    break;
                case 4:
                    if (!TextUtils.isEmpty(bankcardData.getExceedDesc())) {
                        this.setText(bankcardData.getExceedDesc());
                        this.setVisibility(VISIBLE);
                        this.setTextColor(getResources().getColor(R.color.paycommon__text_disable));
                        return;
                    }
                // A status-4 card with no description falls through to here and then to GONE.
                default:
                    break;
            }
            this.setVisibility(GONE);
        } else {
            PatchProxy.accessDispatch(new Object[]{bankcardData}, this, changeQuickRedirect, false, "98810ae310d275748d28148189e743ff");
        }
    }
}
