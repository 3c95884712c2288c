/*
 * A RelativeLayout that stacks a ViewPager over a bottom-centred row of indicator dots and
 * advances the pages on a timer. Each constructor calls init, which builds the pager and dot row
 * and wraps them in a handler. It then queues the first loop message if the config from
 * createLoopConfig enables looping. Each loop message queues the next one before moving one page
 * forward, wrapping from the last page to the first, and the dot for the new page lights.
 * Subclasses supply each dot view and its layout params. Callers set an adapter, call
 * notifyDataChanged to build the dots, and use stopHandler or recycle to cancel queued messages.
 */
package com.meituan.android.base.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.PagerAdapter;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.lang.ref.WeakReference;

public abstract class AutoPlayViewPager extends RelativeLayout implements ViewPager.OnPageChangeListener {
    //消息的标示
    public static final int MSG_LOOP = 1;
    /**
     * Default gap in milliseconds between automatic page advances.
     */
    public static final int DEFAULT_LOOP_TIME_INTERNAL = 4000;
    public Context mContext;
    public Handler mHandler;
    public ViewPager mViewPager;
    public LinearLayout mPointLayout;
    /**
     * Number of dots. lightPointView takes positions modulo this value, and zero turns
     * highlighting off.
     */
    public int mPointTrueSize;
    public LoopConfig mConfig;

    public LoopConfig getmConfig(){
        return mConfig;
    }

    public AutoPlayViewPager(Context context) {
        super(context);
        init(context);
    }


