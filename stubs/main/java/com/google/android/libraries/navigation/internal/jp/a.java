// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.jp;

public class a {
    public static <R> R a() { return null; }
    public static <R> R b() { return null; }
    public static <R> R c() { return null; }
    public static <R> R d() { return null; }
    public static <R> R e() { return null; }
    public static <R> R f() { return null; }
    public static <R> R g() { return null; }
    public static <R> R h() { return null; }
    public static <R> R i() { return null; }
    public static <R> R j() { return null; }
    public static <R> R k() { return null; }
}
