/*
 * Carries one countdown out for upload. Callers set each field through its setter, and a
 * serializer reads the private fields directly, since there are no getters.
 */
package com.example.a14409.countdownday.entity;

/**
 * One countdown row as uploaded to the countdown store; Gson sends the fields.
 */
public class UploadCountDownBean {
    /**
     * Every field is a String and stays null until its setter is called; Gson leaves null fields
     * out of its output by default.
     */
    private String channel;
    private String versionname;
    private String deviceid;
    private String createdate;
    private String date;
    private String headline;
    private String type;
    private String remark;

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setVersionname(String versionname) {
        this.versionname = versionname;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
