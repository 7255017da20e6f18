// Stand-in for the host app's statistics: the base of a measure.
package com.yy.mobile.statistic;

public abstract class StatisticDataModelBase {
}
