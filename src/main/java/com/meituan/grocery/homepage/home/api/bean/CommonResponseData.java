/*
 * Generic envelope holding a status code, a message and a typed payload.
 */
package com.meituan.grocery.homepage.home.api.bean;

import androidx.annotation.Keep;

@Keep
public class CommonResponseData<D> {

    public int code;
    public String message;
    public D data;

}
