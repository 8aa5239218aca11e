package com.zalvetra.zyysqtk.utils;

/**
 * 选项位置与选项字母的互换：0 -> "A"，1 -> "B" ...
 */
public class ChoiceUtils {

    /**
     * 选项位置转字母，0 为 "A"
     */
    public static String getChoice(int position) {
        // Not range-checked: 26 gives "[", past "Z".
        return String.valueOf((char) ('A' + position));
    }

    /**
     * getChoice 的逆运算："A" 为 0；不是单个字母（如 ""）时返回 -1
     */
    public static int getChoicePosition(String choice) {
        if (choice == null || choice.length() != 1) {
            return -1;
        }
        // Any single character passes: "a" gives 32, not -1.
        return choice.charAt(0) - 'A';
    }
}
