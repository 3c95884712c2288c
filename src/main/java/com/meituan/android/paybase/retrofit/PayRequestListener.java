package com.meituan.android.paybase.retrofit;

/**
 * Told of a pay request's progress, each call with the request's id: start, then success or exception, then final.
 */
public interface PayRequestListener {

    void onRequestSucc(int id, Object result);

    void onRequestException(int id, Exception exception);

    void onRequestFinal(int id);

    void onRequestStart(int id);
}
