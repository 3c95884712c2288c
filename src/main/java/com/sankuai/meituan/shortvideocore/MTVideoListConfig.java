package com.sankuai.meituan.shortvideocore;

/** How the video list plays: the player engine it asks for. */
public class MTVideoListConfig {
    public enum PlayerType {
        TYPE_XPLAYER, TYPE_ANDROID
    }

    public final PlayerType playerType;

    MTVideoListConfig(PlayerType playerType) {
        this.playerType = playerType;
    }

    public static class Builder {
        private PlayerType playerType = PlayerType.TYPE_ANDROID;

        public Builder setPlayerType(PlayerType playerType) {
            this.playerType = playerType;
            return this;
        }

        public MTVideoListConfig build() {
            return new MTVideoListConfig(playerType);
        }
    }
}
