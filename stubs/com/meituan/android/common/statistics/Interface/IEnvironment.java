// Stand-in for Meituan's Lx analytics SDK environment (statistics.Interface.IEnvironment) that config requests carry.
package com.meituan.android.common.statistics.Interface;

public interface IEnvironment {
}
