package com.example.a14409.countdownday.presenter;

/**
 * App-wide flags and constants.
 */
public class Constents {
    /** Background colours a new row can take. */
    public static String[] BgColor = {"#FF6296E7", "#FFF5A623", "#FF4CD964", "#FFFF5A5F", "#FF9B59B6"};
    /** Set by the splash screen; MainActivity shows the insert ad once and clears it. */
    public static boolean showInsertAd;
    /** Set when the list order changed; the count-up tab reloads on resume and clears it. */
    public static boolean ISRESU;
    /** True while the screen is off (set by LockService). */
    public static boolean ACTION_SCREEN_OFF;
    /** Analytics event of the square guide mask. */
    public static final String report_square_guide = "report_square_guide";
}
