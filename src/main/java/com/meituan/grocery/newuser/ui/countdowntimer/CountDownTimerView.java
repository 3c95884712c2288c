/*
 * Shows the remaining time as HH:mm:ss and redraws it about once per interval until an end time on
 * the elapsed-realtime clock is reached. Callers first call startCountDown to set the end time and
 * the first text, then call start. Ticking runs only while start is in effect, the window is
 * visible and the view is shown. updateRunning re-checks these three after each change and either
 * begins ticking or removes tickRunnable. A listener receives the remaining milliseconds on each
 * tick and 0 at the end.
 */
package com.meituan.grocery.newuser.ui.countdowntimer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.SystemClock;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.meituan.grocery.newuser.interfaces.CountDownListener;
import com.meituan.robust.ChangeQuickRedirect;

import java.text.SimpleDateFormat;
import java.util.Locale;

@SuppressLint("AppCompatCustomView")
public class CountDownTimerView extends TextView{

    public static ChangeQuickRedirect changeQuickRedirect;

    public final String tag = "CountDownTimerView";
    public long interval;
    public long endTime;
    public CountDownListener countDownListener;
    /**
     * False until the window reports its visibility, so calling start() before attachment
     * schedules nothing until onWindowVisibilityChanged arrives.
     */
    public boolean windowVisible;
    public boolean started;
    public boolean running;
    public long duration;

    public CountDownTimerView(Context context) {
        this(context, null);
    }

    public CountDownTimerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownTimerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final void start() {
        started = true;
        updateRunning();
    }

    public final void stop() {
        started = false;
        updateRunning();
    }

    public void setCountDownListener(CountDownListener countDownListener) {
        this.countDownListener = countDownListener;
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);

        //WindowVisiable对应于同一个窗口场景
        windowVisible = visibility == android.view.View.VISIBLE;
        updateRunning();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        //WindowVisiable对应于dismiss的场景
        windowVisible = false;
        updateRunning();
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        //全局控件显隐
        updateRunning();
    }

    private void updateRunning() {
        // Acting only on a change stops repeated start calls from posting a second chain of ticks.
        boolean running = windowVisible && started && isShown();
        if (running != this.running) {
            if (running) {
                tick();
            }
            else {
                removeCallbacks(tickRunnable);
            }
            this.running = running;
        }
    }

    private void tick() {
        // elapsedRealtime keeps counting across wall-clock changes, so endTime stays comparable
        // with it.
        long millisLeft = endTime - SystemClock.elapsedRealtime();

        if (millisLeft <= 0) {
            // Stopping before notifying matters. It sets running to false, so a listener that
            // calls startCountDown and start from onTick(0) makes updateRunning see a change and
            // begin a new chain of ticks.
            stop();

            if(countDownListener != null){
                countDownListener.onTick(0);
            }
            setText("00:00:00");
            return;
        }

        if(countDownListener != null){
            countDownListener.onTick(millisLeft);
        }
        long lastTickStart = SystemClock.elapsedRealtime();
        updateText(millisLeft);
        // Time spent formatting and setting the text is subtracted so ticks stay on the interval
        // grid. With interval 1000 and 30 ms spent, the next tick comes after 970 ms; with 400 ms
        // left, it comes after 370 ms and lands on the end.
        long delay = SystemClock.elapsedRealtime() - lastTickStart;

        if (millisLeft < interval) {
            delay = millisLeft - delay;
            if (delay < 0) {
                delay = 0;
            }
        } else {
            delay = interval - delay;
            // If the work overran one or more intervals, whole intervals are added until the delay
            // is not negative: 1250 ms spent gives -250, which becomes 750.
            while (delay < 0) {
                delay += interval;
            }
        }
        postDelayed(tickRunnable, delay);
    }

    /**
     * Sets the remaining duration and shows it; the tick interval is always one second.
     */
    public final void startCountDown(long duration, long interval) {
        this.duration = duration;
        this.interval = 1*1000L;
        this.endTime = SystemClock.elapsedRealtime()+ this.duration;
        updateText(this.duration);
    }

    private void updateText(long millisLeft) {
        setText(formatTime(millisLeft));
    }

    private String formatTime(long millisLeft) {
        // The duration is formatted as if it were a timestamp. The hour field then has 8
        // subtracted and is zero-padded below 10, while minutes and seconds are kept as formatted.
        SimpleDateFormat outdFormat = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
        String time = outdFormat.format(millisLeft);
        String[] split = time.replace(" ", ":").split(":");
        int hour = Integer.parseInt(split[0]) -8;
        if (hour < 10){
            split[0] = "0" + hour;
        }else{
            split[0] = hour + "";
        }
        return split[0] + ":" + split[1] + ":" + split[2];
    }

    public final Runnable tickRunnable = new Runnable() {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final void run() {
            // Skips a callback that arrives after the countdown has stopped.
            if (running) {
                tick();
            }
        }
    };

}
