package com.meituan.android.yoda.bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * The nine-diagram captcha ({@code data.prompt}): {@code items} the Base64 puzzle and tip images,
 * {@code hint} the order of the shuffled strips, {@code message} the caption before and after the tip.
 */
public class NineDiagramResult {
    public List<String> items;
    public int[] hint;
    public String[] message;

    public static NineDiagramResult parse(YodaResult result, String requestCode) {
        Gson gson = new Gson();
        return gson.fromJson(gson.toJsonTree(result.data.get("prompt")), NineDiagramResult.class);
    }
}
