/*
 * Pairs a channel name with its category id string as a plain model, with an empty constructor for
 * deserializers and one that sets both fields.
 */
package com.meituan.sankuai.map.unity.lib.modules.poidetail.model;

import androidx.annotation.Keep;

import com.meituan.sankuai.map.unity.lib.base.BaseModel;

@Keep
public class Channel extends BaseModel {
    public String channelName;
    public String cateIds;

    public Channel(String channelName, String cateIds) {
        this.channelName = channelName;
        this.cateIds = cateIds;
    }

    public Channel() {
    }

}
