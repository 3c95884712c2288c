package com.meituan.grocery.homepage.home.api;

import com.meituan.grocery.homepage.home.api.bean.CategoryData;
import com.meituan.grocery.homepage.home.api.bean.ExhibitionResource;
import com.meituan.grocery.homepage.home.api.bean.GameTabData;
import com.meituan.grocery.homepage.home.api.bean.NewCustomAreaData;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/** The display API's module names and the bean each module's {@code resourcesMap} is read into. */
public final class ModuleTypes {

    public static final String KINGKONG = "kingkong";
    public static final String NEW_PERSON = "newPersonArea";
    public static final String GAME_TAB = "gameTab";
    public static final String EXHIBITION = "exhibition";

    public static final Map<String, Type> typeMap = new HashMap<>();

    static {
        typeMap.put(KINGKONG, CategoryData.class);
        typeMap.put(NEW_PERSON, NewCustomAreaData.class);
        typeMap.put(GAME_TAB, GameTabData.class);
        typeMap.put(EXHIBITION, ExhibitionResource.class);
    }

    private ModuleTypes() {
    }
}
