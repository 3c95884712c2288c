package com.meituan.android.barcodecashier.base;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;

import com.meituan.android.barcodecashier.barcode.entity.BarcodeError;
import com.meituan.android.barcodecashier.barcode.entity.Menu;
import com.meituan.android.barcodecashier.retrofit.BarcodeRequestService;
import com.meituan.android.paybase.common.activity.PayBaseActivity;
import com.meituan.android.paybase.retrofit.PayException;
import com.meituan.android.paybase.retrofit.PayRequestListener;
import com.meituan.android.paybase.utils.UriUtils;
import com.meituan.android.paycommon.lib.retrofit.RetrofitClientManager;
import com.sankuai.youxuan.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Base of the pay code screens: title and menu, opening the pay code with a pay type (requests 14 and 13),
 * the bind card and pay password pages, and the error fields of the analytics.
 */
public class BarCodeBaseActivity extends PayBaseActivity {

    public static final int REQUEST_PRE_OPEN = 14;
    public static final int REQUEST_OPEN = 13;

    public int themeColor = Color.parseColor("#FF6200");
    public int dialogTheme;
    public int timeoutDialogTheme;
    public boolean destroyed;

    public void setPageTitle(String title) {
        if (getSupportActionBar() != null && !TextUtils.isEmpty(title)) {
            getSupportActionBar().setTitle(title);
        }
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
    }

    /** The screen's menu entries; none here. */
    public ArrayList<Menu> getMenus() {
        return new ArrayList<>();
    }

    @Override
    public boolean onCreateOptionsMenu(android.view.Menu menu) {
        ArrayList<Menu> menus = getMenus();
        if (menus != null) {
            for (int i = 0; i < menus.size(); i++) {
                menu.add(0, i, i, menus.get(i).getName());
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        ArrayList<Menu> menus = getMenus();
        if (menus != null && item.getItemId() >= 0 && item.getItemId() < menus.size()) {
            onMenuClick(menus.get(item.getItemId()).getUrl());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** A menu entry was chosen: its page opens. */
    public void onMenuClick(String menuKey) {
        UriUtils.openUrl(this, menuKey);
    }

    /** The screen's page id for the analytics. */
    public String getPageCid() {
        return "";
    }

    /** Starts or stops the screen's polling; the base screen polls nothing. */
    public void setPolling(boolean polling) {
    }

    /** Asks what opening the pay code with the pay type needs first (request 14). */
    public void openPayType(String payType, PayRequestListener listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("pay_type", payType);
        RetrofitClientManager.getInstance().create(BarcodeRequestService.class, listener, REQUEST_PRE_OPEN).preOpen(params);
    }

    /** Opens the pay code with the pay type (request 13). */
    public void openPayCode(String payType, PayRequestListener listener) {
        openPayCode(payType, null, listener);
    }

    /** Opens the pay code with the pay type, the pay password verified by the token (request 13). */
    public void openPayCode(String payType, String payToken, PayRequestListener listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("pay_type", payType);
        if (payToken != null) {
            params.put("pay_token", payToken);
        }
        RetrofitClientManager.getInstance().create(BarcodeRequestService.class, listener, REQUEST_OPEN).open(params);
    }

    /** Tells the user a card must be bound; going on opens the bind card page for the request code. */
    public void showBindCardDialog(String message, final String url, final int requestCode) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setNegativeButton(R.string.barcode__btn_cancel, null)
                .setPositiveButton(R.string.barcode__btn_bind_card, (dialog, which) -> UriUtils.openUrlForResult(this, url, requestCode))
                .show();
    }

    /** Opens the pay password page for the request code; it answers 10 and its resultData. */
    public void openVerifyUrl(String url, int requestCode) {
        UriUtils.openUrlForResult(this, url, requestCode);
    }

    public HashMap<String, Object> buildErrorMap(Exception e) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("message", e.getMessage());
        if (e instanceof PayException) {
            map.put("code", ((PayException) e).getCode());
            map.put("level", ((PayException) e).getLevel());
        }
        return map;
    }

    public HashMap<String, Object> buildErrorMap(BarcodeError error) {
        HashMap<String, Object> map = new HashMap<>();
        if (error != null) {
            map.put("message", error.getMessage());
            map.put("code", error.getErrorCodeStr());
            map.put("level", error.getLevel());
        }
        return map;
    }

    /** Meituan Pay's bank card channels: debit and credit card. */
    public boolean isBankCard(String payType) {
        return isDebitCard(payType) || isCreditCard(payType);
    }

    public boolean isDebitCard(String payType) {
        return "bankpay".equals(payType) || "debitpay".equals(payType);
    }

    public boolean isCreditCard(String payType) {
        return "creditpay".equals(payType);
    }

    @Override
    protected void onDestroy() {
        destroyed = true;
        super.onDestroy();
    }
}
