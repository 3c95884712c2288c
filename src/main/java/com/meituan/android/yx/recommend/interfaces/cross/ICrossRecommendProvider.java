/*
 * Lets a host page embed a cross recommendation list. The host binds a fragment, an optional
 * AccountListener, a RecyclerView and a FrameLayout container. It can then ask for a scroll
 * listener and refresh or clear the list, and Callback2.onChanged tells it when the content
 * changes.
 */
package com.meituan.android.yx.recommend.interfaces.cross;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.FrameLayout;

public interface ICrossRecommendProvider {

  void bindFragment(Fragment fragment, @Nullable AccountListener accountListener);

  void setRecyclerView(RecyclerView recyclerView);

  void setContainer(FrameLayout frameLayout);

  void setCallback(Callback2 callback2);

  void clear();

  RecyclerView.OnScrollListener getScrollListener();

  ProductListener getRecommendView();

  void refresh();

  interface Callback2 {

    void onChanged();
  }
}
