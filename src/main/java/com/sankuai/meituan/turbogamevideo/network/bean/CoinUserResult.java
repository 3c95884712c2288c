/*
 * Gson model for a reply whose GameData block holds an access token, coin balances and several
 * configuration lists. Each nested static class describes one element or section of that block.
 * Only the outer class has getters and setters; everything else is read through public fields.
 * Field names are the JSON keys, and @Keep stops code shrinking from renaming them.
 */
package com.sankuai.meituan.turbogamevideo.network.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

@Keep
public class CoinUserResult {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int code;
    public GameData data;
    public String msg;

    /**
     * Plain accessors over the public fields that add no checks, so getData() returns null when
     * the reply had no data block.
     */
    public int getCode() {
        return this.code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return this.msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public GameData getData() {
        return this.data;
    }

    public void setData(GameData data) {
        this.data = data;
    }

    public static class GameData {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String accessToken;
        public String backUpInfo;
        public CoinInfo coinInfo;
        public List<CoinSpeed> coinSpeedConfigs;
        public List<ConstantClient> constantConfigs;
        public ExchangeInfo exchangeInfo;
        public List<ExchangeQuotas> exchangeQuotas;
        public int forceUpdate;
        /**
         * Held as long, so values above the int range still decode.
         */
        public long mgcId;
        public List<ConstValueClientString> newConstantConfigs;
        public boolean newPerson;
    }

    public static class ExchangeInfo {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int exchangeNumLevelFirst;
        public int exchangeNumLevelSecond;
        public int exchangeNumLevelThird;
    }

    public static class CoinInfo {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int acceleratorNum;
        public long coinChangeNum;
        public long coinNum;
    }

    public static class CoinSpeed {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String baseSpeed;
        public int coin;
        public int id;
    }

    /**
     * Same id and value shape as ConstantClient, but value stays a string instead of an int.
     */
    public static class ConstValueClientString {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int id;
        public String value;
    }

    public static class ConstantClient {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int id;
        public int value;
    }

    public static class ExchangeQuotas {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Named status codes 0 to 3, declared beside status so callers can compare against names
         * rather than bare numbers.
         */
        public static final int COMPLETE = 1;
        public static final int EXPIRE = 3;
        public static final int NCOMPLETE = 0;
        public static final int REWARD = 2;
        public int id;
        public int maxVideoNums;
        public int status;
        public int videoMaxSecond;
        public int videoNums;
        @SerializedName("videoSecond")
        public int videoSecond;

        public ExchangeQuotas() {
        }
    }
}
