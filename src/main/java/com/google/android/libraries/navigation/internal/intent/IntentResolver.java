/*
 * Reports whether at least one activity matches an intent, by querying the PackageManager with no
 * flags. A missing PackageManager, a null list or an empty list each give false.
 */
package com.google.android.libraries.navigation.internal.intent;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

public final class IntentResolver {
   public static boolean canResolve(Context context, Intent intent, boolean includeSystemApps) {
      PackageManager packageManager = context.getPackageManager();
      if (packageManager == null) {
         return false;
      } else {
         List<ResolveInfo> infoList = packageManager.queryIntentActivities(intent, 0);
         return infoList != null && !infoList.isEmpty();
      }
   }
}
