/*
 * Filters a collection of entries so that each distinct key gets through only once, checking keys
 * against the caller's set and adding new ones to it. A first pass finds base keys that also
 * appear with a suffix, and a second pass builds the result from the entries that survive. Because
 * the caller's set is mutated, repeated calls with the same set drop entries that earlier calls
 * let through.
 */
package com.google.android.libraries.navigation.internal.fw;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public final class c {
    public static Collection<com.google.android.libraries.navigation.internal.cu.bc> a(Collection<com.google.android.libraries.navigation.internal.cu.bc> entries, Set<String> existingKeys) {
        // An empty input is handed back as the same object, not as a newly built collection.
        if (entries.isEmpty()) {
            return entries;
        }
        // Base keys that also appear with a suffix; their unsuffixed entries are skipped.
        Set<String> deduplicationKeys = new HashSet<>();
        for (com.google.android.libraries.navigation.internal.cu.bc entry : entries) {
            String baseKey = entry.d();
            if (baseKey != null && entry.c() != null) {
                deduplicationKeys.add(baseKey);
            }
        }
        com.google.android.libraries.navigation.internal.aad.ds builder = com.google.android.libraries.navigation.internal.aad.dy.g();
        for (com.google.android.libraries.navigation.internal.cu.bc entry2 : entries) {
            String key;
            String baseKey2 = entry2.d();
            if (baseKey2 != null) {
                String spamRuleSuppressionKey = entry2.c();
                // When an entry's base key also appears with a non-null suffix, the unsuffixed
                // entry is dropped. For example, with ("x", null) and ("x", "1"), only the second
                // is kept, under key "x1".
                if (spamRuleSuppressionKey == null && deduplicationKeys.contains(baseKey2)) {
                    continue;
                }
                if (spamRuleSuppressionKey != null) {
                    key = baseKey2 + spamRuleSuppressionKey;
                } else {
                    key = baseKey2;
                }
                // A key is added to the caller's set here even if the entry is later dropped for a
                // null e() value.
                if (!existingKeys.add(key)) {
                    continue;
                }
            }
            // Every kept entry needs a non-null e() value that is not yet in the set, including
            // entries whose base key is null.
            String suspensionKey = entry2.e();
            if (suspensionKey != null && existingKeys.add(suspensionKey)) {
                builder.a(entry2);
            }
        }
        return builder.a();
    }
}
