package com.meituan.android.pay.hellodialog;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.pay.model.bean.RealNameGuide;
import com.meituan.android.paybase.dialog.BaseDialog;
import com.sankuai.youxuan.R;

import java.util.HashMap;

/**
 * The real-name dialog of a payment: the page's title and tip, the agreement the user accepts by
 * going on, and the button that submits the real name with the payment's parameters.
 */
public class RealNameDialog extends BaseDialog {

    /** Submits the real name: the host of the dialog. */
    public interface SubmitButtonListener {
        void onClickSubmitButton(RealNameGuide guide, HashMap<String, String> params);
    }

    public RealNameDialog(Activity activity, SubmitButtonListener listener, RealNameGuide guide, HashMap<String, String> params) {
        super(activity);
        setContentView(R.layout.mpay__dialog_real_name);
        ((TextView) findViewById(R.id.real_name_title)).setText(guide.getPageTitle());
        ((TextView) findViewById(R.id.real_name_tip)).setText(guide.getPageTip());
        TextView agreement = findViewById(R.id.real_name_agreement);
        agreement.setText(guide.getAgreementName());
        agreement.setVisibility(TextUtils.isEmpty(guide.getAgreementName()) ? TextView.GONE : TextView.VISIBLE);
        Button submit = findViewById(R.id.real_name_submit);
        if (!TextUtils.isEmpty(guide.getButtonText())) {
            submit.setText(guide.getButtonText());
        }
        submit.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClickSubmitButton(guide, params);
            }
        });
    }
}
