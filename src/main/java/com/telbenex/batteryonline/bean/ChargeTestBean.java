/*
 * Room entity for one charging-system test row. The two ids are ints and every other column is
 * non-null text. It is set only through the constructor and read through getters, so a change
 * means building a new instance.
 */
package com.telbenex.batteryonline.bean;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * A charging-system test result (charge_test_table); batteryid is always 100002. chargeStatus
 * holds "0", "1", "2", or "-1" for the placeholder of a test still running.
 */
@Entity(tableName = "charge_test_table")
public class ChargeTestBean implements Serializable {
    /**
     * Passing 0 as standid lets Room assign the next id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    private int standid;
    private int batteryid;
    @NonNull
    private String testtime;
    @NonNull
    private String batterytype;
    /**
     * The ColumnInfo names store these camelCase fields under lowercase columns, so queries must
     * use noloadvoltage, onloadvoltage, ripplevoltage and chargestatus.
     */
    @NonNull
    @ColumnInfo(name = "noloadvoltage")
    private String noLoadVoltage;
    @NonNull
    @ColumnInfo(name = "onloadvoltage")
    private String onLoadVoltage;
    @NonNull
    @ColumnInfo(name = "ripplevoltage")
    private String rippleVoltage;
    /**
     * Stored as text, so checks must compare strings, e.g. "-1" rather than the number -1.
     */
    @NonNull
    @ColumnInfo(name = "chargestatus")
    private String chargeStatus;

    /**
     * Room builds rows through this constructor by matching parameter names to fields. Renaming a
     * parameter or field apart from its partner breaks that mapping.
     */
    public ChargeTestBean(int standid, int batteryid, @NonNull String testtime,
                          @NonNull String batterytype, @NonNull String noLoadVoltage,
                          @NonNull String onLoadVoltage, @NonNull String rippleVoltage,
                          @NonNull String chargeStatus) {
        this.standid = standid;
        this.batteryid = batteryid;
        this.testtime = testtime;
        this.batterytype = batterytype;
        this.noLoadVoltage = noLoadVoltage;
        this.onLoadVoltage = onLoadVoltage;
        this.rippleVoltage = rippleVoltage;
        this.chargeStatus = chargeStatus;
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
    public String getBatterytype() {
        return batterytype;
    }

    @NonNull
    public String getNoLoadVoltage() {
        return noLoadVoltage;
    }

    @NonNull
    public String getOnLoadVoltage() {
        return onLoadVoltage;
    }

    @NonNull
    public String getRippleVoltage() {
        return rippleVoltage;
    }

    @NonNull
    public String getChargeStatus() {
        return chargeStatus;
    }
}
