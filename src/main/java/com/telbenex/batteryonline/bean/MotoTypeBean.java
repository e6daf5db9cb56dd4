package com.telbenex.batteryonline.bean;

/** A motorcycle battery model and its rated value, from the "name",value list. */
public class MotoTypeBean {
    private String motoStand;
    private String motoValue;

    public MotoTypeBean(String motoStand, String motoValue) {
        this.motoStand = motoStand;
        this.motoValue = motoValue;
    }

    public String getMotoStand() {
        return motoStand;
    }

    public String getMotoValue() {
        return motoValue;
    }
}
