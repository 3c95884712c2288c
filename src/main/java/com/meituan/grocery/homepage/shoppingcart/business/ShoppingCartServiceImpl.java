/*
 * Implements the shopping cart service for three operations: adding a product, changing a cart
 * line, and querying cart counts. Each public method checks its parameters and then the login
 * state, builds a request with NetRequestBuilder and runs it asynchronously. Success results are
 * written into the per-store cache from CartItemProvider.forPoi(poiIdStr) before the caller's
 * callback runs. The add and update paths also send the local broadcast
 * "shoppingcart.update.accountview", and the update and count paths push their results to
 * MmpCartDataConverter. Failures from validation go to notifyCallback; network failures go through
 * notifyFailure, which maps them to caller-facing codes.
 */
package com.meituan.grocery.homepage.shoppingcart.business;

import android.content.Intent;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.dianping.networklog.NetworkLogger;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.meituan.android.pt.homepage.shoppingcart.IShoppingCartService;
import com.meituan.android.pt.homepage.shoppingcart.ShoppingCartCallback;
import com.meituan.android.pt.homepage.shoppingcart.entity.BaseProductItem;
import com.meituan.android.pt.homepage.shoppingcart.entity.CartOperationResult;
import com.meituan.android.pt.homepage.shoppingcart.entity.CartReq;
import com.meituan.android.pt.homepage.shoppingcart.entity.ProductInfo;
import com.meituan.android.pt.homepage.shoppingcart.entity.UserCartProductParam;
import com.meituan.android.singleton.AppContext;
import com.meituan.android.singleton.AppContextHolder;
import com.meituan.android.singleton.FingerprintManagerSingleton;
import com.meituan.grocery.common.biz.BizLogger;
import com.meituan.grocery.homepage.shoppingcart.business.base.net.NetCallback;
import com.meituan.grocery.homepage.shoppingcart.business.base.net.NetRequestBuilder;
import com.meituan.grocery.homepage.shoppingcart.business.mmp.MmpCartDataConverter;
import com.meituan.grocery.homepage.shoppingcart.entity.CartResult;
import com.meituan.grocery.homepage.shoppingcart.entity.QuantityProductsData;
import com.meituan.grocery.homepage.shoppingcart.entity.Response;
import com.meituan.grocery.homepage.shoppingcart.utils.CartProductMapper;
import com.meituan.grocery.homepage.shoppingcart.utils.TrackUtils;
import com.meituan.passport.UserCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.JsonUtils;
import com.sankuai.common.utils.NumberParser;
import com.sankuai.meituan.model.GsonProvider;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Stateless apart from the static patch field, so one instance can serve calls for any store; the
 * cart state it touches lives in CartItemProvider, keyed by poiIdStr.
 */
public class ShoppingCartServiceImpl implements IShoppingCartService {

