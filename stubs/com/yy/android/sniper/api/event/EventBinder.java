// Stand-in for the sniper event library: subscribes a host object's handlers to the buses.
package com.yy.android.sniper.api.event;

public interface EventBinder<T> {
    void bindEvent(T target);

    void unBindEvent();
}
