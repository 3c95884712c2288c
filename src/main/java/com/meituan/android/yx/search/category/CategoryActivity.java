/*
 * Hosts the category page. onCreate first sets a FrameLayout with the category_activity_content id
 * as the content view, and init then puts a CategoryFragment into that container. The fragment's
 * arguments come from the query parameters of the launching intent's URI: firstCategoryId,
 * secondCategoryId, entrance and source. Automatic page-view and page-disappear statistics are
 * turned off for this page on resume and pause.
 */
package com.meituan.android.yx.search.category;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dianping.networklog.NetworkLogger;
import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.utils.AppUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.spawn.base.BaseActivity;
import com.sankuai.common.utils.NumberParser;
import com.sankuai.youxuan.R;

public class CategoryActivity extends BaseActivity {

  @Override
  public void onCreate(Bundle instance) {
    super.onCreate(instance);
    // This must run before init, because the fragment transaction targets the container id that
    // initContentView assigns.
    setContentView(initContentView());
    init();
  }

  @Override
  public void onResume() {
    // Turns off automatic page-view reporting before super.onResume, so it takes effect on this
    // resume.
    Statistics.disableAutoPV(AppUtil.generatePageInfoKey(this));
    super.onResume();
  }

  @Override
  public void onPause() {
    Statistics.disableAutoPD(AppUtil.generatePageInfoKey(this));
    super.onPause();
  }

  @Override
  public void onBackPressed() {
    try {
      super.onBackPressed();
    } catch (Exception e) {
      finish();
    }
  }

  //初始化
  private void init() {
    if (PatchProxy.isSupport(
        new Object[]{}, this, changeQuickRedirect, false,
        "112ddd79712b01cdeae87fcec469ff97", 4611686018427387904L)) {
      PatchProxy.accessDispatch(
          new Object[]{}, this, changeQuickRedirect, false,
          "112ddd79712b01cdeae87fcec469ff97");
      return;
    }
    Bundle initData = getInitData();
    Fragment categoryFragment = newCategoryFragment(initData);
    getSupportFragmentManager().beginTransaction()
        .replace(R.id.category_activity_content, categoryFragment).commitAllowingStateLoss();
  }

  //创建分类页Fragment
  private Fragment newCategoryFragment(Bundle bundle) {
    if (PatchProxy.isSupport(
        new Object[]{bundle}, this, changeQuickRedirect, false,
        "b7e6bddbcf951810b660c29e3ea9258b", 4611686018427387904L)) {
      return (Fragment) PatchProxy.accessDispatch(
          new Object[]{bundle}, this, changeQuickRedirect, false,
          "b7e6bddbcf951810b660c29e3ea9258b");
    }
    return CategoryFragment.newFragment(CategoryFragment.class, bundle);
  }

  //初始化页面参数
  private Bundle getInitData() {
    if (PatchProxy.isSupport(
        new Object[]{}, this, changeQuickRedirect, false,
        "19da1025b2f5506660571ccc3f767d42", 4611686018427387904L)) {
      return (Bundle) PatchProxy.accessDispatch(
          new Object[]{}, this, changeQuickRedirect, false,
          "19da1025b2f5506660571ccc3f767d42");
    }
    Intent intent = getIntent();
    if (intent == null) {
      // With no intent, or with an intent that has no URI, the fragment is created with null
      // arguments.
      return null;
    }
    Uri data = intent.getData();
    if (data == null) {
      return null;
    }
    String firstCategoryIdQ = data.getQueryParameter("firstCategoryId");
    String secondCategoryIdQ = data.getQueryParameter("secondCategoryId");
    String entrance = data.getQueryParameter("entrance");
    String source = data.getQueryParameter("source");
    Bundle bundle = new Bundle();
    // Uses -1 as the fallback for a missing or non-numeric id, so the fragment can tell that no
    // category was asked for.
    bundle.putLong("firstCategoryId", NumberParser.parseLong(firstCategoryIdQ, -1L));
    bundle.putLong("secondCategoryId", NumberParser.parseLong(secondCategoryIdQ, -1L));
    bundle.putString("entrance", entrance);
    bundle.putString("source", source);
    // Logs the full launch URI under the CategoryActivity tag.
    NetworkLogger.log(data.toString(), 3, new String[]{"CategoryActivity"});
    return bundle;
  }

  private ViewGroup initContentView() {
    if (PatchProxy.isSupport(
        new Object[]{}, this, changeQuickRedirect, false,
        "005a7448610db82dcc3c36598426294e", 4611686018427387904L)) {
      return (ViewGroup) PatchProxy.accessDispatch(
          new Object[]{}, this, changeQuickRedirect, false,
          "005a7448610db82dcc3c36598426294e");
    }
    FrameLayout contentView = new FrameLayout(this);
    // Gives the container the id that init's fragment replace looks up.
    contentView.setId(R.id.category_activity_content);
    return contentView;
  }

  public static ChangeQuickRedirect changeQuickRedirect;
}
