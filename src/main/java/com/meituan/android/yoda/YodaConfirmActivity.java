package com.meituan.android.yoda;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.meituan.android.yoda.callbacks.ActivityCallback;
import com.meituan.android.yoda.callbacks.FragmentHost;
import com.meituan.android.yoda.interfaces.VerifyPageListener;
import com.meituan.android.yoda.data.CachedResult;
import com.meituan.android.yoda.data.DataStore;
import com.meituan.android.yoda.fragment.BaseFragment;
import com.meituan.android.yoda.fragment.CompleteIDCardFragment;
import com.meituan.android.yoda.fragment.CompleteNameFragment;
import com.meituan.android.yoda.fragment.CompletePhoneFragment;
import com.meituan.android.yoda.fragment.FaceDetectionLoginFragment;
import com.meituan.android.yoda.fragment.HistoryAddressFragment;
import com.meituan.android.yoda.fragment.HistoryBoughtFragment;
import com.meituan.android.yoda.fragment.MerchantTradeNumber;
import com.meituan.android.yoda.fragment.NewImgSelectionVerifyFragment;
import com.meituan.android.yoda.fragment.NineDiagramDialogFragment;
import com.meituan.android.yoda.fragment.PwdFragment;
import com.meituan.android.yoda.fragment.SliderDialogFragment;
import com.meituan.android.yoda.fragment.SmsFragment;
import com.meituan.android.yoda.fragment.VoiceFragment;
import com.meituan.android.yoda.fragment.VoicePrintVerifyFragment;
import com.meituan.android.yoda.interfaces.SmsViewCallback;
import com.meituan.android.yoda.retrofit.Error;
import com.meituan.android.yoda.util.UiUtils;
import com.sankuai.youxuan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The Yoda verification screen: shows the page of the check type {@code type} for the request
 * {@code request_code} (and the optional {@code action}), then the further checks that the server asks
 * for, and ends with the result: OK with {@code response_code}, canceled with the error's
 * {@code code}/{@code message}, or {@link #RESULT_OTHER_TYPE} when the user asks for another way.
 */
public class YodaConfirmActivity extends AppCompatActivity implements ActivityCallback, YodaResponseListener, FragmentHost {

    public static final int RESULT_OTHER_TYPE = RESULT_FIRST_USER;
    /** The page asks for a web page, given under {@code wenview_url}. */
    public static final int OPEN_WEB_PAGE = 2147483644;

    /** Who waits for the end of each verification, by request code. */
    private static final Map<String, YodaResponseListener> LISTENERS = new HashMap<>();

    public String requestCode;
    public String action;
    /** The code pages now shown, for what the pages they opened chose. */
    public final List<SmsViewCallback> viewCallbacks = new ArrayList<>();
    /** The page that takes back presses and activity results, if it asked to. */
    public VerifyPageListener boundPage;

    @Override
    public void bindFragment(VerifyPageListener page) {
        boundPage = page;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (boundPage != null) {
            boundPage.handleActivityResult(requestCode, resultCode, data);
        }
    }

    public static synchronized void registerListener(String requestCode, YodaResponseListener listener) {
        LISTENERS.put(requestCode, listener);
    }

    private static synchronized YodaResponseListener takeListener(String requestCode) {
        return LISTENERS.remove(requestCode);
    }

    @Override
    public void register(SmsViewCallback callback) {
        viewCallbacks.add(callback);
    }

    @Override
    public void unregister(SmsViewCallback callback) {
        viewCallbacks.remove(callback);
    }

    /** The page of each check type. */
    public static Fragment createPage(int type) {
        switch (type) {
            case 4:
                return new SmsFragment();
            case 18:
                return new PwdFragment();
            case 40:
                return new VoiceFragment();
            case 69:
                return new HistoryBoughtFragment();
            case 71:
                return new SliderDialogFragment();
            case 79:
                return new HistoryAddressFragment();
            case 87:
                return new CompletePhoneFragment();
            case 97:
                return new MerchantTradeNumber();
            case 126:
                return new VoicePrintVerifyFragment();
            case 140:
                return new FaceDetectionLoginFragment();
            case 130:
                return new NewImgSelectionVerifyFragment();
            case 100:
                return new CompleteNameFragment();
            case 103:
                return new NineDiagramDialogFragment();
            case 110:
                return new CompleteIDCardFragment();
            default:
                return null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UiUtils.init(this);
        setContentView(R.layout.yoda_activity_confirm);
        requestCode = getIntent().getStringExtra("request_code");
        action = getIntent().getStringExtra("action");
        CachedResult started = DataStore.get(requestCode);
        int type = getIntent().getIntExtra("type", started == null || started.verifyProcess.isEmpty() ? 0 : started.verifyProcess.get(0));
        if (savedInstanceState == null && !showPage(type)) {
            finish();
        }
    }

    /** Shows the page of check {@code type}; false when there is none. */
    public boolean showPage(int type) {
        Fragment page = createPage(type);
        if (page == null) {
            return false;
        }
        Bundle arguments = new Bundle();
        arguments.putString("request_code", requestCode);
        arguments.putString("action", action);
        arguments.putInt("type", type);
        arguments.putString("original_request_code", getIntent().getStringExtra("original_request_code"));
        page.setArguments(arguments);
        if (page instanceof DialogFragment) {
            ((DialogFragment) page).show(getSupportFragmentManager(), String.valueOf(type));
            return true;
        }
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.yoda_activity_rootView, page, String.valueOf(type))
                .commitAllowingStateLoss();
        return true;
    }

    /** The server asks for the check {@code type}; {@link #OPEN_WEB_PAGE} opens {@code data}'s page instead. */
    public void onNextVerify(String requestCode, int type, Bundle data) {
        if (type == OPEN_WEB_PAGE) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(data.getString("wenview_url"))));
        } else if (!showPage(type)) {
            onFailed(requestCode, new Error(type, "no page for check " + type));
        }
    }

    public void setLoading(boolean loading) {
        findViewById(R.id.yoda_loading).setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    public void onVerified(String requestCode, String responseCode) {
        setResult(RESULT_OK, new Intent().putExtra("request_code", requestCode).putExtra("response_code", responseCode));
        YodaResponseListener listener = takeListener(this.requestCode);
        if (listener != null) {
            listener.onYodaResponse(this.requestCode, responseCode);
        }
        finish();
    }

    public void onFailed(String requestCode, Error error) {
        setResult(RESULT_CANCELED, new Intent().putExtra("request_code", requestCode)
                .putExtra("code", error.code).putExtra("message", error.message));
        YodaResponseListener listener = takeListener(this.requestCode);
        if (listener != null) {
            listener.onError(this.requestCode, error);
        }
        finish();
    }

    @Override
    public void onYodaResponse(String requestCode, String responseCode) {
        onVerified(requestCode, responseCode);
    }

    @Override
    public void onCancel(String requestCode) {
        onBackPressed();
    }

    @Override
    public void onError(String requestCode, Error error) {
        onFailed(requestCode, error);
    }

    public void onChooseOtherType(String requestCode) {
        setResult(RESULT_OTHER_TYPE, new Intent().putExtra("request_code", requestCode));
        finish();
    }

    @Override
    public void onBackPressed() {
        if (boundPage != null && boundPage.handleBackPressed()) {
            return;
        }
        Fragment page = getSupportFragmentManager().findFragmentById(R.id.yoda_activity_rootView);
        if (page instanceof BaseFragment) {
            ((BaseFragment) page).onCancel(requestCode);
        }
        setResult(RESULT_CANCELED, new Intent().putExtra("request_code", requestCode));
        YodaResponseListener listener = takeListener(requestCode);
        if (listener != null) {
            listener.onCancel(requestCode);
        }
        super.onBackPressed();
    }
}
