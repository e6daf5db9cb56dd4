package com.telbenex.batteryonline;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/**
 * Files (bundled firmware copied out of assets, MD5 of a download), the API sign, and text helpers
 * for voltages and the BLE name.
 */
public class SDcardUtils {

    /**
     * Lower-case hex MD5 of the UTF-8 text.
     */
    public static String getMd5Value(String s) {
        return toHex(md5().digest(s.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * Lower-case hex MD5 of a file's bytes, compared with the md5 the firmware server gives.
     */
    public static String getFileMd53(File file) {
        MessageDigest digest = md5();
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                digest.update(buffer, 0, n);
            }
        } catch (IOException e) {
            return "";
        }
        return toHex(digest.digest());
    }

    /**
     * Copies the asset assetName into the folder destPath (as destPath/assetName, where the
     * firmware screens read it), making the folder.
     */
    public static void copyAssetsSingleFile(Context context, String destPath, String assetName) {
        File dest = new File(destPath, assetName);
        dest.getParentFile().mkdirs();
        try (InputStream in = context.getAssets().open(assetName);
             OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            e.printStackTrace();
            dest.delete();
        }
    }

    /**
     * A voltage with two decimals, "12.5" → "12.50"; text that is no number comes back as it is.
     */
    public static String getNewString(String s) {
        try {
            return new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(Double.parseDouble(s));
        } catch (NumberFormatException e) {
            return s;
        }
    }

    /**
     * The cut-off date of the purchase hint.
     */
    public static Date fixedDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(2025, Calendar.JANUARY, 1);
        return calendar.getTime();
    }

    public static int getByteLength(String s) {
        return s.getBytes(StandardCharsets.UTF_8).length;
    }

    /**
     * The UTF-8 bytes as hex, "abc" → "616263".
     */
    public static String stringToHexUTF8(String s) {
        return toHex(s.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * A machine code that stays the same for this device and app.
     */
    public static String getUniquePsuedoID(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String device = Build.BOARD + Build.BRAND + Build.DEVICE + Build.MANUFACTURER + Build.MODEL + Build.PRODUCT;
        return UUID.nameUUIDFromBytes((device + androidId).getBytes(StandardCharsets.UTF_8)).toString();
    }

    public static boolean isDestroy(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    private static MessageDigest md5() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
