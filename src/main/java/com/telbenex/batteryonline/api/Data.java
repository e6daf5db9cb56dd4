package com.telbenex.batteryonline.api;

/**
 * The data of the version answers: the newest version, the file to download and its MD5.
 */
public class Data {
    private String newver;
    private String url;
    private String md5;

    public String getNewver() {
        return newver;
    }

    public void setNewver(String newver) {
        this.newver = newver;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }
}
