/*
 * Static string helpers: a regex test for special characters, an MD5 hex digest and masking of the
 * middle digits of a mobile number.
 */
package com.zalvetra.zyysqtk.utils;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Des     ：字符串工具类
 */

public class StringUtils {

    /**
     * 判断字符串是否含有特殊字符
     */
    public static boolean isSpecialChar(String str) {
        // The class covers ASCII and full-width punctuation plus space and underscore; newline,
        // carriage return and tab are separate alternatives.
        String regEx = "[ _`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]|\n|\r|\t";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        // find succeeds on any single match anywhere, so "abc def" is true because of the space.
        return m.find();  //true表示有非法字符
    }

    /**
     * 字符串的MD5摘要
     */
    public static String md5(String string) {

        // Null or empty input returns "" without hashing.
        if (TextUtils.isEmpty(string)) {
            return "";
        }
        StringBuilder hex = null;
        String temp;
        MessageDigest md5;
        try {
            md5 = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so the digest of non-ASCII text depends
            // on it.
            byte[] bytes = md5.digest(string.getBytes());

            hex = new StringBuilder();
            for (byte b : bytes) {
                // The mask turns a signed byte into 0..255, e.g. -1 becomes "ff"; single digits
                // are padded, e.g. 10 becomes "0a", so 16 digest bytes give 32 hex characters.
                temp = Integer.toHexString(b & 0xff);
                if (temp.length() == 1) {
                    temp = "0" + temp;
                }
                hex.append(temp);
            }


        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }

        return hex.toString();

    }

    /**
     * 获取星号和数字结合，如：135****9900
     */
    public static String getStarMobile(String mobile) {

        if (TextUtils.isEmpty(mobile)) {
            return "";
        } else {
            // For 11 or more characters it keeps the first 3 and everything from index 7, so
            // "13512349900" becomes "135****9900" and a 12-character input keeps five trailing
            // digits; shorter input comes back unchanged.
            if (mobile.length() >= 11) {
                String startNo = mobile.substring(0, 3);
                String endNo = mobile.substring(7, mobile.length());
                return startNo + "****" + endNo;

            } else {
                return mobile;
            }

        }
    }



}
