/*
 * Implements IRevenueActApi; its one override, clear, has an empty body.
 */
package com.yy.mobile.yyapi;

import com.yy.mobile.liveapi.revenue.IRevenueActApi;

public class RevenueActApiImpl implements IRevenueActApi {
    @Override
    public void clear() {
    }
}
