/*
 * Holds four static, mutable strings that any code in the process can read and overwrite.
 */
package com.galvebex.addis.aliplayer;

public class PlayParameter {
    public static String PLAY_PARAM_VID = "";
    public static String PLAY_PARAM_AK_ID = "";
    public static String PLAY_PARAM_AK_SECRE = "";
    public static String PLAY_PARAM_SCU_TOKEN = "";
}
