/*
 * Shows payout progress and animates it through to its own dismissal. newInstance copies type and
 * num from a DoSignResult into the arguments, and onCreate reads them back. onCreateView picks the
 * titles, amount format and icons by purchaseType, then queues five delayed steps on one Handler:
 * the method row, three step rows one after another, and finally dismiss. onDestroy clears that
 * Handler so queued steps never run against a destroyed fragment.
 */
package com.sankuai.meituan.turbogamevideo.dialog;

import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.meituan.turbogamevideo.network.bean.DoSignResult;
import com.sankuai.meituan.turbogamevideo.utils.ConfigUtils;
import com.sankuai.meituan.turbogamevideo.widget.NotificationBarView;
import com.sankuai.youxuan.R;

public class ShortVideoPurchaseDialog extends BaseDialog {
    public int purchaseType;
    public int amount;
    /**
     * Kept as a field so that onDestroy can remove every callback posted in onCreateView.
     */
    private Handler handler;

    public static ShortVideoPurchaseDialog newInstance(DoSignResult result) {
        Bundle args = new Bundle();
        args.putInt("type", result.type);
        args.putInt("num", result.num);

        ShortVideoPurchaseDialog fragment = new ShortVideoPurchaseDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle bundle = getArguments();
        // The defaults of type 1 and 1000 apply only when a key is missing, and newInstance always
        // sets both keys.
        purchaseType = bundle.getInt("type", 1);
        amount = bundle.getInt("num", 1 * 1000);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View root = inflater.inflate(R.layout.dialog_shortvideo_sign_purchase, container, false);

        final TextView title = (TextView)root.findViewById(R.id.short_video_puchase_title);
        final TextView num = (TextView)root.findViewById(R.id.short_video_purchase_num);
        final TextView yuan = (TextView)root.findViewById(R.id.short_video_purchase_yuan);
        final View coin = root.findViewById(R.id.short_video_purchase_coin_icon);
        final View wechat = root.findViewById(R.id.short_video_purchase_wechat_icon);
        final TextView payMethod = (TextView)root.findViewById(R.id.short_video_purchase_pay_method);

        final View methodContainer = root.findViewById(R.id.short_video_purchase_method_container);
        final View step1 = root.findViewById(R.id.short_video_purchase_step_1);
        final View step2 = root.findViewById(R.id.short_video_purchase_step_2);
        final View step3 = root.findViewById(R.id.short_video_purchase_step_3);

        final TextView step1Text = (TextView)root.findViewById(R.id.short_video_purchase_step_1_text);
        final TextView step2Text = (TextView)root.findViewById(R.id.short_video_purchase_step_2_text);
        final TextView step3Text = (TextView)root.findViewById(R.id.short_video_purchase_step_3_text);

        // Type 1 shows num as a whole coin count. Types 2 and 5 treat num as cents with the 元
        // label, so 1234 shows as 12.34 and 100 shows as 1.0. Any other type leaves the layout's
        // default texts and icons.
        if (purchaseType == 1) {
            title.setText("申请成功金币奖励处理中");
            num.setText("" + amount);
            yuan.setVisibility(View.INVISIBLE);
            coin.setVisibility(View.VISIBLE);
            wechat.setVisibility(View.INVISIBLE);
            payMethod.setText("金币奖励");

            step1Text.setText("发放金币申请已提交");
            step2Text.setText("金币发放处理中");
            step3Text.setText("已到账！到团团视频中查收");
        } else if (purchaseType == 2) {
            title.setText("申请成功余额打款处理中");
            num.setText("" + (double)amount/100);
            yuan.setVisibility(View.VISIBLE);
            coin.setVisibility(View.INVISIBLE);
            wechat.setVisibility(View.INVISIBLE);
            payMethod.setText("账户余额");

            step1Text.setText("打款申请已提交");
            step2Text.setText("申请成功余额打款处理中");
            step3Text.setText("已到账！到团团视频中查收");
        } else if (purchaseType == 5) {
            // 微信
            title.setText("申请成功微信打款处理中");
            num.setText("" + (double)amount/100);
            yuan.setVisibility(View.VISIBLE);
            coin.setVisibility(View.INVISIBLE);
            wechat.setVisibility(View.VISIBLE);
            payMethod.setText("微信零钱");

            step1Text.setText("打款申请已提交");
            step2Text.setText("申请成功微信打款处理中");
            step3Text.setText("打款稍后到账注意查收");
        }

        // Both delays are in seconds and are turned into milliseconds below. With a step delay of
        // 0.5 and a final delay of 1, the method row appears at 500ms, steps 1–3 at 1000, 1500 and
        // 2000ms, and the dialog closes at 3000ms.
        double duration1 = ConfigUtils.getAnimStepDelay();
        double duration2 = ConfigUtils.getAnimFinalDelay();
        // The Handler is bound to the thread running onCreateView, the main thread, so the
        // runnables may touch views; the cast to long drops any fraction of a millisecond.
        handler = new Handler();
        Handler handler1 = handler;
        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                methodContainer.setVisibility(View.VISIBLE);
            }
        }, (long)(1 * duration1 * 1000));

        Handler handler2 = handler;
        handler2.postDelayed(new Runnable() {
            @Override
            public void run() {
                step1.setVisibility(View.VISIBLE);
            }
        }, (long)(2 * duration1 * 1000));

        Handler handler3 = handler;
        handler3.postDelayed(new Runnable() {
            @Override
            public void run() {
                step2.setVisibility(View.VISIBLE);
            }
        }, (long)(3 * duration1 * 1000));

        Handler handler4 = handler;
        handler4.postDelayed(new Runnable() {
            @Override
            public void run() {
                step3.setVisibility(View.VISIBLE);
            }
        }, (long)(4 * duration1 * 1000));

        Handler handler5 = handler;
        handler5.postDelayed(new Runnable() {
            @Override
            public void run() {
                // State loss is allowed because this may fire after the host has saved its state.
                dismissAllowingStateLoss();
            }
        }, (long)((4 * duration1 + duration2) * 1000));

        NotificationBarView notification = (NotificationBarView)root.findViewById(R.id.short_video_purchase_notification_bar);
        // Only types 2 and 5 show a notification bar message, each with its own configured title
        // and content; type 1 shows none.
        if (purchaseType == 2) {
            notification.showNotification(ConfigUtils.getNotifyTitle(), ConfigUtils.getNotifyContent());
        }
        if (purchaseType == 5) {
            notification.showNotification(ConfigUtils.getSecondNotifyTitle(), ConfigUtils.getSecondNotifyContent());
        }

        return root;
    }

    @Override
    public void onDestroy() {
        if (handler != null) {
            // A null token removes every pending runnable, so a dialog closed early never shows
            // steps or calls dismiss after it is destroyed.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
}
