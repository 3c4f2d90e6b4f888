/*
 * Parsed reply of the home-tab switch: a code and a Detail holding the bottom navigation entries,
 * each a name and a url. No class has setters, so a reflective JSON parser fills the fields, and
 * toString prints the nested tree.
 */
package com.example.a14409.countdownday.entity.ui;

import java.util.List;

/**
 * The home-tab switch answer: {"code":200,"detail":{"bottomNavigate":[{"name":..,"url":..}]}}.
 */
public class TabBeanResult {
    private int code;
    private Detail detail;

    public int getCode() {
        return code;
    }

    public Detail getDetail() {
        return detail;
    }

    @Override
    public String toString() {
        return "TabBeanResult{code=" + code + ", detail=" + detail + "}";
    }

    public static class Detail {
        /**
         * Stays null when the reply has no bottomNavigate array, so check it before iterating.
         */
        private List<BottomNavigate> bottomNavigate;

        public List<BottomNavigate> getBottomNavigate() {
            return bottomNavigate;
        }

        @Override
        public String toString() {
            return "Detail{bottomNavigate=" + bottomNavigate + "}";
        }
    }

    public static class BottomNavigate {
        private String name;
        private String url;

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        @Override
        public String toString() {
            return "BottomNavigate{name=" + name + ", url=" + url + "}";
        }
    }
}
