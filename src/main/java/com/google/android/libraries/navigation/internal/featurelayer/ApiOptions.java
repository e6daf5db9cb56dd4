/*
 * Reads the app's manifest metadata entry "com.google.android.gms.maps.API_OPTIONS" and turns its
 * comma-separated value into a list of accepted option strings. create checks the context,
 * readApiOptionsMetadata fetches the ApplicationInfo through fetchApplicationInfo, and
 * parseApiOptions splits and filters the text. The result is held in the public final field. When
 * the entry is missing, the field holds dy.h().
 */
package com.google.android.libraries.navigation.internal.featurelayer;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.google.android.libraries.navigation.internal.aab.bl;
import com.google.android.libraries.navigation.internal.aab.j;
import com.google.android.libraries.navigation.internal.aad.dy;
import com.google.android.libraries.navigation.internal.util.Checks;
import com.google.android.libraries.navigation.internal.util.LogHelper;

import java.util.ArrayList;
import java.util.List;

/** Parses the developer-configured API Options from the manifest. */
public class ApiOptions {

  private static final String TAG = "bq";

  /** List of API Options configured via the manifest by the developer. */
  public final dy<String> developerConfiguredOptions;

  /**
   * Queries the package named by the context itself, with metadata included. The lookup is not
   * expected to fail, so a NameNotFoundException is rethrown as an AssertionError.
   */
  private static ApplicationInfo fetchApplicationInfo(Context context) {
    try {
      PackageManager pm = context.getApplicationContext().getPackageManager();
      String pkgName = context.getPackageName();
      return pm.getApplicationInfo(pkgName, PackageManager.GET_META_DATA);
    } catch (PackageManager.NameNotFoundException e) {
      throw new AssertionError(e);
    }
  }

  /**
   * Keeps at most 10 tokens, each exactly 14 characters of uppercase A–Z or digits. For example,
   * "ABCDEFGHIJ1234,bad,ZYXWVUTSRQ9876" yields two options and one warning for "bad".
   */
  private static dy<String> parseApiOptions(String metaData) {
    if (metaData == null) {
      return dy.h();
    }
    List<String> rawOptions = new ArrayList<>();
    bl splitter = bl.a(j.a(','));

    int maxOptionCount = 10;
    for (String rawOption : splitter.a((CharSequence) metaData)) {
      // The limit is tested before the next token is examined. The warning therefore fires only
      // when another token follows ten accepted ones, and rejected tokens never count toward the
      // ten.
      if (rawOptions.size() == maxOptionCount) {
        LogHelper.warn(
            String.format(
                "Maximum number of API options exceeded. Only using the first %s options.",
                maxOptionCount));
        break;
      }

      // matches() requires the whole token to fit, so any lowercase letter, space or length other
      // than 14 rejects it.
      if (!rawOption.matches("^[A-Z0-9]{14}$")) {
        LogHelper.warn(String.format("Ignoring invalid API option: %s.", rawOption));
      } else {
        rawOptions.add(rawOption);
      }
    }
    LogHelper.isLoggable(TAG, 3);
    return dy.a(rawOptions);
  }

  public static ApiOptions create(Context context) {
    Checks.checkNotNull(context, "context");
    return new ApiOptions(parseApiOptions(readApiOptionsMetadata(context)));
  }

  /**
   * Returns null when there is no ApplicationInfo, no metadata bundle, or no API_OPTIONS key.
   * parseApiOptions then maps that null to dy.h().
   */
  private static String readApiOptionsMetadata(Context context) {
    ApplicationInfo info = fetchApplicationInfo(context);
    if (info == null || info.metaData == null) {
      return null;
    } else {
      if (info.metaData.containsKey("com.google.android.gms.maps.API_OPTIONS")) {
        return info.metaData.getString("com.google.android.gms.maps.API_OPTIONS");
      } else {
        return null;
      }
    }
  }

  private ApiOptions(dy<String> developerConfiguredOptions) {
    this.developerConfiguredOptions =
        Checks.checkNotNull(developerConfiguredOptions, "developerConfiguredOptions");
  }
}
