package com.meituan.android.paybase.common.fragment;

import androidx.fragment.app.Fragment;

import com.meituan.android.paybase.common.analyse.AnalyseParams;
import com.meituan.android.paybase.common.analyse.AnalyseUtils;

import java.util.HashMap;

/**
 * Base of the pay SDK's fragments: the back key goes to the top one first, and its events carry the
 * payment's common fields.
 */
public class PayBaseFragment extends Fragment {

    /** Whether the fragment took the back key. */
    public boolean onBackPressed() {
        return false;
    }

    public HashMap<String, Object> buildAnalyseParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("trans_id", AnalyseParams.transId == null ? "-999" : AnalyseParams.transId);
        params.put("tradeNo", AnalyseUtils.tradeNo == null ? "-999" : AnalyseUtils.tradeNo);
        return params;
    }

    /** The page's key for its view events. */
    public String getPageInfoKey() {
        return getClass().getSimpleName();
    }

    public String getPageKey() {
        return getPageInfoKey();
    }
}
