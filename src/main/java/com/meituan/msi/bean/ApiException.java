package com.meituan.msi.bean;

/** Thrown by an API method that cannot answer; the runtime answers the call with its message. */
public class ApiException extends Exception {
}
