/*
 * Model holding one integer list status value, list_status_4_guess, which is 0 until assigned and
 * is read through its getter.
 */
package com.meituan.sankuai.map.unity.lib.models.base;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.sankuai.map.unity.lib.base.BaseModel;

public class GuessConfig extends BaseModel {

    public static ChangeQuickRedirect changeQuickRedirect;
    public int list_status_4_guess;
    public int getList_status_4_guess() {
        return list_status_4_guess;
    }
}
