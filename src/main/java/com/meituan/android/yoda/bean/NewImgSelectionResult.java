package com.meituan.android.yoda.bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * The image-select captcha ({@code data.prompt}): {@code type} 1/3 with a background and a caption
 * image, 2/4 with a background only; {@code hint} is the order of the shuffled strips
 * (strategy, strip count, then each strip's place); tap {@code cn} places in the order {@code message} asks.
 */
public class NewImgSelectionResult {
    public int type;
    public List<String> items;
    public int[] hint;
    public String message;
    public int cn;

    public static NewImgSelectionResult parse(YodaResult result, String requestCode) {
        Gson gson = new Gson();
        return gson.fromJson(gson.toJsonTree(result.data.get("prompt")), NewImgSelectionResult.class);
    }
}
