package com.sankuai.titans.protocol.services;

/**
 * The services Titans offers its plugins.
 */
public interface IServiceManager {

    IStatisticsService getStatisticsService();
}
