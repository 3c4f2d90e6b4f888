package com.example.a14409.countdownday.entity.util;

/**
 * One entry of the tools grid: a drawable resource id and its label.
 */
public class UtilBean {
    private final int src;
    private final String name;

    public UtilBean(int src, String name) {
        this.src = src;
        this.name = name;
    }

    public int getSrc() {
        return src;
    }

    public String getName() {
        return name;
    }
}
