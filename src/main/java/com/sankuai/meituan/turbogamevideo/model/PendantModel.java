package com.sankuai.meituan.turbogamevideo.model;

import com.sankuai.meituan.turbogamevideo.network.bean.EntranceConfig;

import java.util.List;

/** The reward pendants' data from /video/login: the new or the old user's watch stages and the entrances. */
public class PendantModel {
    public NewGuyConfig newGuyConfig;
    public OldGuyConfig oldGuyConfig;
    public List<EntranceConfig> entranceList;

    /** One watch stage: type 1 coins, 2 cash; a loop lasts {@code speed} seconds and earns {@code num}. */
    public static class BrowseItemModel {
        public int id;
        public int type;
        public int limitTimes;
        public int speed;
        public int num;
        public int totalLimitTimes;
    }

    /** A reward as a pendant shows it. */
    public static class PendantReward {
        public int type;
        public int amount;
    }

    /** What one coin report earned (/video/newGuy/watchAddXtb). */
    public static class PendantCountItem {
        public int addNum;
        public int addType;
        public int rollNum;
    }

    /** The new user's stages: the loop now running ({@code rollNum}) and the coin loop ({@code xtbRollNum}). */
    public static class NewGuyConfig {
        public int rollNum;
        public int totalLimitTimes;
        public List<BrowseItemModel> items;
        public int xtbRollNum;
        public int xtbTotalLimitTimes;
        public List<BrowseItemModel> xtbItems;
        public int currentCount;
        public int targetCount;
        public int stageCount;
        public int count;

        /** The stage that the running loop falls in, or null once the loops are used up. */
        public BrowseItemModel getCurrentItem() {
            return stageOf(items, rollNum);
        }

        public BrowseItemModel getXtbItem() {
            return stageOf(xtbItems, xtbRollNum);
        }

        public BrowseItemModel getCashItem() {
            if (items != null) {
                for (BrowseItemModel item : items) {
                    if (item.type == 2) {
                        return item;
                    }
                }
            }
            return null;
        }

        public PendantReward getCurrentReward() {
            BrowseItemModel item = getCurrentItem();
            if (item == null) {
                return null;
            }
            PendantReward reward = new PendantReward();
            reward.type = item.type;
            reward.amount = item.num;
            return reward;
        }
    }

    /** The old user's red-packet stages. */
    public static class OldGuyConfig {
        public int rollNum;
        public int totalLimitTimes;
        public List<BrowseItemModel> items;

        public int count;

        public BrowseItemModel getBrowseItem() {
            return stageOf(items, rollNum);
        }

        public PendantReward getFirstReward() {
            if (items == null || items.isEmpty()) {
                return null;
            }
            PendantReward reward = new PendantReward();
            reward.type = items.get(0).type;
            reward.amount = items.get(0).num;
            return reward;
        }
    }

    static BrowseItemModel stageOf(List<BrowseItemModel> items, int loop) {
        if (items != null) {
            for (BrowseItemModel item : items) {
                if (loop <= item.totalLimitTimes) {
                    return item;
                }
            }
        }
        return null;
    }
}
