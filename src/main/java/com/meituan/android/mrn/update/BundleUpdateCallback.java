package com.meituan.android.mrn.update;

import com.meituan.android.mrn.engine.MRNBundle;

/** Progress and end of a bundle download. */
public interface BundleUpdateCallback {
    void onProgress(Progress progress);

    void onSuccess(Success success);

    void onError(Error error);

    class Progress {
        public final long downloaded;

        public Progress(long downloaded) {
            this.downloaded = downloaded;
        }
    }

    class Success {
        public final MRNBundle bundle;

        public Success(MRNBundle bundle) {
            this.bundle = bundle;
        }
    }

    class Error {
        public final Throwable throwable;

        public Error(Throwable throwable) {
            this.throwable = throwable;
        }
    }
}
