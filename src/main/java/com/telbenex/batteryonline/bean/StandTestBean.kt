package com.telbenex.batteryonline.bean

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * A stand-test result (stand_test_table). batteryid is 1 for stand tests; for records collected
 * from the tester, batterystand holds the device's mac id ("macids"). The properties carry the
 * column names; the constructor keeps the parameter names its callers pass by name.
 */
@Entity(tableName = "stand_test_table")
class StandTestBean() : Serializable {
    @PrimaryKey(autoGenerate = true)
    var standid: Int = 0
    var batteryid: Int = 0
    var testtime: String = ""
    var baifenprogress: String = ""
    var batterystatus: String = ""
    var ccavalue: String = ""
    var batteryvoltage: String = ""
    var batteryinternalresistance: String = ""
    var batteryelectriccharge: String = ""

    // The column is nullable (MIGRATION_1_4 added it); rows stored before it existed read as "".
    var batterystand: String = ""
    var batterytips: String? = null
    var yuliu1: String? = null
    var yuliu2: String? = null
    var yuliu3: String? = null

    @Ignore
    constructor(
        qid: Int, userid: Int, systemTime: String, baifenprogress: String, batterystatus: String,
        voltagejianceprogress: String, voltageguanlijianceprogress: String,
        currentguanlijianceprogress: String, tempretejianceprogress: String, startvoltage: String,
        saoyiprogress: String
    ) : this() {
        standid = qid
        batteryid = userid
        testtime = systemTime
        this.baifenprogress = baifenprogress
        this.batterystatus = batterystatus
        ccavalue = voltagejianceprogress
        batteryvoltage = voltageguanlijianceprogress
        batteryinternalresistance = currentguanlijianceprogress
        batteryelectriccharge = tempretejianceprogress
        batterystand = startvoltage
        batterytips = saoyiprogress
    }
}
