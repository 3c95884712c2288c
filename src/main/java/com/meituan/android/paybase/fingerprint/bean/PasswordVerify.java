package com.meituan.android.paybase.fingerprint.bean;

import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * How the pay password is verified.
 */
@JsonBean
public class PasswordVerify implements Serializable {
}
