/*
 * Service contract with one method, which returns a Fragment for the caller to host.
 */
package com.meituan.grocery.common.biz.serviceloader;

import androidx.fragment.app.Fragment;

public interface GameVideoProvider {
    Fragment createFragment();
}
