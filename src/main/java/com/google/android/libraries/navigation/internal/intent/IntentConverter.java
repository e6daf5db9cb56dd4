/*
 * Builds an Android Intent from an intent proto. Action, data URI, component and flags are copied
 * only when bits 1, 2, 4 and 8 of b_5 are set. For example, b_5 = 5 sets the action and component
 * and leaves the data and flags at their defaults.
 */
package com.google.android.libraries.navigation.internal.intent;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import com.google.android.libraries.navigation.internal.aez.d;
import com.google.android.libraries.navigation.internal.afw.q;

import java.util.Iterator;

public final class IntentConverter {
   public static Intent toIntent(d intentProto) {
      Intent intent = new Intent();
      if ((intentProto.b_5 & 1) != 0) {
         intent.setAction(intentProto.c);
      }

      if ((intentProto.b_5 & 2) != 0) {
         intent.setData(Uri.parse(intentProto.d_3));
      }

      if ((intentProto.b_5 & 4) != 0) {
         intent.setComponent(ComponentName.unflattenFromString(intentProto.e));
      }

      if ((intentProto.b_5 & 8) != 0) {
         intent.setFlags(intentProto.f);
      }

      if (intentProto.g.size() > 0) {
         Iterator extras = intentProto.g.iterator();

         while(true) {
            while(extras.hasNext()) {
               // e.c selects the kind of the extra stored under the name e.e: 2 a string, 3 the q
               // value's j() result, 4 an int, 5 a boolean. Any other kind is skipped.
               d.b e = (d.b)extras.next();
               if (e.c == 2) {
                  intent.putExtra(e.e, e.c == 2 ? (String)e.d_3 : "");
               } else if (e.c == 3) {
                  intent.putExtra(e.e, (e.c == 3 ? (q)e.d_3 : q.a).j());
               } else if (e.c == 4) {
                  intent.putExtra(e.e, e.c == 4 ? (Integer)e.d_3 : 0);
               } else if (e.c == 5) {
                  intent.putExtra(e.e, e.c == 5 ? (Boolean)e.d_3 : false);
               }
            }

            return intent;
         }
      } else {
         return intent;
      }
   }
}
