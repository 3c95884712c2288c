package com.meituan.android.mrn.update;

import java.util.List;

/** A bundle as the update server describes it: where its zip is and the zip's MD5. */
public class ResponseBundle {
    public String id;
    public String name;
    public String version;
    public String url;
    public String md5;
    public String zipMd5;
    public String tags;
    public String diff;
    public List<ResponseBundle> meta;
}
