// Stand-in for the Meituan remote-config SDK Horn: the config-change callback (HornCallback, obfuscated `f`).
package com.meituan.android.common.horn;

public interface HornCallback {
    void onChanged(boolean success, String result);
}
