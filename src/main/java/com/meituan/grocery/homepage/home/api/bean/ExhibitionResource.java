/*
 * Data holder for exhibition resources. It holds a list of items, each with an exhibition type
 * string, a target URL and a visibility flag; @Keep keeps these names through code shrinking.
 */
package com.meituan.grocery.homepage.home.api.bean;

import androidx.annotation.Keep;

import com.meituan.android.paladin.b;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

@Keep
public class ExhibitionResource {
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        b.a("985e6ba85bba6ad61869224967323cbd");
    }
    public List<ItemVO> itemVOs;

    @Keep
    public static class ItemVO {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String exhibitionType;
        public String targetUrl;
        public boolean visible;
    }
}
