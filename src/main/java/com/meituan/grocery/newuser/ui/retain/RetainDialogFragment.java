/*
 * Shows a modal dialog that lists goods under a countdown and logs analytics for the page view,
 * item exposures and clicks. showRetainDialog passes the goods list to the fragment as JSON in its
 * arguments. onViewCreated binds the views and click handling. onActivityCreated sets up the
 * window, loads the background and continue-button images, turns the JSON back into goodsList,
 * reads the remaining time from the first INewUserProvider, and starts the countdown, list and
 * exposure tracking. The static methods take the fragment as their first argument and serve the
 * key, countdown, click and exposure callbacks.
 */
package com.meituan.grocery.newuser.ui.retain;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.android.common.ui.utils.DensityUtils;
import com.meituan.android.singleton.AppContext;
import com.meituan.grocery.common.biz.BizLogger;
import com.meituan.grocery.common.biz.utils.Analytics;
import com.meituan.grocery.common.biz.utils.DebugSwitch;
import com.meituan.grocery.common.biz.utils.ExposureTracker;
import com.meituan.grocery.newuser.adapter.GoodsAdapter;
import com.meituan.grocery.newuser.api.bean.NewUserDisplayData;
import com.meituan.grocery.newuser.constants.Constants;
import com.meituan.grocery.newuser.service.INewUserProvider;
import com.meituan.passport.UserCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.CollectionUtils2;
import com.sankuai.meituan.serviceloader.ServiceLoader;
import com.sankuai.youxuan.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RetainDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * When a patch is registered here, each PatchProxy check below sends the call to the patch
     * instead of running the local body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Prefix for the log line written when the provider service cannot be loaded.
     */
    public static final String className = RetainDialogFragment.class.getName();

    public LinearLayout contentLayout;

    /**
     * Keeps the background image's Target referenced from the fragment.
     */
    private Target bgTarget;

    public ImageView closeButton;

    public ImageView continueButton;

    public TextView dontThinkView;

    public RetainTimeView retainTimeView;

    public RecyclerView goodsRecyclerView;

    /**
     * Filled only from the arguments JSON, so it stays null when that string is empty.
     */
    public List<NewUserDisplayData.GoodsInfo> goodsList;

    public ExposureTracker exposureTracker;

    public static void showRetainDialog(FragmentActivity activity, List<NewUserDisplayData.GoodsInfo> goodsList){
        if (PatchProxy.isSupport(new Object[]{activity, goodsList}, null, changeQuickRedirect, true, "b9a2b19ebd04999239b22a6bef9c35c2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{activity, goodsList}, null, changeQuickRedirect, true, "b9a2b19ebd04999239b22a6bef9c35c2");
            return;
        }
        RetainDialogFragment dialog = new RetainDialogFragment();
        Bundle bundle = new Bundle();
        Gson gson = new Gson();
        // The list travels as a JSON string so it fits in a Bundle; onActivityCreated parses it
        // back with a matching TypeToken.
        bundle.putString("retain_data", gson.toJson(goodsList));
        dialog.setArguments(bundle);
        dialog.show(activity.getSupportFragmentManager(), "retain_dialog");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.newuser_layout_retain_dialog, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        contentLayout = (LinearLayout) view.findViewById(R.id.ll_content);
        closeButton = (ImageView) view.findViewById(R.id.iv_close);
        dontThinkView = (TextView) view.findViewById(R.id.tv_dont_think);
        continueButton = (ImageView) view.findViewById(R.id.iv_continue);
        goodsRecyclerView = (RecyclerView) view.findViewById(R.id.retain_rv);
        retainTimeView = (RetainTimeView) view.findViewById(R.id.retain_time_view);

        // One listener serves all three views, and onClick tells them apart by comparing against
        // these fields.
        closeButton.setOnClickListener(this);
        continueButton.setOnClickListener(this);
        dontThinkView.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        final int width = 300;
        final int height = 427;
        // Unlike the other patched methods, there is no return here: a patch replaces only the
        // window setup, and the image loading, data binding and analytics below still run.
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "8fe4df54f8d1ccc0cb7b24f22dc84736", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "8fe4df54f8d1ccc0cb7b24f22dc84736");
        } else {
            Dialog dialog = this.getDialog();
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // The width is 300 dp converted to pixels for the current density; the height is left
            // as the window already has it.
            dialog.getWindow().getAttributes().width = DensityUtils.dp2px(this.getContext(), width);
            // Neither the back key nor an outside tap cancels the dialog; the key listener and the
            // buttons dismiss it instead.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);

            dialog.setOnKeyListener(RetainKeyListener.create(this));
        }

        RequestCreator creator = Picasso.i(getContext()).c(Constants.OnlineImgs.RETAIN_DIALOG_BG.getValue());
        creator.q = true;
        creator.b(DensityUtils.dp2px(this.getContext(), width), DensityUtils.dp2px(this.getContext(), height))
                .a(bgTarget = new Target() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                        // The loaded bitmap replaces the content layout's background; a failure or
                        // the placeholder stage leaves the background as it was.
                        contentLayout.setBackground(new BitmapDrawable(null, bitmap));
                    }
                    @Override
                    public void onBitmapFailed(Drawable errorDrawable) {
                    }
                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {
                    }
                });
        Picasso.i(getContext()).c(Constants.OnlineImgs.RETAIN_LOOK.getValue())
                .b(DensityUtils.dp2px(this.getContext(), width), DensityUtils.dp2px(this.getContext(), 61))
                .a(continueButton);

        if (getArguments() != null) {
            String goodsJsonStr = getArguments().getString("retain_data");
            List<INewUserProvider> iNewUserProviders
                    = ServiceLoader.load(INewUserProvider.class, "new_user_provider");
            // Without a provider the method returns here, so the countdown, the goods list and the
            // page-view event at the end are all skipped.
            if (CollectionUtils2.isEmpty(iNewUserProviders)) {
                BizLogger.log(className + ":获取服务new_user_provider异常");
                return;
            }
            // Only the first provider is used, both here and when the countdown restarts in
            // onCountDownTick.
            long remainingTime = iNewUserProviders.get(0).getRemainingTime();
            if (!TextUtils.isEmpty(goodsJsonStr)) {
                Gson gson = new Gson();
                Type type = new TypeToken<List<NewUserDisplayData.GoodsInfo>>() {}.getType();
                goodsList = gson.fromJson(goodsJsonStr, type);
            }
            // The countdown and the list are set up only when there are goods; with no goods both
            // views stay unbound.
            if (!CollectionUtils2.isEmpty(goodsList)) {
                retainTimeView.setCountDownListener(new RetainCountDownListener(this, iNewUserProviders));
                retainTimeView.startCountDown(remainingTime, 1000L);
                // startCountDown sets the end time and the first text; start then begins ticking
                // once the window is visible.
                retainTimeView.start();

                GoodsAdapter goodsAdapter = new GoodsAdapter(getContext(), goodsList);
                // onGoodsClick and onGoodsExposed read goodsList by position, so the adapter is
                // built over this same list.
                goodsAdapter.clickListener = new GoodsClickListener(this);
                goodsRecyclerView.setAdapter(goodsAdapter);
                goodsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

                exposureTracker = new ExposureTracker();
                exposureTracker.setThreshold(0.7f);
                exposureTracker.track(goodsRecyclerView, new GoodsExposureListener(this));
            }
        }
        Analytics.trackView(this,
                "b_group_sinking_vllg9st2_mv",
                "c_group_sinking_y4z6fsco");
    }

    /**
     * Ticks above zero do nothing. At zero or below, it fetches a fresh remaining time from the
     * first provider and restarts the countdown, which works because the timer has already stopped
     * before it notifies.
     */
    public static void onCountDownTick(RetainDialogFragment dialog, List<INewUserProvider> iNewUserProviders, long i) {
        if (PatchProxy.isSupport(new Object[]{dialog, iNewUserProviders, new Long(i)}, null, changeQuickRedirect, true, "1990973180545555bf31fafcd5fd76fb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialog, iNewUserProviders, new Long(i)}, null, changeQuickRedirect, true, "1990973180545555bf31fafcd5fd76fb");
            return;
        }
        if (i <= 0) {
            long remainingTime = iNewUserProviders.get(0).getRemainingTime();
            dialog.retainTimeView.startCountDown(remainingTime, 1000L);
            dialog.retainTimeView.start();
        }
    }

    public static void onGoodsClick(RetainDialogFragment dialog, View view, int position) {
        if (PatchProxy.isSupport(new Object[]{dialog, view, new Integer(position)}, null, changeQuickRedirect, true, "ba20b001d4cd7ee4547b820a68e6d4ec", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialog, view, new Integer(position)}, null, changeQuickRedirect, true, "ba20b001d4cd7ee4547b820a68e6d4ec");
            return;
        }
        if (position >= 0) {
            NewUserDisplayData.GoodsInfo goodsInfo = dialog.goodsList.get(position);
            // Items without a link URL are ignored entirely, and no analytics are sent for them.
            if (goodsInfo != null && !TextUtils.isEmpty(goodsInfo._iUrl)) {
                // The same click is reported twice: once with the bid inside the variables map,
                // and once through the activity overload with the bid as its own argument.
                Map<String, Object> lhlvars = new HashMap<String, Object>();
                lhlvars.put("bid", "b_group_sinking_lmhlkg5q_mc");
                lhlvars.put("index",position);
                lhlvars.put("request_id", -999);
                lhlvars.put("sale_price",goodsInfo.mainMessage2);
                lhlvars.put("sku_id",goodsInfo._id);
                lhlvars.put("title",goodsInfo.title);
                Analytics.trackClick("c_group_sinking_y4z6fsco", "group_sinking", lhlvars);

                Map<String, Object> vars = new HashMap<String, Object>();
                vars.put("index", position);
                vars.put("request_id", -999);
                vars.put("sale_price", goodsInfo.mainMessage2);
                vars.put("sku_id", goodsInfo._id);
                vars.put("title", goodsInfo.title);
                Analytics.trackClick(dialog.getActivity(),
                        "b_group_sinking_lmhlkg5q_mc",
                        vars,
                        "c_group_sinking_y4z6fsco");

                // Logged-in users open the item's link; anyone else is sent to the login screen
                // instead.
                if (UserCenter.getInstance(AppContext.context).isLogin()) {
                    DebugSwitch.openUrl(dialog.getActivity(), goodsInfo._iUrl);
                } else {
                    UserCenter.getInstance(AppContext.context).startLoginActivity(dialog.getActivity());
                }
            }
        }
    }

    public static void onGoodsExposed(RetainDialogFragment dialog, int position, int state) {
        if (PatchProxy.isSupport(new Object[]{dialog, new Integer(position), new Integer(state)}, null, changeQuickRedirect, true, "9b944cd27b5217555e185b8b80375613", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialog, new Integer(position), new Integer(state)}, null, changeQuickRedirect, true, "9b944cd27b5217555e185b8b80375613");
            return;
        }
        // Only state 1 is logged, and positions outside goodsList are dropped without logging.
        if (state == 1 && position >= 0 && position < dialog.goodsList.size()) {
            NewUserDisplayData.GoodsInfo goodsInfo = dialog.goodsList.get(position);
            Map<String, Object> vars = new HashMap<String, Object>();
            vars.put("index", position);
            vars.put("request_id", -999);
            vars.put("sale_price", goodsInfo.mainMessage2);
            vars.put("sku_id", goodsInfo._id);
            vars.put("title", goodsInfo.title);
            Analytics.trackView(dialog.getActivity(),
                    "b_group_sinking_lmhlkg5q_mv",
                    vars,
                    "c_group_sinking_y4z6fsco");
        }
    }

    public static boolean onBackKey(RetainDialogFragment dialog, DialogInterface p1, int p2, KeyEvent event) {
        if (PatchProxy.isSupport(new Object[]{dialog, p1, new Integer(p2), event}, null, changeQuickRedirect, true, "f690aff12278f749cb19a35b88942365", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{dialog, p1, new Integer(p2), event}, null, changeQuickRedirect, true, "f690aff12278f749cb19a35b88942365");
        }
        // Any event with the back key code dismisses the dialog and is consumed; other keys return
        // false so the dialog handles them as usual.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            dialog.dismissAllowingStateLoss();
            return true;
        }
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the 0.8 dim amount is reapplied whenever the dialog becomes
        // visible again; setAttributes makes the changed params take effect.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        float dimAmount = 0.8f;
        params.dimAmount = dimAmount;
        window.setAttributes(params);
    }

    @Override
    public void onClick(View view) {
        if (view == closeButton) {
            Analytics.trackClick(this, "b_group_sinking_i9ux4axv_mc", "c_group_sinking_y4z6fsco");
            dismissAllowingStateLoss();
        } else if (view == continueButton) {
            Analytics.trackClick(this, "b_group_sinking_ld92kpnc_mc", "c_group_sinking_y4z6fsco");
            dismissAllowingStateLoss();
        } else if (view == dontThinkView) {
            Analytics.trackClick(this, "b_group_sinking_6waexvec_mc", "c_group_sinking_y4z6fsco");
            dismissAllowingStateLoss();
            // After dismissing, this choice also forwards a back press to the host activity if the
            // fragment is still attached, so the activity handles the back press too.
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        }
    }
}
