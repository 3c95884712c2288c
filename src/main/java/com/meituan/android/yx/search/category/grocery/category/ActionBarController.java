package com.meituan.android.yx.search.category.grocery.category;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.meituan.android.yx.search.category.CategoryArguments;
import com.meituan.android.yx.search.category.CategoryContext;
import com.meituan.android.yx.search.category.view.ActionBarLayout;
import com.meituan.android.yx.search.searchbox.DefaultBoxViewFlipper;
import com.meituan.android.yx.search.searchbox.SearchBoxController;
import com.meituan.android.yx.search.searchbox.model.DefaultWordBean;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.HashMap;
import java.util.Map;

/**
 * The category page's action bar: the back button and the search box, whose default words rotate.
 * Its click listeners are the classes ActionBarController$2, $3 and $4, so it holds no anonymous class.
 */
public class ActionBarController {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final CategoryContext categoryContext;
    public CategoryArguments arguments;
    public ActionBarLayout actionBarLayout;
    public DefaultBoxViewFlipper boxViewFlipper;
    public FrameLayout backView;
    public View searchView;
    public SearchBoxController searchBoxController;
    public final SearchBoxController.BoxListener boxListener = this::onDefaultWords;

    public ActionBarController(CategoryContext categoryContext) {
        this.categoryContext = categoryContext;
    }

    private void onDefaultWords(DefaultWordBean words) {
        if (boxViewFlipper != null) {
            SearchBoxController.bind(boxViewFlipper, words);
        }
    }

    /** Asks for the search box's default words of the page's entrance. */
    public void requestDefaultWords() {
        Map<String, Object> params = new HashMap<>();
        if (arguments != null && !TextUtils.isEmpty(arguments.entrance)) {
            params.put("entrance", arguments.entrance);
        }
        searchBoxController.requestDefaultWords(params);
    }

    /** The search box was tapped: the word it shows, else the hint, is the user's input. */
    public void onSearchClick(String hint) {
        DefaultWordBean.DefaultWordItem word = boxViewFlipper == null ? null : boxViewFlipper.getCurDefWord();
        String input = word != null && !TextUtils.isEmpty(word.query) ? word.query : hint;
        if (categoryContext.searchBoxListener != null) {
            categoryContext.searchBoxListener.onSearchBoxInput(input);
        }
    }
}
