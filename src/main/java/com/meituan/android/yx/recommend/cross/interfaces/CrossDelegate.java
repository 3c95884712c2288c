package com.meituan.android.yx.recommend.cross.interfaces;

import com.meituan.android.yx.recommend.cross.ListController;
import com.meituan.android.yx.recommend.cross.request.bean.BizParams;
import com.meituan.android.yx.recommend.cross.ui.adapter.CrossListAdapter;

/** What the provider lends the presenter: the business parameters, the list and the items' actions. */
public interface CrossDelegate {

    BizParams getBizParams();

    ListController getListController();

    CrossListAdapter.HolderAdapter getHolderAdapter();
}
