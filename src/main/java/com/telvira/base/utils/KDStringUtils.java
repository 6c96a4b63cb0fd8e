/*
 * String emptiness helper.
 */
package com.telvira.base.utils;

/**
 * String工具类
 *
 */
public class KDStringUtils {

    /**
     * 判断String是否为空或null
     */
    public static boolean stringIsNullOrBlank(String str){
        // Only null and "" return true; " " returns false.
        return null == str || "".equals(str);
    }
}
