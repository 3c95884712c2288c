package com.meituan.android.yoda.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.meituan.android.yoda.fragment.voiceprint.VoicePrintSubFragment1;
import com.sankuai.youxuan.R;

/**
 * The voice-print check: an intro (the microphone permission), then the recording page, both shown
 * in this page's container; the recording is verified as {@code voiceprint}.
 */
public class VoicePrintVerifyFragment extends BaseFragment {

    /** Shows the sub-pages in the container. */
    public final SubFragmentSwitcher subFragmentSwitcher = new SubFragmentSwitcher();

    public final class SubFragmentSwitcher {
        public void switchTo(Fragment fragment, String tag) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.yoda_voiceprint_container, fragment, tag)
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public String getPageCid() {
        return "c_yoda_voiceprint";
    }

    @Override
    public int getVerifyType() {
        return 126;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.yoda_fragment_voiceprint, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState == null) {
            subFragmentSwitcher.switchTo(new VoicePrintSubFragment1(), "voice_fragment1");
        }
    }

    /** Binds a sub-page's "other way" view: {@code onChoose} runs first. */
    public void bindChooseOtherType(View root, int id, String bid, Runnable onChoose) {
        bindOtherTypeView(root, id, bid, v -> onChoose.run());
    }

    @Override
    public void onVerifyError(String requestCode, com.meituan.android.yoda.retrofit.Error error) {
        hideLoading();
        if (!handleError(requestCode, error, true)) {
            subFragmentSwitcher.switchTo(new VoicePrintSubFragment1(), "voice_fragment1");
        }
    }
}
