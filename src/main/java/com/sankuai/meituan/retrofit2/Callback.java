package com.sankuai.meituan.retrofit2;

/**
 * Answer of {@link Call#enqueue}, called on the main thread: onResponse for every HTTP response (check
 * {@link Response#isSuccessful}), onFailure for a network error, a cancel or a conversion error.
 */
public interface Callback<T> {

    void onResponse(Call<T> call, Response<T> response);

    void onFailure(Call<T> call, Throwable t);
}
