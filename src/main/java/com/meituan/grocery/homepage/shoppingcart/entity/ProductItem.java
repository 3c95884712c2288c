/*
 * Data holder for one cart product, extending BaseProductItem from the shared homepage package
 * with display text, prices, quantity limits, selection and edit flags, promotion links, store and
 * business info, and its positions in the cart.
 */
package com.meituan.grocery.homepage.shoppingcart.entity;

import androidx.annotation.Keep;

import com.meituan.android.pt.homepage.shoppingcart.entity.BaseProductItem;
import com.meituan.android.pt.homepage.shoppingcart.entity.BasePromotionInfo;

import java.util.List;

@Keep
public class ProductItem extends BaseProductItem {
    public String title;//标题
    public String subTitle;//子标题
    public String productType;
    public String depreciateText;
    public String productImgUrl;
    public String productDetailUrl;
    public double finalPrice;//当前商品的最终计算价格
    public double originPrice;//原价格，未打折前的价格
    public int step;//数量加减步长
    public int minCount;//最小可选数量
    public int maxCount;//最大可选数量
    public boolean selected;//当前商品是否选中
    public boolean canBuy;// 商品能否购买
    public boolean canEdit;// 商品能否编辑
    public boolean isLast;//是否有填充空白
    public double salePrice;//当前商品的原价格（非最终计，未打折前的价格）
    public String promotionLimitText;//限购文案展示
    public BizInfo bizInfo;//业务信息
    public PoiInfo poiInfo;//poi信息
    public List<PromotionInfo> itemPromotionList;//商品关联活动
    public PromotionInfo parentPromotionInfo;
    public int collectionIndex;   //商品在Collection的位置
    public int globalIndex;  //商品在全局的位置
    /**
     * These promotion fields use the shared BasePromotionInfo type, while itemPromotionList and
     * parentPromotionInfo use this package's PromotionInfo.
     */
    public BasePromotionInfo belongPromotionInfo;
    public BasePromotionInfo globalPromotion;
    /**
     * Reference to the ProductCollection holding this item; collectionIndex gives the item's
     * position within it.
     */
    public ProductCollection belongCollection;
    public List<BasePromotionInfo> productPromotion;
    public String pickUpTimeLabel;
    public String unit;
    public String uniqueKey;
    public String limitLabel;

}
