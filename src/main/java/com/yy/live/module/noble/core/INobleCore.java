package com.yy.live.module.noble.core;

/**
 * 贵族
 */
public interface INobleCore {
}
