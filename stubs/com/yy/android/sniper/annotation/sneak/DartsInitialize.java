// Stand-in for the sniper Darts annotation on the method that initialises the registries.
package com.yy.android.sniper.annotation.sneak;

public @interface DartsInitialize {
    boolean automatic() default true;
}
