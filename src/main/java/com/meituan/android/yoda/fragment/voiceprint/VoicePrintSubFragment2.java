package com.meituan.android.yoda.fragment.voiceprint;

import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.meituan.android.yoda.fragment.VoicePrintVerifyFragment;
import com.meituan.android.yoda.util.AudioRecorder;
import com.meituan.android.yoda.widget.view.VoiceRippleView;
import com.sankuai.youxuan.R;

import java.util.HashMap;

/**
 * The voice-print recording: the microphone records while the ripple shows its loudness; "done"
 * sends the recording (Base64 PCM) for verification.
 */
public class VoicePrintSubFragment2 extends Fragment {

    public AudioRecorder recorder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_voice_print_sub_fragment2, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        VoiceRippleView ripple = view.findViewById(R.id.yoda_voiceprint_ripple);
        ripple.showRipple = true;
        recorder = new AudioRecorder(ripple);
        recorder.start();
        view.findViewById(R.id.btn_finish_record).setOnClickListener(v -> finish());
    }

    private void finish() {
        VoicePrintVerifyFragment parent = (VoicePrintVerifyFragment) getParentFragment();
        try {
            byte[] pcm = recorder.stop();
            HashMap<String, String> params = new HashMap<>();
            params.put("voiceprint", Base64.encodeToString(pcm, Base64.NO_WRAP));
            parent.showLoading();
            parent.verify(params, parent.verifyListener);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void onDestroyView() {
        try {
            recorder.stop();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        super.onDestroyView();
    }
}
