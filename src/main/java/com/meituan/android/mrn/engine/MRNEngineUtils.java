package com.meituan.android.mrn.engine;

import android.content.Context;

import com.meituan.android.mrn.common.StorageUtils;

import java.util.Arrays;
import java.util.List;

/** The bundle update servers and which one the debug kit chose. */
public final class MRNEngineUtils {
    public static final String KEY_CHECK_UPDATE_ENVIRONMENT = "mrn-mrn_check_update_environment";
    public static final String PRODUCT_HOST = "https://dd.example/";
    public static final String TEST_HOST = "https://ddapi.fe.test.example/";

    private MRNEngineUtils() {
    }

    public static List<String> getUpdateEnvs() {
        return Arrays.asList("product", "test");
    }

    public static String getServerName(Context context) {
        return StorageUtils.getString(context, KEY_CHECK_UPDATE_ENVIRONMENT, "product");
    }

    public static String getCheckUpdateHost(Context context) {
        return "test".equals(getServerName(context)) ? TEST_HOST : PRODUCT_HOST;
    }
}
