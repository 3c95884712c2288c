package com.sankuai.meituan.turbogamevideo.utils;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Signs a content request: adds {@code timestamp} and {@code sign}, the MD5 of the fields so far as
 * key=value pairs sorted by key and joined with '&amp;'.
 */
public class RequestSigner {

    public static void sign(JSONObject params) throws JSONException {
        params.put("timestamp", System.currentTimeMillis());
        List<String> keys = new ArrayList<>();
        for (Iterator<String> it = params.keys(); it.hasNext(); ) {
            keys.add(it.next());
        }
        Collections.sort(keys);
        StringBuilder plain = new StringBuilder();
        for (String key : keys) {
            if (plain.length() > 0) {
                plain.append('&');
            }
            plain.append(key).append('=').append(params.get(key));
        }
        params.put("sign", md5(plain.toString()));
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
