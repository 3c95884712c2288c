/*
 * Collects the layout of native views in the current activity for JavaScript. Both bridge methods
 * start from the window's decor view and pick a start node: the first ReactRootView found
 * depth-first, or the view with a given id. travelTreeNode walks down from that node and passes
 * one shared WritableMap to handleView. handleView stores each view under its id as a string, with
 * x, y, width and height converted to dp plus its children's ids. With no current activity, both
 * methods resolve null.
 */
package com.meituan.android.mrn.debug.module;

import android.content.Context;
import androidx.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.module.annotations.ReactModule;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import javax.annotation.Nonnull;

@ReactModule(name = "MRNObtainOptimizerNodeModule")
public class MRNObtainOptimizerNodeModule extends ReactContextBaseJavaModule {

  public static final String MODULE_NAME = "MRNObtainOptimizerNodeModule";
  public static ChangeQuickRedirect changeQuickRedirect;

  public MRNObtainOptimizerNodeModule(@Nonnull ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @ReactMethod
  public void obtainOptimizerNode(Promise promise) {
    if (PatchProxy.isSupport(new Object[]{promise}, this, changeQuickRedirect, false, "ebcffcc2b342e5e67da642995242a592", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{promise}, this, changeQuickRedirect, false, "ebcffcc2b342e5e67da642995242a592");
      return;
    }
    // With no foreground activity there is no view tree to read, so the promise resolves null
    // instead of rejecting.
    if (getCurrentActivity() == null) {
      promise.resolve(null);
      return;
    }


    try {
      View rootView = getCurrentActivity().getWindow().getDecorView();
      WritableMap data = Arguments.createMap();
      // The cast cannot fail, because findFirstReactRootView returns only a ReactRootView or null.
      // With null the walk records nothing and an empty map is resolved.
      travelTreeNode(data, (ReactRootView) findFirstReactRootView(rootView));
      promise.resolve(data);
    } catch (Exception e) {
      e.printStackTrace();
      promise.reject(e);
    }
  }

  @ReactMethod
  public void obtainOptimizerNodeById(@Nullable int targetTag, Promise promise) {
    if (PatchProxy.isSupport(new Object[]{targetTag, promise}, this, changeQuickRedirect, false, "2362af9ec73dd6f7682eca8de0d14955", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{targetTag, promise}, this, changeQuickRedirect, false, "2362af9ec73dd6f7682eca8de0d14955");
      return;
    }
    if (getCurrentActivity() == null) {
      promise.resolve(null);
      return;
    }

    try {
      View rootView = getCurrentActivity().getWindow().getDecorView();
      WritableMap data = Arguments.createMap();
      View targetNode = null;
      // A tag of 0 means no target. findViewById searches the whole decor tree and returns the
      // first view with that id.
      if (targetTag != 0 && getCurrentActivity().getWindow() != null && getCurrentActivity().getWindow().getDecorView() != null) {
        targetNode = getCurrentActivity().getWindow().getDecorView().findViewById(targetTag);
      }
      // An unknown id, or a tag of 0, falls back to the same start node as obtainOptimizerNode.
      if(targetNode == null) {
        targetNode = findFirstReactRootView(rootView);
      } else if (!(targetNode instanceof ViewGroup)) {
        // A leaf target is recorded here because travelTreeNode records nothing for a node that is
        // not a ViewGroup.
        handleView(data, targetNode);
      }
      travelTreeNode(data, targetNode);
      promise.resolve(data);
    } catch (Exception e) {
      e.printStackTrace();
      promise.reject(e);
    }
  }

  /**
   * For each child, re-records the parent (the same key is overwritten), then records leaf
   * children or recurses into child groups. A group is recorded only while looping over its own
   * children, so a childless group is not recorded.
   */
  private void travelTreeNode(WritableMap data, View viewNode) {
    if (PatchProxy.isSupport(new Object[]{data, viewNode}, this, changeQuickRedirect, false, "b9a0db06d294138795ad6019622b4b40", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{data, viewNode}, this, changeQuickRedirect, false, "b9a0db06d294138795ad6019622b4b40");
      return;
    }
    if (viewNode instanceof ViewGroup) {
      ViewGroup viewGroup = (ViewGroup) viewNode;
      for (int i = 0, count = viewGroup.getChildCount(); i < count; i++) {
        View childView = viewGroup.getChildAt(i);
        // The map is shared down the recursion, so every level writes into the one map that is
        // finally resolved.
        data = handleView(data, viewNode);
        if (childView instanceof ViewGroup) {
          travelTreeNode(data, childView);
        } else {
          data = handleView(data, childView);
        }
      }
    }
  }

  /**
   * Divides by screen density and adds 0.5 before truncating, which rounds to the nearest dp. For
   * example, 50 px at density 3 gives 16.67 + 0.5 = 17.17, so 17.
   */
  public static int px2dip(Context context, float pxValue) {
    if (PatchProxy.isSupport(new Object[]{context, pxValue}, null, changeQuickRedirect, true, "666ba1fd4503b695291366df5f8c1263", 4611686018427387904L)) {
      return (Integer) PatchProxy.accessDispatch(new Object[]{context, pxValue}, null, changeQuickRedirect, true, "666ba1fd4503b695291366df5f8c1263");
    }
    final float scale = context.getResources().getDisplayMetrics().density;
    return (int) (pxValue / scale + 0.5f);
  }

  private WritableMap handleView(WritableMap data, View viewNode) {
    if (PatchProxy.isSupport(new Object[]{data, viewNode}, this, changeQuickRedirect, false, "30227a0bb19329366fdb658f587068cc", 4611686018427387904L)) {
      return (WritableMap) PatchProxy.accessDispatch(new Object[]{data, viewNode}, this, changeQuickRedirect, false, "30227a0bb19329366fdb658f587068cc");
    }
    if (viewNode != null) {

      int width = px2dip(viewNode.getContext(), viewNode.getWidth());
      int height = px2dip(viewNode.getContext(), viewNode.getHeight());
      // getLeft and getTop are relative to the parent, so x and y are offsets within the parent,
      // not screen positions.
      int pageX = px2dip(viewNode.getContext(), viewNode.getLeft());
      int pageY = px2dip(viewNode.getContext(), viewNode.getTop());

      WritableMap rectMap = Arguments.createMap();
      rectMap.putInt("x", pageX);
      rectMap.putInt("y", pageY);
      rectMap.putInt("height", height);
      rectMap.putInt("width", width);
      WritableArray childList = Arguments.createArray();
      if (viewNode instanceof ViewGroup) {
        ViewGroup viewGroup = (ViewGroup) viewNode;
        for (int i = 0, count = viewGroup.getChildCount(); i < count; i++) {
          View childView = viewGroup.getChildAt(i);
          if (childView != null) {
            // Children are listed by id, so a child without an id shows up as View.NO_ID, which is
            // -1.
            childList.pushInt(childView.getId());
          }
        }
      }

      rectMap.putArray("children", childList);
      // Entries are keyed by the id string, so views that share an id, including those with no id,
      // overwrite each other's entry.
      data.putMap(String.valueOf(viewNode.getId()), rectMap);
    }
    return data;
  }

  private View findFirstReactRootView(View viewNode) {
    if (PatchProxy.isSupport(new Object[]{viewNode}, this, changeQuickRedirect, false, "367721a16b339e97eac8984c4e1b6f42", 4611686018427387904L)) {
      return (View) PatchProxy.accessDispatch(new Object[]{viewNode}, this, changeQuickRedirect, false, "367721a16b339e97eac8984c4e1b6f42");
    }
    if (viewNode instanceof ReactRootView) {
      return viewNode;
    } else if (viewNode instanceof ViewGroup) {
      View target = null;
      ViewGroup viewGroup = (ViewGroup) viewNode;
      for (int i = 0; i < viewGroup.getChildCount(); i++) {
        target = findFirstReactRootView(viewGroup.getChildAt(i));
        if (target instanceof ReactRootView) {
          return target;
        }
      }
      // Any ReactRootView found has already been returned above, so this holds the last child's
      // null result, or null when there are no children.
      return target;
    } else {
      return null;
    }
  }

  @Nonnull
  @Override
  public String getName() {
    // Must match the @ReactModule name on the class.
    return MODULE_NAME;
  }
}
