/*
 * Row object of the WallPaper table: an id, a creation date kept as text, a background url and a
 * lock flag.
 */
package com.example.a14409.countdownday.entity.ui;

/**
 * One row of table WallPaper: a preset background and whether it is still locked ("true"/"false").
 */
public class WallPaper {
    private long id;
    private String createDate;
    private String bgUrl;
    /**
     * Public, and also behind a getter and setter. It holds the text "true" or "false", so compare
     * it with equals rather than reading it as a boolean.
     */
    public String isLock;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getBgUrl() {
        return bgUrl;
    }

    public void setBgUrl(String bgUrl) {
        this.bgUrl = bgUrl;
    }

    public String getIsLock() {
        return isLock;
    }

    public void setIsLock(String isLock) {
        this.isLock = isLock;
    }

    @Override
    public String toString() {
        return "WallPaper{id=" + id + ", createDate=" + createDate + ", bgUrl=" + bgUrl + ", isLock=" + isLock + "}";
    }
}
