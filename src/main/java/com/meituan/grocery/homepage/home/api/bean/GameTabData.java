/*
 * Models the game tab area: a list of resource items whose materials give a tab name, target,
 * identifier and image URL.
 */
package com.meituan.grocery.homepage.home.api.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class GameTabData {

    public List<GameTabItem> youxuanAppHomeGameTabArea;

    @Keep
    public static class GameTabItem extends HomeDisplayData.ResourceItem<GameTabMaterial> {
    }

    @Keep
    public static class GameTabMaterial {
        public String tabName;
        public String target;
        public String identification;
        /**
         * Maps the capitalised JSON key "ImgUrl" to this field.
         */
        @SerializedName("ImgUrl")
        public String imgUrl;
    }
}
