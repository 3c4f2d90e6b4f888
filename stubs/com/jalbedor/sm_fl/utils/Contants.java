// Stand-in for the maker's task-centre library: its extra keys.
package com.jalbedor.sm_fl.utils;

public class Contants {
    /** Extra naming the task the task centre is opened with. */
    public static String sp_taskCenter = "sp_taskCenter";
}
