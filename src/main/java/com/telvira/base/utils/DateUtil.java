/*
 * Thin wrappers over System.nanoTime, whose values only measure elapsed time, not dates.
 */
package com.telvira.base.utils;

public class DateUtil {

    /**
     * 返回高精度的纳秒时间值
     */
    public static long nanoTime() {
        return System.nanoTime();
    }

    /**
     * 返回纳秒数的字符串
     */
    public static String nanoTimeToString() {
        return String.valueOf(System.nanoTime());
    }

}
