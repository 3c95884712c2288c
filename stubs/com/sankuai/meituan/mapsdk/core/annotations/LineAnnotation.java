// Stand-in for the map renderer's polyline annotation: only the join and cap kinds that the SDK's switch maps name.
package com.sankuai.meituan.mapsdk.core.annotations;

public class LineAnnotation {

    public enum LineJoinType {
        Round, Bevel, Miter
    }

    public enum LineCapType {
        Square, Round, Butt
    }
}
