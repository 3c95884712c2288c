package com.meituan.android.yx.search.category.grocery;

import android.text.TextUtils;
import android.view.View;

import com.meituan.android.yx.search.category.CategoryArguments;
import com.meituan.android.yx.search.category.CategoryContext;
import com.meituan.android.yx.search.category.request.CategoryRequestParams;
import com.meituan.grocery.common.widget.empty.EmptyView;
import com.meituan.passport.UserCenter;
import com.sankuai.youxuan.R;

import rx.Subscription;

/**
 * The category page's empty and error states: not signed in (the button signs in), no goods, or a
 * failed request (the button asks again). A sign-in asks for the page again.
 */
public class GroceryErrorView {

    public final EmptyView emptyView;
    public final CategoryContext categoryContext;
    public final Subscription loginSubscription;
    public String state;

    public GroceryErrorView(EmptyView emptyView, CategoryContext categoryContext) {
        this.emptyView = emptyView;
        this.categoryContext = categoryContext;
        emptyView.setOnButtonClickListener(this::onButtonClick);
        loginSubscription = UserCenter.getInstance(emptyView.getContext()).loginEventObservable().subscribe(event -> {
            if (event.type == UserCenter.LoginEventType.login) {
                requestAgain();
            }
        });
    }

    public void show(int visibility, String action, String state) {
        this.state = state;
        emptyView.setVisibility(visibility);
        if (visibility != View.VISIBLE) {
            return;
        }
        if (TextUtils.equals(state, "NOT_LOGIN")) {
            emptyView.setMainMessage(emptyView.getResources().getString(R.string.category_not_login));
            emptyView.setButtonText(emptyView.getResources().getString(R.string.category_login));
        } else if (TextUtils.equals(state, "NO_RESULT")) {
            emptyView.setMainMessage(emptyView.getResources().getString(R.string.category_no_result));
            emptyView.setButtonText(null);
        } else {
            emptyView.setMainMessage(emptyView.getResources().getString(R.string.category_net_error));
            emptyView.setButtonText(emptyView.getResources().getString(R.string.common_click_retry));
        }
    }

    private void onButtonClick(View view) {
        if (!UserCenter.getInstance(view.getContext()).isLogin()) {
            UserCenter.getInstance(view.getContext()).startLoginActivity(view.getContext());
        } else {
            requestAgain();
        }
    }

    private void requestAgain() {
        CategoryArguments arguments = categoryContext.categoryProvider.getCategoryArguments();
        CategoryRequestParams params = new CategoryRequestParams();
        params.firstCategoryId = arguments.firstCategoryId;
        params.secondCategoryId = arguments.secondCategoryId;
        categoryContext.requestListener.onCategoryRequest("INIT", params);
    }

    public void release() {
        loginSubscription.unsubscribe();
    }
}
