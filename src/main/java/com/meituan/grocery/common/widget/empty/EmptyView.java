/*
 * Shows a placeholder for pages with no data: an image, a main message, a sub message and a
 * button, inflated from common_empty_view and filled from XML attributes when the view is
 * constructed. Each of the four setters stores its value in the matching public field, then shows
 * the matching child view, or sets it GONE when the value is null or empty (or 0, for the image).
 * The constructor has to look up the child views before it calls the setters, because every setter
 * touches its view. Click handling goes only through the button, which is reachable through
 * getClickableView, getClickableViewId and setOnButtonClickListener.
 */
package com.meituan.grocery.common.widget.empty;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.youxuan.R;

/**
 * 通用的无数据展示View
 */

public class EmptyView extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String mainMessage;
    public String subMessage;
    public String buttonText;
    public int imageResId;

    public TextView mainMessageView;
    public TextView subMessageView;
    public Button button;
    public ImageView imageView;

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs, defStyle, 0);
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        LayoutInflater.from(context).inflate(R.layout.common_empty_view, this, true);

        // The indexes read below are positions in this array (0 pageImage, 1 mainMessage, 2
        // subMessage, 3 buttonText), so reordering the array means changing every index that reads
        // from it.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                new int[]{
                        R.attr.pageImage,
                        R.attr.mainMessage,
                        R.attr.subMessage,
                        R.attr.buttonText,
                        R.attr.buttonBackground
                });

        // When there is no buttonText attribute, the button falls back to the retry string and
        // stays visible; an attribute set to an empty string hides the button instead.
        buttonText = typedArray.getString(3);
        if (buttonText == null) {
            buttonText = getResources().getString(R.string.common_click_retry);
        }
        mainMessage = typedArray.getString(1);
        subMessage = typedArray.getString(2);
        // When there is no pageImage attribute, the network-error drawable is used, so an image is
        // shown by default.
        imageResId = typedArray.getResourceId(0, R.drawable.common_net_error);

        typedArray.recycle();

        mainMessageView = (TextView) findViewById(R.id.main_message);
        subMessageView = (TextView) findViewById(R.id.sub_message);
        button = (Button) findViewById(R.id.button);
        imageView = (ImageView) findViewById(R.id.image);

        // These calls come after the findViewById lookups because each setter dereferences its
        // child view.
        setMainMessage(mainMessage);
        setSubMessage(subMessage);
        setImage(imageResId);
        setButtonText(buttonText);
    }

    /**
     * Being static, this lets callers find the button by id without an instance; the id names the
     * same view that getClickableView returns.
     */
    public static int getClickableViewId() {
        return R.id.button;
    }

    public void setSubMessage(String subMessage) {
        this.subMessage = subMessage;
        if (TextUtils.isEmpty(subMessage)) {
            subMessageView.setVisibility(GONE);
        } else {
            subMessageView.setVisibility(VISIBLE);
            subMessageView.setText(subMessage);
        }
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
        if (TextUtils.isEmpty(buttonText)) {
            button.setVisibility(GONE);
        } else {
            button.setVisibility(VISIBLE);
            button.setText(buttonText);
        }
    }

    public void setMainMessage(String mainMessage) {
        this.mainMessage = mainMessage;
        if (TextUtils.isEmpty(mainMessage)) {
            mainMessageView.setVisibility(GONE);
        } else {
            mainMessageView.setVisibility(VISIBLE);
            mainMessageView.setText(mainMessage);
        }
    }

    public View getClickableView() {
        return button;
    }

    public void setImage(int resId) {
        this.imageResId = resId;
        // An id of 0 means no image: the view is hidden and keeps whatever drawable it already
        // had.
        if (this.imageResId != 0) {
            imageView.setImageResource(this.imageResId);
            imageView.setVisibility(VISIBLE);
        } else {
            imageView.setVisibility(GONE);
        }
    }

    public void setOnButtonClickListener(OnClickListener clickListener) {
        button.setOnClickListener(clickListener);
    }
}
