package com.telbenex.batteryonline.fragment;

import com.clj.fastble.utils.HexUtil;

/** Byte order ("da xiao duan": big and little endian) of the tester's multi-byte fields. */
public class DaXiaoDuanConvertUtils {

    public static byte[] string2Bytes(String hex) {
        return HexUtil.hexStringToBytes(hex);
    }

    /** The unsigned number the bytes hold, the first byte lowest when littleEndian. */
    public static long getLong(byte[] bytes, boolean littleEndian) {
        long value = 0;
        for (int i = 0; i < bytes.length; i++) {
            int b = bytes[littleEndian ? bytes.length - 1 - i : i] & 0xff;
            value = (value << 8) | b;
        }
        return value;
    }
}
