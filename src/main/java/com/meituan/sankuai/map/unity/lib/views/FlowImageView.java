/*
 * Shows a bottom sheet listing route-feedback choices in a grid, over a full-size background that
 * closes the sheet when tapped. One showBottomImageViewList overload builds its items from the
 * paired text and drawable arrays at the bottom of the class and reports taps after a 500 ms
 * debounce. The other overload shows a list supplied by the caller. Both end in showAnimation,
 * which slides the sheet up, and exitAnimation slides it down and hides the whole view. The views
 * used here are looked up in onFinishInflate, so that must have run before any show call.
 */
package com.meituan.sankuai.map.unity.lib.views;

import android.app.Activity;
import android.content.Context;
import androidx.annotation.Keep;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.sankuai.map.unity.lib.modules.route.adapter.RouteItemClickListener;
import com.meituan.sankuai.map.unity.lib.modules.route.model.RouteFeedbackModel;
import com.meituan.sankuai.map.unity.lib.views.feedbackadapter.FeedbackAdapter;
import com.meituan.sankuai.map.unity.lib.views.feedbackadapter.listener.FeedbackItemListener;
import com.sankuai.youxuan.R;

import java.util.ArrayList;
import java.util.List;

@Keep
public class FlowImageView extends ConstraintLayout implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set only by the array-based overload; its click handler reads item text from here by adapter
     * index.
     */
    public ArrayList<RouteFeedbackModel> feedbackModels;
    public OnCloseClickListener iOnCloseClickListener;
    /**
     * Time of the last accepted item click in epoch milliseconds. It starts at 0, so the first
     * click always passes the 500 ms check.
     */
    public long lastTime;

    public RecyclerView recyclerView;
    public ConstraintLayout bottomListContainer;
    public Context context;

    /**
     * Inflates the sheet layout into this view and paints this view's own background, which covers
     * the area around the sheet.
     */
    public FlowImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflate(context, R.layout.widget_bottom_imageview_list, this);
        setBackgroundColor(getResources().getColor(R.color.color_33000000));
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // With this view as its own click listener, a tap anywhere the children do not consume
        // reaches onClick and closes the sheet.
        setOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.rv_list_container);
        bottomListContainer = (ConstraintLayout) findViewById(R.id.bottom_list_container);
    }
    public void showBottomImageViewList(Activity activity, int column, boolean isPublicTransit,
                                        final FeedbackItemListener listener) {

        if (PatchProxy.isSupport(new Object[]{activity, column, isPublicTransit, listener}, this, changeQuickRedirect, false, "6bef5a93a7b4b42c364286cc8acc1ebe", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{activity, column, isPublicTransit, listener}, this, changeQuickRedirect, false, "6bef5a93a7b4b42c364286cc8acc1ebe");
            return;
        }

        // Old item views are removed even when the method then returns early for a missing or
        // finishing activity.
        recyclerView.removeAllViews();
        if (activity == null || activity.isFinishing()) {
            return;
        }

        recyclerView.setHasFixedSize(true);
        // column is the span count of a vertical staggered grid, so items fill rows of column
        // cells.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(column, StaggeredGridLayoutManager.VERTICAL));

        feedbackModels = new ArrayList<RouteFeedbackModel>();
        // The text and image arrays are read by the same index i, so each pair must keep the same
        // length and order. The transit set has five entries and the other set has four.
        if (isPublicTransit) {
            for (int i = 0; i < DEFECT_TEXT_LIST_TRANSIT.length; i++) {
                feedbackModels.add(new RouteFeedbackModel(getResources().getString(DEFECT_TEXT_LIST_TRANSIT[i]),
                        DEFECT_IMAGE_LIST_TRANSIT[i]));
            }
        } else {
            for (int i = 0; i < DEFECT_TEXT_LIST.length; i++) {
                feedbackModels.add(new RouteFeedbackModel(getResources().getString(DEFECT_TEXT_LIST[i]),
                        DEFECT_IMAGE_LIST[i]));
            }
        }
        FeedbackAdapter adapter = new FeedbackAdapter(activity, feedbackModels);
        adapter.itemClickListener = new RouteItemClickListener() {

            @Override
            public void onItemClick(Object obj, int index) {

                if (PatchProxy.isSupport(new Object[]{obj, index}, this, changeQuickRedirect, false, "853ef5df55bf40ccdf25bae0d14a10a7", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{obj, index}, this, changeQuickRedirect, false, "853ef5df55bf40ccdf25bae0d14a10a7");
                    return;
                }

                // Debounce example: if a click is accepted at t=1000, one at t=1300 gives 300,
                // which is not over 500 and is dropped; one at t=1600 gives 600 and is accepted.
                // Clicks are also dropped when listener is null, without updating lastTime.
                long currentTimeMillis = System.currentTimeMillis();
                synchronized (context) {
                    // ignore clicks within 500 ms of the previous one
                    if (currentTimeMillis - lastTime > 500L && listener != null) {
                        // The text passed on is the item at the adapter's index, so index must lie
                        // inside the list built above. The sheet closes after an accepted click
                        // even when the list is empty.
                        if (feedbackModels != null && feedbackModels.size() > 0) {
                            listener.onItemClick(feedbackModels.get(index).text, index);
                        }
                        lastTime = currentTimeMillis;
                        exitAnimation();
                    }
                }
            }
        };
        recyclerView.setAdapter(adapter);
        showAnimation();
    }

    /**
     * Shows a list supplied by the caller. The parameter shadows the field, so the field is not
     * updated, and no item click handler is attached. For a null or empty list nothing is shown
     * and the view keeps its previous visibility.
     */
    public void showBottomImageViewList(Activity activity, List<RouteFeedbackModel> feedbackModels, int column) {

        if (PatchProxy.isSupport(new Object[]{activity, feedbackModels, column}, this, changeQuickRedirect, false, "26345b8533cf510616df7e5d70f24768", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{activity, feedbackModels, column}, this, changeQuickRedirect, false, "26345b8533cf510616df7e5d70f24768");
            return;
        }

        recyclerView.removeAllViews();
        if (activity == null || activity.isFinishing()) {
            return;
        }

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(column, StaggeredGridLayoutManager.VERTICAL));

        if (feedbackModels != null && feedbackModels.size() > 0) {
            FeedbackAdapter adapter = new FeedbackAdapter(activity, feedbackModels);
            recyclerView.setAdapter(adapter);
            showAnimation();
        }
    }

    /**
     * Fired by taps on the background. The sheet animates out first, then the close listener, if
     * any, is notified.
     */
    @Override
    public void onClick(View v) {
        exitAnimation();
        if (iOnCloseClickListener != null) {
            iOnCloseClickListener.onCloseClicked();
        }
    }

    public void showAnimation() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f742c657ed50ebe40e959d8f87a87ee2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f742c657ed50ebe40e959d8f87a87ee2");
            return;
        }

        setVisibility(View.VISIBLE);
        // Type 1 is Animation.RELATIVE_TO_SELF, so the sheet starts one full height below its
        // place (y delta 1) and slides up to 0 over 200 ms. The whole view is made visible before
        // the animation starts.
        TranslateAnimation animation = new TranslateAnimation(1, 0f, 1, 0f, 1, 1f, 1, 0f);
        animation.setDuration(200L);
        bottomListContainer.startAnimation(animation);
    }

    private void exitAnimation() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1a6883b637d036188f42936ff0f7c87e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1a6883b637d036188f42936ff0f7c87e");
            return;
        }

        // The reverse of showAnimation: the sheet moves from 0 to one full height down. Only when
        // the animation ends is the whole view, background included, set GONE.
        TranslateAnimation animation = new TranslateAnimation(1, 0.0f, 1, 0.0f, 1, 0.0f, 1, 1.0f);
        animation.setDuration(200L);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        bottomListContainer.startAnimation(animation);
    }

    /**
     * Returns the 1-based position in DEFECT_TEXT_LIST_ALL of the entry whose resource text equals
     * keyWord, or -1 for null or no match. For example, the route_block text is at array index 2
     * and yields 3.
     */
    public int getIndex(String keyWord) {

        if (PatchProxy.isSupport(new Object[]{keyWord}, this, changeQuickRedirect, false, "dfdf037a4d58f9a973168c03bb40f61b", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[]{keyWord}, this, changeQuickRedirect, false, "dfdf037a4d58f9a973168c03bb40f61b");
        }

        if (keyWord == null) {
            return -1;
        }

        int mIndex = -1;
        for (int i = 0; i < DEFECT_TEXT_LIST_ALL.length; i++) {
            if (keyWord.equals(getResources().getText(DEFECT_TEXT_LIST_ALL[i]))) {
                mIndex = (i + 1);
                break;
            }
        }
        return mIndex;
    }

    public static final int[] DEFECT_TEXT_LIST_TRANSIT = {
            R.string.route_feedback_unreasonable, R.string.route_feedback_route_errror, R.string
            .route_feedback_station_error,
            R.string.route_feedback_endpoint_error, R.string.route_feedback_other_defect};

    public static final int[] DEFECT_IMAGE_LIST_TRANSIT = {R.drawable.ic_feedback_route_detour,
            R.drawable.ic_feedback_route_error, R.drawable.ic_feedback_station_error,
            R.drawable.ic_feedback_endpoint_error, R.drawable.ic_feedback_other_error};

    public static final int[] DEFECT_TEXT_LIST = {R.string.route_feedback_detour, R.string
            .route_feedback_endpoint_error,
            R.string.route_feedback_route_block, R.string.route_feedback_other_defect};

    public static final int[] DEFECT_IMAGE_LIST = {R.drawable.ic_feedback_route_detour, R.drawable
            .ic_feedback_endpoint_error,
            R.drawable.ic_feedback_route_block, R.drawable.ic_feedback_other_error};

    /**
     * A combined numbering for getIndex: the three non-transit items first, then the three
     * transit-only items, then other_defect last. An item's number is therefore the same whichever
     * list it was shown from.
     */
    public static final int[] DEFECT_TEXT_LIST_ALL = {R.string.route_feedback_detour, R.string
            .route_feedback_endpoint_error,
            R.string.route_feedback_route_block, R.string.route_feedback_unreasonable, R.string.route_feedback_route_errror,
            R.string.route_feedback_station_error, R.string.route_feedback_other_defect};

    public void setOnItemCloseClick(OnCloseClickListener iOnCloseClickListener) {
        this.iOnCloseClickListener = iOnCloseClickListener;
    }

    public interface OnCloseClickListener {
        void onCloseClicked();
    }
}
