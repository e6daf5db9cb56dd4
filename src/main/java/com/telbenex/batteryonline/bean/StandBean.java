package com.telbenex.batteryonline.bean;

/** Only named as a list's element type (QuickTestFragment). */
public class StandBean {
}
