/*
 * Builds crash-loop handlers for Java crashes: three factories each pair a counter, named for its
 * variant and tagged with its crash type, with a count policy and that crash type. reset asks the
 * counter to act on the given context and hands a false result or any caught exception to n.b
 * rather than throwing.
 */
package com.google.android.apps.gmm.recovery.crashloop;

import android.content.Context;

import com.google.android.libraries.navigation.internal.aau.n;
import com.google.android.libraries.navigation.internal.hr.b;
import com.google.android.libraries.navigation.internal.hr.d;
import com.google.android.libraries.navigation.internal.ht.c;

final class JavaCrashLoop implements CrashLoopHandler {
    private static final com.google.android.libraries.navigation.internal.aaf.g logger =
            com.google.android.libraries.navigation.internal.aaf.g.a("com/google/android/apps/gmm/recovery/crashloop/d");
    private final b counter;
    private final n.a crashType;

    @Override
    public final void reset(Context context) {
        try {
            // The counter call runs through a.a with argument 2 and its result is unboxed, so a
            // null result throws and is handled by the catch below.
            if (!(Boolean) com.google.android.libraries.navigation.internal.hv.a.a(() -> counter.a(context), 2)) {
                com.google.android.libraries.navigation.internal.kl.n.b(new RuntimeException("Unable to reset java crashloop counter for " + crashType.name()));
            }
        } catch (Exception e) {
            // Failures are reported with the crash type's name instead of reaching the caller.
            com.google.android.libraries.navigation.internal.kl.n.b("Error resetting java crashloop counter for " + crashType.name(), e);
        }
    }

    public static CrashLoopHandler createJavaBgCrashLoop() {
        n.a crashType = n.a.JAVA_BG_CRASH;
        return new JavaCrashLoop(new d("java-bg-crashloop", crashType), new c(0, CrashLoopSettings.JAVA_BG_CRASH), new JavaBgCrashPolicy(), crashType);
    }

    public static CrashLoopHandler createJavaFgCrashLoop() {
        n.a crashType = n.a.JAVA_FG_CRASH;
        return new JavaCrashLoop(new d("java-fg-crashloop", crashType), new c(0, CrashLoopSettings.JAVA_FG_CRASH), new JavaFgCrashPolicy(), crashType);
    }

    public static CrashLoopHandler createJavaCrashLoop() {
        n.a crashType = n.a.JAVA_CRASH;
        // Unlike the background and foreground variants, this one takes its policy from
        // CrashCountPolicy.create with count 10 and passes no CrashLoopPolicy.
        return new JavaCrashLoop(new d("java-crashloop", crashType), CrashCountPolicy.create(10, 16384), null, crashType);
    }

    private JavaCrashLoop(b counter, com.google.android.libraries.navigation.internal.ht.b policy, CrashLoopPolicy crashPolicy, n.a type) {
        this.counter = counter;
        this.crashType = type;
    }

    interface CrashLoopPolicy {
    }
}
