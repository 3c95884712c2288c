/*
 * Contract that exposes the home and search mini-program types and clears or refreshes them.
 */
package com.meituan.gorcery.service;

public interface HomePageABService {

    HomeTypeEnum getHomeType();

    SearchMiniProgramType getSearchMiniProgramType();

    void clearHomePageAB();

    void refreshHomePageAB();

}
