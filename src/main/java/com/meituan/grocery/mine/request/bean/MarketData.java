/*
 * Bean whose mapObject wraps personalKingKongDataBOList, a list of ServiceData; the nesting
 * mirrors the JSON, so field names must match its keys.
 */
package com.meituan.grocery.mine.request.bean;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

@Keep
public class MarketData {
    public static ChangeQuickRedirect changeQuickRedirect;
    public NewMarketModuleInfo mapObject;

    @Keep
    public static class NewMarketModuleInfo {
        public static ChangeQuickRedirect changeQuickRedirect;
        public List<ServiceData> personalKingKongDataBOList;
    }
}
