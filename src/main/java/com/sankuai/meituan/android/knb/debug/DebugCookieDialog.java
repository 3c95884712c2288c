/*
 * A debug dialog that lists the cookies the WebView CookieManager holds for mUrl, one row per
 * cookie. onCreate reads mUrl, so setUrl must be called before the first show. The cookie header
 * string is split on semicolons into a list. CookieAdapter binds each entry to a row inflated from
 * knb_item_cookie.
 */
package com.sankuai.meituan.android.knb.debug;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.youxuan.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DebugCookieDialog extends DebugBaseDialog {

    public static ChangeQuickRedirect changeQuickRedirect;
    public String mUrl;

    public DebugCookieDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.knb_view_debug_cookie_dialog);
        // getCookie returns null when nothing is stored for the URL, and that case is handled
        // below.
        String cookies = CookieManager.getInstance().getCookie(mUrl);

        List<String> cookieList = new ArrayList<String>();
        // A null or empty cookie string leaves the list empty, so the RecyclerView shows no rows.
        if (cookies != null && cookies.length() > 0) {
            // Only the semicolon is removed, so leading spaces stay: "a=1; b=2" becomes "a=1" and
            // " b=2".
            cookieList.addAll(Arrays.asList(cookies.split(";")));
        }

        RecyclerView cookieRecyclerView = (RecyclerView) findViewById(R.id.list_cookie);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        cookieRecyclerView.setLayoutManager(layoutManager);
        cookieRecyclerView.setAdapter(new CookieAdapter(cookieList));
    }

    /**
     * Returns this so the call can be chained, as in setUrl(url).show().
     */
    public DebugCookieDialog setUrl(String url) {
        mUrl = url;
        return this;
    }

    /**
     * Looks up the row's TextView once at creation, so binding does not search the view tree
     * again.
     */
    static class CookieViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public TextView mCookieTxt;

        public CookieViewHolder(View itemView) {
            super(itemView);
            mCookieTxt = (TextView) itemView.findViewById(R.id.txt_cookie);
        }
    }

    /**
     * Keeps the list it is given and reads it on each bind, so the list must not change without
     * the adapter being notified.
     */
    static class CookieAdapter extends RecyclerView.Adapter<CookieViewHolder> {
        public static ChangeQuickRedirect changeQuickRedirect;
        public List<String> mCookieList;

        public CookieAdapter(List<String> cookieList) {
            if (PatchProxy.isSupport(new Object[]{cookieList}, this, changeQuickRedirect, false, "550bf4c30520f92dd9bd7181d3f9a51c", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{cookieList}, this, changeQuickRedirect, false, "550bf4c30520f92dd9bd7181d3f9a51c");
                return;
            }
            this.mCookieList = cookieList;
        }

        @Override
        public CookieViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (PatchProxy.isSupport(new Object[]{parent, viewType}, this, changeQuickRedirect, false, "cdf82373227f62358af4d33ebc022443", 4611686018427387904L)) {
                return (CookieViewHolder) PatchProxy.accessDispatch(new Object[]{parent, viewType}, this, changeQuickRedirect, false, "cdf82373227f62358af4d33ebc022443");
            }
            // attachToRoot is false because RecyclerView attaches the row view itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.knb_item_cookie, parent, false);
            return new CookieViewHolder(view);
        }

        @Override
        public void onBindViewHolder(CookieViewHolder holder, int position) {
            if (PatchProxy.isSupport(new Object[]{holder, position}, this, changeQuickRedirect, false, "991168426a317d3e0f511891e686c5f2", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{holder, position}, this, changeQuickRedirect, false, "991168426a317d3e0f511891e686c5f2");
                return;
            }
            // position always lies between 0 and getItemCount() - 1, so the lookup stays in
            // bounds.
            holder.mCookieTxt.setText(mCookieList.get(position));
        }

        @Override
        public int getItemCount() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "83a5b19e47c6a317dae4a9ab582e2687", 4611686018427387904L)) {
                return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "83a5b19e47c6a317dae4a9ab582e2687");
            }
            // A null list is reported as zero rows rather than failing.
            if (mCookieList == null) {
                return 0;
            }
            return mCookieList.size();
        }
    }
}
