/*
 * Turns the counter response into a PendantModel.PendantCountItem and posts it to the model's
 * countLiveData. A null response, a null body or a null count item is each routed through
 * onFailure, so all failure handling is in one place. onFailure posts null, so observers see null
 * instead of an item whenever the data is incomplete.
 */
package com.sankuai.meituan.turbogamevideo.viewmodel;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Callback;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.turbogamevideo.model.PendantModel;
import com.sankuai.meituan.turbogamevideo.network.bean.pendant.XTBCountBean;

public final class TurboPendentViewModelClosure implements Callback<XTBCountBean> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The view model whose countLiveData receives the result. It is fixed at construction.
     */
    public final TurboPendentViewModel model;

    public TurboPendentViewModelClosure(TurboPendentViewModel model) {
        this.model = model;
    }

    @Override
    public final void onResponse(Call<XTBCountBean> call, Response<XTBCountBean> response) {
        Object[] args = {call, response};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "60d57feca2692ef7bafd0f5ae0f8b956",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "60d57feca2692ef7bafd0f5ae0f8b956");
            return;
        }
        // Each missing layer becomes a call to onFailure with a NullPointerException. The
        // exception is only passed along as the Throwable argument and is never thrown.
        if (response == null) {
            onFailure(call, new NullPointerException());
            return;
        }
        XTBCountBean bean = response.body();
        if (bean == null) {
            onFailure(call, new NullPointerException());
            return;
        }
        XTBCountBean.XTBCountItem xtbCountItem = bean.getXtbCountItem();
        if (xtbCountItem == null) {
            onFailure(call, new NullPointerException("xtbCountItem ==null"));
            return;
        }
        PendantModel.PendantCountItem item = new PendantModel.PendantCountItem();
        item.addNum = xtbCountItem.addNum;
        item.addType = xtbCountItem.addType;
        // The posted rollNum is the server's xtbRollNum plus one. For example, a server value of 4
        // is posted as 5.
        item.rollNum = xtbCountItem.xtbRollNum + 1;
        // postValue may be called from any thread, and LiveData hands the value to observers on
        // the main thread.
        TurboPendentViewModel.getCountLiveData(model).postValue(item);
    }

    @Override
    public final void onFailure(Call<XTBCountBean> call, Throwable t) {
        Object[] args = {call, t};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "035c30253bbbb2161dcf41b6d9a47a45",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "035c30253bbbb2161dcf41b6d9a47a45");
            return;
        }
        // Null tells observers that the count request produced no usable item. The Throwable is
        // not inspected.
        TurboPendentViewModel.getCountLiveData(model).postValue(null);
    }
}
