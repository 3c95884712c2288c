package com.sankuai.meituan.retrofit2;

import android.os.Handler;
import android.os.Looper;

import com.sankuai.meituan.retrofit2.raw.RawCall;
import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The {@link Call} of one service method invocation.
 */
final class RealCall<T> implements Call<T> {
    private static final Interceptor BRIDGE_INTERCEPTOR = new BridgeInterceptor();

    private final Retrofit retrofit;
    private final ServiceMethod<T, ?> serviceMethod;
    private final Object[] args;
    private volatile boolean canceled;
    private volatile RawCall rawCall;
    private boolean executed;
    private Request request;

    RealCall(Retrofit retrofit, ServiceMethod<T, ?> serviceMethod, Object[] args) {
        this.retrofit = retrofit;
        this.serviceMethod = serviceMethod;
        this.args = args;
    }

    @Override
    public synchronized Request request() {
        if (request == null) {
            try {
                request = serviceMethod.toRequest(args);
            } catch (IOException e) {
                throw new IllegalStateException("Unable to create request.", e);
            }
        }
        return request;
    }

    @Override
    public Response<T> execute() throws IOException {
        markExecuted();
        return run();
    }

    @Override
    public void enqueue(final Callback<T> callback) {
        markExecuted();
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        Retrofit.httpExecutor().execute(new Runnable() {
            @Override
            public void run() {
                final Response<T> response;
                try {
                    response = RealCall.this.run();
                } catch (final Throwable t) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure(RealCall.this, t);
                        }
                    });
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResponse(RealCall.this, response);
                    }
                });
            }
        });
    }

    @Override
    public boolean isCanceled() {
        return canceled;
    }

    @Override
    public void cancel() {
        canceled = true;
        RawCall call = rawCall;
        if (call != null) {
            call.cancel();
        }
    }

    @Override
    public Call<T> clone() {
        return new RealCall<>(retrofit, serviceMethod, args);
    }

    private synchronized void markExecuted() {
        if (executed) {
            throw new IllegalStateException("Already executed.");
        }
        executed = true;
    }

    private Response<T> run() throws IOException {
        if (canceled) {
            throw new IOException("Canceled");
        }
        List<Interceptor> interceptors = new ArrayList<>(retrofit.interceptors);
        interceptors.add(BRIDGE_INTERCEPTOR);
        Request request = request();
        return parseResponse(new RealInterceptorChain(interceptors, 0, request, this).proceed(request));
    }

    /**
     * The end of the interceptor chain: the call factory's transport.
     */
    RawResponse callServer(Request request) throws IOException {
        RawCall call = retrofit.callFactory.get(request);
        rawCall = call;
        if (canceled) {
            call.cancel();
            throw new IOException("Canceled");
        }
        return call.execute();
    }

    private Response<T> parseResponse(RawResponse raw) throws IOException {
        ResponseBody rawBody = raw.body();
        int code = raw.code();
        if (code < 200 || code >= 300) {
            return new Response<>(raw, null, rawBody == null ? null : ResponseBody.buffer(rawBody));
        }
        if (rawBody == null || code == 204 || code == 205) {
            if (rawBody != null) {
                rawBody.close();
            }
            return new Response<>(raw, null, null);
        }
        try {
            return new Response<>(raw, serviceMethod.responseConverter.convert(rawBody), null);
        } finally {
            rawBody.close();
        }
    }
}
