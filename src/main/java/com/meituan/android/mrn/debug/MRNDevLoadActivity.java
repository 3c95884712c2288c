/*
 * Opens the MRN container on a debug loader page unless the launch intent already names a
 * business, an entry and a component. When any of those three query parameters is missing, the
 * intent data is rewritten to point at the built-in debug page before the base activity is
 * created.
 */
package com.meituan.android.mrn.debug;

import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.Nullable;

import com.meituan.android.mrn.container.MRNBaseActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MRNDevLoadActivity extends MRNBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "98be3c9519816e8127ccc919ef210358", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "98be3c9519816e8127ccc919ef210358");
        } else {
            Uri uri = getIntent().getData();
            // Fall back to the built-in debug loader page when the launch uri lacks any MRN routing parameter
            if (uri == null || uri.getQueryParameter("mrn_biz") == null || uri.getQueryParameter("mrn_entry") == null || uri
                    .getQueryParameter("mrn_component") == null) {
                // With no launch uri, a fixed internal uri is used as the base. Otherwise the
                // existing uri keeps its path and parameters, and the three routing values are
                // appended to it.
                if (uri == null) {
                    uri = Uri.parse("mrn_internal://mrn/mrn");
                }
                Uri.Builder builder = uri.buildUpon();
                builder.appendQueryParameter("mrn_biz", "mrn");
                builder.appendQueryParameter("mrn_entry", "mrn-debug");
                builder.appendQueryParameter("mrn_component", "mrndebug_load");
                getIntent().setData(builder.build());
            }
        }
        // Reached on both branches, so the base activity is created only after any rewrite of the
        // intent data.
        super.onCreate(savedInstanceState);
    }
}