    public AutoPlayViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AutoPlayViewPager(Context context, AttributeSet attrs,
                             int defStyle) {
        super(context, attrs, defStyle);
        init(context);

    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the lit dot in step with manual swipes as well as timed advances.
        lightPointView(position);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * 创建ViewPager，默认宽为match_parent、高为wrap_content
     */
    public ViewPager createViewPager(Context context) {
        ViewPager pager = new ViewPager(context);
        pager.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
        return pager;
    }

    /**
     * 创建存放点的Layout，默认是wrap_content*wrap_content，并且靠底部居中
     */
    public LinearLayout createPointsLayout(Context context) {
        LinearLayout layout = new LinearLayout(context);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.addRule(CENTER_HORIZONTAL);
        layout.setLayoutParams(params);

        return layout;
    }

    /**
     * 点的布局
     */
    public abstract View getPointView();

    /**
     * 点的布局中线性LayoutParams的属性
     */
    public abstract LinearLayout.LayoutParams getPointViewLayoutParams();


    /**
     * 重写LoopConfig类来实现自己的需求
     * 默认是执行轮播，轮播间隔4000毫秒
     */
    public LoopConfig createLoopConfig() {
        LoopConfig config = new LoopConfig();
        config.setLoop(true)
                .setTimeInterval(DEFAULT_LOOP_TIME_INTERNAL);
        return config;
    }

    /**
     * 初始化的时候调用
     */
    private void init(Context context) {
        mContext = context;
        initViews();
        // Created after initViews so that the handler holds the ViewPager that was just built, not
        // null.
        mHandler = new ViewPagerHandler(mViewPager, this);
        // createLoopConfig runs here, inside the base constructor, so an override must not rely on
        // fields the subclass has not yet assigned.
        initComponents();
    }

    private void initViews() {
        mViewPager = createViewPager(mContext);
        mPointLayout = createPointsLayout(mContext);
        addView(mViewPager);
        addView(mPointLayout);
    }

    private void initComponents() {
        mConfig = createLoopConfig();
        // When looping is off, no message is queued and paging stays manual.
        if (mConfig.isLoop()) {
            mHandler.sendEmptyMessageDelayed(MSG_LOOP, mConfig.getTimeInterval());
        }
    }


    /**
     * 设置适配器
     */
    public void setPagerAdapter(PagerAdapter adapter) {
        if (mViewPager == null) {
            return;
        }
        mViewPager.setAdapter(adapter);


    }

    /**
     * 当数据改变了，需要在适配器里notifyDateSetChanged()后调用此方法
     *
     * @param count 轮播数量（传入0默认按照mViewPager.getAdapter().getCount()）
     */
    public void notifyDataChanged(int count) {
        if (mViewPager == null || mPointLayout == null ||
                mViewPager.getAdapter() == null) {
            return;
        }


        mPointLayout.removeAllViews();
        // Zero means one dot per adapter item. A larger adapter can be shown with fewer dots: with
        // count 3, page 7 lights dot 7 % 3 = 1.
        mPointTrueSize = count == 0 ? mViewPager.getAdapter().getCount() : count;
        for (int i = 0; i < mPointTrueSize; i++) {
            mPointLayout.addView(getPointView(), getPointViewLayoutParams());
        }

        // Resets the highlight to the first dot whatever page the pager is on.
        lightPointView(0);

    }

    public void recycle() {
        if (mHandler != null) {
            // Dropping queued loop messages stops the self-rescheduling chain in ViewPagerHandler.
            mHandler.removeMessages(MSG_LOOP);
        }

        if (mPointLayout != null) {
            mPointLayout.removeAllViews();
        }

        if (mViewPager != null) {
            mViewPager.removeAllViews();
        }
    }

    /**
     * 停止轮播
     */
    public void stopHandler() {
        if (mHandler != null) {
            mHandler.removeMessages(MSG_LOOP);
        }
    }

    /**
     * 重新开始轮播，在使用停止轮播后手动调用此方法开启
     */
    public void restartHandler(){
        initComponents();
    }

    /**
     * Static, and holds only weak references, so queued delayed messages do not keep the pager or
     * this view reachable.
     */
    static class ViewPagerHandler extends Handler {
        public WeakReference<ViewPager> reference;
        public WeakReference<AutoPlayViewPager> autoPlayViewPagerWeakReference;

        public ViewPagerHandler(ViewPager t, AutoPlayViewPager autoPlayViewPager) {
            super();
            reference = new WeakReference<ViewPager>(t);
            autoPlayViewPagerWeakReference = new WeakReference<AutoPlayViewPager>(autoPlayViewPager);
        }

        @Override
        public void handleMessage(Message msg) {
            ViewPager pager = reference.get();
            AutoPlayViewPager autoPlayViewPager = autoPlayViewPagerWeakReference.get();
            // Once either view has been collected, the chain ends because no new message is
            // queued.
            if (pager == null || autoPlayViewPager == null) {
                return;
            }

            if (msg.what == MSG_LOOP) {
                // The next tick is queued before the adapter check, so the timer keeps running
                // while no adapter is set and starts paging once one is. The interval is read
                // again on each tick.
                if (autoPlayViewPager.getmConfig() != null) {
                    sendEmptyMessageDelayed(MSG_LOOP, autoPlayViewPager.getmConfig().getTimeInterval());
                }
                if (pager.getAdapter() == null) {
                    return;
                }
                // Wraps around. With 5 pages, the message at item 4 returns to item 0 with a
                // smooth scroll, and any other item moves forward by one.
                if (pager.getCurrentItem() == pager.getAdapter().getCount() - 1) {
                    autoPlayViewPager.lightPointView(0);
                    pager.setCurrentItem(0, true);
                } else {
                    // The dot lights before the page changes. onPageSelected then lights the same
                    // dot again.
                    autoPlayViewPager.lightPointView(pager.getCurrentItem() + 1);
                    pager.setCurrentItem(pager.getCurrentItem() + 1, true);

                }
            }
        }

    }

    /**
     * 亮起对应位置的点点
     */
    private void lightPointView(int position) {
        if (mPointLayout == null) {
            return;
        }

        if (mPointTrueSize == 0) {
            return;
        }

        for (int count = 0; count < mPointLayout.getChildCount(); count++) {
            // Compares each child index against the reduced position. With 4 dots and position 6,
            // only child 2 is set pressed.
            if (count == position % mPointTrueSize) {
                mPointLayout.getChildAt(count).setPressed(true);
            } else {
                mPointLayout.getChildAt(count).setPressed(false);
            }
        }
    }

    /**
     * 轮播设置的配置，包括是否轮播以及间隔时间
     */
    public class LoopConfig {

        public int timeInterval;
        public boolean isLoop;

        public int getTimeInterval() {
            return timeInterval;
        }

        public LoopConfig setTimeInterval(int timeInterval) {
            this.timeInterval = timeInterval;
            return this;
        }

        public boolean isLoop() {
            return isLoop;
        }

        public LoopConfig setLoop(boolean isLoop) {
            this.isLoop = isLoop;
            return this;

        }
    }

}
