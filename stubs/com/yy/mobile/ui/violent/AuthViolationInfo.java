// Stand-in for the host app's violation-hint service: the answer to an authorisation check.
package com.yy.mobile.ui.violent;

public class AuthViolationInfo {
    public Boolean isViolation;
    public Data data;

    public static class Data {
        public Boolean isDefrost;
        public Long lastDefrostTime;
    }
}
