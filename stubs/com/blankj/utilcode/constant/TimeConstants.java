// Stands in for AndroidUtilCode's TimeConstants (com.blankj.utilcode.constant): time units in milliseconds
package com.blankj.utilcode.constant;

public final class TimeConstants {
    public static final int HOUR = 3600000;

    private TimeConstants() {
    }
}
