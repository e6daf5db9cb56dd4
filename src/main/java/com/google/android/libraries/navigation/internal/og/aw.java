/*
 * Returns the moduleId of the current ModuleManager module only when o.c and nt.b.a() are both
 * true; if either is false, no current module exists or getCurrentModule throws
 * IllegalStateException, it returns null.
 */
package com.google.android.libraries.navigation.internal.og;

import android.content.Context;

import com.google.android.chimera.config.ModuleManager;
import com.google.android.libraries.navigation.internal.nq.o;

final class aw {
  public static String a(Context context) {
    if (o.c && com.google.android.libraries.navigation.internal.nt.b.a()) {
      try {
        ModuleManager.ModuleInfo currentModule = ModuleManager.get(context).getCurrentModule();
        if (currentModule != null)
          return currentModule.moduleId; 
      } catch (IllegalStateException illegalStateException) {}
      return null;
    } 
    return null;
  }
}
