/*
 * A reward entry with a type code and a num amount; getBalanceYuan divides num by 100 and formats
 * it with two decimals.
 */
package com.sankuai.meituan.turbogamevideo.network.bean;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.text.DecimalFormat;

@Keep
public class TaskReward {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int num;
    public int type;

    public TaskReward() {
    }

    public String getBalanceYuan() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When a hot patch is registered for this method, its result is returned and the body
        // below is skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "dfe9a46c1c6fe6f11182d2de1766b7f4", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "dfe9a46c1c6fe6f11182d2de1766b7f4");
        }
        // Example: num 150 gives 1.5f and "1.50"; zero returns "0.00" without building a
        // formatter.
        return this.num == 0 ? "0.00" : new DecimalFormat("0.00").format(((float) this.num) / 100.0f);
    }
}
