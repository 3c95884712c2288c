/*
 * First step of voiceprint verification: shows a tips line and a start button, and on click makes
 * sure the microphone permission is held before moving on. The parent VoicePrintVerifyFragment is
 * captured in onAttach and then used for the choose-other-type binding and for switching to
 * VoicePrintSubFragment2 through its subFragmentSwitcher. Permission is checked through the
 * Privacy permission guard; a positive result counts as granted. Otherwise a request is made, and
 * its answer arrives in permissionCallback, which either switches fragments or shows a dialog.
 */
package com.meituan.android.yoda.fragment.voiceprint;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.android.privacy.interfaces.Privacy;
import com.meituan.android.privacy.interfaces.PermissionCallback;
import com.meituan.android.yoda.fragment.VoicePrintVerifyFragment;
import com.meituan.android.yoda.util.OpenDetailPageUtil;
import com.meituan.android.yoda.util.UiUtils;
import com.meituan.android.yoda.widget.view.BaseButton;
import com.meituan.android.yoda.widget.view.BaseTextView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.youxuan.R;

import java.lang.ref.WeakReference;

/**
 * A simple {@link Fragment} subclass.
 */
@SuppressLint("NewApi")
public class VoicePrintSubFragment1 extends Fragment implements View.OnClickListener {
    /**
     * Set in onAttach, which the fragment lifecycle runs before onViewCreated reads it.
     */
    public VoicePrintVerifyFragment verifyFragment;
    public BaseButton startButton;
    public BaseTextView tipsView;
    public String tipsText;
    public String subtitleText;
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        com.meituan.android.paladin.b.a(6821683059397406338L);
    }

    /**
     * Static accessor that the anonymous permission callback uses to reach the parent.
     */
    public static VoicePrintVerifyFragment getVerifyFragment(VoicePrintSubFragment1 voicePrintSubFragment1) {
        return voicePrintSubFragment1.verifyFragment;
    }

    /**
     * The framework recreates fragments through this no-argument constructor, so state must come
     * from arguments.
     */
    public VoicePrintSubFragment1() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional; without them tipsText stays null and the default tip text is
        // used.
        if (getArguments() != null) {
            tipsText = getArguments().getString("param1");
            subtitleText = getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(com.meituan.android.paladin.b.a(R.layout.fragment_voice_print_sub_fragment1), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        startButton = (BaseButton) view.findViewById(R.id.btn_start_verify);
        tipsView = (BaseTextView) view.findViewById(R.id.tips);
        // A null or empty tipsText falls back to the default string, but only while a context
        // exists; otherwise the layout's own text stays.
        if (!TextUtils.isEmpty(tipsText)) {
            tipsView.setText(tipsText);
        } else if (getContext() != null){
            final String huanfang = UiUtils.getString(R.string.yoda_voice_verify_tips1);
            tipsView.setText(huanfang);
        }
        startButton.setOnClickListener(this);
        // reset is passed as the callback for the choose-other-type control.
        verifyFragment.bindChooseOtherType(view, R.id.yoda_voiceprint_choose_other_type, null, () -> reset());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Must be hosted as a child of VoicePrintVerifyFragment, or this cast fails.
        this.verifyFragment = (VoicePrintVerifyFragment) getParentFragment();
    }

    @Override
    public void onClick(View v) {
        // Results of 0 or below are treated as not granted, so for example -7 triggers a request,
        // while any positive result goes straight to the next step.
        if (Privacy.createPermissionGuard().checkPermission(getContext(), "Microphone", "jcyf-0268d593bb3f5183") <= 0) {
            Privacy.createPermissionGuard().requestPermission(getActivity(), "Microphone", "jcyf-0268d593bb3f5183", permissionCallback);
        } else {
            // Same switch, with the same tag, as the callback's granted path.
            this.verifyFragment.subFragmentSwitcher.switchTo(new VoicePrintSubFragment2(), "voice_fragment2");
        }
    }

    /**
     * Left empty; the permission outcome is handled by permissionCallback instead.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
    }

    /**
     * Receives the answer to the microphone request made in onClick.
     */
    public PermissionCallback permissionCallback = new PermissionCallback() {
        @Override
        public final void onResult(String permission, int code) {
            if (code <= 0) {
                // non-positive codes mean access was denied or an error occurred
                if (Privacy.createPermissionGuard().checkPermission(getContext(), "Microphone", "jcyf-0268d593bb3f5183")==-7) {
                    // Shows the permission dialog, holding the activity only through a
                    // WeakReference; if building it throws, a toast with the permission message is
                    // shown instead.
                    try {
                        String title = UiUtils.getString(R.string.yoda_face_verify_permission_request_title);
                        String message = UiUtils.getString(R.string.yoda_voice_verify_permission_request_message);
                        String positiveText = UiUtils.getString(R.string.yoda_face_verify_permission_request_positive_text);
                        String negativeText = UiUtils.getString(R.string.yoda_face_verify_permission_request_negative_text);
                        OpenDetailPageUtil.showDetailDialog(new WeakReference<Activity>(getActivity()), title, message, positiveText, negativeText, null);
                    } catch (Exception e) {
                        UiUtils.showToast(getActivity(), getActivity().getString(R.string.yoda_voice_verify_permission_request_message));
                    }
                } else {
                    try {
                        String title = UiUtils.getString(R.string.yoda_face_verify_permission_request_title);
                        String message = UiUtils.getString(R.string.yoda_voice_verify_permission_request_message);
                        String positiveText = UiUtils.getString(R.string.yoda_face_verify_permission_request_positive_text);
                        String negativeText = UiUtils.getString(R.string.yoda_face_verify_permission_request_negative_text);
                        OpenDetailPageUtil.showDetailDialog(new WeakReference<Activity>(getActivity()), title, message, positiveText, negativeText, null);
                    } catch (Exception e) {
                        UiUtils.showToast(getActivity(), getActivity().getString(R.string.yoda_voice_verify_permission_request_message));
                    }
                }
            } else {
                // Granted: the parent replaces this step with VoicePrintSubFragment2.
                VoicePrintSubFragment1.getVerifyFragment(VoicePrintSubFragment1.this).subFragmentSwitcher.switchTo(new VoicePrintSubFragment2(), "voice_fragment2");
            }
        }
    };

    /**
     * Its only body routes the call to a patch when PatchProxy supports this method id.
     */
    public static void reset() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, -1186579378772109019L)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, -1186579378772109019L);
        }
    }
}
