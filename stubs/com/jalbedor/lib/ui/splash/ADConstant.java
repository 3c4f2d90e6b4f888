// Stand-in for the maker's ad library: ad ids and the support number (placeholders).
package com.jalbedor.lib.ui.splash;

public class ADConstant {
    public static String KF_NUMBER = "400-000-0000";
    public static String GDT_CLOSE_ID = "YOUR_GDT_CLOSE_ID";
    public static String GDT_INSERT_CODE_ID = "YOUR_GDT_INSERT_CODE_ID";
}
