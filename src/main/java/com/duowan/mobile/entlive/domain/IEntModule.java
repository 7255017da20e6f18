package com.duowan.mobile.entlive.domain;

/**
 * 直播间模块，由模块管理器按名称创建和驱动
 */
public interface IEntModule {
}
