package com.meituan.grocery.homepage.shoppingcart.shadow.net;

import com.sankuai.meituan.retrofit2.mock.MockInterceptor;

/** The cart's mock settings for debug builds: off until the debug panel turns the mock host on. */
public class MockConfig implements MockInterceptor.Config {

    public static MockConfig create() {
        return new MockConfig();
    }

    @Override
    public boolean enabled() {
        return MockInterceptor.enabled;
    }
}
