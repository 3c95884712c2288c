/*
 * Shows one tip text in a LinearLayout that can be hidden or switched between single-line and
 * wrapping text. The constructor reads a starting text from the def_content XML attribute,
 * inflates item_exception_tip into itself and finds its TextView. setTipText, setTipShow and
 * setLineMode then change that TextView or the view's visibility. Each first lets a patch redirect
 * handle the call.
 */
package com.meituan.sankuai.map.unity.lib.modules.travelmodel.view;

import android.view.View;
import android.content.Context;
import android.content.res.TypedArray;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.youxuan.R;

public class ExceptionTipView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String tipText;
    public TextView tipTextView;

    public ExceptionTipView(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        // Only def_content is requested, so index 0 of the typed array is that attribute;
        // getString returns null when the attribute is absent.
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, new int[]{R.attr.def_content});
        this.tipText = typedArray.getString(0);
        // The TypedArray must be recycled once read so the array can be reused.
        typedArray.recycle();
        inflate(context, R.layout.item_exception_tip, this);
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "4b296d066d23a39d278c34eea306e8e2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "4b296d066d23a39d278c34eea306e8e2");
        } else {
            // This must run after inflate, because tv_exception_tip exists only once the layout
            // has been added to this view.
            this.tipTextView = (TextView) findViewById(R.id.tv_exception_tip);
        }
        // Null or empty XML text leaves the layout's own text unchanged.
        if (!TextUtils.isEmpty(this.tipText)) {
            setTipText(this.tipText);
        }
    }

    public void setTipText(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "63ac0bd32e93515954286c80b7bc7cfb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "63ac0bd32e93515954286c80b7bc7cfb");
            return;
        }
        this.tipTextView.setText(str);
    }

    public void setTipShow(boolean show) {
        // The boolean goes into the patch argument array as a Byte, 1 for true and 0 for false.
        Object[] objArr = {Byte.valueOf(show ? (byte) 1 : 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "6ec77bfc22400504b23f0be668b0d8ed", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "6ec77bfc22400504b23f0be668b0d8ed");
        } else if (show) {
            setVisibility(View.VISIBLE);
        } else {
            // GONE, unlike INVISIBLE, also frees the space the view took in its parent's layout.
            setVisibility(View.GONE);
        }
    }

    public void setLineMode(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "d5accdb05b10a863988767f115611079", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "d5accdb05b10a863988767f115611079");
            return;
        }
        // 0 forces one line and 1 allows wrapping; any other value changes nothing.
        switch (i) {
            case 0:
                this.tipTextView.setSingleLine(true);
                return;
            case 1:
                this.tipTextView.setSingleLine(false);
                return;
            default:
                return;
        }
    }
}
