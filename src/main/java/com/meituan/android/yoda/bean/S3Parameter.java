package com.meituan.android.yoda.bean;

/**
 * Where the face frames are uploaded: the S3 form's URL, key prefix and signed policy.
 */
public class S3Parameter {
    public String url;
    public String dir;
    public String accessid;
    public String policy;
    public String signature;
}
