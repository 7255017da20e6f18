// Stand-in for the host app's user service: a user's gender.
package com.yymobile.core.user;

public enum Gender {
    Female,
    Male
}
