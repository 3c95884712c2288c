package com.meituan.grocery.common.biz.serviceloader;

import android.support.v4.app.Fragment;

public interface GameVideoProvider {
    Fragment createFragment();
}
