package com.meituan.android.paybase.common.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.meituan.android.paybase.utils.MTPayNeedToPersist;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of the pay SDK's screens: a loading dialog, and the fields marked {@link MTPayNeedToPersist}
 * kept in the screen's saved state.
 */
public class PayBaseActivity extends AppCompatActivity {

    /** The pay step a loading belongs to. */
    public enum ProcessType {
        CASHIER, HELLO_PAY
    }

    /** Loadings shown so far. */
    public static int progressCount;

    public ProgressDialog progressDialog;
    /** Set once the screen is destroyed. */
    public boolean destroyed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            for (Field field : persistedFields()) {
                if (savedInstanceState.containsKey(field.getName())) {
                    try {
                        field.set(this, savedInstanceState.getSerializable(field.getName()));
                    } catch (IllegalAccessException | IllegalArgumentException ignored) {
                    }
                }
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        for (Field field : persistedFields()) {
            try {
                Object value = field.get(this);
                if (value instanceof Serializable) {
                    outState.putSerializable(field.getName(), (Serializable) value);
                }
            } catch (IllegalAccessException ignored) {
            }
        }
    }

    private List<Field> persistedFields() {
        List<Field> fields = new ArrayList<>();
        for (Class<?> type = getClass(); type != PayBaseActivity.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (field.isAnnotationPresent(MTPayNeedToPersist.class)) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    /** Whether the title bar offers a way back. */
    public boolean isBackEnabled() {
        return true;
    }

    /** Whether the screen may close now. */
    public boolean canFinish(Activity activity) {
        return activity != null && !activity.isFinishing();
    }

    public void showProgress() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(true);
        }
        if (!isFinishing() && !progressDialog.isShowing()) {
            progressCount++;
            progressDialog.show();
        }
    }

    /** Shows the loading of the pay step, with the message when one is given. */
    public void showProgress(boolean cancelable, ProcessType type, String message) {
        showProgress();
        progressDialog.setCancelable(cancelable);
        if (message != null) {
            progressDialog.setMessage(message);
        }
    }

    /** The loading of the pay step; cancelling it tells the listener. */
    public void showProgress(boolean cancelable, ProcessType type, String message, DialogInterface.OnCancelListener listener) {
        showProgress(cancelable, type, message);
        progressDialog.setOnCancelListener(listener);
    }

    public void showProgressWithListener(boolean cancelable, ProcessType type, String message, DialogInterface.OnCancelListener listener) {
        showProgress(cancelable, type, message, listener);
    }

    public void showProgress(String message) {
        showProgress(true, ProcessType.CASHIER, message);
    }

    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        destroyed = true;
        hideProgress();
        super.onDestroy();
    }
}
