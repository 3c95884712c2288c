package com.meituan.sankuai.map.unity.lib.manager;

import com.meituan.sankuai.map.unity.lib.interfaces.bizinterface.IMapChannelModule;
import com.meituan.sankuai.map.unity.lib.modules.travelmodel.business.BikeNotOpenFragment;
import com.meituan.sankuai.map.unity.lib.modules.travelmodel.business.imp.BikeBusinessModule;
import com.meituan.sankuai.map.unity.lib.modules.travelmodel.business.imp.DriveBusinessModule;
import com.meituan.sankuai.map.unity.lib.modules.travelmodel.business.imp.TransitNotOpenModule;
import com.meituan.sankuai.map.unity.lib.modules.travelmodel.business.imp.WalkingBusinessModule;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 出行频道的业务模块表：频道名（tab key，未开通的为 key + "_not_open"）对应的模块，每次取用新建一个
 */
public final class ChannelManager {
    public static final String NOT_OPEN_SUFFIX = "_not_open";

    private static final ChannelManager INSTANCE = new ChannelManager();

    public final Map<String, Class<? extends IMapChannelModule>> modules = new LinkedHashMap<>();

    private ChannelManager() {
        register(new DriveBusinessModule());
        register(new BikeBusinessModule());
        register(new WalkingBusinessModule());
        register(new TransitNotOpenModule());
        register(new BikeNotOpenFragment());
    }

    public static ChannelManager getInstance() {
        return INSTANCE;
    }

    public void register(IMapChannelModule module) {
        modules.put(module.getChannelName(), module.getClass());
    }

    /** 频道名对应的模块；没有这个频道时为 null */
    public IMapChannelModule getChannelConfig(String channelName) {
        Class<? extends IMapChannelModule> type = channelName == null ? null : modules.get(channelName);
        if (type == null) {
            return null;
        }
        try {
            return type.newInstance();
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    /** tab 的模块：城市未开通（或没有开通的模块）时用它的未开通模块 */
    public IMapChannelModule getTabModule(String tabKey, boolean cityOpen) {
        IMapChannelModule module = cityOpen ? getChannelConfig(tabKey) : null;
        if (module == null) {
            module = getChannelConfig(tabKey + NOT_OPEN_SUFFIX);
        }
        return module != null ? module : getChannelConfig(tabKey);
    }
}
