package com.meituan.android.yoda.fragment;

import android.view.View;

/**
 * "Retry" after the frames could not be uploaded: the detection starts again.
 */
final class FaceDetectionLoginRetryClickListener {

    private FaceDetectionLoginRetryClickListener() {
    }

    static View.OnClickListener create(FaceDetectionLoginFragmentClosure3 closure) {
        return v -> FaceDetectionLoginFragmentClosure3.postDeferredTask(closure, v);
    }
}
