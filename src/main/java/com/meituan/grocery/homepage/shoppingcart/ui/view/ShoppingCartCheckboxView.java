/*
 * A tappable checkbox whose inflated layout holds one image, swapped between the checked and
 * unchecked drawables to match a stored boolean. A click flips the boolean, redraws the image and
 * then tells the listener, if one is set, the new state. setChecked changes the state and image
 * the same way but never calls the listener. The image is first set only when the state is first
 * changed, so until then it shows whatever the layout supplies.
 */
package com.meituan.grocery.homepage.shoppingcart.ui.view;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.sankuai.youxuan.R;

public class ShoppingCartCheckboxView extends FrameLayout {

    private OnCheckChangeListener checkChangeListener;
    private ImageView checkImage;
    /**
     * The only input updateImage reads; it starts false and changes only through a click or
     * setChecked.
     */
    private boolean checked;

    /**
     * Notified when the checked state is toggled by a click.
     */
    public interface OnCheckChangeListener {
        /**
         * @param check whether check 选中状态
         */
        void onCheckChanged(boolean check);
    }

    public ShoppingCartCheckboxView(@NonNull Context context) {
        this(context, null);
    }

    public ShoppingCartCheckboxView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShoppingCartCheckboxView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.shoppingcart_checkbox_view, this, true);
        checkImage = findViewById(R.id.iv_check_image);
        setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The state is flipped and redrawn before the listener runs, so the listener
                // receives the new value.
                setCheckedInternal(!checked);
                if (checkChangeListener != null) {
                    checkChangeListener.onCheckChanged(checked);
                }
            }
        });
    }

    public void setOnCheckChangeListener(OnCheckChangeListener checkChangeListener) {
        this.checkChangeListener = checkChangeListener;
    }

    /**
     * Unlike a click, this does not notify the listener, even when the state actually changes.
     */
    public final void setChecked(boolean checked) {
        setCheckedInternal(checked);
    }

    private void setCheckedInternal(boolean checked) {
        this.checked = checked;
        updateImage();
    }

    private void updateImage() {
        checkImage.setImageResource(checked ?
                R.drawable.shoppingcart_checkbox_checked :
                R.drawable.shoppingcart_checkbox_unchecked);
    }

}
