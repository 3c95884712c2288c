/*
 * Shows the result of a coin-to-cash exchange, either as a success or as not enough coins, with an
 * optional cash progress marker. newInstance packs every value into the fragment arguments,
 * onCreate copies them back into the public fields, and onCreateView binds those fields to the
 * layout, so the values survive fragment re-creation. Both buttons dismiss the dialog and then
 * tell listener which showType was shown and which action was taken. The listener is a plain field
 * that is not kept in the arguments, so a re-created instance has none until it is set again.
 */
package com.sankuai.meituan.turbogamevideo.dialog;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.android.singleton.AppContextHolder;
import com.sankuai.meituan.turbogamevideo.utils.ViewUtils;
import com.sankuai.meituan.turbogamevideo.widget.animation.AnimationUtils;
import com.sankuai.youxuan.R;

public class ShortVideoMyAssetsDialog extends BaseDialog{

    /**
     * Values for showType; onCreateView fills in the value text and the description only for these
     * two.
     */
    public static int moneyExchangeSuccessType = 0;
    public static int moneyExchangeFailType = 1;

    /**
     * Values passed as actionType to OnAssetsActionListener: the close button sends 0 and the
     * accept button sends 1.
     */
    public static int closeActionType = 0;
    public static int acceptActionType = 1;
    // 兑换失败时点“去看视频”：连同领现弹框一起关闭
    public static int DISMISS_CLICK_TYPE = moneyExchangeFailType;
    public static int DISMISS_CLICK_SOURCE = acceptActionType;

    public int showType;
    /**
     * Percent of the way to cash; onCreate replaces the default of 10 with the argument, which
     * reads as 0 when the key is absent.
     */
    public int moneyProgress = 10;
    /**
     * 标题
     */
    public String title;
    /***
     * 当前值， 文案相关
     */
    public String currentValue;
    public String exchangeSuccessValue;
    public String exchangeFailValue;
    public String bottomText;

    public OnAssetsActionListener listener;

    /**
     * Only stores arguments; listener must be assigned on the returned instance before the buttons
     * can report anything.
     */
    public static ShortVideoMyAssetsDialog newInstance(int showType,
                                                       String title,
                                                       String currentValue,
                                                       String exchangeSuccessValue,
                                                       String exchangeFailValue,
                                                       String bottomText,
                                                       int moneyProgress) {
        Bundle args = new Bundle();
        args.putInt("showType", showType);
        args.putInt("getMoneyProgress", moneyProgress);
        args.putString("title", title);
        args.putString("currentValue", currentValue);
        args.putString("exchangeSuccessValue", exchangeSuccessValue);
        args.putString("exchangeFailValue", exchangeFailValue);
        args.putString("bottomText", bottomText);

        ShortVideoMyAssetsDialog fragment = new ShortVideoMyAssetsDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle bundle = getArguments();
        showType = bundle.getInt("showType");
        title = bundle.getString("title");
        currentValue = bundle.getString("currentValue");
        exchangeSuccessValue = bundle.getString("exchangeSuccessValue");
        exchangeFailValue = bundle.getString("exchangeFailValue");
        bottomText = bundle.getString("bottomText");
        moneyProgress = bundle.getInt("getMoneyProgress");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View root = inflater.inflate(R.layout.dialog_shortvideo_my_coin, container, false);

        ((TextView)root.findViewById(R.id.dialog_my_coin_title)).setText(title);
        final TextView btnAccept = (TextView)root.findViewById(R.id.dialog_my_coin_accept_btn);
        btnAccept.setText(bottomText);

        AnimationUtils.pulse(btnAccept,
                600L, null,
                1.0f, 1.1f, 1f);

        root.findViewById(R.id.dialog_my_coin_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, with state loss allowed so a tap after the host has saved its
                // state doesn't throw, then reports closeActionType.
                dismissAllowingStateLoss();
                if (listener != null) {
                    listener.onAssetsAction(v, showType, closeActionType);
                }
            }
        });

        root.findViewById(R.id.dialog_my_coin_accept_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
                if (listener != null) {
                    listener.onAssetsAction(v, showType, acceptActionType);
                }
            }
        });

        // bind moneyProgress
        if (moneyProgress > 0) {
            // Only the top of the range is clamped; zero or negative values skip this block,
            // leaving the progress row as the layout defines it. For example, 150 becomes 100 and
            // gives a bias of 1.0 (marker at the right end), while 35 gives a bias of 0.35.
            if (moneyProgress > 100) {
                moneyProgress = 100;
            }
            (root.findViewById(R.id.dialog_my_coin_get_money_desc)).setVisibility(View.VISIBLE);

            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams)root.findViewById(R.id.dialog_my_coin_get_money_desc_progress_indicate).getLayoutParams();
            // The params object is changed in place before root is returned and laid out, so the
            // first layout pass uses the new bias.
            params.horizontalBias = moneyProgress / 100.0f;
        }

        //bind font size
        TextView valueLabel = ((TextView)root.findViewById(R.id.dialog_money_value));
        TextView valueIcon = ((TextView)root.findViewById(R.id.dialog_money_unit));
        valueIcon.setVisibility(View.VISIBLE);
        valueIcon.setText("元");
        // The unit 元 and the 40dp value size are applied for every showType, not only the two
        // exchange types.
        valueLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40.0f);

        if (showType == moneyExchangeSuccessType || showType == moneyExchangeFailType) {
            //hide/show icon && bind value
            ((TextView)root.findViewById(R.id.dialog_money_value)).setText(currentValue);
            TextView desc = ((TextView)root.findViewById(R.id.dialog_my_coin_desc));
            if (showType == moneyExchangeSuccessType) {
                String descText = "金币成功兑换成" + exchangeSuccessValue + "元现金";
                SpannableString span = new SpannableString(descText);
                // The fixed prefix gets the start color and the rest (the value plus 元现金) gets the
                // end color. With exchangeSuccessValue "2.5" the text is 13 characters long, so
                // the spans cover characters 0–7 and 7–13.
                span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.txt_short_video_assets_start)),
                        0, "金币成功兑换成".length(),
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.txt_short_video_assets_end)),
                        "金币成功兑换成".length(), descText.length(),
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                desc.setText(span);

                // The icon is sized to 14dp square by hand because setCompoundDrawables uses the
                // drawable's existing bounds, not its intrinsic size.
                Drawable drawable = AppContextHolder.context.getResources().getDrawable(R.drawable.short_video_icon_money);
                int size = ViewUtils.dpToPx(AppContextHolder.context, 14.0f);
                drawable.setBounds(0, 0, size, size);
                desc.setCompoundDrawables(drawable, null, null, null);
            } else {
                desc.setText("再得" + exchangeFailValue + "金币可兑换成现金");
                // Clears any left icon so the failure text stands alone.
                desc.setCompoundDrawables(null, null, null, null);
            }
        }
        return root;
    }

    /**
     * actionType is closeActionType or acceptActionType; showType echoes the dialog's own
     * showType.
     */
    public interface OnAssetsActionListener {
        void onAssetsAction(View view, int showType, int actionType);
    }
}
