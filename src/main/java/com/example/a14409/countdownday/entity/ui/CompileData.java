package com.example.a14409.countdownday.entity.ui;

import com.example.a14409.countdownday.presenter.Constents;

import java.io.Serializable;
import java.util.Date;

/**
 * One row of table Compile: a countdown, or a count-up when type is "正计时".
 */
public class CompileData implements Serializable {
    private static final long serialVersionUID = 1L;

    private long compileid;
    // A new row starts with the defaults of the sample rows MainActivity inserts.
    public String bgcolor = Constents.BgColor[0];
    public String stick = "0";
    public String openLock = "0";
    public String textColor = "";
    public String bgUrl = "";
    public String showType = "";
    public String dateType = "0";
    public String remark = "";
    /** "yyyy-MM-dd" */
    public String date;
    public String headline;
    public String bg_path = "";
    public String type;
    /** Stored as epoch millis. */
    public Date createDate = new Date();
    /** Row layout chosen by the list (not stored). */
    public int fieldType;
    /** Days still to go, filled by the caller (not stored). */
    public String remindDay;

    public long getCompileid() {
        return compileid;
    }

    public void setCompileid(long compileid) {
        this.compileid = compileid;
    }

    public String getType() {
        return type;
    }

    @Override
    public String toString() {
        return "CompileData{compileid=" + compileid
                + ", headline=" + headline
                + ", date=" + date
                + ", type=" + type
                + ", stick=" + stick
                + ", openLock=" + openLock
                + ", bgcolor=" + bgcolor
                + ", textColor=" + textColor
                + ", bgUrl=" + bgUrl
                + ", bg_path=" + bg_path
                + ", showType=" + showType
                + ", dateType=" + dateType
                + ", remark=" + remark
                + ", createDate=" + createDate + "}";
    }
}
