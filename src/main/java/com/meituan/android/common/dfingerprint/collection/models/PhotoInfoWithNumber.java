package com.meituan.android.common.dfingerprint.collection.models;

import java.util.List;

public class PhotoInfoWithNumber {
    public int number;
    public List<String> photos;
}
