package com.sankuai.titans.protocol.services;

/**
 * Where the container's parts report what went wrong.
 */
public interface IStatisticsService {

    void reportClassError(String className, String method, Throwable throwable);
}
