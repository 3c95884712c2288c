package com.meituan.android.barcodecashier.barcode.entity;

import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * An entry of the pay code screen's menu: its title and the page it opens.
 */
@JsonBean
public class Menu implements Serializable {
    public static final long serialVersionUID = 1L;
    public String name;
    public String url;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
