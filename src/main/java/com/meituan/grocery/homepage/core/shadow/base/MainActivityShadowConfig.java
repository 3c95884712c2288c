/*
 * Supplies the shadow factory with the home screen's shadow classes: the four home shadows for
 * service, fragment, receiver and activity, plus the common stub.
 */
package com.meituan.grocery.homepage.core.shadow.base;

import com.meituan.grocery.common.shadow.activity.ActivityShadow;
import com.meituan.grocery.common.shadow.activity.IActivityShadowFactory;
import com.meituan.grocery.common.shadow.activity.stub.ShadowActivityStub;
import com.meituan.grocery.homepage.core.shadow.HomeShadowActivity;
import com.meituan.grocery.homepage.core.shadow.HomeShadowFragment;
import com.meituan.grocery.homepage.core.shadow.HomeShadowReceiver;
import com.meituan.grocery.homepage.core.shadow.HomeShadowService;

public class MainActivityShadowConfig implements IActivityShadowFactory {

   @Override
   public final Class<? extends ActivityShadow>[] getActivityShadows() {
      // Each call builds a new raw Class array of five entries; the order of the entries is the
      // order the array reports.
      return new Class[]{
            HomeShadowService.class,
            HomeShadowFragment.class,
            HomeShadowReceiver.class,
            HomeShadowActivity.class,
            ShadowActivityStub.class
      };
   }
}
