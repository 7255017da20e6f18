/*
 * A single call through which a proxy returns the IEntModule it stands for.
 */
package com.duowan.mobile.entlive.domain;

/**
 * 模块的代理类，创建它所代理的模块
 */
public interface IModuleProxy {
    IEntModule getModule();
}
