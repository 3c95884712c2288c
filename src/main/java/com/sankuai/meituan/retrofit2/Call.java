package com.sankuai.meituan.retrofit2;

import java.io.IOException;

/**
 * One invocation of a service method: run once, synchronously ({@link #execute}) or in the background
 * with the answer on the main thread ({@link #enqueue}).
 */
public interface Call<T> extends Cloneable {

    Response<T> execute() throws IOException;

    void enqueue(Callback<T> callback);

    boolean isCanceled();

    void cancel();

    Request request();

    /**
     * A new, unexecuted call of the same request.
     */
    Call<T> clone();
}
