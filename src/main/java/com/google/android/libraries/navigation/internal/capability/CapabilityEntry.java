/*
 * Turns a capability proto into an id paired with an Android Intent. fromProto returns null for
 * incomplete protos, and CapabilityRegistry drops those. Equality and hashing use
 * Intent.filterEquals and filterHashCode, so two entries with the same id and intent target but
 * different extras count as equal.
 */
package com.google.android.libraries.navigation.internal.capability;

import android.content.Intent;

import com.google.android.libraries.navigation.internal.aab.am;
import com.google.android.libraries.navigation.internal.aez.d;
import com.google.android.libraries.navigation.internal.ahd.df;
import com.google.android.libraries.navigation.internal.intent.IntentConverter;

final class CapabilityEntry {
   public final int capabilityId;
   public final Intent intent;

   private CapabilityEntry(int capabilityId, Intent intent) {
      this.capabilityId = capabilityId;
      this.intent = intent;
   }

   /**
    * Bit 1 of b marks c as present and bit 2 marks d as present. When b = 3 an entry is built;
    * when b = 1 or b = 2 the result is null. If bit 2 is set but d is null, d.a is used in its
    * place.
    */
   public static CapabilityEntry fromProto(df capabilityEntryProto) {
      boolean hasIntent;
      int hasId;
      if ((capabilityEntryProto.b & 1) != 0) {
         hasId = 1;
      } else {
         hasId = 0;
      }

      if (hasId != 0) {
         int capabilityId = capabilityEntryProto.c;
         if ((capabilityEntryProto.b & 2) != 0) {
            hasIntent = true;
         } else {
            hasIntent = false;
         }

         if (hasIntent) {
            d intentProto = capabilityEntryProto.d;
            if (intentProto == null) {
               intentProto = d.a;
            }

            return new CapabilityEntry(capabilityId, IntentConverter.toIntent(intentProto));
         }
      }

      return null;
   }

   @Override
   public boolean equals(Object other) {
      if (other instanceof CapabilityEntry) {
         CapabilityEntry that = (CapabilityEntry)other;
         if (this.capabilityId == that.capabilityId && this.intent.filterEquals(that.intent)) {
            return true;
         }
      }

      return false;
   }

   @Override
   public int hashCode() {
      // The result stays consistent with equals because it is built from the same two parts:
      // intent filter hash times 37, plus the id.
      return this.intent.filterHashCode() * 37 + this.capabilityId;
   }

   @Override
   public String toString() {
      return am.a(this).a("capabilityId", this.capabilityId).a("intent", this.intent).toString();
   }
}
