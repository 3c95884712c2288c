package com.meituan.android.yoda.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.utils.AppUtil;
import com.meituan.android.yoda.YodaConfirmActivity;
import com.meituan.android.yoda.YodaResponseListener;
import com.meituan.android.yoda.plugins.PluginManager;
import com.google.gson.Gson;
import com.meituan.android.yoda.bean.Prompt;
import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.config.ErrorPolicy;
import com.meituan.android.yoda.data.CachedResult;
import com.meituan.android.yoda.data.DataStore;
import com.meituan.android.yoda.interfaces.ResponseCallback;
import com.meituan.android.yoda.network.NetworkManager;
import com.meituan.android.yoda.retrofit.Error;
import com.meituan.android.yoda.util.ActivityUtils;
import com.meituan.android.yoda.util.UiUtils;
import com.sankuai.youxuan.R;

import java.util.Map;

/**
 * A Yoda verification page shown by {@link YodaConfirmActivity}: asks the server what to show
 * ({@link #fetchInfo}), sends the user's answer ({@link #verify}) and turns the verify answer into the
 * page's hooks and the host's next step: done ({@code data.response_code}), a further check
 * ({@code data.next}, a page type) or an error.
 */
public abstract class BaseFragment extends Fragment {

    public String requestCode;
    public String action;
    public final Handler uiHandler = new Handler(Looper.getMainLooper());
    /** The host, which takes the page's next step. */
    public YodaConfirmActivity eventCallback;
    /** What the caller got for this verification when it began, if anything. */
    public CachedResult callPackage;
    public String logTag = getClass().getSimpleName();
    /** The check's name in statistics: its page type. */
    public String verifyMethod;
    /** Who hears the end of the verification: the host. */
    public YodaResponseListener responseListener;

    /** Takes the verify answer of every page. */
    public final ResponseCallback verifyListener = new ResponseCallback() {
        @Override
        public void onSuccess(String requestCode, @NonNull Object result) {
            Map<String, Object> data = ((YodaResult) result).data;
            Object next = data == null ? null : data.get("next");
            YodaConfirmActivity host = host();
            if (next != null) {
                int type = (int) Double.parseDouble(String.valueOf(next));
                Bundle extra = new Bundle();
                extra.putString("request_code", requestCode);
                onNextVerify(requestCode, type, extra);
                if (host != null) {
                    host.onNextVerify(requestCode, type, extra);
                }
            } else {
                String responseCode = data == null || data.get("response_code") == null ? "" : String.valueOf(data.get("response_code"));
                onVerifySuccess(requestCode, responseCode);
                if (host != null) {
                    host.onVerified(requestCode, responseCode);
                }
            }
        }

        @Override
        public void onError(String requestCode, @NonNull Error error) {
            onVerifyError(requestCode, error);
        }
    };

    /** The statistics page id. */
    public abstract String getPageCid();

    /** The page type: Yoda's id of this kind of check, as the host opened the page for it. */
    public int getVerifyType() {
        return getArguments() == null ? 0 : getArguments().getInt("type");
    }

    public int getMode() {
        return 0;
    }

    public void onVerifySuccess(String requestCode, String responseCode) {
    }

    public void onNextVerify(String requestCode, int type, @Nullable Bundle data) {
    }

    /** The user leaves this check for another kind. */
    public void onSwitchType(String requestCode, int type, @Nullable Bundle data) {
    }

    public void onVerifyError(String requestCode, Error error) {
    }

    /** The user backs out of the verification. */
    public void onCancel(String requestCode) {
    }

    public void onVisibilityChanged(boolean visible) {
    }

