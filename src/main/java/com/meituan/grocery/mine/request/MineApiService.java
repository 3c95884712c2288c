package com.meituan.grocery.mine.request;

import com.meituan.grocery.mine.request.bean.MineDisplayData;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.GET;

/** The mine page's request: its display data, read with {@link MineDisplayData}'s own deserializer. */
public interface MineApiService {

    @GET("https://mtgrocery.meituan.com/mtgrocery/mine/display")
    Call<MineDisplayData> getDisplayData();
}
