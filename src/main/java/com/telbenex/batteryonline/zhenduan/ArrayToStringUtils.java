package com.telbenex.batteryonline.zhenduan;

import java.util.List;

/** Joins the hex chunks a notification delivered one by one into the frame they make up. */
public class ArrayToStringUtils {

    public static String getCharlistString(List<String> charList) {
        if (charList == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (String chunk : charList) {
            sb.append(chunk);
        }
        return sb.toString();
    }
}
