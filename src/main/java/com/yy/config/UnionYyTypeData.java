package com.yy.config;

/**
 * 配置中心：联合渠道开关
 */
public class UnionYyTypeData {
}
