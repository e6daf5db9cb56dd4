/*
 * Extends f with a single getExecutor accessor returning an Executor.
 */
package com.google.android.libraries.navigation.internal.executor;

import com.google.android.libraries.navigation.internal.ir.f;

import java.util.concurrent.Executor;

public interface ExecutorProvider extends f {
   Executor getExecutor();
}
