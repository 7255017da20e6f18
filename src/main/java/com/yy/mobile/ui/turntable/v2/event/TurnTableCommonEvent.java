/*
 * An immutable bus event carrying an int type and an untyped payload; receivers cast object
 * according to the type.
 */
package com.yy.mobile.ui.turntable.v2.event;

/**
 * 转盘面板的通用事件：type 0 显示或隐藏底栏（object 为 Boolean），1 面板被点击，2 重新查询奖品
 */
public class TurnTableCommonEvent {
    private final int type;
    private final Object object;

    public TurnTableCommonEvent(int type, Object object) {
        this.type = type;
        this.object = object;
    }

    public int getType() {
        return type;
    }

    public Object getObject() {
        return object;
    }
}
