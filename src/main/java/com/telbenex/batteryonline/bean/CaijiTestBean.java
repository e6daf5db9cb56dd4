package com.telbenex.batteryonline.bean;

/**
 * A data-collection schedule read from the tester: start time (epoch seconds as text), sampling
 * interval and total time (ms), and isopen ("0" open, "1" closed).
 */
public class CaijiTestBean {
    private int id;
    private String testtime;
    private String caijipinlu;
    private String caijitotaltime;
    private String isopen;

    public CaijiTestBean(int id, String testtime, String caijipinlu, String caijitotaltime, String isopen) {
        this.id = id;
        this.testtime = testtime;
        this.caijipinlu = caijipinlu;
        this.caijitotaltime = caijitotaltime;
        this.isopen = isopen;
    }

    public String getTesttime() {
        return testtime;
    }

    public String getCaijipinlu() {
        return caijipinlu;
    }

    public String getCaijitotaltime() {
        return caijitotaltime;
    }

    public String getIsopen() {
        return isopen;
    }

    public void setIsopen(String isopen) {
        this.isopen = isopen;
    }
}
