// Stand-in for Meituan's Lx analytics SDK report strategy (statistics.strategy.IReportStrategy): whether to upload now.
package com.meituan.android.common.statistics.strategy;

public interface IReportStrategy {
    boolean needReport();

    boolean needReport(int isRe);
}
