/*
 * Drives a grocery category screen: it shows first- and second-level categories, a SKU list, a
 * cart account view and a search action bar, and loads category data for the signed-in user.
 * onCreate builds one CategoryContext that ties together this fragment's request listener, model,
 * providers and search-box listener, and hands it to the presenter, views, cart controller and
 * action-bar controller. The first INIT request is sent from onCreate, before any view exists, so
 * PendingState holds an INIT result until onViewCreated marks the fragment ready and replays it.
 * Login state decides between requesting data and showing a NOT_LOGIN state. A POI listener
 * requests the data again when the address changes, and the visibility callbacks report page
 * analytics, start or stop the search-hint flipper and refresh cart counts.
 */
package com.meituan.android.yx.search.category;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dianping.networklog.NetworkLogger;
import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.utils.AppUtil;
import com.meituan.android.common.ui.utils.DensityUtils;
import com.meituan.android.pt.homepage.shoppingcart.IShoppingCartService;
import com.meituan.android.pt.homepage.shoppingcart.entity.CartReq;
import com.meituan.android.singleton.ContextSingleton;
import com.meituan.android.yx.search.category.grocery.GroceryErrorView;
import com.meituan.android.yx.search.category.grocery.GroceryViews;
import com.meituan.android.yx.search.category.grocery.category.ActionBarController;
import com.meituan.android.yx.search.category.grocery.category.ActionBarController$2;
import com.meituan.android.yx.search.category.grocery.category.ActionBarController$3;
import com.meituan.android.yx.search.category.grocery.category.ActionBarController$4;
import com.meituan.android.yx.search.category.grocery.category.FirstCateView;
import com.meituan.android.yx.search.category.grocery.category.SecondCateExpandLayout;
import com.meituan.android.yx.search.category.grocery.category.SecondCateView;
import com.meituan.android.yx.search.category.grocery.sku.SkuListView;
import com.meituan.android.yx.search.category.grocery.sku.SkuPageUtil;
import com.meituan.android.yx.search.category.grocery.sku.callback.SkuCallback;
import com.meituan.android.yx.search.category.interfaces.CategoryProvider;
import com.meituan.android.yx.search.category.interfaces.CategoryRequestListener;
import com.meituan.android.yx.search.category.interfaces.SearchBoxListener;
import com.meituan.android.yx.search.category.interfaces.ShopCartProvider;
import com.meituan.android.yx.search.category.model.CategoryModel;
import com.meituan.android.yx.search.category.request.CategoryRequestMapBuilder;
import com.meituan.android.yx.search.category.request.CategoryRequestParams;
import com.meituan.android.yx.search.category.shopcart.ShopCartController;
import com.meituan.android.yx.search.category.view.ActionBarLayout;
import com.meituan.android.yx.search.category.view.LoadingLayout;
import com.meituan.android.yx.search.category.view.SecondCateLayout;
import com.meituan.android.yx.search.searchbox.DefaultBoxViewFlipper;
import com.meituan.android.yx.search.searchbox.SearchBoxController;
import com.meituan.android.yx.search.searchbox.utils.SearchBoxStats;
import com.meituan.android.yx.sr.core.base.container.BaseLifeCycleFragment;
import com.meituan.android.yx.sr.core.base.utils.LogUtil;
import com.meituan.android.yx.sr.core.base.utils.StatusBarUtil;
import com.meituan.grocery.common.biz.model.PoiInfo;
import com.meituan.grocery.common.biz.singelon.CitySingleton;
import com.meituan.grocery.common.biz.utils.AddressUtil;
import com.meituan.grocery.common.biz.utils.Analytics;
import com.meituan.grocery.common.widget.empty.EmptyView;
import com.meituan.grocery.shoppingcart.ui.ShoppingCartAccountView;
import com.meituan.passport.UserCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.CollectionUtils2;
import com.sankuai.common.utils.NumberParser;
import com.sankuai.common.utils.StatusBarUtils;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.serviceloader.ServiceLoader;
import com.sankuai.youxuan.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the CategoryView the presenter is built with. Its anonymous listener and provider
 * fields are what the shared CategoryContext exposes to the other components, so those components
 * reach this fragment's state only through them.
 */
public class CategoryFragment extends BaseLifeCycleFragment implements CategoryContract.CategoryView {
    /**
     * Handed to the PatchProxy checks on this class's own methods. These checks decide whether a
     * method body runs here or is dispatched elsewhere.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds an INIT result that arrives before the views exist. onCategoryAction writes to it, and
     * onViewCreated reads it after setting ready.
     */
    public final PendingState pendingState = new PendingState();
    /**
     * Built from the fragment arguments in onCreate and updated in place when the POI changes. The
     * providers, the cart controller and the request builder all read this same object.
     */
    public CategoryArguments categoryArguments;
    /**
     * The one context shared by the presenter, GroceryViews, ShopCartController and
     * ActionBarController, so all four see the same listener, model and providers.
     */
    public CategoryContext categoryContext;
    public CategoryModel categoryModel;
    public GroceryViews groceryViews;
    public ShopCartController shopCartController;
    public LoadingLayout loadingLayout;
    public ActionBarController actionBarController;
    public CategoryPresenter presenter;

