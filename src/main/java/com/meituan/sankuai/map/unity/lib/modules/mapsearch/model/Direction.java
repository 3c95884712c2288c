package com.meituan.sankuai.map.unity.lib.modules.mapsearch.model;

/**
 * 标注文字相对点的方位
 */
public enum Direction {
    BOTTOM, LEFT, TOP, RIGHT
}
