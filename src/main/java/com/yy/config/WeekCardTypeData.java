package com.yy.config;

/**
 * 配置中心：周卡开关
 */
public class WeekCardTypeData {
}
