// Stand-in for the sniper Darts annotation that registers a core implementation (the registry is generated).
package com.yy.android.sniper.annotation.sneak;

public @interface DartsRegister {
    Class<?> dependent();
}
