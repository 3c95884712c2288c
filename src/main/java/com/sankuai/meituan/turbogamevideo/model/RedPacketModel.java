package com.sankuai.meituan.turbogamevideo.model;

import com.sankuai.meituan.turbogamevideo.network.bean.ClientConfig;
import com.sankuai.meituan.turbogamevideo.network.bean.EntranceConfig;
import com.sankuai.meituan.turbogamevideo.network.bean.LoginConfig;
import com.sankuai.meituan.turbogamevideo.network.bean.TurboAssets;
import com.sankuai.meituan.turbogamevideo.network.bean.pendant.BrowseXtbItem;

import java.util.List;

/** The answer of /video/login as the feed keeps it: the game token, assets and the reward configs. */
public class RedPacketModel {
    public String accessToken;
    public TurboAssets assetsInfo;
    public int awardStatus;
    public List<BrowseXtbItem> newGuyBrowseConfig;
    public List<LoginConfig> newGuyLoginConfig;
    public List<BrowseXtbItem> oldGuyBrowseConfig;
    public List<LoginConfig> oldGuyLoginConfig;
    public List<LoginConfig> newGuyXtbConfig;
    public List<BrowseXtbItem> newGuyBrowseXtbConfig;
    public int id;
    public int tableType;
    public long mgcId;
    public int rollNum;
    public List<ClientConfig> constantTextConfig;
    public int guideIndex;
    public int xtbRollNum;
    public int userType;
}
