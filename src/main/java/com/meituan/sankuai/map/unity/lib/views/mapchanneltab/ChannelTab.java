package com.meituan.sankuai.map.unity.lib.views.mapchanneltab;

/**
 * 频道 tab 栏的一项：频道 key（itemId）、标题、图标（资源或 url）、文字颜色与选中背景；width/height 为选中时量得的大小
 */
public class ChannelTab {
    public String itemId;
    public String title;
    public int iconRes;
    public String iconUrl;
    public int colorNormal;
    public int colorPressed;
    public int selectRes;
    public int width;
    public int height;
}
