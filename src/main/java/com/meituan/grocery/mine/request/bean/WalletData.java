/*
 * Bean for the wallet block: mapObject holds the wallet icon URL, title and main page link plus
 * BizEntrance items, each with a value and unit, titles, link and bubble text.
 */
package com.meituan.grocery.mine.request.bean;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

@Keep
public class WalletData {
    public static ChangeQuickRedirect changeQuickRedirect;
    public MapObject mapObject;

    @Keep
    public static class MapObject {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String walletIconUrl;
        public String walletTitle;
        public String walletMainPageLink;
        public List<BizEntrance> bizEntrances;
    }

    @Keep
    public static class BizEntrance {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String digital;
        public String digitalUnit;
        public String title;
        public String subTitle;
        public String link;
        public String bubbleText;
        /**
         * An int, so an omitted index reads 0, the same as an explicit first index.
         */
        public int itemIndex;
    }
}
