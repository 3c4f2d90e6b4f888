// Stand-in for the maker's ad library: its ad ids (placeholder).
package com.jalbedor.lib.utils;

public class Contants {
    public static String CSJ_VIP_ID = "YOUR_CSJ_VIP_ID";
}