    /**
     * The guards in this class's own methods read this field when they ask PatchProxy.isSupport.
     * The anonymous callbacks declare a field of the same name, which shadows this one inside
     * them.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /* Maps network failure codes to user facing errors before notifying the callback */
    public static void notifyFailure(ShoppingCartServiceImpl impl, ShoppingCartCallback callback, int code,
                                     String msg, Throwable e) {
        // When PatchProxy reports support for this call, the arguments go to
        // PatchProxy.accessDispatch and the mapping below is skipped. The same guard shape opens
        // most methods here.
        Object[] objArr = {callback, code, msg, e};
        ChangeQuickRedirect changeQuickRedirect2 = ShoppingCartServiceImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, impl, changeQuickRedirect2, false, "16f1db5583dc92046f03ec9182c63f65", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, impl, changeQuickRedirect2, false, "16f1db5583dc92046f03ec9182c63f65");
            return;
        }
        // Code -1 is reported as 4000 with the generic network message, and e is wrapped in an
        // IllegalArgumentException.
        if (code == -1) {
            impl.notifyCallback(callback, 4000, "网络异常，请稍后再试", new IllegalArgumentException(e));
            return;
        }
        // Codes 2 and 3 both become 5003 with the same message, and e is wrapped in a
        // RuntimeException.
        if (code == 2) {
            impl.notifyCallback(callback, 5003, "网络异常，请稍后再试", new RuntimeException(e));
            return;
        }
        if (code == 3) {
            impl.notifyCallback(callback, 5003, "网络异常，请稍后再试", new RuntimeException(e));
            return;
        }
        // Any other code is passed through as -1 with the server's msg and the original throwable.
        // For example, (500, "x", e) reaches the callback as (-1, "x", e).
        impl.notifyCallback(callback, -1, msg, e);
    }

    /**
     * Static and takes the instance explicitly so the anonymous callbacks can call it as
     * ShoppingCartServiceImpl.reportEvent(ShoppingCartServiceImpl.this, key). The keys are built
     * as sourceType plus "_ADD_CART", "_UPDATE" or "_QUERY_COUNT".
     */
    public static void reportEvent(ShoppingCartServiceImpl impl, String key) {
        Object[] objArr = {key};
        ChangeQuickRedirect changeQuickRedirect2 = ShoppingCartServiceImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, impl, changeQuickRedirect2, false, "d7bd57d0f504e5af6a082d9c936889b4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, impl, changeQuickRedirect2, false, "d7bd57d0f504e5af6a082d9c936889b4");
            return;
        }
        // Only module and key are filled on the info report; detail is left unset, unlike the
        // error report built in writeEvent.
        TrackUtils.Report report = TrackUtils.infoReport();
        report.module = "shoppingcart_service";
        report.key = key;
    }

    /**
     * Adds one product with operationType 1. The request body is built from productInfo, and query
     * parameters come from productInfo plus its extras map.
     */
    @Override
    public final void addToCart(@NonNull ProductInfo productInfo, @NonNull String cid,
                                @Nullable final ShoppingCartCallback<CartOperationResult> callback) {
        Object[] objArr = {productInfo, cid, callback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "065a214394e6e6bffc4cf5004d9add89", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "065a214394e6e6bffc4cf5004d9add89");
            return;
        }
        /*通用日志打点*/
        TrackUtils.log("ShoppingCartServiceImpl", "add cart from %s cid %s with %s", productInfo.sourceType, cid, JsonUtils.toJson(productInfo));
        // Checks run in a fixed order: biz, poiIdStr, cid, sourceType. Only the first empty one is
        // reported under "add_cart_params_error", and the callback gets code 4000.
        // TextUtils.isEmpty treats null and "" the same.
        String biz = productInfo.biz;
        if (TextUtils.isEmpty(biz)) {
            writeEvent("add_cart_params_error", productInfo.sourceType + " biz为空");
            notifyCallback(callback, 4000, "参数错误，biz为空", new IllegalArgumentException("biz is null"));
            return;
        } else if (TextUtils.isEmpty(productInfo.poiIdStr)) {
            writeEvent("add_cart_params_error", productInfo.sourceType + " poiIdStr为空");
            notifyCallback(callback, 4000, "参数错误，poiId为空", new IllegalArgumentException("poiIdStr is null"));
            return;
        } else if (TextUtils.isEmpty(cid)) {
            writeEvent("add_cart_params_error", productInfo.sourceType + " cid为空");
            notifyCallback(callback, 4000, "参数错误，cid为空", new IllegalArgumentException("cid is null"));
            return;
        } else if (TextUtils.isEmpty(productInfo.sourceType)) {
            // sourceType itself is empty here, so cid is used as the prefix of the event detail.
            writeEvent("add_cart_params_error", cid + " sourceType为空");
            notifyCallback(callback, 4000, "参数错误，sourceType为空", new IllegalArgumentException("sourceType is null"));
            return;
        }
        // Login is checked only after the parameters, so a logged-out caller with an empty biz
        // gets 4000, not 6001.
        if (!UserCenter.getInstance(AppContext.context).isLogin()) {
            TrackUtils.log("ShoppingCartServiceImpl", "add cart but not login");
            notifyCallback(callback, 6001, "用户未登录", new IllegalArgumentException("login required"));
            return;
        }
        Gson gson = GsonProvider.getInstance().get();
        /* Build the request parameter from the product info */
        Object[] paramArgs = {productInfo};
        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
        UserCartProductParam productParam;
        // Building the request parameter has its own patch guard. If it applies, productParam is
        // whatever accessDispatch returns and the field copying below is skipped.
        if (PatchProxy.isSupport(paramArgs, this, changeQuickRedirect3, false, "48a919f672ee7c946dfee7a78a2b0a9a", 4611686018427387904L)) {
            productParam = (UserCartProductParam) PatchProxy.accessDispatch(paramArgs, this, changeQuickRedirect3, false, "48a919f672ee7c946dfee7a78a2b0a9a");
        } else {
            productParam = new UserCartProductParam();
            productParam.biz = productInfo.biz;
            // skuId is a string here but the parameter needs a long, so NumberParser converts it
            // with 0L as the fallback value.
            productParam.productId = NumberParser.parseLong(productInfo.skuId, 0L);
            productParam.poiId = productInfo.poiId;
            productParam.poiIdStr = productInfo.poiIdStr;
            productParam.promotionList = productInfo.promotionList;
            productParam.itemPromotionList = productInfo.itemPromotionList;
        }
        // The body always carries a productList array with exactly this one element.
        JsonElement productList = gson.toJsonTree(Collections.singletonList(productParam));

        JsonObject body = new JsonObject();
        body.add("productList", productList);
        body.addProperty("fingerprint", FingerprintManagerSingleton.getInstance().fingerprint());

        // productInfo is serialized again, with a Gson from the provider, only to feed the two log
        // lines that follow.
        String productInfoString = GsonProvider.getInstance().get().toJson(productInfo);
        BizLogger.log("ShoppingCartServiceImpl", "cid: %s productInfo: %s", cid, productInfoString);
        NetworkLogger.log("ShoppingCartServiceImpl cid " + cid + " add cart with " + productInfoString, 3);

        // operationType 1 is the add operation, and the broadcast below repeats it. Entries from
        // productInfo.extras are appended after the fixed parameters.
        NetRequestBuilder request = NetRequestBuilder.post("/shoppingcart/update")
                .param("operationType", 1)
                .param("biz", biz)
                .param("source", productInfo.sourceType)
                .param("poiIdStr", productInfo.poiIdStr)
                .params(productInfo.extras);
        request.body = body;
        request.execute(new NetCallback<JsonObject>() {
                    // Shadows the outer patch field, so the guards in this callback consult the
                    // callback class's own field.
                    public static ChangeQuickRedirect changeQuickRedirect;
                    @Override
                    public final void onSuccess(Response<JsonObject> response) {
                        Object[] objArr = {response};
                        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5d506ed769a81e547bb7c1ec5564e427", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5d506ed769a81e547bb7c1ec5564e427");
                            return;
                        }
                        // The success event is reported before the callback check, so it is
                        // recorded even when no callback was given.
                        ShoppingCartServiceImpl.reportEvent(ShoppingCartServiceImpl.this, productInfo.sourceType + "_ADD_CART");
                        // If callback is null or response.data is null, nothing else happens: the
                        // CartItemProvider cache is not updated and no broadcast is sent.
                        if (callback != null && response.data != null) {
                            CartOperationResult result = new CartOperationResult();
                            result.cartData = response.data;
                            result.msg = response.successToast;
                            CartResult cartResult = JsonUtils.fromJson(response.data, CartResult.class);

                            // The store's cache is updated before productMap is built. Both come
                            // from the same parsed cartResult.
                            CartItemProvider.forPoi(productInfo.poiIdStr).update(cartResult);
                            result.productMap = CartProductMapper.toProductMap(cartResult);

                            // Listeners receive the raw response as a JSON string. The source
                            // extra "shoppingcart.source.addcart" tells this broadcast apart from
                            // the update path's "shoppingcart.source.update".
                            Intent intent = new Intent();
                            intent.setAction("shoppingcart.update.accountview");
                            intent.putExtra("data", response.data.toString());
                            intent.putExtra("source", "shoppingcart.source.addcart");
                            intent.putExtra("operationType", 1);
                            // skuId is parsed the same way as in the request parameter, so the
                            // broadcast carries the same product id that was sent to the server.
                            intent.putExtra("productId", NumberParser.parseLong(productInfo.skuId, 0L));
                            LocalBroadcastManager.getInstance(AppContextHolder.context).sendBroadcast(intent);
                            // The caller is notified last, after the cache update and the
                            // broadcast.
                            callback.onSuccess(result);
                        }
                    }
                    @Override
                    public final void onFailure(int code, String msg, @NonNull Throwable e) {
                        Object[] objArr = {Integer.valueOf(code), msg, e};
                        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a58fc62d7f4809de0ade5a342cf935d4", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a58fc62d7f4809de0ade5a342cf935d4");
                            return;
                        }
                        // Failure events use the same key as the success report, with the code and
                        // server message as detail.
                        writeEvent(productInfo.sourceType + "_ADD_CART", "加车失败: " + code + " " + msg);
                        // notifyFailure translates the code before it reaches the caller; see its
                        // mapping above.
                        ShoppingCartServiceImpl.notifyFailure(ShoppingCartServiceImpl.this, callback, code, msg, e);
                    }
                });
    }

    /**
     * Changes a cart line through the same endpoint as addToCart. Here the caller supplies the
     * prepared UserCartProductParam and any operationType from 1 to 9.
     */
    @Override
    @Deprecated
    public final void operateCart(final int operationType, @NonNull final UserCartProductParam productParam, @NonNull final String sourceType, @Nullable final ShoppingCartCallback<CartOperationResult> callback) {
        Object[] objArr = {Integer.valueOf(operationType), productParam, sourceType, callback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fbc4b5c91a308d0456eedf8da641e9bb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fbc4b5c91a308d0456eedf8da641e9bb");
            return;
        }
        // Validation order: biz, poiIdStr, sourceType, productId, operationType, then login. The
        // first failure ends the call with 4000, or with 6001 when the user is not logged in.
        final String biz = productParam.biz;
        if (TextUtils.isEmpty(biz)) {
            writeEvent("update_params_error", sourceType + " biz为空");
            notifyCallback(callback, 4000, "参数错误，biz为空", new IllegalArgumentException("biz is null"));
            return;
        } else if (TextUtils.isEmpty(productParam.poiIdStr)) {
            writeEvent("update_params_error", sourceType + " poiIdStr为空");
            notifyCallback(callback, 4000, "参数错误，poiIdStr为空", new IllegalArgumentException("poiIdStr is null"));
            return;
        } else if (TextUtils.isEmpty(sourceType)) {
            writeEvent("update_params_error", sourceType + " sourceType为空");
            notifyCallback(callback, 4000, "参数错误，sourceType为空", new IllegalArgumentException("sourceType is null"));
            return;
        } else if (productParam.productId == null || productParam.productId < 1) {
            writeEvent("update_params_error", sourceType + " productId无效 " + productParam.productId);
            notifyCallback(callback, 4000, "参数错误，productId为空", new IllegalArgumentException("productId invalid"));
            return;
        } else if (operationType <= 0 || operationType > 9) {
            writeEvent("update_params_error", sourceType + " operationType非法 " + operationType);
            notifyCallback(callback, 4000, "参数错误，operationType非法", new IllegalArgumentException("operationType invalid"));
            return;
        } else if (!UserCenter.getInstance(AppContext.context).isLogin()) {
            TrackUtils.log("ShoppingCartServiceImpl", "update but not login");
            notifyCallback(callback, 6001, "用户未登录", new IllegalArgumentException("not login"));
            return;
        }
        /*打印通用日志*/
        NetworkLogger.log("ShoppingCartServiceImpl sourceType " + sourceType + " add cart with " + GsonProvider.getInstance().get().toJson(productParam), 3);
        JsonObject body = new JsonObject();
        // Serializes the caller's productParam unchanged as the single productList element.
        body.add("productList", GsonProvider.getInstance().get().toJsonTree(Collections.singletonList(productParam)));

        body.addProperty("fingerprint", FingerprintManagerSingleton.getInstance().fingerprint());

        TrackUtils.log("ShoppingCartServiceImpl", "/shoppingcart/update poiIdStr " + productParam.poiIdStr);
        // operationType is forwarded from the caller rather than fixed to 1 as in addToCart.
        NetRequestBuilder request = NetRequestBuilder.post("/shoppingcart/update")
                .param("poiIdStr", productParam.poiIdStr)
                .param("operationType", operationType)
                .param("biz", biz)
                .param("source", sourceType);
        request.body = body;
        request.execute(new NetCallback<JsonObject>() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    @Override
                    public final void onSuccess(final Response<JsonObject> response) {
                        ShoppingCartServiceImpl.reportEvent(ShoppingCartServiceImpl.this, sourceType + "_UPDATE");
                        // Parsed before any null check, so a missing response.data is handed
                        // straight to JsonUtils.
                        CartResult cartResult = JsonUtils.fromJson(response.data, CartResult.class);
                        // MmpCartDataConverter is told about the update before the callback check,
                        // so it runs even when no callback was given. It receives cartResult
                        // exactly as parsed.
                        MmpCartDataConverter.notifyCartUpdate(true, cartResult);
                        // Gated on the parsed cartResult rather than on response.data as in
                        // addToCart. When either condition fails, the cache update and broadcast
                        // are skipped.
                        if (callback != null && cartResult != null) {
                            CartOperationResult result = new CartOperationResult();
                            result.cartData = response.data;
                            result.msg = response.successToast;
                            CartItemProvider.forPoi(productParam.poiIdStr).update(cartResult);
                            result.productMap = CartProductMapper.toProductMap(cartResult);
                            Intent intent = new Intent();
                            intent.setAction("shoppingcart.update.accountview");
                            intent.putExtra("data", response.data.toString());
                            // The source tag "shoppingcart.source.update" and the caller's
                            // operationType let listeners tell this broadcast apart from an add.
                            intent.putExtra("source", "shoppingcart.source.update");
                            intent.putExtra("operationType", operationType);
                            intent.putExtra("productId", productParam.productId);
                            LocalBroadcastManager.getInstance(AppContextHolder.context).sendBroadcast(intent);
                            // As in addToCart, the callback comes after the cache update and the
                            // broadcast.
                            callback.onSuccess(result);
                        }
                    }
                    @Override
                    public final void onFailure(int code, String msg, @NonNull Throwable e) {
                        // Failure event key matches the success report key for the same
                        // sourceType.
                        writeEvent(sourceType + "_UPDATE", "更新失败: " + code + " " + msg);
                        ShoppingCartServiceImpl.notifyFailure(ShoppingCartServiceImpl.this, callback, code, msg, e);
                    }
                });
    }

    /**
     * Fetches product quantities for one store and returns them as a map keyed by product id. The
     * map is built from the provider's cached product list after this response has been applied.
     */
    @Override
    public final void queryCartProducts(@NonNull final String sourceType, CartReq cartReq, @Nullable final ShoppingCartCallback<Map<Long, BaseProductItem>> callback) {
        Object[] objArr = {sourceType, cartReq, callback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1efbd6c5c7e6a21b8db39c6932aed654", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1efbd6c5c7e6a21b8db39c6932aed654");
            return;
        }

        TrackUtils.log("ShoppingCartServiceImpl", "query product count from %s with %s", sourceType, JsonUtils.toJson(cartReq));
        // Here sourceType is checked first and login second, and the store id is checked only
        // after login.
        if (TextUtils.isEmpty(sourceType)) {
            writeEvent("count_params_error", sourceType + " sourceType为空");
            notifyCallback(callback, 4000, "参数错误，获取数量失败", new IllegalArgumentException("sourceType is null"));
            return;
        } else if (!UserCenter.getInstance(AppContext.context).isLogin()) {
            TrackUtils.log("ShoppingCartServiceImpl", "%s query product but not login", sourceType);
            notifyCallback(callback, 6001, "用户未登录", new IllegalArgumentException("not login"));
            return;
        }
        // Empty youxuan ids are normalized to null, so the request receives null rather than an
        // empty value.
        final String poiId = TextUtils.isEmpty(cartReq.youxuanPoiId) ? null : cartReq.youxuanPoiId;
        final String poiIdStr = TextUtils.isEmpty(cartReq.youxuanPoiIdStr) ? null : cartReq.youxuanPoiIdStr;
        // poiIdStr is required because it keys both the request and the cache. poiId is optional
        // and may be sent as null.
        if (TextUtils.isEmpty(poiIdStr)) {
            writeEvent("count_params_error", sourceType + " poiIdStr is null");
            notifyCallback(callback, 4000, "参数错误，获取数量失败", new IllegalArgumentException("poiIdStr is null"));
            return;
        }
        NetRequestBuilder.get("/shoppingcart/count")
                .param("source", sourceType)
                .param("poiId", poiId)
                .param("poiIdStr", poiIdStr)
                .execute(new NetCallback<QuantityProductsData>() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    @Override
                    public final void onSuccess(Response<QuantityProductsData> response) {
                        Object[] objArr = {response};
                        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7b5b4ab347a2115895f82d790a56de24", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7b5b4ab347a2115895f82d790a56de24");
                            return;
                        }
                        ShoppingCartServiceImpl.reportEvent(ShoppingCartServiceImpl.this, sourceType + "_QUERY_COUNT");
                        QuantityProductsData quantityProductsData = response.data;
                        // The count data is merged into the store's cache, then the product list
                        // is read back from that same cache. The callback therefore sees the
                        // cached state after the merge, not only this response.
                        CartItemProvider.forPoi(poiIdStr).update(quantityProductsData);
                        List<BaseProductItem> products = CartItemProvider.forPoi(poiIdStr).products;
                        // Mini-program listeners get the merged list before the caller does.
                        MmpCartDataConverter.notifyCartUpdate(true, products);
                        if (callback != null) {
                            // A null callback still gets the cache update and the
                            // MmpCartDataConverter notification above.
                            callback.onSuccess(CartProductMapper.toProductMap(products));
                        }
                    }
                    @Override
                    public final void onFailure(int code, String msg, @NonNull Throwable e) {
                        Object[] objArr = {Integer.valueOf(code), msg, e};
                        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a5385afaecddc797278c42bcb0d1e2e6", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a5385afaecddc797278c42bcb0d1e2e6");
                            return;
                        }
                        // Failures are recorded under the same key as the success report before
                        // the code is mapped.
                        writeEvent(sourceType + "_QUERY_COUNT", "查询数量异常: " + code + " " + msg);
                        ShoppingCartServiceImpl.notifyFailure(ShoppingCartServiceImpl.this, callback, code, msg, e);
                    }
                });
    }

    /**
     * All validation and network failures end here. A null callback is allowed and simply receives
     * nothing.
     */
    private void notifyCallback(ShoppingCartCallback<?> callback, int code, String msg, Throwable e) {
        Object[] objArr = {callback, code, msg, e};
        ChangeQuickRedirect changeQuickRedirect2 = ShoppingCartServiceImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d49c681b25dddfe31eec51a9f8afd794", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d49c681b25dddfe31eec51a9f8afd794");
            return;
        }
        // Callbacks are nullable throughout this service, so this check is the only guard before
        // onFailure.
        if (callback != null) {
            callback.onFailure(code, msg, e);
        }
    }

    /**
     * Fills an error report with the shared module name, the key and a free-text detail such as
     * the source type and the failed field. It is used both for parameter errors and for network
     * failures.
     */
    private void writeEvent(String key, String detail) {
        TrackUtils.Report report = TrackUtils.errorReport();
        report.module = "shoppingcart_service";
        report.key = key;
        report.detail = detail;
    }
}
