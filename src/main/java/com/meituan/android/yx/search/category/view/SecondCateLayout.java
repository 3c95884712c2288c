/*
 * RelativeLayout that inflates second_cate_layout into itself from every constructor, so creation
 * from code and from XML yields the same children. initCateView runs a PatchProxy check first, so
 * a patch can replace the inflation for all four constructors.
 */
package com.meituan.android.yx.search.category.view;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.youxuan.R;

public class SecondCateLayout extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SecondCateLayout(@NonNull Context context) {
        super(context);
        initCateView(context);
    }

    public SecondCateLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initCateView(context);
    }

    public SecondCateLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initCateView(context);
    }

    public SecondCateLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initCateView(context);
    }


    private void initCateView(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "0119e8932233d24bd6b1daefb551e4fc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "0119e8932233d24bd6b1daefb551e4fc");
            return;
        }
        // Passing this as root attaches the inflated views directly, so their RelativeLayout rules
        // resolve against this layout; children declared for this view in XML are added after
        // them.
        LayoutInflater.from(context).inflate(R.layout.second_cate_layout, this);
    }

}
