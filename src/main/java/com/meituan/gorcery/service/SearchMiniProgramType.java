package com.meituan.gorcery.service;

/** Which mini-program the search opens: the search one or the Youxuan one. */
public enum SearchMiniProgramType {
    SEARCH, YX
}
