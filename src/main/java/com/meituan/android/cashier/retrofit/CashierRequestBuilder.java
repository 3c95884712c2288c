package com.meituan.android.cashier.retrofit;

import android.text.TextUtils;

import com.meituan.android.cashier.model.bean.Cashier;
import com.meituan.android.cashier.model.params.PayParams;
import com.meituan.android.pay.common.payment.bean.DeductSwitchDiscount;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * What the standard cashier's requests carry from its order.
 */
public class CashierRequestBuilder {

    /** The order's reductions by pay type; none when the order has none. */
    public static List<DeductSwitchDiscount> getDiscountInfo(Cashier cashier) {
        return cashier == null || cashier.discounts == null ? new ArrayList<DeductSwitchDiscount>() : cashier.discounts;
    }

    /** Adds the guide plans the business passed to the request's parameters. */
    public static HashMap<String, String> build(HashMap<String, String> params, String guidePlanInfos) {
        if (!TextUtils.isEmpty(guidePlanInfos)) {
            params.put("guide_plan_infos", guidePlanInfos);
        }
        return params;
    }

    /** The parameters of a direct pay, with the device's root status. */
    public static HashMap<String, String> build(PayParams payParams, String rootStatus) {
        HashMap<String, String> params = new HashMap<>();
        params.put("tradeno", payParams.tradeNo);
        params.put("pay_token", payParams.payToken);
        params.put("cashier_type", payParams.cashierType);
        params.put("pay_type", payParams.payType);
        if (payParams.upsepayType != null) {
            params.put("upsepay_type", payParams.upsepayType);
        }
        params.put("money_changed", String.valueOf(payParams.moneyChanged));
        params.put("rooted", rootStatus);
        return params;
    }

    /** The JSON object (empty when none or unreadable) with the key set to the value. */
    public static String putJsonValue(String json, String key, String value) {
        JSONObject object;
        try {
            object = TextUtils.isEmpty(json) ? new JSONObject() : new JSONObject(json);
        } catch (JSONException e) {
            object = new JSONObject();
        }
        try {
            object.put(key, value);
        } catch (JSONException ignored) {
        }
        return object.toString();
    }
}
