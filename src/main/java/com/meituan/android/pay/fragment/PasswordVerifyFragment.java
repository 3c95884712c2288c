package com.meituan.android.pay.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.meituan.android.pay.desk.component.bean.precomponent.CommonVerifyInfo;
import com.meituan.android.pay.desk.component.bean.precomponent.PreCashDesk;
import com.meituan.android.pay.desk.component.data.DeskData;
import com.meituan.android.pay.desk.component.data.DeskDataUtils;
import com.meituan.android.pay.model.bean.BankInfo;
import com.meituan.android.pay.process.PayProcessor;
import com.meituan.android.pay.process.ntv.pay.NativePayProcess;
import com.meituan.android.paybase.common.fragment.PayBaseFragment;
import com.meituan.android.paybase.utils.CollectionUtils;
import com.sankuai.youxuan.R;

import java.util.HashMap;

/**
 * Meituan Pay's pay-password page: the six digits typed on its keyboard are handed to the payment
 * under way.
 */
public class PasswordVerifyFragment extends PayBaseFragment {

    public static final int PASSWORD_LENGTH = 6;

    public DeskData deskData;
    public CommonVerifyInfo changeVerifyInfo;
    public HashMap<String, String> extraParams;
    public PasswordView passwordView;
    public SafeKeyboardView keyboardView;
    public TextView switchTextView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        deskData = getArguments() == null ? null : (DeskData) getArguments().getSerializable("desk_data");
        PreCashDesk desk = DeskDataUtils.getPreDesk(deskData);
        if (desk != null && desk.getVerifyInfo() != null && !CollectionUtils.isEmpty(desk.getVerifyInfo().getCommonVerifyInfoList())) {
            changeVerifyInfo = desk.getVerifyInfo().getCommonVerifyInfoList().get(0);
        }
        extraParams = new HashMap<>();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(getLayoutId(), container, false);
        LinearLayout window = (LinearLayout) root.findViewById(R.id.verify_psw_window);
        passwordView = new PasswordView(getContext(), this);
        window.addView(passwordView);
        switchTextView = new TextView(getContext());
        window.addView(switchTextView);
        keyboardView = new SafeKeyboardView(getContext(), passwordView);
        window.addView(keyboardView);
        return root;
    }

    public int getLayoutId() {
        return R.layout.paycommon__half_page_password_verify_fragment;
    }

    public String getVerifyTitle() {
        return changeVerifyInfo != null && changeVerifyInfo.getPageTitle() != null ? changeVerifyInfo.getPageTitle() : "请输入支付密码";
    }

    public String getVerifyType() {
        return changeVerifyInfo == null ? null : String.valueOf(changeVerifyInfo.getVerifyType());
    }

    public String getPasswordText() {
        return passwordView == null ? null : passwordView.getText().toString();
    }

    public NativePayProcess getPayProcess() {
        return PayProcessor.getInstance().process;
    }

    /** The password typed in full goes to the payment; {@code reset} when it was cleared to be typed again. */
    public void onPasswordInput(String password, boolean reset) {
        if (!reset && getPayProcess() != null) {
            onVerifyStart();
            getPayProcess().pay(password);
        }
    }

    public void onVerifyStart() {
    }

    public void onFingerprintFailed() {
    }

    /** After a wrong password: the dialog offering another verify type or the password's retrieval. */
    public void showChangeVerifyTypeDialog(BankInfo bankInfo) {
    }

    public String getDialogMessage() {
        return getVerifyTitle();
    }

    /** The six-digit password box. */
    public static class PasswordView extends EditText {

        public PasswordView(Context context, final PasswordVerifyFragment fragment) {
            super(context);
            setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
            addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s.length() == PASSWORD_LENGTH) {
                        fragment.onPasswordInput(s.toString(), false);
                    } else if (s.length() == 0) {
                        fragment.onPasswordInput("", true);
                    }
                }
            });
        }

        public void applyHalfPageStyle() {
            setTextSize(24);
        }
    }

    /** The pay keyboard: digits and delete, typed into the password box. */
    public static class SafeKeyboardView extends LinearLayout {

        public SafeKeyboardView(Context context, final EditText target) {
            super(context);
            setOrientation(HORIZONTAL);
            for (String key : "1234567890".split("")) {
                Button button = new Button(context);
                button.setText(key);
                button.setOnClickListener(v -> target.append(key));
                addView(button);
            }
            Button delete = new Button(context);
            delete.setText("\u232b");
            delete.setOnClickListener(v -> target.setText(""));
            addView(delete);
        }

        public void applyHalfPageStyle() {
            setBackgroundColor(0xFFF5F5F5);
        }
    }
}
