// Stand-in for the map renderer's camera transform: only the gesture kinds that the SDK's switch maps name.
package com.sankuai.meituan.mapsdk.core;

public class Transform {

    public enum GestureType {
        OnDrag, OnClick
    }
}
