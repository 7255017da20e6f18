// Stand-in for the host app's revenue-activity API: PK data of the room, cleared when the room is left.
package com.yy.mobile.liveapi.revenue;

public interface IRevenueActApi {
    void clear();
}
