/*
 * Holds the app's shared constants: string paths, string keys, two boolean flags, two integer ids
 * and a few version-like strings, all public static final. The class has no methods or state, so
 * other code only reads these values. Because each field is a compile-time constant, Java copies
 * its value into every class that uses it, so a changed value only takes effect once those classes
 * are recompiled too.
 */
package com.telbenex.batteryonline;

public class ConstAct {
    /**
     * Values of this form share one path prefix and differ only in their last segment, so each
     * must stay unique among them.
     */
    public static final String DOSTAND = "/telbenex/dostand";
    public static final String DOWAVE = "/telbenex/dowave";
    public static final String MAPTYPES = "maptypes";
    /**
     * A constant false flag: code guarded by it can be dropped by the compiler, so flipping it
     * changes which branches exist only after recompiling.
     */
    public static final boolean CHINA = false;
    /**
     * These three are relative PHP paths with no host given here, so a base address has to be
     * joined to them before use.
     */
    public static final String VERSIONURL = "/kmonitor/checkAppVer.php";
    public static final String OTAURL = "/kmonitor/deviceupdate.php";
    public static final String FANKUIURL = "/kmonitor/feedback.php";



    public final static String PUBLICKEY="YOUR_PUBLIC_KEY";

    public static final String SHOUYEACT = "/telbenex/shouye";
    /**
     * Keys like these are matched by exact text, so any code that writes a value and any code that
     * reads it should both use the same constant rather than a copy of its string.
     */
    public static final String SELECT_NEWBATTERY_ID = "select_batteryid";
    public static final String SELECT_NEWBATTERY_NAME = "select_batteryname";
    public static final String SELECT_NEWBATTERY_TITLE = "select_batterytitle";
    public static final String SELECT_CHENEIWAI = "select_cheneiwai";
    public static final String NEWBATTERY = "/telbenex/newbattery";

    public static final String DOLANUAGE = "/telbenex/language";
    public static final String DODELETE = "/telbenex/delete";
    public static final String DOFEEDBACK = "/telbenex/feedback";
    public static final String DOPDFVIEW = "/telbenex/pdf";
    public static final String DOSETTING = "/telbenex/setinng";
    public static final String SELECT_BATTERYVOLTAGE = "select_batteryvoltage";
    public static final String DOABOUT = "/telbenex/about";
    public static final String DOCAIJI = "/telbenex/docaiji";
    public static final String DOCHANGEBLE = "/telbenex/dochangeble";
    public static final String DOLOOKPIC = "/telbenex/lookpic";
    public static final String ISSENDFIRSTCOMMAND="issendfirstcommand";
    public static final String MACID="B3:00";
    public static final String MACIDCONECT="B21:00";
    public static final String ISSCAN="isscaning";
    public static final String SCANBLEACT = "/telbenex/scanble";
    public static final String DOMAP = "/telbenex/map";
    public static final String SHOW_BATTERY_LOW_ID = "channel_id_example2";
    /**
     * DEVICE_NAME and DEVICENAME hold different values ("devicename" and "devicename2"), so
     * swapping the two names would read or write a different key.
     */
    public static final String DEVICE_NAME = "devicename";
    public static final String DEVICENAME = "devicename2";

    public static final String HONGDIAN = "hongdian";
    public static final boolean DEBUG = false;
    public static final String BK_DEVICE_NAME = "bk_device_name";
    public static final String LAST_SELECT_BATTERY_BRAND = "select_batteryband2";
    public static final String LAST_SELECT_BATTERY_MOTO = "ismotor";
    public static final String FIRST_START = "first_start";
    public static final String AUTOUPDATE = "auto_update";
    public static final String MACIDNAME = "macids";
    public static final String LASTWEIDU = "weiduid";
    public static final String LASTJINDU = "jinduid";
    public static final String DOOFFICALWEBSITEACTIVITY = "/telbenex/officalwebsite";
    public static final String aboutchinaname = "aboutwebsite3";
    public static final String aboutenglishname = "aboutwebsite4";
    public static final String aboutcompanyurl = "aboutwebsite5";
    public static final String aboutusermanlurl = "aboutwebsite2";
    public static final String aboutofficewebsite = "aboutwebsite1";
    public static final String SHAREACTIVITY = "/telbenex/share";
    public static final String SHAREREPORTACTIVITY = "/telbenex/sharereport";
    public static final String ZHENDUANACT = "/telbenex/zhenduan";
    public static final String DUOLIETABLEACT = "/telbenex/tableduolie";
    public static final String DOCHARGE = "/telbenex/docharge";
    public static final String GOOGLEMAP = "/telbenex/googlemap";
    public static final String DOCHEXI = "/telbenex/chexi";
    public static final String IAPVERSION = "iapversion";
    public static final String DOSTART = "/telbenex/dostart";
    public static final String SHENGCHAN = "/telbenex/shengchan";
    public static final String LANYABANBEN = "1.1.4";
    public static final String BK200LANYABANBEN = "1.0.3";
    public static final String KW700LANYABANBEN = "1.0.0";

    /**
     * The ids 1 and 2 are distinct, as are CHANNEL_ID and SHOW_BATTERY_LOW_ID; keeping each pair
     * distinct keeps their two uses apart.
     */
    public static final int NOTIFICATION_ID = 1;

    public static final int NOTIFICATION_ID_2 = 2;
    public static final String CHANNEL_ID = "channel_id_example";


    /**
     * Another relative PHP path, under a different first segment from the other server paths
     * above.
     */
    public   final static String  REQUESTVERSIONURL ="/uplink/od_checkupgrade.php";
}
