/*
 * Shows the result banner of an image-selection check in one of three states, each with its own
 * text, text colour, icon and banner background. setState picks a built-in message for a state
 * code and passes both to applyState. applyState can also be called directly with custom text.
 * State 0 uses the success resources, 1 the warning set and 2 the error set; any other code leaves
 * the view as it is.
 */
package com.meituan.android.yoda.widget.view;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.youxuan.R;

public class NewImgSelectionVerifyStateView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    public BaseImageView stateImage;
    public BaseTextView stateText;
    public RelativeLayout banner;

    public NewImgSelectionVerifyStateView(@NonNull Context context) {
        this(context, null);
    }

    public NewImgSelectionVerifyStateView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewImgSelectionVerifyStateView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflated with attachToRoot true, so the lookups search the children just added to this
        // view; a missing id leaves its field null.
        View rootView = LayoutInflater.from(context).inflate(R.layout.yoda_new_img_selection_caption_layout, this, true);
        stateImage = (BaseImageView) rootView.findViewById(R.id.img_verify_states);
        stateText = (BaseTextView) rootView.findViewById(R.id.tv_verify_states);
        banner = (RelativeLayout) rootView.findViewById(R.id.rl_states_banner);
    }

    public void setState(int state) {
        // Stays null for unknown states, which applyState ignores, so it is never shown.
        String text = null;

        switch (state) {
            case 0:
                text = "\u9a8c\u8bc1\u901a\u8fc7";
                break;
            case 1:
                text = "\u5237\u65b0\u9891\u7e41, \u8bf7\u7a0d\u540e\u91cd\u8bd5";
                break;

            case 2:
                text = "\u9a8c\u8bc1\u5931\u8d25, \u8bf7\u7a0d\u540e\u91cd\u8bd5";
                break;
            default:
                break;
        }

        applyState(state, text);
    }

    public final void applyState(int state, String text) {
        // Every branch null-checks each view, so a layout lacking one of the three ids still
        // updates the others.
        switch (state) {
            case 0: {
                if (stateText != null) {
                    stateText.setText(text);
                    stateText.setTextColor(getResources().getColor(R.color.yoda_new_img_selection_verify_text_state_success));
                }

                if (stateImage != null) {
                    stateImage.setImageDrawable(getContext().getResources().getDrawable(R.drawable.yoda_verify_status_success));
                }

                if (banner != null) {
                    banner.setBackgroundResource(R.drawable.yoda_new_img_selection_state_success);
                }

                break;
            }
            case 1: {

                if (stateText != null) {
                    stateText.setText(text);
                    stateText.setTextColor(getResources().getColor(R.color.yoda_new_img_selection_verify_text_state_warning));
                }

                if (stateImage != null) {
                    stateImage.setImageDrawable(getContext().getResources().getDrawable(R.drawable.yoda_verify_status_warning));
                }

                if (banner != null) {
                    banner.setBackgroundResource(R.drawable.yoda_new_img_selection_state_warning);
                }
                break;
            }
            case 2: {
                if (stateText != null) {
                    stateText.setText(text);
                    stateText.setTextColor(getResources().getColor(R.color.yoda_new_img_selection_verify_text_state_error));
                }

                if (stateImage != null) {
                    stateImage.setImageDrawable(getContext().getResources().getDrawable(R.drawable.yoda_verify_status_error));
                }

                if (banner != null) {
                    banner.setBackgroundResource(R.drawable.yoda_new_img_selection_state_error);
                }
                break;
            }
            default:
                break;
        }
    }
}
