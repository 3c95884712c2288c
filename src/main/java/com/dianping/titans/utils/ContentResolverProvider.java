package com.dianping.titans.utils;

import android.content.Context;

import com.meituan.android.privacy.interfaces.Privacy;
import com.meituan.android.privacy.interfaces.p;

/**
 * The content resolver a bridge queries through, under the page's privacy scene token.
 */
public class ContentResolverProvider {

    public static p getContentResolver(Context context, String sceneToken) {
        return Privacy.createContentResolver(context, sceneToken);
    }
}
