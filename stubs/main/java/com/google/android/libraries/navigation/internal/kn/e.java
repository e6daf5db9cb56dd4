// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.kn;

public class e implements Runnable {
    public Object a;
    public static e a(Runnable task) { return null; }
    @Override
    public void run() { }
}