    /**
     * Registered with CitySingleton in onViewCreated and removed in onDestroy. An address change
     * updates the arguments, passes them to the cart controller and asks for the initial data
     * again.
     */
    public AddressUtil.AddressChangeListener poiListener = new AddressUtil.AddressChangeListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final void onPoiChanged(PoiInfo poiInfo) {
            PoiInfo poiInfo2 = poiInfo;
            if (LogUtil.debugEnabled) {
                LogUtil.debug("CategoryFragment", "initAddressListener onPoiChanged");
            }
            // A null POI is ignored, so the arguments and the loaded data stay as they were.
            if (poiInfo2 == null) {
                return;
            }
            if (CategoryFragment.this.categoryArguments != null) {
                CategoryFragment.this.categoryArguments.updatePoi(poiInfo2);
            }
            // The arguments object is handed to the cart controller again after updatePoi, so cart
            // queries built from its poiId and poiIdStr follow the new address.
            if (CategoryFragment.this.shopCartController != null) {
                CategoryFragment.this.shopCartController.setArguments(CategoryFragment.this.categoryArguments);
            }
            // requestInitialData sends nothing when the user is logged out, so in that case an
            // address change only updates the arguments.
            CategoryFragment.this.requestInitialData();
        }
    };

    /**
     * Entry point for every category load. onCategoryRequest carries out the presenter's load step
     * by step, and onShopCountRequest carries out the presenter's cart-count refresh step by step.
     */
    public CategoryRequestListener categoryRequestListener = new CategoryRequestListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final void onCategoryRequest(String str, CategoryRequestParams categoryRequestParams) {
            String str2 = str;
            CategoryRequestParams categoryRequestParams2 = categoryRequestParams;
            Object[] objArr = {str2, categoryRequestParams2};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            // When PatchProxy.isSupport reports this method's key, accessDispatch runs in place of
            // the body below and the method returns. The same pattern guards most methods in this
            // class.
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a16af4810c3ed3c62a104482460a35dd", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a16af4810c3ed3c62a104482460a35dd");
                return;
            }
            // The order is: show loading for this action, pass the state value 8 on to
            // GroceryViews, then hide the views below the level being reloaded. For example,
            // FIRST_CATE hides the second-level and SKU views.
            CategoryFragment.this.setLoadingVisibility(str2, true);
            CategoryFragment.this.setGroceryViewsState(8, str2, "");
            CategoryFragment.this.hideCategoryViews(str2);
            // Merges the action, the requested category ids and the current arguments (including
            // POI data after updatePoi) into the query map sent with the request.
            HashMap map = CategoryRequestMapBuilder.buildParams(str2, categoryRequestParams2, CategoryFragment.this.categoryArguments);
            CategoryPresenter categoryPresenter = CategoryFragment.this.presenter;
            Object[] objArr2 = {str2, map};
            ChangeQuickRedirect changeQuickRedirect3 = CategoryPresenter.changeQuickRedirect;
            // If the presenter's load is dispatched elsewhere, this listener returns here with
            // loading already shown and the views already hidden.
            if (PatchProxy.isSupport(objArr2, categoryPresenter, changeQuickRedirect3, false, "5f1f925fcfefb28fb63328e15c28cd78", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, categoryPresenter, changeQuickRedirect3, false, "5f1f925fcfefb28fb63328e15c28cd78");
                return;
            }
            // cancelPendingCalls runs before the new call is added to presenter.calls, so the list
            // it works on holds only calls from earlier requests.
            categoryPresenter.cancelPendingCalls();
            // The action name plus a fixed tag is written to the network log under the
            // CategoryPresenter label, so each load can be traced by action.
            NetworkLogger.log(str2 + "【loadCategory】", 3, new String[]{"CategoryPresenter"});
            CategoryDataSource categoryDataSource = categoryPresenter.dataSource;
            // The callback keeps the presenter and the action string, so the response can be
            // matched to INIT, FIRST_CATE, SECOND_CATE and so on.
            CategoryPresenter$1 categoryPresenter$1 = new CategoryPresenter$1(categoryPresenter, str2);
            Object[] objArr3 = {str2, map, categoryPresenter$1};
            ChangeQuickRedirect changeQuickRedirect4 = CategoryDataSource.changeQuickRedirect;
            Call call = PatchProxy.isSupport(objArr3, categoryDataSource, changeQuickRedirect4, false, "fb31602b7a447a758b629901cc801e46", 4611686018427387904L) ? (Call) PatchProxy.accessDispatch(objArr3, categoryDataSource, changeQuickRedirect4, false, "fb31602b7a447a758b629901cc801e46") : categoryDataSource.loadCategory(str2, map, categoryPresenter$1);
            // Only a non-null call is tracked. A load that returns no call is never seen by a
            // later cancelPendingCalls.
            if (call != null) {
                categoryPresenter.calls.add(call);
            }
        }

        @Override
        public final void onShopCountRequest(String str) {
            String str2 = str;
            if (CategoryFragment.this.categoryContext != null && CategoryFragment.this.categoryContext.categoryModel != null && UserCenter.getInstance(ContextSingleton.context).isLogin()) {
                ShopCartController shopCartController = CategoryFragment.this.shopCartController;
                // The account view is asked to reload its own data before the per-item cart query,
                // and this happens even when the model has no items.
                if (shopCartController.accountView != null) {
                    shopCartController.accountView.requestAccountData();
                }
                // The item cart query runs only when the model already holds items. An empty or
                // null item list skips it, and loading stays in its current state.
                if (!CollectionUtils2.isEmpty(CategoryFragment.this.categoryContext.categoryModel.items)) {
                    CategoryFragment.this.setLoadingVisibility(str2, true);
                    CategoryPresenter categoryPresenter = CategoryFragment.this.presenter;
                    Object[] objArr2 = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect3 = CategoryPresenter.changeQuickRedirect;
                    if (!PatchProxy.isSupport(objArr2, categoryPresenter, changeQuickRedirect3, false, "86c44d241f029898c6495c9514f7e4ee", 4611686018427387904L)) {
                        // The presenter checks its own context and model again, because it reads
                        // them through categoryPresenter.categoryContext and not through the
                        // fragment's field.
                        if (categoryPresenter.categoryContext != null && categoryPresenter.categoryContext.categoryModel != null) {
                            CategoryModel categoryModel = categoryPresenter.categoryContext.categoryModel;
                            if (!CollectionUtils2.isEmpty(categoryModel.items)) {
                                CategoryDataSource categoryDataSource = categoryPresenter.dataSource;
                                CategoryPresenter$2 categoryPresenter$2 = new CategoryPresenter$2(categoryPresenter, categoryModel);
                                // The controller and the arguments come through the context's
                                // providers. These return this fragment's shopCartController and
                                // categoryArguments, so the query uses the current POI.
                                ShopCartController cartController = categoryDataSource.categoryContext.shopCartProvider.getShopCartController();
                                CategoryArguments arguments = categoryDataSource.categoryContext.categoryProvider.getCategoryArguments();
                                Object[] objArr3 = {categoryPresenter$2, arguments};
                                ChangeQuickRedirect changeQuickRedirect4 = ShopCartController.changeQuickRedirect;
                                if (PatchProxy.isSupport(objArr3, cartController, changeQuickRedirect4, false, "ec1ca63d7d97f47a8a94972231851350", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(objArr3, cartController, changeQuickRedirect4, false, "ec1ca63d7d97f47a8a94972231851350");
                                    return;
                                }
                                // The cart service is looked up once and cached on the controller
                                IShoppingCartService shoppingCartService;
                                if (cartController.shoppingCartService != null) {
                                    shoppingCartService = cartController.shoppingCartService;
                                } else {
                                    // ServiceLoader is asked for implementations under the given
                                    // key, and only the first entry is used. A null or empty list
                                    // leaves the service null, so it is looked up again on the
                                    // next request.
                                    List list = ServiceLoader.load(IShoppingCartService.class, "yx_shoppingcart_service");
                                    if (list != null && list.size() > 0) {
                                        cartController.shoppingCartService = (IShoppingCartService) list.get(0);
                                        shoppingCartService = cartController.shoppingCartService;
                                    } else {
                                        shoppingCartService = null;
                                    }
                                }
                                if (shoppingCartService != null) {
                                    CartReq cartReq = new CartReq();
                                    // With null arguments the CartReq is sent without POI fields.
                                    // Otherwise poiId is turned into a string, for example 123
                                    // becomes "123", and the string form poiIdStr is copied beside
                                    // it.
                                    if (arguments != null) {
                                        cartReq.youxuanPoiId = "" + arguments.poiId;
                                        cartReq.youxuanPoiIdStr = arguments.poiIdStr;
                                    }
                                    // The result goes to CategoryPresenter$2, which holds the
                                    // model captured above, so the counts are applied to that
                                    // model instance.
                                    shoppingCartService.queryCartProducts("CLASSIFACTION", cartReq, categoryPresenter$2);
                                }
                            }
                        }
                    } else {
                        PatchProxy.accessDispatch(objArr2, categoryPresenter, changeQuickRedirect3, false, "86c44d241f029898c6495c9514f7e4ee");
                    }
                }
            }
        }
    };
    /**
     * Declares no methods of its own. getSkuCallback returns this instance to whoever asks through
     * the CategoryProvider.
     */
    public SkuCallback skuCallback = new SkuCallback() {
        public static ChangeQuickRedirect changeQuickRedirect;
    };
    /**
     * Read through CategoryContext. Each getter reads the fragment's field at call time, so a
     * component built in onCreate sees views that were only created later in onViewCreated.
     */
    public CategoryProvider categoryProvider = new CategoryProvider() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final SkuListView getSkuListView() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2625278ca82e2ee3b409d4b1c30a92fb", 4611686018427387904L)) {
                return (SkuListView) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2625278ca82e2ee3b409d4b1c30a92fb");
            }
            // Returns null until onViewCreated has built the SKU list view.
            return CategoryFragment.this.groceryViews.skuListView;
        }

        @Override
        public final FirstCateView getFirstCateView() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "21cae48a9836259a06f3a93eb8039035", 4611686018427387904L)) {
                return (FirstCateView) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "21cae48a9836259a06f3a93eb8039035");
            } else if (CategoryFragment.this.actionBarController == null) {
                return null;
            } else {
                return CategoryFragment.this.groceryViews.firstCateView;
            }
        }

        @Override
        public final SecondCateView getSecondCateView() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5cdc450b461f360de09607c14d3922a3", 4611686018427387904L)) {
                return (SecondCateView) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5cdc450b461f360de09607c14d3922a3");
            } else if (CategoryFragment.this.actionBarController == null) {
                return null;
            } else {
                return CategoryFragment.this.groceryViews.secondCateView;
            }
        }

        @Override
        public final SkuCallback getSkuCallback() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "99d7516a0f6b1d27d18a16363c29d30b", 4611686018427387904L)) {
                return (SkuCallback) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "99d7516a0f6b1d27d18a16363c29d30b");
            }
            return CategoryFragment.this.skuCallback;
        }

        @Override
        public final CategoryArguments getCategoryArguments() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1f6d7f0558f24504eca1293bd2580509", 4611686018427387904L)) {
                return (CategoryArguments) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1f6d7f0558f24504eca1293bd2580509");
            }
            // Returns the live arguments object, so readers see POI changes made through
            // updatePoi.
            return CategoryFragment.this.categoryArguments;
        }
    };
    /**
     * Gives context holders the cart controller and handles clicks on the cart icon.
     */
    public ShopCartProvider shopCartProvider = new ShopCartProvider() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final ShopCartController getShopCartController() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7e7e7474dab7c83229e578fb41cea830", 4611686018427387904L)) {
                return (ShopCartController) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7e7e7474dab7c83229e578fb41cea830");
            }
            return CategoryFragment.this.shopCartController;
        }

        @Override
        public final void onShopCartClick(View view) {
            View view2 = view;
            ShopCartController shopCartController = CategoryFragment.this.shopCartController;
            Object[] objArr2 = {view2};
            ChangeQuickRedirect changeQuickRedirect3 = ShopCartController.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr2, shopCartController, changeQuickRedirect3, false, "19113eec537ab93c4f8d3a40b9887962", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, shopCartController, changeQuickRedirect3, false, "19113eec537ab93c4f8d3a40b9887962");
            } else if (view2 != null && shopCartController.accountView != null) {
                if (shopCartController.accountView.getVisibility() == 8) {
                    shopCartController.accountView.setVisibility(View.VISIBLE);
                } else {
                    shopCartController.accountView.playIconAnimation(view2);
                }
            }
        }
    };
    /**
     * Turns search-box input into a stats report tagged with the entrance number.
     */
    public SearchBoxListener searchBoxListener = new SearchBoxListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final void onSearchBoxInput(String str) {
            String str2 = str;
            Object[] objArr = {str2};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0a1847aedb2abd234a7a14c784d7f7c0", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0a1847aedb2abd234a7a14c784d7f7c0");
                return;
            }
            // 24 is the default entrance and is also passed as NumberParser's fallback. An
            // entrance of "23" reports 23, and a missing or empty entrance reports 24.
            int i = 24;
            if (!(CategoryFragment.this.categoryProvider == null || CategoryFragment.this.categoryProvider.getCategoryArguments() == null || TextUtils.isEmpty(CategoryFragment.this.categoryProvider.getCategoryArguments().entrance))) {
                i = NumberParser.parseInt(CategoryFragment.this.categoryProvider.getCategoryArguments().entrance, 24);
            }
            // Without an action-bar controller the input is not reported.
            if (CategoryFragment.this.actionBarController != null) {
                ActionBarController actionBarController = CategoryFragment.this.actionBarController;
                Object[] objArr2 = {Integer.valueOf(i), str2};
                ChangeQuickRedirect changeQuickRedirect3 = ActionBarController.changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, actionBarController, changeQuickRedirect3, false, "750a1e2e4eca35e56ed727a511eae726", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, actionBarController, changeQuickRedirect3, false, "750a1e2e4eca35e56ed727a511eae726");
                    return;
                }
                // Sends the report through the action bar's SearchBoxController, which
                // onViewCreated creates. Before that the controller passed here is still unset.
                SearchBoxStats.report(i, str2, actionBarController.searchBoxController);
            }
        }
    };

    /**
     * Remembers an INIT result delivered before the view was created, so it can be applied afterwards.
     */
    static final class PendingState {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Set only to "INIT" in this class, because onCategoryAction records nothing for other
         * actions.
         */
        public String pendingAction;
        public String pendingArg;
        /**
         * Set when an INIT result is recorded. onViewCreated checks it to decide whether to replay
         * the result.
         */
        public boolean pending;
        /**
         * Set to true at the end of onViewCreated. Before that, onCategoryAction only records an
         * INIT result and does not refresh the views.
         */
        public boolean ready;

        /**
         * A private constructor, so only the enclosing fragment creates the single instance held
         * in pendingState.
         */
        private PendingState() {
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2373ad5f24b007ee6e8f748644a840b1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2373ad5f24b007ee6e8f748644a840b1");
        } else {
            // If this step is dispatched elsewhere, categoryArguments is not assigned here, but
            // the rest of onCreate still runs.
            this.categoryArguments = new CategoryArguments(getArguments());
        }
        this.categoryModel = new CategoryModel();
        // The builder collects the five collaborators that the CategoryContext constructor takes
        // in a fixed order.
        CategoryContext.CategoryContextBuilder builder = new CategoryContext.CategoryContextBuilder();
        builder.requestListener = this.categoryRequestListener;
        builder.categoryModel = this.categoryModel;
        builder.categoryProvider = this.categoryProvider;
        builder.shopCartProvider = this.shopCartProvider;
        builder.searchBoxListener = this.searchBoxListener;
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect3 = CategoryContext.CategoryContextBuilder.changeQuickRedirect;
        this.categoryContext = PatchProxy.isSupport(objArr2, builder, changeQuickRedirect3, false, "b1968036edd6fe828e7a2d8253c1de78", 4611686018427387904L) ? (CategoryContext) PatchProxy.accessDispatch(objArr2, builder, changeQuickRedirect3, false, "b1968036edd6fe828e7a2d8253c1de78") : new CategoryContext(builder.requestListener, builder.categoryModel, builder.categoryProvider, builder.shopCartProvider, builder.searchBoxListener);
        // The presenter receives this fragment as its view, which is how results reach
        // onCategoryAction.
        this.presenter = new CategoryPresenter(this, this.categoryContext);
        this.groceryViews = new GroceryViews(this.categoryContext);
        this.shopCartController = new ShopCartController(this.categoryContext);
        this.actionBarController = new ActionBarController(this.categoryContext);
        // The request goes out before any view exists. loadingLayout is still null, so this early
        // setLoadingVisibility call has no effect, and an early INIT result is kept in
        // pendingState.
        requestInitialData();
    }

    @Override
    public final View createContentView(FragmentActivity fragmentActivity, ViewGroup viewGroup, LayoutInflater layoutInflater) {
        Object[] objArr = {fragmentActivity, viewGroup, layoutInflater};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "37b994a03972b470824e8d5bf3a352be", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "37b994a03972b470824e8d5bf3a352be");
        }
        View inflate = layoutInflater.inflate(R.layout.search_category_fragment, viewGroup, false);
        Object[] objArr2 = {inflate};
        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "bfde82267f17511c9ae8ea38be6fb84b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "bfde82267f17511c9ae8ea38be6fb84b");
        } else if (!(inflate == null || this.categoryArguments == null)) {
            if (TextUtils.equals(this.categoryArguments.entrance, "24")) {
                inflate.setPadding(0, StatusBarUtils.getStatusBarHeight(getContext()), 0, 0);
            } else {
                inflate.setPadding(0, 0, 0, 0);
            }
        }
        return inflate;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a3240b51f7c741807eb4b1bb9c957790", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a3240b51f7c741807eb4b1bb9c957790");
        } else {
            // Before this assignment setLoadingVisibility does nothing, because it checks that
            // loadingLayout is non-null.
            this.loadingLayout = (LoadingLayout) view.findViewById(R.id.loading_layout);
            GroceryViews groceryViews2 = this.groceryViews;
            EmptyView errorLayout = (EmptyView) view.findViewById(R.id.error_layout);
            FrameLayout firstCateLayout = (FrameLayout) view.findViewById(R.id.first_cate_layout);
            RecyclerView firstCateList = (RecyclerView) view.findViewById(R.id.first_cate_list);
            SecondCateLayout secondCateLayout = (SecondCateLayout) view.findViewById(R.id.second_cate_layout);
            SecondCateExpandLayout expandContainer = (SecondCateExpandLayout) view.findViewById(R.id.expand_container);
            RecyclerView skuList = (RecyclerView) view.findViewById(R.id.sku_list);
            Object[] objArr2 = {firstCateLayout, firstCateList};
            ChangeQuickRedirect changeQuickRedirect3 = GroceryViews.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr2, groceryViews2, changeQuickRedirect3, false, "f558fa2d5073be06924282304c18c363", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, groceryViews2, changeQuickRedirect3, false, "f558fa2d5073be06924282304c18c363");
            } else {
                // The first-level view is built from its container and list, and then given
                // GroceryViews' own listener, so selections go back through GroceryViews.
                groceryViews2.firstCateView = new FirstCateView(groceryViews2.categoryContext, firstCateLayout, firstCateList);
                groceryViews2.firstCateView.listener = groceryViews2.firstCateListener;
            }
            Object[] objArr3 = {secondCateLayout, expandContainer};
            ChangeQuickRedirect changeQuickRedirect4 = GroceryViews.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr3, groceryViews2, changeQuickRedirect4, false, "fb42e2567e6b6f37797d0909a1692871", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr3, groceryViews2, changeQuickRedirect4, false, "fb42e2567e6b6f37797d0909a1692871");
            } else {
                groceryViews2.secondCateView = new SecondCateView(groceryViews2.categoryContext, secondCateLayout, expandContainer);
            }
            Object[] objArr4 = {skuList};
            ChangeQuickRedirect changeQuickRedirect5 = GroceryViews.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr4, groceryViews2, changeQuickRedirect5, false, "4aa9a61af293790c3e9a5db27082ba29", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr4, groceryViews2, changeQuickRedirect5, false, "4aa9a61af293790c3e9a5db27082ba29");
            } else {
                groceryViews2.skuListView = new SkuListView(skuList, groceryViews2.categoryContext);
            }
            CategoryContext categoryContext2 = groceryViews2.categoryContext;
            Object[] objArr5 = {errorLayout, categoryContext2};
            ChangeQuickRedirect changeQuickRedirect6 = GroceryViews.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr5, groceryViews2, changeQuickRedirect6, false, "dfcc95420c491a21f41c5c2aa882c827", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr5, groceryViews2, changeQuickRedirect6, false, "dfcc95420c491a21f41c5c2aa882c827");
            } else {
                groceryViews2.errorView = new GroceryErrorView(errorLayout, categoryContext2);
            }
            ShopCartController shopCartController2 = this.shopCartController;
            CategoryArguments categoryArguments2 = this.categoryArguments;
            Object[] objArr6 = {view, categoryArguments2};
            ChangeQuickRedirect changeQuickRedirect7 = ShopCartController.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr6, shopCartController2, changeQuickRedirect7, false, "49d7fabfd675923103ce1008be14ef28", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr6, shopCartController2, changeQuickRedirect7, false, "49d7fabfd675923103ce1008be14ef28");
            } else {
                // The cart listener added here is removed in onDestroy. A missing account view
                // skips both the adding and the removal.
                shopCartController2.accountView = (ShoppingCartAccountView) view.findViewById(R.id.account_view);
                shopCartController2.setArguments(categoryArguments2);
                if (shopCartController2.accountView != null) {
                    shopCartController2.accountView.addListener(shopCartController2.cartListener);
                }
            }
            ActionBarController actionBarController2 = this.actionBarController;
            // The flipper, back and search views are looked up inside the action bar, so the
            // action bar must be present in the layout.
            actionBarController2.actionBarLayout = (ActionBarLayout) view.findViewById(R.id.actionbar);
            actionBarController2.boxViewFlipper = (DefaultBoxViewFlipper) actionBarController2.actionBarLayout.findViewById(R.id.box_view_flipper);
            actionBarController2.backView = (FrameLayout) actionBarController2.actionBarLayout.findViewById(R.id.back);
            actionBarController2.searchView = actionBarController2.actionBarLayout.findViewById(R.id.search);
            Object[] objArr7 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect8 = ActionBarController.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr7, actionBarController2, changeQuickRedirect8, false, "54b71a5d5b9330b703cbad4078737c00", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr7, actionBarController2, changeQuickRedirect8, false, "54b71a5d5b9330b703cbad4078737c00");
            } else if (actionBarController2.categoryContext != null && actionBarController2.categoryContext.categoryProvider != null && actionBarController2.categoryContext.categoryProvider.getCategoryArguments() != null) {
                actionBarController2.arguments = actionBarController2.categoryContext.categoryProvider.getCategoryArguments();
                int paddingRight = actionBarController2.actionBarLayout.getPaddingRight();
                int paddingTop = actionBarController2.actionBarLayout.getPaddingTop();
                int paddingBottom = actionBarController2.actionBarLayout.getPaddingBottom();
                // Entrance "23" shows the back button; otherwise the bar gets a left inset instead
                if (TextUtils.equals(actionBarController2.arguments.entrance, "23")) {
                    actionBarController2.backView.setVisibility(View.VISIBLE);
                    actionBarController2.actionBarLayout.setPadding(0, paddingTop, paddingRight, paddingBottom);
                } else {
                    actionBarController2.backView.setVisibility(View.GONE);
                    // The 8 dp left inset is turned into pixels for the action bar's own display
                    // density. The other three paddings keep their current values.
                    actionBarController2.actionBarLayout.setPadding(DensityUtils.dp2px(actionBarController2.actionBarLayout.getContext(), 8.0F), paddingTop, paddingRight, paddingBottom);
                }
                // The flipper gets the entrance and source values from the arguments.
                actionBarController2.boxViewFlipper.setEntrance(actionBarController2.arguments.entrance);
                actionBarController2.boxViewFlipper.setSource(actionBarController2.arguments.source);
            }
            Object[] objArr8 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect9 = ActionBarController.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr8, actionBarController2, changeQuickRedirect9, false, "cd2e48f8d5270092dad50009edcd10a7", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr8, actionBarController2, changeQuickRedirect9, false, "cd2e48f8d5270092dad50009edcd10a7");
            } else {
                // One default hint string is read once and shared by the whole-bar click listener
                // and the search-icon click listener.
                String string = ContextSingleton.context.getResources().getString(R.string.search_box_default_hint);
                actionBarController2.actionBarLayout.setOnClickListener(new ActionBarController$2(actionBarController2, string));
                actionBarController2.searchView.setOnClickListener(new ActionBarController$3(actionBarController2, string));
                actionBarController2.backView.setOnClickListener(new ActionBarController$4(actionBarController2));
            }
            Object[] objArr9 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect10 = ActionBarController.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr9, actionBarController2, changeQuickRedirect10, false, "39976c5325773571dedb967e8ce91f21", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr9, actionBarController2, changeQuickRedirect10, false, "39976c5325773571dedb967e8ce91f21");
            } else {
                // The search-box controller is created before the default words are requested, and
                // searchBoxListener later reports through this same controller.
                actionBarController2.searchBoxController = new SearchBoxController(actionBarController2.boxListener);
                actionBarController2.requestDefaultWords();
            }
        }
        // From here on onCategoryAction refreshes the views directly and no longer only records
        // results.
        this.pendingState.ready = true;
        // Applies a stored INIT result first. Without one, a logged-out user gets the NOT_LOGIN
        // state. A logged-in user sees loading while the INIT request sent from onCreate is still
        // in flight.
        if (this.pendingState.pending) {
            refreshCategory(this.pendingState.pendingAction, this.pendingState.pendingArg);
        } else if (!UserCenter.getInstance(ContextSingleton.context).isLogin()) {
            applyGroceryState(0, "INIT", "NOT_LOGIN");
        } else {
            setLoadingVisibility("INIT", true);
        }
        // Registered only once the views exist, so a POI change that triggers a load can show
        // loading and refresh real views.
        CitySingleton.getInstance().addPoiListener(this.poiListener);
        FragmentActivity activity = getActivity();
        String str = this.categoryArguments.entrance;
        Object[] objArr3 = {activity, str};
        ChangeQuickRedirect changeQuickRedirect4 = SkuPageUtil.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr3, null, changeQuickRedirect4, true, "2829df15b752e6318f34de561bee2336", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr3, null, changeQuickRedirect4, true, "2829df15b752e6318f34de561bee2336");
        } else {
            // Records page information under a key built from the activity, with a cid taken from
            // the entrance.
            Statistics.addPageInfo(AppUtil.generatePageInfoKey(activity), SkuPageUtil.getCid(str));
        }
    }

    @Override
    public final void onFirstUserVisible() {
    }

    /**
     * Runs each time the fragment becomes visible. It writes a page view, sets the status-bar
     * color, starts hint flipping, and then either refreshes cart counts or shows the logged-out
     * state.
     */
    @Override
    public final void onUserVisible() {
        super.onUserVisible();
        FragmentActivity activity = getActivity();
        String str = this.categoryArguments.entrance;
        Object[] objArr = {activity, str};
        ChangeQuickRedirect changeQuickRedirect2 = SkuPageUtil.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "4aceee0cd9a34234c2b4e54d89a0c234", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "4aceee0cd9a34234c2b4e54d89a0c234");
        } else {
            Analytics.writePageView(activity, SkuPageUtil.getCid(str));
        }
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "797d1d32f19738e7509ada6f37665c3b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "797d1d32f19738e7509ada6f37665c3b");
        } else {
            // The status-bar color comes from a color resource, and the boolean flag passed with
            // it is true.
            StatusBarUtil.setStatusBarColor(getActivity(), getResources().getColor(R.color.category_color_FFFFFF), true);
        }
        Object[] objArr3 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect4 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect4, false, "f7f36f4711f1aaf6f515d68086ff9891", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect4, false, "f7f36f4711f1aaf6f515d68086ff9891");
            // If the rest of this method is dispatched elsewhere, the flipper does not start and
            // the cart-count and login handling below are skipped.
            return;
        }
        if (this.actionBarController != null) {
            ActionBarController actionBarController = this.actionBarController;
            Object[] objArr4 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect5 = ActionBarController.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr4, actionBarController, changeQuickRedirect5, false, "e0688aff4ca46e483e8fa22ecace5caf", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr4, actionBarController, changeQuickRedirect5, false, "e0688aff4ca46e483e8fa22ecace5caf");
            } else if (actionBarController.boxViewFlipper != null) {
                actionBarController.boxViewFlipper.startFlipping();
            }
        }
        // A logged-in user gets a cart-count refresh through the same listener the context
        // exposes, and the method stops there.
        if (UserCenter.getInstance(ContextSingleton.context).isLogin()) {
            this.categoryRequestListener.onShopCountRequest("SHOP_COUNT");
            return;
        }
        Object[] objArr5 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect6 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr5, this, changeQuickRedirect6, false, "4fd8953834d2d9d82856a1a93f78227c", 4611686018427387904L)) {
            // A logged-out user has all three content views hidden, each one skipped if it is
            // null, and then sees the NOT_LOGIN state instead of any stale data.
            if (this.groceryViews != null) {
                GroceryViews groceryViews2 = this.groceryViews;
                if (groceryViews2.firstCateView != null) {
                    groceryViews2.firstCateView.setVisibility(View.GONE);
                }
                if (groceryViews2.secondCateView != null) {
                    groceryViews2.secondCateView.setVisibility(View.GONE);
                }
                if (groceryViews2.skuListView != null) {
                    groceryViews2.skuListView.setVisibility(View.GONE);
                }
            }
            applyGroceryState(0, "INIT", "NOT_LOGIN");
            return;
        }
        PatchProxy.accessDispatch(objArr5, this, changeQuickRedirect6, false, "4fd8953834d2d9d82856a1a93f78227c");
    }

    @Override
    public final void onUserInvisible() {
        super.onUserInvisible();
        FragmentActivity activity = getActivity();
        String str = this.categoryArguments.entrance;
        Object[] objArr = {activity, str};
        ChangeQuickRedirect changeQuickRedirect2 = SkuPageUtil.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "f6a00d530c3bd6c484eb70526aace5fe", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "f6a00d530c3bd6c484eb70526aace5fe");
        } else {
            Analytics.writePageDisappear((Object) activity, SkuPageUtil.getCid(str), (Map) null);
        }
        if (this.actionBarController != null) {
            ActionBarController actionBarController = this.actionBarController;
            Object[] objArr2 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect3 = ActionBarController.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr2, actionBarController, changeQuickRedirect3, false, "d3c35a2b5864ee74a51326cebac159dc", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, actionBarController, changeQuickRedirect3, false, "d3c35a2b5864ee74a51326cebac159dc");
            } else if (actionBarController.boxViewFlipper != null) {
                actionBarController.boxViewFlipper.stopFlipping();
            }
        }
    }

    /**
     * Sends nothing when the user is logged out. Otherwise it sends an INIT request with the
     * first- and second-level category ids taken from the arguments. Both onCreate and the POI
     * listener call it.
     */
    private void requestInitialData() {
        if (UserCenter.getInstance(ContextSingleton.context).isLogin()) {
            CategoryRequestParams categoryRequestParams = new CategoryRequestParams();
            categoryRequestParams.firstCategoryId = this.categoryArguments.firstCategoryId;
            categoryRequestParams.secondCategoryId = this.categoryArguments.secondCategoryId;
            this.categoryRequestListener.onCategoryRequest("INIT", categoryRequestParams);
        }
    }

    @Override
    public final void onCategoryAction(String str, String str2) {
        String str3 = str;
        Object[] objArr = {str3, str2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c9fdbc3cd67a9a2f2e63f1da5017e8d4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c9fdbc3cd67a9a2f2e63f1da5017e8d4");
            return;
        }
        Object[] objArr2 = {str3, str2};
        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "af6fcd0f12eb5f814dcc0d8a21fe67ba", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "af6fcd0f12eb5f814dcc0d8a21fe67ba");
        } else if (TextUtils.equals(str3, "INIT")) {
            this.pendingState.pending = true;
            this.pendingState.pendingArg = str2;
            this.pendingState.pendingAction = "INIT";
        }
        if (this.pendingState.ready) {
            refreshCategory(str, str2);
        }
    }

    /**
     * Hides loading whatever the action is, because passing false always leads to GONE, and then
     * has GroceryViews apply the action and its argument.
     */
    private void refreshCategory(String str, String str2) {
        setLoadingVisibility(str, false);
        this.groceryViews.refresh(str, str2);
    }

    /**
     * Shows loading only when the flag is true and the action is one of INIT, FIRST_CATE,
     * SECOND_CATE or SHOP_COUNT. For example, ("SHOP_COUNT", true) shows it, while ("OTHER", true)
     * and ("INIT", false) hide it. Nothing happens before the layout is found.
     */
    private void setLoadingVisibility(String str, boolean z) {
        String str2 = str;
        boolean z2 = z;
        Object[] objArr = {str2, z2 ? (byte) 1 : 0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "26b1cb9bfa0d87ef969e3613e1fc4d90", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "26b1cb9bfa0d87ef969e3613e1fc4d90");
        } else if (this.loadingLayout != null) {
            if (!z2 || !shouldShowLoading(str2)) {
                this.loadingLayout.setVisibility(View.GONE);
            } else {
                this.loadingLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Passes str and str2 on to applyGroceryState with the state value 8.
     */
    private void setGroceryViewsState(int i, String str, String str2) {
        applyGroceryState(8, str, str2);
    }

    /**
     * Hides only the levels below the one being reloaded: FIRST_CATE hides the second-level and
     * SKU views, SECOND_CATE hides the SKU view, and any other action hides nothing.
     */
    private void hideCategoryViews(String str) {
        String str2 = str;
        Object[] objArr = {str2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d12488e96142b9fc050b0c3263ffa3e3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d12488e96142b9fc050b0c3263ffa3e3");
            return;
        }
        if (this.groceryViews != null) {
            GroceryViews groceryViews2 = this.groceryViews;
            Object[] objArr2 = {str2};
            ChangeQuickRedirect changeQuickRedirect3 = GroceryViews.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr2, groceryViews2, changeQuickRedirect3, false, "f912d0c7a5188e8308303c2a72add1ff", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, groceryViews2, changeQuickRedirect3, false, "f912d0c7a5188e8308303c2a72add1ff");
                return;
            }
            if (TextUtils.equals(str2, "FIRST_CATE")) {
                if (groceryViews2.secondCateView != null) {
                    groceryViews2.secondCateView.setVisibility(View.GONE);
                }
                if (groceryViews2.skuListView != null) {
                    groceryViews2.skuListView.setVisibility(View.GONE);
                }
                return;
            }
            if (TextUtils.equals(str2, "SECOND_CATE") && groceryViews2.skuListView != null) {
                groceryViews2.skuListView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The state value and both strings go unchanged to GroceryViews.setErrorState. Nothing happens
     * while groceryViews is null.
     */
    private void applyGroceryState(int i, String str, String str2) {
        if (this.groceryViews != null) {
            this.groceryViews.setErrorState(i, str, str2);
        }
    }

    /**
     * Returns true only for the four actions that load or refresh data. Any other action, or a
     * null one, returns false.
     */
    private boolean shouldShowLoading(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "536e7b1377946914c77e93f3c0b637ea", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "536e7b1377946914c77e93f3c0b637ea")).booleanValue();
        }
        if (TextUtils.equals(str, "INIT") || TextUtils.equals(str, "FIRST_CATE") || TextUtils.equals(str, "SECOND_CATE") || TextUtils.equals(str, "SHOP_COUNT")) {
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CitySingleton.getInstance().removePoiListener(this.poiListener);
        GroceryViews groceryViews2 = this.groceryViews;
        if (groceryViews2.errorView != null) {
            groceryViews2.errorView.release();
        }
        ShopCartController shopCartController2 = this.shopCartController;
        if (shopCartController2.accountView != null) {
            shopCartController2.accountView.removeListener(shopCartController2.cartListener);
        }
    }

    @Override
    public final String getLogTag() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fc2a67dd93540c43be63dde8fe83b000", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fc2a67dd93540c43be63dde8fe83b000");
        }
        return "CategoryFragment";
    }
}
