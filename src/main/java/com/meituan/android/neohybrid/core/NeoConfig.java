/*
 * Page configuration passed between components as a Parcelable: layout and view ids, business
 * type, token, source, display flags, and two free-form containers, the extras Bundle and the
 * params map. The copy constructor gives the new instance its own Bundle and HashMap. The Parcel
 * constructor reads the fields in exactly the order writeToParcel writes them.
 */
package com.meituan.android.neohybrid.core;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import java.util.HashMap;
import java.util.Map;

/**
 * NeoHybrid 业务配置类
 */
public class NeoConfig implements Parcelable {
    @LayoutRes
    public int layoutId;
    /**
     * 主容器ID
     */
    @IdRes
    public int viewId;
    /**
     * 加载中视图
     */
    @LayoutRes
    public int loadingLayoutId;
    /**
     * 业务类型
     */
    public String bizType;
    /**
     * 初始化token
     */
    public String token;
    /**
     * 来源
     */
    public String source;
    /**
     * 额外参数,方便业务自行定义参数
     */
    Bundle extras;
    /**
     * 是否展示标题
     */
    public boolean showTitle;
    /**
     * 是否允许用户返回，默认不允许
     */

    public boolean allowBack;

    /**
     * 是否沉浸式，默认不开启沉浸式
     */

    public boolean immersive;

    /**
     * 页面标识 ，业务自定义
     */

    public String pageTag;

    /**
     * 额外参数,方便业务自行定义参数
     */
    public Map<String, Object> params;

    public NeoConfig() {
    }

    /**
     * 配置copy构造器
     *
     * @param config 配置实例
     */
    public NeoConfig(NeoConfig config) {
        // A null source leaves every field at its default, so extras and params stay null rather
        // than empty.
        if (config != null) {
            this.layoutId = config.layoutId;
            this.viewId = config.viewId;
            this.loadingLayoutId = config.loadingLayoutId;
            this.bizType = config.bizType;
            this.token = config.token;
            this.source = config.source;
            // The copy is shallow: the new Bundle and HashMap are separate containers, but the
            // values inside them are shared with the source.
            this.extras = config.extras == null ? new Bundle() : new Bundle(config.extras);
            this.showTitle = config.showTitle;
            this.allowBack = config.allowBack;
            this.immersive = config.immersive;
            this.pageTag = config.pageTag;
            this.params = config.params == null ? new HashMap<>() : new HashMap<>(config.params);
        }
    }

    /**
     * The read order must match writeToParcel field for field; adding a field to one without the
     * other shifts every later value.
     */
    protected NeoConfig(Parcel in) {
        layoutId = in.readInt();
        viewId = in.readInt();
        loadingLayoutId = in.readInt();
        bizType = in.readString();
        token = in.readString();
        source = in.readString();
        extras = in.readBundle(getClass().getClassLoader());
        // Booleans travel as one byte each, and any non-zero byte reads back as true.
        showTitle = in.readByte() != 0;
        allowBack = in.readByte() != 0;
        immersive = in.readByte() != 0;
        pageTag = in.readString();
        // params always comes back as a HashMap whatever map type was written, and its values must
        // be types that Parcel.writeMap can write.
        params = in.readHashMap(getClass().getClassLoader());
    }

    public static final Creator<NeoConfig> CREATOR = new Creator<NeoConfig>() {
        @Override
        public NeoConfig createFromParcel(Parcel in) {
            return new NeoConfig(in);
        }

        @Override
        public NeoConfig[] newArray(int size) {
            return new NeoConfig[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(layoutId);
        dest.writeInt(viewId);
        dest.writeInt(loadingLayoutId);
        dest.writeString(bizType);
        dest.writeString(token);
        dest.writeString(source);
        dest.writeBundle(extras);
        dest.writeByte((byte) (showTitle ? 1 : 0));
        dest.writeByte((byte) (allowBack ? 1 : 0));
        dest.writeByte((byte) (immersive ? 1 : 0));
        dest.writeString(pageTag);
        dest.writeMap(params);
    }
}
