package com.sankuai.meituan.turbogamevideo.widget.RollTextView;

/** How a {@link RollingTextView} draws its digits and how long it waits before rolling them. */
public class TextConfig {
    public int digitCount = 3;
    public float textSize = 18f;
    public String fontStyle = "Bold";
    public long animationDelay = 100L;
}
