/*
 * Generic response wrapper that carries a status code, a message, a source string and a typed
 * result payload. It only stores and returns these values and does no checking, so callers decide
 * what a given status means.
 */
package com.sankuai.meituan.mapsdk.mapcore.config;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

@Keep
public class BaseBean<T> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Keep
    public int status;
    @Keep
    public String msg;
    @Keep
    public T result;
    @Keep
    public String source;

    @Keep
    public int getStatus() {
        return status;
    }

    @Keep
    public void setStatus(int status) {
        this.status = status;
    }

    @Keep
    public String getMsg() {
        return msg;
    }

    @Keep
    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Keep
    public T getResult() {
        return result;
    }

    @Keep
    public void setResult(T result) {
        this.result = result;
    }

    @Keep
    public String getSource() {
        return source;
    }

    @Keep
    public void setSource(String source) {
        this.source = source;
    }


    /**
     * Fields are joined as they are, so null fields print as "null" and result is shown through
     * its own toString.
     */
    @Override
    public String toString() {
        return "BaseBean{" +
                "status=" + status +
                ", msg='" + msg + "'" +
                ",source='" + source + "'" +
                ", result=" + result +
                '}';
    }
}
