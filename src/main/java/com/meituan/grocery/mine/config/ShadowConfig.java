/*
 * Tells the fragment shadow framework which FragmentShadow classes make up the mine page by
 * returning a fixed list of thirteen of them from getFragmentShadows.
 */
package com.meituan.grocery.mine.config;

import com.meituan.grocery.common.shadow.fragment.FragmentShadow;
import com.meituan.grocery.common.shadow.fragment.IFragmentShadowFactory;
import com.meituan.grocery.mine.shadow.AssetShadow;
import com.meituan.grocery.mine.shadow.BadgeShadow;
import com.meituan.grocery.mine.shadow.BubbleShadow;
import com.meituan.grocery.mine.shadow.CouponShadow;
import com.meituan.grocery.mine.shadow.DisplayShadow;
import com.meituan.grocery.mine.shadow.MarketShadow;
import com.meituan.grocery.mine.shadow.MemberShadow;
import com.meituan.grocery.mine.shadow.MessageShadow;
import com.meituan.grocery.mine.shadow.OrderShadow;
import com.meituan.grocery.mine.shadow.ProfileShadow;
import com.meituan.grocery.mine.shadow.ServiceShadow;
import com.meituan.grocery.mine.shadow.SettingShadow;
import com.meituan.grocery.mine.shadow.WalletShadow;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * Implements IFragmentShadowFactory; the caller receives classes, not instances, so any instances
 * are made on its side.
 */
public class ShadowConfig implements IFragmentShadowFactory {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public final Class<? extends FragmentShadow>[] getFragmentShadows() {
        // A new array is built on each call, so a caller that changes it affects no later call;
        // adding a shadow means adding its class here.
        return new Class[]{ProfileShadow.class, OrderShadow.class, AssetShadow.class, ServiceShadow.class,
                WalletShadow.class, MessageShadow.class, MemberShadow.class, MarketShadow.class, BadgeShadow.class, SettingShadow.class, CouponShadow.class, DisplayShadow.class, BubbleShadow.class};
    }
}
