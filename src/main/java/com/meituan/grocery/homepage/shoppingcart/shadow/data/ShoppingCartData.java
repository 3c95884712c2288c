package com.meituan.grocery.homepage.shoppingcart.shadow.data;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.android.pt.homepage.shoppingcart.entity.BaseProductItem;
import com.meituan.android.yx.recommend.interfaces.cross.ICrossRecommendProvider;
import com.meituan.grocery.homepage.shoppingcart.business.ItemContext;
import com.meituan.grocery.homepage.shoppingcart.business.core.Item;
import com.meituan.grocery.homepage.shoppingcart.entity.CartData;
import com.meituan.grocery.homepage.shoppingcart.entity.CartResult;
import com.meituan.grocery.homepage.shoppingcart.entity.ProductCollection;
import com.meituan.grocery.homepage.shoppingcart.ui.item.BaseItem;
import com.meituan.grocery.homepage.shoppingcart.ui.item.ItemAdapter;
import com.meituan.grocery.homepage.shoppingcart.utils.CartProductMapper;

import java.util.ArrayList;
import java.util.List;

/**
 * The business data that the cart page's shadows share: the page's POI, the cart as the server last
 * answered it, and the list's sections, which each shadow fills with its items when the cart changes.
 */
public class ShoppingCartData {

    /** The part of the list that one shadow builds: of each business's cart, or of the page (cart null). */
    public interface Section {
        void addItems(ShoppingCartData data, CartData cart, List<Item<?>> items);
    }

    /** The sections' places in the list, top to bottom: first those of each cart, then the page's. */
    public static final int SECTION_HEADER = 0;
    public static final int SECTION_PROMOTION = 1;
    public static final int SECTION_PRODUCTS = 2;
    public static final int SECTION_SUMMARY = 3;
    public static final int SECTION_EMPTY = 4;
    public static final int SECTION_FOOTER = 5;
    private static final int CART_SECTIONS = 4;

    public final Section[] sections = new Section[6];
    public String poiIdStr;
    public String mtCityId;
    public String dpCityId;
    /** The carts of the last answer, one per business; empty before the first answer and when signed out. */
    public final List<CartData> carts = new ArrayList<>();
    public ItemContext itemContext;
    public ItemAdapter adapter;
    public final RecyclerHelper recyclerHelper = new RecyclerHelper();

    /** Puts the cross-sell strip of the cart scene into the list's recommend item. */
    public static class RecyclerHelper {
        public ICrossRecommendProvider provider;
        public RecyclerView attached;

        /** The first list starts the strip; a list made again for the item takes the strip over. */
        public void attach(RecyclerView recyclerView) {
            if (provider == null || attached == recyclerView) {
                return;
            }
            if (attached == null) {
                provider.setRecyclerView(recyclerView);
            } else {
                recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false));
                recyclerView.setAdapter(attached.getAdapter());
                attached.setAdapter(null);
                attached.removeOnScrollListener(provider.getScrollListener());
                recyclerView.addOnScrollListener(provider.getScrollListener());
            }
            attached = recyclerView;
        }
    }

    public void setCart(CartResult result) {
        carts.clear();
        if (result != null && result.cartDatas != null) {
            for (int i = 0; i < result.cartDatas.size(); i++) {
                CartData cart = result.cartDatas.get(i);
                cart.index = i;
                carts.add(cart);
            }
        }
        if (recyclerHelper.provider != null) {
            recyclerHelper.provider.getRecommendView().onCartItemsChanged(
                    CartProductMapper.toProductMap(new ArrayList<BaseProductItem>(CartProductMapper.products(result))));
        }
        render();
    }

    /**
     * Whether {@code cart} stands folded, as one entry that leads to its business's own cart: a business
     * with a page of its own whose cart the server does not unfold here.
     */
    public static boolean folded(CartData cart) {
        return cart.bizInfo != null && !cart.bizInfo.unfoldCart && !TextUtils.isEmpty(cart.bizInfo.bizDestUrl);
    }

    /** Whether some cart holds a product. */
    public boolean hasProducts() {
        for (CartData cart : carts) {
            if (folded(cart) && cart.bizInfo.productCount > 0) {
                return true;
            }
            if (cart.productCollectionList == null) {
                continue;
            }
            for (ProductCollection collection : cart.productCollectionList) {
                if (collection.productList != null && !collection.productList.isEmpty()) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Builds the list from the sections and hands it to the adapter, once there is one. */
    public void render() {
        if (adapter == null) {
            return;
        }
        List<Item<?>> items = new ArrayList<>();
        for (CartData cart : carts) {
            for (int i = 0; i < CART_SECTIONS; i++) {
                if (sections[i] != null) {
                    sections[i].addItems(this, cart, items);
                }
            }
        }
        for (int i = CART_SECTIONS; i < sections.length; i++) {
            if (sections[i] != null) {
                sections[i].addItems(this, null, items);
            }
        }
        adapter.setItems(items);
    }

    /** Makes {@code item} an item of this page showing {@code data} of {@code cart}. */
    public <T> Item<T> item(BaseItem<T> item, T data, CartData cart) {
        item.setData(data);
        item.cartData = cart;
        item.shoppingCartData = this;
        item.setContext(itemContext);
        return item;
    }
}
