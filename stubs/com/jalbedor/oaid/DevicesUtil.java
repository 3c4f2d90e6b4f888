// Stand-in for the maker's OAID library: no OAID service here, so the id is empty.
package com.jalbedor.oaid;

public class DevicesUtil {

    public static String getOaid() {
        return "";
    }
}
