package com.sankuai.meituan.turbogamevideo.model;

/** The signed-in user of the video game: the passport id and token, and the game's own token and id. */
public class UserAccount {
    public long userId;
    public String mtToken;
    public String accessToken;
    public long mgcId;
}
