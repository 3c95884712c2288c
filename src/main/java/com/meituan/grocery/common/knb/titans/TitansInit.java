/*
 * Adapter that the Titans framework calls to initialise its web container; it passes the given
 * context to the init of the instance returned by TitansHelper.getInstance().
 */
package com.meituan.grocery.common.knb.titans;

import android.content.Context;

import com.meituan.android.paladin.b;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.titans.protocol.adaptor.IAppTitansInit;

public class TitansInit implements IAppTitansInit {
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        b.a("80a985f854b2d45abc7cadb03e729dec");
    }

    @Override
    public void init(Context context) {
        TitansHelper.getInstance().init(context);
    }
}
