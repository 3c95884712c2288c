package com.meituan.grocery.newuser.api.bean;

import androidx.annotation.Keep;

/** The new-user offer's goods. */
@Keep
public class NewUserDisplayData {

    @Keep
    public static class GoodsInfo {
        public String _id;
        public String title;
        public String imageUrl;
        /** The price text. */
        public String mainMessage2;
        public String _iUrl;
    }
}
