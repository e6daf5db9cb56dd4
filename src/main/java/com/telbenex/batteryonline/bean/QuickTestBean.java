/*
 * Room entity for one quick-test result, set once through the constructor and read through
 * getters. Three extra getters at the end return existing fields under the names the share dialog
 * uses. All measured values are kept as non-null text, so any arithmetic on them needs parsing
 * first.
 */
package com.telbenex.batteryonline.bean;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/** A quick-test result (quick_table); batteryid is always 1000000. */
@Entity(tableName = "quick_table")
public class QuickTestBean implements Serializable {
    /**
     * Passing 0 as standid lets Room assign the next id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    private int standid;
    private int batteryid;
    @NonNull
    private String batterytype;
    @NonNull
    private String batterystand;
    @NonNull
    private String batteryvalue;
    @NonNull
    private String testtime;
    @NonNull
    private String baifenprogress;
    @NonNull
    private String batterystatus;
    @NonNull
    private String ccavalue;
    @NonNull
    private String batteryvoltage;
    @NonNull
    private String batteryinternalresistance;
    @NonNull
    private String batteryelectriccharge;

    /**
     * Ten of the twelve parameters are adjacent Strings, e.g. testtime comes right after
     * batteryvalue. A call that swaps two of them still compiles but fills the wrong columns, and
     * the alias getters below then return the wrong reading.
     */
    public QuickTestBean(int standid, int batteryid, @NonNull String batterytype,
                         @NonNull String batterystand, @NonNull String batteryvalue,
                         @NonNull String testtime, @NonNull String baifenprogress,
                         @NonNull String batterystatus, @NonNull String ccavalue,
                         @NonNull String batteryvoltage, @NonNull String batteryinternalresistance,
                         @NonNull String batteryelectriccharge) {
        this.standid = standid;
        this.batteryid = batteryid;
        this.batterytype = batterytype;
        this.batterystand = batterystand;
        this.batteryvalue = batteryvalue;
        this.testtime = testtime;
        this.baifenprogress = baifenprogress;
        this.batterystatus = batterystatus;
        this.ccavalue = ccavalue;
        this.batteryvoltage = batteryvoltage;
        this.batteryinternalresistance = batteryinternalresistance;
        this.batteryelectriccharge = batteryelectriccharge;
    }

    public int getStandid() {
        return standid;
    }

    public int getBatteryid() {
        return batteryid;
    }

    @NonNull
    public String getBatterytype() {
        return batterytype;
    }

    @NonNull
    public String getBatterystand() {
        return batterystand;
    }

    @NonNull
    public String getBatteryvalue() {
        return batteryvalue;
    }

    @NonNull
    public String getTesttime() {
        return testtime;
    }

    @NonNull
    public String getBaifenprogress() {
        return baifenprogress;
    }

    @NonNull
    public String getBatterystatus() {
        return batterystatus;
    }

    @NonNull
    public String getCcavalue() {
        return ccavalue;
    }

    @NonNull
    public String getBatteryvoltage() {
        return batteryvoltage;
    }

    @NonNull
    public String getBatteryinternalresistance() {
        return batteryinternalresistance;
    }

    @NonNull
    public String getBatteryelectriccharge() {
        return batteryelectriccharge;
    }

    // The share dialog reads the measured values under these names (QuickTestFragment).

    public String getMaxvoltage() {
        // Returns the CCA value itself, the same string as getCcavalue, not a separate maximum.
        return ccavalue;
    }

    public String getVoltage() {
        // Same string as getBatteryvoltage.
        return batteryvoltage;
    }

    public String getInsidernal_resist() {
        // Same string as getBatteryinternalresistance.
        return batteryinternalresistance;
    }
}
