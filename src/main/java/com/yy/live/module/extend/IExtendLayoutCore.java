package com.yy.live.module.extend;

/**
 * 扩展布局
 */
public interface IExtendLayoutCore {
}
