package com.telbenex.batteryonline.view;

/**
 * A second loading dialog, shown while GlobalDialogManager's is dismissed or beside it.
 */
public class GlobalDialogManager2 extends GlobalDialogManager {
    private static GlobalDialogManager2 instance;

    public static synchronized GlobalDialogManager2 getInstance() {
        if (instance == null) {
            instance = new GlobalDialogManager2();
        }
        return instance;
    }
}
