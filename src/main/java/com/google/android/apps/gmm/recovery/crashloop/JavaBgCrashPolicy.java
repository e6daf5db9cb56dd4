/*
 * Empty CrashLoopPolicy handed to the handler built for JAVA_BG_CRASH.
 */
package com.google.android.apps.gmm.recovery.crashloop;

public final class JavaBgCrashPolicy implements JavaCrashLoop.CrashLoopPolicy {
}
