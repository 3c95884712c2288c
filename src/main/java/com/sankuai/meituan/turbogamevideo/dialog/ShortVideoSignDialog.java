/*
 * Shows a seven-day sign-in reward dialog whose data comes from a TurboSignViewModel shared with
 * the parent fragment. Each SignInfo the ViewModel's LiveData emits goes through refreshSignInfo,
 * which paints every day cell, decides whether today's reward needs a WeChat bind, and picks the
 * button label. A button click either closes the dialog or asks for a sign, checking the bind
 * status first when needsWechatMoney is set. A successful sign opens ShortVideoPurchaseDialog,
 * dismisses this dialog and then refreshes the user's assets in TurboGameManager. The static
 * pendingWechatBind flag makes onResume re-check the bind and sign.
 */
package com.sankuai.meituan.turbogamevideo.dialog;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Callback;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.turbogamevideo.TurboGameManager;
import com.sankuai.meituan.turbogamevideo.network.NetworkManager;
import com.sankuai.meituan.turbogamevideo.network.bean.BaseResponse;
import com.sankuai.meituan.turbogamevideo.network.bean.DoSignResult;
import com.sankuai.meituan.turbogamevideo.network.bean.SignInfo;
import com.sankuai.meituan.turbogamevideo.network.bean.SignItem;
import com.sankuai.meituan.turbogamevideo.network.bean.TurboUserAssetsInfo;
import com.sankuai.meituan.turbogamevideo.network.bean.WechatBindResult;
import com.sankuai.meituan.turbogamevideo.utils.BindParams;
import com.sankuai.meituan.turbogamevideo.utils.ConfigLoader;
import com.sankuai.meituan.turbogamevideo.utils.ConfigUtils;
import com.sankuai.meituan.turbogamevideo.utils.EventTracker;
import com.sankuai.meituan.turbogamevideo.viewmodel.TurboSignViewModel;
import com.sankuai.meituan.turbogamevideo.widget.animation.AnimationUtils;
import com.sankuai.youxuan.R;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class ShortVideoSignDialog extends BaseDialog {
  /**
   * Passed to the PatchProxy.isSupport checks at the head of several methods; when a check passes,
   * accessDispatch handles the call and the method's own body is skipped.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  // Checked on resume to re-query the WeChat bind status before signing.
  public static boolean pendingWechatBind = false;
  private View rootView;
  /**
   * Seven cells in on-screen order; index i shows sevenDaySignList item i, and index 6 is the
   * last, larger cell.
   */
  private FrameLayout[] dayItemLayouts;
  /**
   * Parallel to dayItemLayouts: refreshDayItem uses the same index for both arrays.
   */
  private View[] wechatIcons;
  private TextView signButtonText;
  /**
   * Set again on each refresh: true only when the item for the next day to sign (day == signDays +
   * 1) has wechatMoneyFlag 1; the click handler reads it to decide whether to check the bind
   * first.
   */
  private boolean needsWechatMoney;
  private TextView totalAwardText;
  private TextView tipText;
  /**
   * Latest data from the ViewModel; null until the first non-null emission, and while null a
   * button click only dismisses.
   */
  private SignInfo signInfo;
  /**
   * Its dismiss() is called from onDismiss, whatever closed the dialog.
   */
  public DialogInterface dismissListener;
  private TurboSignViewModel viewModel;

  public static ShortVideoSignDialog newInstance() {
    if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "f21f08ec57a5b2971d62fcb2bb2e3c82", 4611686018427387904L)) {
      return (ShortVideoSignDialog) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "f21f08ec57a5b2971d62fcb2bb2e3c82");
    }
    Bundle args = new Bundle();
    ShortVideoSignDialog fragment = new ShortVideoSignDialog();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The ViewModel is looked up in the parent fragment's scope, so this dialog must be shown as a
    // child fragment and shares the instance with its parent.
    viewModel = ViewModelProviders.of(getParentFragment()).get(TurboSignViewModel.class);
    // With this fragment as lifecycle owner, LiveData delivers values only while it is at least
    // started, which is after onCreateView, so the views used by refreshSignInfo exist by then.
    viewModel.getSignInfo().observe(this, new Observer<SignInfo>() {
      @Override
      public void onChanged(@Nullable SignInfo info) {
        if (PatchProxy.isSupport(new Object[] {info}, this, changeQuickRedirect, false, "e1e1ee747f709ed872668b5515609704", 4611686018427387904L)) {
          PatchProxy.accessDispatch(new Object[] {info}, this, changeQuickRedirect, false, "e1e1ee747f709ed872668b5515609704");
          return;
        }
        // A null emission leaves the last shown data in place.
        if (info != null) {
          refreshSignInfo(info);
        }
      }
    });
    ConfigLoader.load(ConfigUtils.getSignConfig());
    ConfigLoader.load(ConfigUtils.getRewardConfig());
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.dialog_shortvideo_sign, container, false);
    rootView.findViewById(R.id.short_video_sign_close).setOnClickListener(view -> {
      dismissAllowingStateLoss();
    });
    totalAwardText = rootView.findViewById(R.id.short_video_sign_total_award);
    dayItemLayouts = new FrameLayout[] {
        rootView.findViewById(R.id.short_video_sign_item_1),
        rootView.findViewById(R.id.short_video_sign_item_2),
        rootView.findViewById(R.id.short_video_sign_item_3),
        rootView.findViewById(R.id.short_video_sign_item_4),
        rootView.findViewById(R.id.short_video_sign_item_5),
        rootView.findViewById(R.id.short_video_sign_item_6),
        rootView.findViewById(R.id.short_video_sign_item_7),
    };
    wechatIcons = new View[] {
        rootView.findViewById(R.id.short_video_sign_item_wechat_icon1),
        rootView.findViewById(R.id.short_video_sign_item_wechat_icon2),
        rootView.findViewById(R.id.short_video_sign_item_wechat_icon3),
        rootView.findViewById(R.id.short_video_sign_item_wechat_icon4),
        rootView.findViewById(R.id.short_video_sign_item_wechat_icon5),
        rootView.findViewById(R.id.short_video_sign_item_wechat_icon6),
        rootView.findViewById(R.id.short_video_sign_item_wechat_icon7),
    };
    signButtonText = rootView.findViewById(R.id.short_video_sign_button);
    View signButtonContainer = rootView.findViewById(R.id.short_video_sign_button_container);
    AnimationUtils.startScaleAnimation(signButtonContainer, 600L, null, 1f, 1.1f, 1f);
    signButtonContainer.setOnClickListener(v -> {
      // Tracking uses the day about to be signed: signDays 3 gives day "4"; click_status is "2"
      // when today's reward was already taken, else "1".
      if (signInfo != null) {
        Map<String, String> args = new HashMap<>();
        args.put("day", "" + (signInfo.signDays + 1));
        args.put("click_status", isRewardedToday(signInfo) ? "2" : "1");
        EventTracker.trackClick("b_game_c3yoxwp3_mc", null, args);
      }
      // Signing is only tried when fewer than seven days are signed and nothing was rewarded
      // today; in every other case the button just closes the dialog.
      if (signInfo != null && signInfo.signDays < 7 && !isRewardedToday(
          signInfo)) {
        if (needsWechatMoney) {
          // Only bindStatus 1 goes on to sign; any other status shows the embedded bind view
          // instead, and a transport failure is ignored without a message.
          viewModel.checkWechatBind2(new Callback<BaseResponse<WechatBindResult>>() {
            @Override
            public void onResponse(Call<BaseResponse<WechatBindResult>> call,
                Response<BaseResponse<WechatBindResult>> response) {
              // Transport problems get a fixed message, while a server reply with a nonzero code
              // or no data shows the server's own msg.
              if (response == null || !response.isSuccessful()
                  || response.body() == null) {
                showMessage("获取微信绑定状态失败");
                return;
              }
              BaseResponse<WechatBindResult> baseResponse = response.body();
              if (baseResponse.data == null
                  || baseResponse.code != 0) {
                showMessage(baseResponse.msg);
                return;
              }
              WechatBindResult accountInfo = baseResponse.data;
              if (accountInfo.bindStatus != 1) {
                showWechatBindView();
                return;
              }
              requestSign();
            }

            @Override
            public void onFailure(Call<BaseResponse<WechatBindResult>> call, Throwable t) {
            }
          });
        } else {
          requestSign();
        }
      } else {
        dismissAllowingStateLoss();
      }
    });
    tipText = rootView.findViewById(R.id.short_video_sign_tip);
    return rootView;
  }

  /**
   * Compares the reward time with now by year and day-of-year in the device's default time zone. A
   * rewardTime from 23:30 yesterday gives a different DAY_OF_YEAR and so false. The year check
   * stops the same day number in another year from matching, and a rewardTime of 0 falls in 1970
   * and is never today.
   */
  private boolean isRewardedToday(SignInfo signInfo) {
    Calendar today = Calendar.getInstance();
    Calendar rewardCalendar = Calendar.getInstance();
    rewardCalendar.setTimeInMillis(signInfo.rewardTime);
    return today.get(Calendar.YEAR) == rewardCalendar.get(Calendar.YEAR)
        && today.get(Calendar.DAY_OF_YEAR) == rewardCalendar.get(Calendar.DAY_OF_YEAR);
  }

  /**
   * Stores the data for the click handler, repaints each cell, sums the awards, and then picks the
   * button label from the rewarded-today state and the needsWechatMoney result set during the cell
   * loop.
   */
  private void refreshSignInfo(SignInfo signInfo) {
    if (PatchProxy.isSupport(new Object[] {signInfo}, this, changeQuickRedirect, false, "50bc0993a33f9216a341215fd13178f8", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[] {signInfo}, this, changeQuickRedirect, false, "50bc0993a33f9216a341215fd13178f8");
      return;
    }
    this.signInfo = signInfo;
    // Cleared before the loop because refreshDayItem can only set it to true, never back to false.
    needsWechatMoney = false;
    int totalAward = 0;
    // The total adds awardMaxValue for every list item, even those with no cell to show them. For
    // awards 1, 1, 2, 2, 3, 3, 8 the total is 20; items past the seventh add to the total but are
    // not drawn.
    if (signInfo.sevenDaySignList != null && signInfo.sevenDaySignList.size() > 0) {
      for (int i = 0; i < signInfo.sevenDaySignList.size(); i++) {
        SignItem signItem = signInfo.sevenDaySignList.get(i);
        totalAward += signItem.awardMaxValue;
        if (dayItemLayouts.length > i) {
          FrameLayout itemLayout = dayItemLayouts[i];
          refreshDayItem(signInfo, signItem, itemLayout, i);
        }
      }
    }
    totalAwardText.setText("" + totalAward);
    // leftDays is shown as a raw number in the tip view.
    tipText.setText("" + signInfo.leftDays);
    // Four labels come from two flags: whether today's reward was taken and whether the next day's
    // reward needs a WeChat bind.
    if (!isRewardedToday(signInfo)) {
      if (needsWechatMoney) {
        signButtonText.setText("必得微信现金");
      } else {
        signButtonText.setText("领今日现金");
      }
    } else {
      if (needsWechatMoney) {
        signButtonText.setText("明天必得微信现金");
      } else {
        signButtonText.setText("明天再来领现金");
      }
    }
    // Once all seven days are signed, this label replaces whichever one was chosen above.
    if (signInfo.signDays == 7) {
      signButtonText.setText("恭喜已领完所有奖励");
    }
    // The view event uses the same day value as the click event, signDays + 1.
    Map<String, String> args = new HashMap<>();
    args.put("day", ""+(signInfo.signDays+1));
    EventTracker.trackView("b_game_c3yoxwp3_mv", null, args);
  }

  /**
   * Repaints one day cell. Cells are reused on each refresh, so every call first resets the cell
   * to green with the check mark hidden. It then marks the next day to sign in red and shows the
   * check mark on days already signed. For example, with signDays 2, day 3 is red, days 1 and 2
   * show the mark, and days 4 to 7 stay green.
   */
  private void refreshDayItem(SignInfo signInfo, SignItem signItem, FrameLayout dayItemLayout,
      int index) {
    if (PatchProxy.isSupport(new Object[] {signInfo, signItem, dayItemLayout, index}, this, changeQuickRedirect, false, "851575eb21e25b93b2ff08d46e37a11d", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[] {signInfo, signItem, dayItemLayout, index}, this, changeQuickRedirect, false, "851575eb21e25b93b2ff08d46e37a11d");
      return;
    }
    TextView day = dayItemLayout.findViewById(R.id.short_video_sign_item_day);
    day.setText("第" + signItem.day + "天");
    TextView value = dayItemLayout.findViewById(R.id.short_video_sign_item_value);
    value.setText("" + signItem.awardMaxValue);
    TextView valueUnit = dayItemLayout.findViewById(R.id.short_video_sign_item_value_unit);
    View container = dayItemLayout.findViewById(R.id.short_video_sign_item_container);
    View hasSign = dayItemLayout.findViewById(R.id.short_video_sign_item_has_sign);
    hasSign.setVisibility(View.INVISIBLE);
    value.setTextColor(0xff57bf6e);
    valueUnit.setTextColor(0xff57bf6e);
    // Index 6 is the big last cell; an index above 6 gets no background change here.
    if (index < 6) {
      container.setBackgroundResource(R.drawable.short_video_sign_day_green_bg);
    } else if (index == 6) {
      container.setBackgroundResource(R.drawable.short_video_sign_day_big_green_bg);
    }
    // Day number d is the next to sign when signDays == d - 1, and already signed when signDays >
    // d - 1.
    if (signInfo.signDays == signItem.day - 1) {
      if (index < 6) {
        container.setBackgroundResource(R.drawable.short_video_sign_day_red_bg);
      } else if (index == 6) {
        container.setBackgroundResource(R.drawable.short_video_sign_day_big_red_bg);
      }
      value.setTextColor(0xffec5646);
      valueUnit.setTextColor(0xffec5646);
    } else if (signInfo.signDays > signItem.day - 1) {
      hasSign.setVisibility(View.VISIBLE);
    }
    // Only the next day to sign decides needsWechatMoney, so flags on other days affect only their
    // icons.
    if (signInfo.signDays == signItem.day - 1) {
      if (signItem.wechatMoneyFlag == 1) {
        needsWechatMoney = true;
      }
    }
    // When today's reward is taken, the next day's cell gets a different day label in place of its
    // day number.
    if (isRewardedToday(signInfo)) {
      if (signInfo.signDays == signItem.day - 1) {
        day.setText("明天领");
      }
    }
    if (signItem.wechatMoneyFlag == 1) {
      wechatIcons[index].setVisibility(View.VISIBLE);
    } else {
      wechatIcons[index].setVisibility(View.INVISIBLE);
    }
  }

  /**
   * Sends the sign request through the ViewModel. On success it hands the result to the purchase
   * dialog and then fetches the user's assets. Both failure paths show the same fixed message.
   */
  private void requestSign() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "75da8ce6894d1fefb910da5d7f598bc4", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "75da8ce6894d1fefb910da5d7f598bc4");
      return;
    }
    viewModel.doSign(new Callback<BaseResponse<DoSignResult>>() {
      @Override public void onResponse(Call<BaseResponse<DoSignResult>> call,
          Response<BaseResponse<DoSignResult>> response) {
        if (PatchProxy.isSupport(new Object[] {call, response}, this, changeQuickRedirect, false, "7d1fa3e83feb2065d96dece8c71e3e81", 4611686018427387904L)) {
          PatchProxy.accessDispatch(new Object[] {call, response}, this, changeQuickRedirect, false, "7d1fa3e83feb2065d96dece8c71e3e81");
          return;
        }
        if (response == null || !response.isSuccessful()
            || response.body() == null) {
          showMessage("领取失败");
          return;
        }
        // A reply with a nonzero code or no data shows the server's msg, and in that case no
        // purchase dialog opens and no assets are fetched.
        BaseResponse<DoSignResult> baseResponse = response.body();
        if (baseResponse.data == null
            || baseResponse.code != 0) {
          showMessage(baseResponse.msg);
          return;
        }
        DoSignResult signResult = baseResponse.data;
        // This also dismisses the sign dialog, so the asset query below runs after dismissal and
        // only touches the TurboGameManager singleton, not any view.
        showPurchaseDialog(signResult);

        // 请求用户资产信息
        NetworkManager.getInstance().getApiService()
            .queryAssets(BindParams.getParams()).enqueue(
            new Callback<BaseResponse<TurboUserAssetsInfo>>() {
              @Override
              public void onResponse(Call<BaseResponse<TurboUserAssetsInfo>> call,
                  Response<BaseResponse<TurboUserAssetsInfo>> response) {
                if (response == null || !response.isSuccessful()
                    || response.body() == null) {
                  return;
                }
                BaseResponse<TurboUserAssetsInfo> baseResponse = response.body();
                if (baseResponse.data == null
                    || baseResponse.code != 0) {
                  return;
                }
                // 更新用户资产信息
                TurboUserAssetsInfo userAssetsInfo = baseResponse.data;
                // A reply without turboAssets clears the stored assets instead of leaving old
                // values.
                if (userAssetsInfo.turboAssets != null) {
                  TurboGameManager.getInstance().updateAssets(userAssetsInfo.turboAssets);
                } else {
                  TurboGameManager.getInstance().clearAssets();
                }
              }

              // An asset query failure is ignored; the sign itself has already succeeded.
              @Override
              public void onFailure(Call<BaseResponse<TurboUserAssetsInfo>> call, Throwable t) {
              }
            });
      }

      @Override public void onFailure(Call<BaseResponse<DoSignResult>> call, Throwable t) {
        if (PatchProxy.isSupport(new Object[] {call, t}, this, changeQuickRedirect, false, "28f3559973e219e9030264d1a95c9f9f", 4611686018427387904L)) {
          PatchProxy.accessDispatch(new Object[] {call, t}, this, changeQuickRedirect, false, "28f3559973e219e9030264d1a95c9f9f");
          return;
        }
        showMessage("领取失败");
      }
    });
  }

  /**
   * The bind view is a child of this dialog's layout, so showing it keeps the sign dialog open
   * underneath.
   */
  private void showWechatBindView() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3a438f143db432397d837b7a2eb6aaef", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3a438f143db432397d837b7a2eb6aaef");
      return;
    }
    ShortVideoBindWechatView bindWechatView =
        rootView.findViewById(R.id.short_video_sign_wechat_bind_dialog);
    bindWechatView.setVisibility(View.VISIBLE);
    EventTracker.trackSimpleView("b_game_3s5sye7e_mv");
  }

  /**
   * The purchase dialog is shown through this dialog's own fragment manager before this one is
   * dismissed. Dismissing with state loss allowed is needed because this runs from a network
   * callback, possibly after the state has been saved.
   */
  private void showPurchaseDialog(DoSignResult signResult) {
    if (PatchProxy.isSupport(new Object[] {signResult}, this, changeQuickRedirect, false, "495a4d651ebfcee68c39bb10a3ac5fc0", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[] {signResult}, this, changeQuickRedirect, false, "495a4d651ebfcee68c39bb10a3ac5fc0");
      return;
    }
    ShortVideoPurchaseDialog.newInstance(signResult)
        .show(getFragmentManager(), "ShortVideoPurchaseDialog");
    dismissAllowingStateLoss();
  }

  /**
   * The static flag is cleared before the request, so a later resume does not check again. On a
   * confirmed bind it signs directly, without the signDays and rewarded-today checks that the
   * click handler applies.
   */
  @Override public void onResume() {
    super.onResume();
    if (pendingWechatBind) {
      pendingWechatBind = false;
      viewModel.checkWechatBind2(new Callback<BaseResponse<WechatBindResult>>() {
        @Override public void onResponse(Call<BaseResponse<WechatBindResult>> call,
            Response<BaseResponse<WechatBindResult>> response) {
          if (PatchProxy.isSupport(new Object[] {call, response}, this, changeQuickRedirect, false, "ab76428ecf7d950395fadceec2f91f10", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] {call, response}, this, changeQuickRedirect, false, "ab76428ecf7d950395fadceec2f91f10");
            return;
          }
          // Every failure, including a bindStatus other than 1, shows the same bind-failed
          // message.
          if (response == null || !response.isSuccessful()
              || response.body() == null
              || response.body().data == null
              || response.body().code != 0) {
            showMessage("绑定微信失败！");
            return;
          }
          WechatBindResult accountInfo = response.body().data;
          if (accountInfo.bindStatus != 1) {
            showMessage("绑定微信失败！");
            return;
          }
          requestSign();
        }

        // A transport failure here produces no message.
        @Override public void onFailure(Call<BaseResponse<WechatBindResult>> call, Throwable t) {
          if (PatchProxy.isSupport(new Object[] {call, t}, this, changeQuickRedirect, false, "711bd9ef1fb124af5f29583755211f12", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] {call, t}, this, changeQuickRedirect, false, "711bd9ef1fb124af5f29583755211f12");
            return;
          }
        }
      });
    }
  }

  /**
   * The listener is called after the base dismissal logic and only when one was assigned.
   */
  @Override public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
    if (dismissListener != null) {
      dismissListener.dismiss();
    }
  }
}
