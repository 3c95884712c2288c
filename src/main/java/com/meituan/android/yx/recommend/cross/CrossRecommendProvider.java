/*
 * Runs a cross-category recommendation list inside a host Fragment, holding the business
 * parameters, cart state, account view controller, list controller, presenter and adapter, and
 * passing refresh, login, POI and cart events into them. The host must call bindFragment first,
 * which builds every collaborator and starts listening for POI changes. setRecyclerView then binds
 * the list, fills in POI data, subscribes to login events and fires the first INIT request, and
 * refresh removes these registrations. First load, pull to refresh, login and POI change all
 * request the list through sceneListener.requestScene. Results return through onDataChanged, and
 * cart changes arrive through productListener to update the per-item counts.
 */
package com.meituan.android.yx.recommend.cross;

import android.content.Context;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.dianping.networklog.NetworkLogger;
import com.meituan.android.pt.homepage.shoppingcart.entity.BaseProductItem;
import com.meituan.android.singleton.AppContext;
import com.meituan.android.yx.recommend.cross.contract.CrossProviderContract;
import com.meituan.android.yx.recommend.cross.interfaces.CrossDelegate;
import com.meituan.android.yx.recommend.cross.interfaces.SceneListener;
import com.meituan.android.yx.recommend.cross.request.RequestParamBuilder;
import com.meituan.android.yx.recommend.cross.request.bean.BizParams;
import com.meituan.android.yx.recommend.cross.request.bean.CrossSkuItem;
import com.meituan.android.yx.recommend.cross.request.bean.RequestParams;
import com.meituan.android.yx.recommend.cross.ui.adapter.CrossListAdapter;
import com.meituan.android.yx.recommend.interfaces.cross.AccountListener;
import com.meituan.android.yx.recommend.interfaces.cross.ICrossRecommendProvider;
import com.meituan.android.yx.recommend.interfaces.cross.ProductListener;
import com.meituan.android.yx.sr.core.base.utils.LogUtil;
import com.meituan.grocery.common.biz.model.PoiInfo;
import com.meituan.grocery.common.biz.singelon.CitySingleton;
import com.meituan.grocery.common.biz.utils.AddressUtil;
import com.meituan.passport.UserCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.CollectionUtils2;
import com.sankuai.common.utils.NetworkUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;

public class CrossRecommendProvider implements CrossProviderContract, ICrossRecommendProvider {

    /**
     * PatchProxy.isSupport reads this at the top of each guarded method; when it reports support,
     * the call goes through PatchProxy.accessDispatch and the local body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    //跨品推荐业务参数
    public BizParams bizParams;
    //当前购物车数据
    public CartState cartState;

    /**
     * 宿主fragment
     */
    public Fragment fragment;

    /**
     * 跨品推荐列表
     */
    public ListController listController;

    //账户视图控制器
    public AccountController accountController;

    //登录事件订阅
    public Subscription loginSubscription;

    //跨品底层适配器
    public CrossAdapter adapter;


    //MVP中的请求处理类
    public CrossPresenter presenter;


    /**
     * 下拉刷新的数据更新后回调
     */
    public ICrossRecommendProvider.Callback2 refreshListener;

    //初始化
    @Override
    public void bindFragment(Fragment hostFragment, AccountListener accountListener) {

        // If PatchProxy takes this call, none of the collaborators below are built, so later
        // methods that null-check them return early.
        if (PatchProxy.isSupport(new Object[]{hostFragment, accountListener}, this, changeQuickRedirect, false, "47fef0c3c420e52a83f1f50efd539963", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{hostFragment, accountListener}, this, changeQuickRedirect, false, "47fef0c3c420e52a83f1f50efd539963");
            return;
        }

        this.fragment = hostFragment;
        // A null listener is only logged; BizParams is still built with it.
        if (accountListener == null && LogUtil.enabled) {
            LogUtil.warn("crossParams null", "");
        }

        //业务传入的参数类
        this.bizParams = new BizParams(accountListener);
        //创建购物车状态对象
        this.cartState = new CartState();
        //创建账户视图控制对象
        this.accountController = new AccountController();

        //创建P层构造器
        CrossPresenter.Builder builder = new CrossPresenter.Builder();
        // sceneListener and delegate are field initializers, so they already hold objects here
        // even though they are declared further down; the presenter gets the same references this
        // class uses.
        builder.sceneListener = sceneListener;
        builder.delegate = delegate;
        builder.cartState = cartState;
        builder.accountController = accountController;
        //构建请求处理P层
        presenter = builder.build();
        //构建底层适配器Adapter
        adapter = new CrossAdapter(this, presenter);
        //创建列表控制对象
        listController = new ListController(presenter);

        // POI listening starts at bind time, before any RecyclerView is bound; releaseAddressUtil
        // in refresh removes it, and setRecyclerView does not add it again.
        registerAddressUtil();

        // Level 3 log tagged with the class name, recording the scene the host passed in.
        NetworkLogger.log("【初始化】" + bizParams.scene, 3, new String[]{"CrossRecommendProvider"});
    }