    public void releaseViews() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        eventCallback = context instanceof YodaConfirmActivity ? (YodaConfirmActivity) context : null;
        responseListener = eventCallback;
    }

    @Override
    public void onDetach() {
        eventCallback = null;
        super.onDetach();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            requestCode = getArguments().getString("request_code");
            action = getArguments().getString("action");
        }
        callPackage = DataStore.get(requestCode);
        verifyMethod = String.valueOf(getVerifyType());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Statistics.getChannel("techportal").writePageView(AppUtil.generatePageInfoKey(this), getPageCid(), null);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        onVisibilityChanged(!hidden);
    }

    @Override
    public void onDestroyView() {
        uiHandler.removeCallbacksAndMessages(null);
        releaseViews();
        super.onDestroyView();
    }

    @Nullable
    private YodaConfirmActivity host() {
        return eventCallback;
    }

    /** The request code, the key of the page's enciphered parameters. */
    public String getRequestCode() {
        return requestCode;
    }

    /** The page is in front again. */
    public void onPageResumed() {
        Statistics.getChannel("techportal").writePageView(AppUtil.generatePageInfoKey(this), getPageCid(), null);
    }

    /** An error the page can't explain: the network's. */
    public void onCommonError() {
        UiUtils.showToast(getActivity(), R.string.yoda_error_net);
    }

    /** Opens Yoda's help page for this check. */
    public void openFaqPage() {
        if (host() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("wenview_url", PluginManager.getInstance().getBaseUrl() + "v2/app/faq?type=" + getVerifyType());
            host().onNextVerify(requestCode, YodaConfirmActivity.OPEN_WEB_PAGE, bundle);
        }
    }

    public boolean isActivityFinishing() {
        return ActivityUtils.isInvalid(getActivity());
    }

    /** The {@code prompt} of an info answer, when it is a {@code type} (a JSON object: Map). */
    @Nullable
    public Prompt parsePrompt(YodaResult result, Class<?> type) {
        Object prompt = result == null || result.data == null ? null : result.data.get("prompt");
        if (!type.isInstance(prompt)) {
            return null;
        }
        Gson gson = new Gson();
        return gson.fromJson(gson.toJsonTree(prompt), Prompt.class);
    }

    public void fetchInfo(@Nullable Map<String, String> params, ResponseCallback callback) {
        NetworkManager.getInstance().fetchInfo(requestCode, getVerifyType(), action, requestCode, null, params, null, callback);
    }

    public void verify(Map<String, String> params, ResponseCallback callback) {
        NetworkManager.getInstance().verify(getClass().getSimpleName(), getVerifyType(), action, requestCode, "0",
                false, params, callback);
    }

    /**
     * Shows {@code error}'s message when {@code showTip}; an error after which the request cannot be
     * verified again ends the verification. Returns whether the error was final.
     */
    public boolean handleError(String requestCode, Error error, boolean showTip) {
        if (error == null) {
            return false;
        }
        if (showTip || ErrorPolicy.isTerminalCode(error.code)) {
            UiUtils.showToast(getActivity(), TextUtils.isEmpty(error.message) ? getString(R.string.yoda_error_net) : error.message);
        }
        if (ErrorPolicy.isTerminalCode(error.code) && host() != null) {
            host().onFailed(requestCode, error);
            return true;
        }
        return false;
    }

    /** Whether the page should show {@code error} itself: one that the user can answer by trying again. */
    public boolean shouldToastError(String requestCode, Error error) {
        return error != null && !TextUtils.isEmpty(error.message) && !ErrorPolicy.isTerminalCode(error.code);
    }

    public void showLoading() {
        if (host() != null) {
            host().setLoading(true);
        }
    }

    public void hideLoading() {
        if (host() != null) {
            host().setLoading(false);
        }
    }

    public void setViewEnabled(View view, boolean enabled) {
        if (view != null) {
            view.setEnabled(enabled);
        }
    }

    public void postDelayed(Runnable task, long delayMillis) {
        uiHandler.postDelayed(() -> {
            if (isAdded() && !ActivityUtils.isInvalid(getActivity())) {
                task.run();
            }
        }, delayMillis);
    }

    /** Reports {@code view}'s appearance under the statistics id {@code bid}. */
    public void setViewBid(View view, String bid) {
        if (view != null) {
            Statistics.getChannel("techportal").writeModelView(AppUtil.generatePageInfoKey(this), bid, null, getPageCid());
        }
    }

    /**
     * Binds the "choose another way" view {@code id} of {@code root}: clicking it runs {@code extra},
     * if any, then hands the choice back to the caller of the verification.
     */
    public View bindOtherTypeView(View root, int id, String bid, @Nullable View.OnClickListener extra) {
        View view = root.findViewById(id);
        if (view == null) {
            return null;
        }
        setViewBid(view, bid);
        view.setOnClickListener(v -> {
            if (extra != null) {
                extra.onClick(v);
            }
            onSwitchType(requestCode, getVerifyType(), null);
            if (host() != null) {
                host().onChooseOtherType(requestCode);
            }
        });
        return view;
    }

    /** Reports a click on the element {@code bid}. */
    public void reportClick(String bid) {
        Statistics.getChannel("techportal").writeModelClick(AppUtil.generatePageInfoKey(this), bid, null, getPageCid());
    }
}
