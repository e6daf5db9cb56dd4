/*
 * Room entity shared by cranking and waveform results; batteryid tells them apart. The primary
 * getters mirror the columns, and a second set of getters and setters reaches some of the same
 * fields under other names. Setters exist only for starttime, startstatus, batteryinterval,
 * batterycount (through setCondition) and batteryvalue (through setVoltage), so only these can
 * change after construction.
 */
package com.telbenex.batteryonline.bean;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * A cranking (batteryid 1000001) or waveform (batteryid 1000002) test result (start_test_table).
 * For a finished waveform, batteryvalue holds the readings joined as "12.34|12.40|...".
 */
@Entity(tableName = "start_test_table")
public class StartTestBean implements Serializable {
    /**
     * Passing 0 as standid lets Room assign the next id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    private int standid;
    private int batteryid;
    @NonNull
    private String testtime;
    @NonNull
    private String batterymax;
    @NonNull
    private String batterymin;
    @NonNull
    private String starttime;
    /**
     * The adapters show dashes for any value starting with "-", and show a result only for "1" or
     * "0".
     */
    @NonNull
    private String startstatus;
    @NonNull
    private String batteryinterval;
    @NonNull
    private String batterycount;
    @NonNull
    private String batteryvalue;

    /**
     * The alias getters below depend on this parameter order. Moving a parameter changes which
     * column each alias reads.
     */
    public StartTestBean(int standid, int batteryid, @NonNull String testtime,
                         @NonNull String batterymax, @NonNull String batterymin,
                         @NonNull String starttime, @NonNull String startstatus,
                         @NonNull String batteryinterval, @NonNull String batterycount,
                         @NonNull String batteryvalue) {
        this.standid = standid;
        this.batteryid = batteryid;
        this.testtime = testtime;
        this.batterymax = batterymax;
        this.batterymin = batterymin;
        this.starttime = starttime;
        this.startstatus = startstatus;
        this.batteryinterval = batteryinterval;
        this.batterycount = batterycount;
        this.batteryvalue = batteryvalue;
    }

    public int getStandid() {
        return standid;
    }

    public int getBatteryid() {
        return batteryid;
    }

    @NonNull
    public String getTesttime() {
        return testtime;
    }

    @NonNull
    public String getBatterymax() {
        return batterymax;
    }

    @NonNull
    public String getBatterymin() {
        return batterymin;
    }

    @NonNull
    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(@NonNull String starttime) {
        this.starttime = starttime;
    }

    @NonNull
    public String getStartstatus() {
        return startstatus;
    }

    public void setStartstatus(@NonNull String startstatus) {
        this.startstatus = startstatus;
    }

    @NonNull
    public String getBatteryinterval() {
        return batteryinterval;
    }

    public void setBatteryinterval(@NonNull String batteryinterval) {
        this.batteryinterval = batteryinterval;
    }

    @NonNull
    public String getBatterycount() {
        return batterycount;
    }

    @NonNull
    public String getBatteryvalue() {
        return batteryvalue;
    }

    // The waveform screens read and reset rows under these names; each stands for the column in
    // the same constructor position (WaveformTestDeleteFragment, WaveformAcitivty).

    public int getId() {
        return standid;
    }

    public String getTestingTime() {
        return testtime;
    }

    /**
     * Returns the batterymax column, the highest voltage.
     */
    public String getTestMode() {
        return batterymax;
    }

    /**
     * Returns the batterymin column, the lowest voltage.
     */
    public String getBatteryType() {
        return batterymin;
    }

    /**
     * Returns the starttime column, the crank time in ms as the cranking rows show it.
     */
    public String getCapacity() {
        return starttime;
    }

    public String getCondition() {
        return batterycount;
    }

    /**
     * No setBatterycount exists, so this is the only way to change batterycount after
     * construction.
     */
    public void setCondition(@NonNull String condition) {
        this.batterycount = condition;
    }

    public String getVoltage() {
        return batteryvalue;
    }

    /**
     * Replaces batteryvalue, the text the adapters pass to the chart, so the new curve appears on
     * the row's next bind.
     */
    public void setVoltage(@NonNull String voltage) {
        this.batteryvalue = voltage;
    }
}