    @Override
    public void setRecyclerView(RecyclerView mRecyclerView) {
        if (PatchProxy.isSupport(new Object[]{mRecyclerView}, this, changeQuickRedirect, false, "d558b3bb8cc4575ee4c4f5781184d689", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{mRecyclerView}, this, changeQuickRedirect, false, "d558b3bb8cc4575ee4c4f5781184d689");
            return;
        }

        // Guards against calls before bindFragment, which is what creates listController and
        // bizParams; afterwards the order is bind list, apply the current POI, subscribe to login,
        // then request.
        if (listController == null || bizParams == null) {
            if (LogUtil.enabled) {
                LogUtil.warn("CrossRecommendProvider", "no init");
            }
            return;
        }
        //绑定RecyclerView
        listController.register(mRecyclerView);
        //填入当前POI信息
        bizParams.applyPoiInfo(CitySingleton.getInstance().getPoiInfo());
        //注册登录监听
        registerLoginEvent();
        //首次请求推荐列表
        requestList();
    }

    @Override
    public void setContainer(FrameLayout mContainer) {

        if (PatchProxy.isSupport(new Object[]{mContainer}, this, changeQuickRedirect, false, "b06d35bda4c6d446951f7ccac436184a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{mContainer}, this, changeQuickRedirect, false, "b06d35bda4c6d446951f7ccac436184a");
            return;
        }

        // accountController is null before bindFragment, so a container set too early is ignored
        // rather than kept for later.
        if (accountController != null) {
            accountController.bindContainer(mContainer, bizParams);
        }
    }

    @Override
    public void clear() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1c2f1e4a55f53a133f4ad25c069fb675", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1c2f1e4a55f53a133f4ad25c069fb675");
            return;
        }

        // Needs sceneListener to reach the cart count refresh below.
        if (sceneListener == null) {
            return;
        }

        // Ends up true unless bizParams exists and its scene equals "shopping_cart": with scene
        // "shopping_cart" it is false and nothing is refreshed, and with a null bizParams it is
        // true. Each of the two nested PatchProxy checks can redirect its half of the decision,
        // and the inner result is negated.
        boolean updateCart;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "94d617665d14eeaa5087f44da67b394c", 4611686018427387904L)) {
            updateCart = (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "94d617665d14eeaa5087f44da67b394c");
        } else {
            //非购物车场景才更新推荐商品的加购数量
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d5a05f7132a6baf351f0731da291e9bd", 4611686018427387904L)) {
                updateCart = !(boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d5a05f7132a6baf351f0731da291e9bd");
            } else {
                updateCart = bizParams == null || !TextUtils.equals(bizParams.scene, "shopping_cart");
            }
        }

        // updateShopCount also returns early when the cart state or adapter is missing or the cart
        // SKU list is empty.
        if (updateCart) {
            sceneListener.updateShopCount("SHOP_COUNT");
        }
    }

    @Override
    public RecyclerView.OnScrollListener getScrollListener() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6f7d4f5ebfad3c2777ed2e2c33ea609d", 4611686018427387904L)) {
            return (RecyclerView.OnScrollListener) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6f7d4f5ebfad3c2777ed2e2c33ea609d");
        }

        // Returns null before bindFragment, so the host must accept a null listener.
        if (listController == null) {
            return null;
        }
        return listController.scrollListener;
    }

    @Override
    public ProductListener getRecommendView() {
        // Returns the cart listener, not a view; the host reports cart changes through it to keep
        // the recommended items' counts in sync.
        return productListener;
    }

    @Override
    public void setCallback(ICrossRecommendProvider.Callback2 callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, this, changeQuickRedirect, false, "6a13a2a9e56dc502540223ac8e03eeec", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{callback}, this, changeQuickRedirect, false, "6a13a2a9e56dc502540223ac8e03eeec");
            return;
        }

        // Stored before the request so the PULL_TO_REFRESH result arriving in onDataChanged can
        // reach it; a later call replaces it.
        this.refreshListener = callback;
        if (sceneListener != null) {
            sceneListener.requestScene("PULL_TO_REFRESH");
        }
    }


    /**
     * 数据更新回调
     *
     * @param event 事件类型
     * @param data  数据源
     */
    @Override
    public void onDataChanged(String event, String data) {
        if (PatchProxy.isSupport(new Object[]{event, data}, this, changeQuickRedirect, false, "29d4d60f927ba4992edbd91f9bf5b654", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{event, data}, this, changeQuickRedirect, false, "29d4d60f927ba4992edbd91f9bf5b654");
            return;
        }

        NetworkLogger.log(event + "【数据更新】" + data, 3, new String[]{"CrossRecommendProvider"});
        // Only the pull to refresh event notifies the host callback; the list controller receives
        // every event.
        if (TextUtils.equals(event, "PULL_TO_REFRESH") && refreshListener != null) {
            refreshListener.onChanged();
        }

        // A second redirect point between the host notification and the list update, so a redirect
        // here keeps the callback but skips the list update.
        if (PatchProxy.isSupport(new Object[]{event, data}, this, changeQuickRedirect, false, "fc4c8993567d86e04d817f930cf0c04c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{event, data}, this, changeQuickRedirect, false, "fc4c8993567d86e04d817f930cf0c04c");
            return;
        }

        if (listController != null) {
            listController.onDataChanged(event, data);
        }
    }

    @Override
    public void resetCartCount() {
        // A no-op until bindFragment has created the list controller.
        if (listController != null) {
            listController.resetCartCount();
        }
    }


    /**
     * 同步推荐商品的加购数量
     *
     * @param allItemList 加购数量有变化的商品
     */
    @Override
    public void updateCartCount(List<CrossSkuItem> allItemList) {
        // Receives only items whose cart count changed, as built by productListener; a no-op
        // before bindFragment.
        if (listController != null) {
            listController.updateShopCountView(allItemList);
        }
    }

    /**
     * Returns null when no fragment is bound; requestList passes the result to
     * NetworkUtils.isConnected, and requestScene passes it to the adapter.
     */
    private Context getContext() {
        if (fragment == null) {
            return null;
        }
        return fragment.getContext();
    }

    private void registerAddressUtil() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "18e831fd47732e6bf891918935b781b0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "18e831fd47732e6bf891918935b781b0");
            return;
        }
        // Registers with the shared CitySingleton, so this listener stays reachable from it until
        // releaseAddressUtil runs.
        CitySingleton.getInstance().addPoiListener(poiListener);
    }

    private void releaseAddressUtil() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a4a2db4b43a5e37af69e9965c7a90d12", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a4a2db4b43a5e37af69e9965c7a90d12");
            return;
        }
        CitySingleton.getInstance().removePoiListener(poiListener);
    }

    //注册登录事件监听,登录后重新请求
    private void registerLoginEvent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "63e165b0e36595e28a87a3e32c277639", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "63e165b0e36595e28a87a3e32c277639");
            return;
        }

        // Subscribes through the application context, not the fragment's, and keeps the
        // subscription so unregisterLoginEvent can cancel it.
        loginSubscription = UserCenter.getInstance(AppContext.context).loginEventObservable().subscribe(new LoginEventListener());
    }

    private void unregisterLoginEvent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "adce157b966a06fa645ec748b23f4e9e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "adce157b966a06fa645ec748b23f4e9e");
            return;
        }

        // Skips a null or already cancelled subscription, so teardown can run more than once.
        if (loginSubscription != null && !loginSubscription.isUnsubscribed()) {
            loginSubscription.unsubscribe();
        }
    }

    private void requestList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c8343be1ef19a46d3d073fe4e2aeb3f0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c8343be1ef19a46d3d073fe4e2aeb3f0");
            return;
        }

        // Requires bindFragment to have run; offline, the list is put into the NET_ERROR state and
        // no scene request is made.
        if (listController != null && sceneListener != null){
            if (!NetworkUtils.isConnected(getContext())) {
                NetworkLogger.log("【无网络】", 3, new String[]{"CrossRecommendProvider"});
                listController.updateState("NET_ERROR");
            } else {
                sceneListener.requestScene("INIT");
            }
        }
    }

    /**
     * 购物车商品变化时同步推荐列表的加购数量
     */
    public ProductListener productListener = new ProductListener() {
        public static ChangeQuickRedirect changeQuickRedirect;
        @Override
        public final void onCartItemsChanged(Map<Long, BaseProductItem> map) {
            if (PatchProxy.isSupport(new Object[]{map}, this, changeQuickRedirect, false, "a247c2a2e63d665c56d575e2cec78bc4", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{map}, this, changeQuickRedirect, false, "a247c2a2e63d665c56d575e2cec78bc4");
                return;
            }

            // cartState is null before bindFragment.
            if (CrossRecommendProvider.this.cartState == null) {
                return;
            }

            // cartState.toSkuItems turns the host's cart map, keyed by Long, into CrossSkuItem
            // entries; a null or empty result leaves the list untouched.
            List<CrossSkuItem> allItemList = CrossRecommendProvider.this.cartState.toSkuItems(map);
            if (!CollectionUtils2.isEmpty(allItemList)) {
                CrossRecommendProvider.this.updateCartCount(allItemList);
            }
        }
    };

    //POI变化时更新业务参数并重新请求
    public AddressUtil.AddressChangeListener poiListener = new AddressUtil.AddressChangeListener() {
        
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final void onPoiChanged(PoiInfo poiInfo) {
            // Logs before the null check, so a null POI is logged as null and then ignored.
            if (LogUtil.enabled) {
                LogUtil.debug("CrossRecommendProvider", "onPoiChanged poiIdStr=%s", poiInfo != null ? poiInfo.poiIdStr : null);
            }

            if (poiInfo == null) {
                return;
            }

            // Updates bizParams first and hands the same object to accountController, so the INIT
            // request below is built with the new POI.
            if (CrossRecommendProvider.this.bizParams != null) {
                CrossRecommendProvider.this.bizParams.applyPoiInfo(poiInfo);
            }

            if (CrossRecommendProvider.this.accountController != null) {
                CrossRecommendProvider.this.accountController.bindBizParams(CrossRecommendProvider.this.bizParams);
            }

            if (CrossRecommendProvider.this.sceneListener != null) {
                CrossRecommendProvider.this.sceneListener.requestScene("INIT");
            }
        }
    };

    public final SceneListener sceneListener = new SceneListener() {
        
        public static ChangeQuickRedirect changeQuickRedirect;
        @Override
        public final void updateShopCount(String scene) {
            if (PatchProxy.isSupport(new Object[]{scene}, this, changeQuickRedirect, false, "a2e06c07870564e38e91a6da770fb858", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{scene}, this, changeQuickRedirect, false, "a2e06c07870564e38e91a6da770fb858");
                return;
            }

            if (CrossRecommendProvider.this.cartState == null || CrossRecommendProvider.this.adapter == null) {
                return;
            }

            // With no cart SKUs there are no counts to refresh, so the adapter is not asked.
            if (CollectionUtils2.isEmpty(CrossRecommendProvider.this.cartState.skuItemList)) {
                return;
            }

            CrossRecommendProvider.this.adapter.requestShopCount();
        }
        @Override
        public final void requestScene(String scene) {
            if (PatchProxy.isSupport(new Object[]{scene}, this, changeQuickRedirect, false, "2e2568aff92aa3f7c1521c3489b837dc", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{scene}, this, changeQuickRedirect, false, "2e2568aff92aa3f7c1521c3489b837dc");
                return;
            }

            // Logged before the guard, so requests ignored by the guard still show up in the
            // network log.
            NetworkLogger.log(scene + "【请求】", 3, new String[]{"CrossRecommendProvider"});
            // All three are created by bindFragment, so any scene requested before it is dropped.
            if (CrossRecommendProvider.this.listController == null || CrossRecommendProvider.this.cartState == null || CrossRecommendProvider.this.adapter == null) {
                return;
            }

            //INIT时清空现有列表
            CrossRecommendProvider.this.listController.requestList(scene);
            // For scenes that CrossDataSource.isInitOrRefresh accepts, the current items are
            // cleared and globalId is reset; other scenes keep the existing items and globalId.
            if (CrossDataSource.isInitOrRefresh(scene)) {
                CrossRecommendProvider.this.listController.clearItems();
                // Reset before RequestParams is filled, so a fresh load sends an empty globalId
                // instead of the previous one.
                CrossRecommendProvider.this.cartState.globalId = "";
                CrossRecommendProvider.this.listController.loadItems(true, true);
            }

            RequestParams requestParams = new RequestParams();
            requestParams.globalId = CrossRecommendProvider.this.cartState.globalId;
            // Only the shopping_cart scene adds cart SKU ids, looked up by the current POI id
            // through accountController.
            if (TextUtils.equals(CrossRecommendProvider.this.bizParams.scene, "shopping_cart")) {
                String cartSku = CrossRecommendProvider.this.accountController.getCartSkuIds(CrossRecommendProvider.this.bizParams.poiIdStr);
                // RequestParamBuilder.getTag2 merges these fields with bizParams into the query
                // map, and the adapter then receives the map with the context, scene and city id.
                requestParams.cartSkuIds = cartSku;
            }

            //组装请求参数
            HashMap<String, Object> queryMap = RequestParamBuilder.getTag2(scene, requestParams, CrossRecommendProvider.this.bizParams);
            //发起推荐数据请求
            CrossRecommendProvider.this.adapter.refreshShopCount(CrossRecommendProvider.this.getContext(), scene, CitySingleton.getInstance().getCityId(), queryMap);
        }
    };

    /**
     * 向P层提供业务参数、列表控制对象等
     */
    public CrossDelegate delegate = new CrossDelegate() {

        // Each getter reads the outer field at call time, so the presenter always sees the
        // provider's current objects, not copies taken at build time.
        public static ChangeQuickRedirect changeQuickRedirect;
        @Override
        public final BizParams getBizParams() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f1bec58762200c82b3ad4bb528294a0c", 4611686018427387904L)) {
                return (BizParams) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f1bec58762200c82b3ad4bb528294a0c");
            }

            return CrossRecommendProvider.this.bizParams;
        }

        @Override
        public final ListController getListController() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "535730a99eb1ab6a75706beb3a0237ce", 4611686018427387904L)) {
                return (ListController) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "535730a99eb1ab6a75706beb3a0237ce");
            }

            return CrossRecommendProvider.this.listController;
        }

        @Override
        public final CrossListAdapter.HolderAdapter getHolderAdapter() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b91bd41a49a259d5ba2694cccc9e9970", 4611686018427387904L)) {
                return (CrossListAdapter.HolderAdapter) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b91bd41a49a259d5ba2694cccc9e9970");
            }

            return CrossRecommendProvider.this.holderAdapter;
        }
    };

    /**
     * Tears down instead of reloading: it stops account events, unbinds the RecyclerView, and
     * drops the POI and login listeners. Fields stay set, so setRecyclerView can bind the list and
     * login listener again, but only bindFragment adds the POI listener.
     */
    @Override
    public void refresh() {
        if (accountController != null) {
            accountController.unregisterEvent();
        }
        if (listController != null) {
            listController.unregister();
        }
        releaseAddressUtil();
        unregisterLoginEvent();
    }

    /**
     * Empty implementation that the presenter reaches through delegate.getHolderAdapter.
     */
    public CrossListAdapter.HolderAdapter holderAdapter = new CrossListAdapter.HolderAdapter() {
        
        public static ChangeQuickRedirect changeQuickRedirect;
    };

    /**
     * rx Observer for UserCenter login events; only onNext acts, and completion and errors are
     * ignored.
     */
    final class LoginEventListener implements rx.Observer {
        
        public static ChangeQuickRedirect changeQuickRedirect;

        private LoginEventListener() {
            if (PatchProxy.isSupport(new Object[]{CrossRecommendProvider.this}, this, changeQuickRedirect, false, "b910985a31a70aea2532f54a71e11d3f", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{CrossRecommendProvider.this}, this, changeQuickRedirect, false, "b910985a31a70aea2532f54a71e11d3f");
            }
        }

        @Override
        public final void onCompleted() {
        }

        @Override
        public final void onError(Throwable throwable) {
        }

        @Override
        public final void onNext(Object event) {
            // Only an event of type login requests INIT again so the list is reloaded for the
            // signed-in user; other event types and null events do nothing.
            UserCenter.LoginEvent loginEvent = (UserCenter.LoginEvent) event;
            if (loginEvent != null && loginEvent.type == UserCenter.LoginEventType.login
                    && CrossRecommendProvider.this.sceneListener != null) {
                CrossRecommendProvider.this.sceneListener.requestScene("INIT");
            }
        }
    }
    
}
