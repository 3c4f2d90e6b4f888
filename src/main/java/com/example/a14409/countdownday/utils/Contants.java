package com.example.a14409.countdownday.utils;

/**
 * Ids of outside services (placeholders) and the work page address.
 */
public class Contants {
    public static String WX_MINIPROGRAM_ID = "YOUR_WX_MINIPROGRAM_ID";
    public static String WE_CHAT_ID = "YOUR_WE_CHAT_ID";
    public static String ONE_LOGIN = "YOUR_ONE_LOGIN_KEY";
    public static String WORK_URL = "https://work.countdown.example/";
}
