package com.meituan.android.common.dfingerprint.interfaces

/**
 * 预留补充环境检测
 */
public interface IAdditionalEnvCheck {
    /**
     * 是否开启账户检测
     */
    fun accStatus(): Boolean

    /**
     * 关联账户信息
     */
    fun accInfos(): String

    /**
     * 模拟器检测
     */
    fun emu(): Boolean

    /**
     * root检测
     */
    fun root(): Boolean

    /**
     * 是否debug模式
     */
    fun debug(): Boolean

    /**
     * 注入/劫持检测
     */
    fun hook(): Boolean

    /**
     * 代理检测
     */
    fun isProxy(): Boolean

    /**
     * 加载器检测
     */
    fun loader(): Boolean

    /**
     * ROM检测
     */
    fun rom(): Boolean

    /**
     * 签名检测
     */
    fun sig(): Boolean

    /**
     * 沙盒环境检测
     */
    fun sandbox(): Boolean

    /**
     * [uiAutomatorCounts] 检测UiAutomator
     * @return 检测数量
     */
    fun uiAutomatorCounts(): Int

    /**
     * [hasMal] 存在恶意软件？
     * @return 恶意软件数量
     */
    fun hasMal(): Int
}
