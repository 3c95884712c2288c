/*
 * Home screen activity built on the shadow base class: it hands its work to a
 * MainActivityShadowState and wraps the base lifecycle calls in trace sections. After creation it
 * may pass control to the mini-program home, depending on the home type that HomeService reports.
 * On stop and on back press it tells AuroraScheduler that the page was left.
 */
package com.meituan.grocery.homepage.core;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;

import com.meituan.android.aurora.AuroraScheduler;
import com.meituan.grocery.common.biz.perf.PerfTracker;
import com.meituan.grocery.common.shadow.activity.ActivityShadowState;
import com.meituan.grocery.common.shadow.activity.BaseShadowActivity;
import com.meituan.grocery.homepage.core.shadow.base.MainActivityShadowState;
import com.meituan.grocery.homepage.core.utils.TraceUtils;
import com.meituan.gorcery.service.HomeService;
import com.meituan.gorcery.service.HomeTypeEnum;
import com.meituan.metrics.Metrics;
import com.sankuai.youxuan.MainMPActivity;

public class MainActivity extends BaseShadowActivity {

   /**
    * Marks performance points in the constructor, so they record the time before onCreate runs.
    */
   public MainActivity() {
      PerfTracker.onMainActivityInit();
      Metrics.getInstance().mark("native_main_init");
   }

   @Override
   public final ActivityShadowState createShadow() {
      // The shadow state gets this activity and the fixed name from getActivityName.
      return new MainActivityShadowState(getActivityName(), this);
   }

   @Override
   public void onCreate(@Nullable Bundle savedInstanceState) {
      // The trace covers only the base onCreate, not the home-type check that follows.
      TraceUtils.begin("main_onCreate");
      super.onCreate(savedInstanceState);
      TraceUtils.end("main_onCreate");
      // the home AB chose the mini-program home: it takes over, with the link the app was opened with
      if (HomeService.getInstance(this).getHomeType() == HomeTypeEnum.MMP) {
         startActivity(new Intent(this, MainMPActivity.class).setData(getIntent().getData()));
         // Finishing removes this activity from the back stack, so pressing back in the
         // mini-program home does not return here.
         finish();
      }
   }

   @Override
   public void onStart() {
      TraceUtils.begin("main_onStart");
      super.onStart();
      TraceUtils.end("main_onStart");
   }

   @Override
   public void onResume() {
      TraceUtils.begin("main_onResume");
      super.onResume();
      TraceUtils.end("main_onResume");
   }

   @Override
   public void onStop() {
      super.onStop();
      AuroraScheduler.getInstance().onPageLeave();
   }

   @Override
   public void onBackPressed() {
      super.onBackPressed();
      // A back press that finishes the activity is later followed by onStop, so page leave can be
      // reported twice.
      AuroraScheduler.getInstance().onPageLeave();
   }

   @Override
   public final String getActivityName() {
      // This fixed name identifies the activity to its shadow state.
      return "grocery_main_activity";
   }
}
