/*
 * Room entity for one saved battery profile. The constructor sets every field and only getters
 * follow, so a change such as hiding a row goes through a query or a new instance rather than a
 * setter.
 */
package com.telbenex.batteryonline.bean;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * A saved battery profile (word_table). isshow 0 lists the row; swipe-delete sets it to 1
 * (NewBatteryViewModel.updateShow), so the row is hidden rather than removed.
 */
@Entity(tableName = "word_table")
public class NewBatteryBean implements Serializable {
    /**
     * Passing 0 as batteryid lets Room assign the next id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    private int batteryid;
    @NonNull
    private String batteryname;
    @NonNull
    private String batterytype;
    @NonNull
    private String batterystand;
    @NonNull
    private String batteryvalue;
    /**
     * chenei, batteryvoltage and isshow are integer columns, unlike the text fields above.
     */
    private int chenei;
    private int batteryvoltage;
    private int isshow;

    /**
     * The parameter order differs from the field order: isshow comes before chenei and
     * batteryvoltage. All three are int, so a call that swaps them still compiles but stores the
     * values in the wrong columns.
     */
    public NewBatteryBean(int batteryid, @NonNull String batteryname, @NonNull String batterytype,
                          @NonNull String batterystand, @NonNull String batteryvalue, int isshow,
                          int chenei, int batteryvoltage) {
        this.batteryid = batteryid;
        this.batteryname = batteryname;
        this.batterytype = batterytype;
        this.batterystand = batterystand;
        this.batteryvalue = batteryvalue;
        this.isshow = isshow;
        this.chenei = chenei;
        this.batteryvoltage = batteryvoltage;
    }

    public int getBatteryid() {
        return batteryid;
    }

    @NonNull
    public String getBatteryname() {
        return batteryname;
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

    public int getChenei() {
        return chenei;
    }

    public int getBatteryvoltage() {
        return batteryvoltage;
    }

    public int getIsshow() {
        return isshow;
    }
}
