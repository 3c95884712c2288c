/*
 * Models the category entry area of the home display response. Each item carries a view-reported
 * flag that is kept out of serialization. Materials compare by value across all five fields.
 */
package com.meituan.grocery.homepage.home.api.bean;

import androidx.annotation.Keep;

import java.util.List;
import java.util.Objects;

@Keep
public class CategoryData {

    public List<CategoryItem> youxuanKingKongArea;


    @Keep
    public static class CategoryItem extends HomeDisplayData.ResourceItem<CategoryMaterial> {

        /**
         * Transient keeps this flag out of Java serialization, and Gson skips transient fields by
         * default. It therefore starts false on every new item.
         */
        public transient boolean __isStaticsViewed;

        public CategoryItem() {
            __isStaticsViewed = false;
        }

        public boolean isStaticsViewed() {
            return __isStaticsViewed;
        }

        public void setStaticsViewed(boolean viewed) {
            this.__isStaticsViewed = viewed;
        }
    }

    @Keep
    public static class CategoryMaterial {
        public String cateId;
        public String entryTitle;
        public String entryImg;
        public String target;
        /**
         * Gson builds the object through its no-argument constructor, so this stays "0" when the
         * parsed data omits type.
         */
        public String type = "0";

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof CategoryMaterial)) return false;
            CategoryMaterial that = (CategoryMaterial) o;
            return Objects.equals(cateId, that.cateId) &&
                    Objects.equals(entryImg, that.entryImg) &&
                    Objects.equals(entryTitle, that.entryTitle) &&
                    Objects.equals(target, that.target) &&
                    Objects.equals(type, that.type);
        }

        @Override
        public int hashCode() {
            // Hashes the same five fields that equals compares, so equal materials share a hash
            // code.
            return Objects.hash(cateId, entryImg, entryTitle, target, type);
        }
    }
}
