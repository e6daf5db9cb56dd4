// Stand-in for a Navigation SDK internal type (not served by any registry): the client version and
// device model strings of the client properties; compile-only.
package com.google.android.libraries.navigation.internal.iv;

public class d {
    public static String a(Object p0) { return null; }
}
