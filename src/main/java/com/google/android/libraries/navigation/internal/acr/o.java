/*
 * Filters a list of overlay candidates and picks one for rendering, rotating among candidates
 * whose key priority is one of the two values just below Integer.MAX_VALUE. a(List, y) removes
 * candidates and can also collect deduplicated keys of level-0 candidates into f. It then either
 * returns the first survivor or hands the survivors to b(List, y), which keeps per-candidate shown
 * flags in g across calls. The two boolean flags are set by a(boolean) and b(boolean) and read
 * under the monitor at the start of each pass, and a() and b() expose and clear the collected
 * keys.
 */
package com.google.android.libraries.navigation.internal.acr;

import com.google.android.libraries.geo.mapcore.api.model.y;
import com.google.android.libraries.navigation.internal.aad.eu;
import com.google.android.libraries.navigation.internal.agn.a;
import com.google.android.libraries.navigation.internal.qe.ae;
import com.google.android.libraries.navigation.internal.qe.bh;
import com.google.android.libraries.navigation.internal.qe.bk;
import com.google.android.libraries.navigation.internal.qe.x;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

/**
 * Selects which overlay candidate is rendered.
 */
public final class o implements ae {
    /**
     * Indexed by a candidate's level. Levels 0 and 1 give values within 10 and pass the level
     * check, and level 2 gives 30 and fails it.
     */
    public static final int[] a = new int[]{0, 10, 30};
    private final ap b;
    private final Executor c;
    /**
     * When true, candidates are kept regardless of their key type.
     */
    private boolean d = false;
    /**
     * When true, each pass collects the keys of level-0 candidates.
     */
    private boolean e = false;
    /**
     * Holds the keys of the last pass that stored them; each such pass replaces it whole rather
     * than merging.
     */
    private Set<a> f = new HashSet<>();
    /**
     * Rotation state from the previous pass: one wrapper per priority candidate, each carrying its
     * shown flag in e_2.
     */
    private List<i> g = new ArrayList<>();

    public o(ap overlayRendererManager) {
        this(overlayRendererManager, (byte) 0);
        com.google.android.libraries.navigation.internal.acj.z.b();
    }

    private o(ap overlayRendererManager, byte unused) {
        this.b = com.google.android.libraries.navigation.internal.acj.r.a(overlayRendererManager, "overlayRendererManagerPhoenix");
        this.c = com.google.android.libraries.navigation.internal.acj.r.a(
                com.google.android.libraries.navigation.internal.acj.z.b(), "uiThreadExecutor");
    }

    @Override
    public final bh a(List<bh> list, y context) {
        // Works on a copy so that removals do not touch the caller's list.
        List<bh> candidates = new ArrayList<>(list);
        HashSet<a> newKeys = new HashSet<>();
        boolean includeAll;
        boolean collectKeys;
        // Both flags are read once, so the whole pass uses one setting even if a setter runs
        // meanwhile.
        synchronized (this) {
            includeAll = this.d;
            collectKeys = this.e;
        }

        int index = 0;

        while (index < candidates.size()) {
            bh candidate = candidates.get(index);
            bk key = candidate.c();

            // Keys are collected before filtering, so a candidate removed below still contributes
            // its key.
            if (collectKeys && b(candidate)) {
                a((a) key.k(), newKeys);
            }

            // Removes the candidate when includeAll is off and its key is not an x, or when it is
            // neither a priority candidate nor at a passing level. The decrement cancels the
            // increment, so the element shifted into this slot is checked next.
            if (!includeAll && a(key) || !d(candidate) && !a(candidate)) {
                candidates.remove(index);
                --index;
            }

            ++index;
        }

        bh selected = candidates.isEmpty() ? null : candidates.get(0);
        // A selection whose key priority is Integer.MAX_VALUE, or whose level is -1, does not
        // trigger ap.b(), which is posted to the executor rather than run here.
        if (selected != null && !c(selected) && e(selected)) {
            this.c.execute(this.b::b);
        }

        // f is replaced only when the flag check passes and there is no selection or the
        // selection's d() is true; otherwise the previous set stays.
        if (com.google.android.libraries.navigation.internal.ahm.l.b() && (selected == null || selected.d())) {
            synchronized (this) {
                this.f = newKeys;
            }
        }

        if (selected != null && d(selected)) {
            return this.b(candidates, context);
        } else {
            // Leaving the rotating path clears g, so the next rotation starts with no flags set.
            this.c();
            return selected;
        }
    }

    /**
     * For example, take priority candidates A and B, ordered A before B by b_4, plus another
     * survivor C. Successive calls return A, then B, then C with all flags reset, then A again;
     * without C, the third call returns A.
     */
    private synchronized bh b(List<bh> list, y context) {
        bh fallback;
        List<i> fresh = new ArrayList<>();
        for (bh candidate : list) {
            if (d(candidate)) {
                fresh.add(new i(candidate));
            }
        }

        // Holds because the caller only comes here when the selected candidate is itself a
        // priority candidate in this list.
        com.google.android.libraries.navigation.internal.acj.r.b(!fresh.isEmpty());
        Collections.sort(fresh, i.a_6);
        // Both lists are sorted by one comparator so they can be compared position by position.
        Collections.sort(this.g, i.a_6);
        boolean changed = true;
        // Lists of different sizes count as changed, which drops every shown flag.
        if (this.g.size() == fresh.size()) {
            changed = false;

            for (int index = 0; index < this.g.size(); ++index) {
                if (!this.g.get(index).d.equals(fresh.get(index).d)) {
                    changed = true;
                    break;
                }
            }
        }

        // Keep the previous selection flags while the candidate keys are unchanged.
        if (!changed) {
            for (int index = 0; index < fresh.size(); ++index) {
                fresh.get(index).e_2 = this.g.get(index).e_2;
            }
        }

        this.g = fresh;
        for (i candidate : fresh) {
            // Each wrapper is updated with the context before the b_4 ordering is applied.
            candidate.a(context);
        }

        Collections.sort(this.g, i.b_4);
        i next = null;
        for (i candidate : this.g) {
            if (!candidate.e_2) {
                next = candidate;
                break;
            }
        }

        // Every candidate has been shown, so the flags are reset, and the first non-priority
        // survivor, if any, is returned once between rounds.
        if (next == null) {
            for (i candidate : this.g) {
                candidate.e_2 = false;
            }

            fallback = null;
            for (bh candidate : list) {
                if (!d(candidate)) {
                    fallback = candidate;
                    break;
                }
            }

            if (fallback != null) {
                return fallback;
            }

            next = this.g.get(0);
        }

        // Marks the pick so that the next call moves on to the following candidate.
        next.e_2 = true;
        return next.c;
    }

    final synchronized eu<a> a() {
        return eu.a(this.f);
    }

    /**
     * Maps each parameter's c to its d; a later parameter with the same c overwrites an earlier
     * one.
     */
    private static Map<String, String> a(List<a.b> params) {
        HashMap<String, String> map = new HashMap<>();
        for (a.b param : params) {
            map.put(param.c, param.d);
        }

        return map;
    }

    private synchronized void c() {
        this.g.clear();
    }

    final synchronized void b() {
        this.f.clear();
    }

    // Adds the key unless a key with the same parameters is already present.
    private static void a(a key, Set<a> keys) {
        if (keys.contains(key)) {
            return;
        }
        Map<String, String> params = a(key.b_5);
        boolean duplicate = false;
        Iterator<a> iterator = keys.iterator();

        while (true) {
            if (iterator.hasNext()) {
                a existing = iterator.next();
                // Only an existing key whose parameter list has as many entries as the new key's
                // map is compared.
                if (params.size() == existing.b_5.size()) {
                    Map<String, String> existingParams = a(existing.b_5);
                    if (!a(params, existingParams)) {
                        continue;
                    }

                    duplicate = true;
                    break;
                }

                continue;
            }

            break;
        }

        if (!duplicate) {
            keys.add(key);
        }

    }

    public final synchronized void a(boolean collectKeys) {
        this.e = collectKeys;
    }

    public final synchronized void b(boolean includeAll) {
        this.d = includeAll;
    }

    /**
     * Checks one direction only: every entry of map must have an equal value in other, and extra
     * entries in other are ignored.
     */
    private static boolean a(Map<String, String> map, Map<String, String> other) {
        Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            if (!entry.getValue().equals(other.get(entry.getKey()))) {
                return false;
            }
        }

        return true;
    }

    /**
     * A negative level always passes; otherwise the level indexes the table a, so level 1 gives 10
     * and passes while level 2 gives 30 and fails.
     */
    private static boolean a(bh candidate) {
        int level = candidate.b();
        if (level < 0) {
            return true;
        }
        return a[level] <= 10;
    }

    /**
     * True only while the ahm.l flag check holds, for level-0 candidates whose key's k() is an a.
     */
    private static boolean b(bh candidate) {
        return com.google.android.libraries.navigation.internal.ahm.l.b()
                && candidate.c().k() instanceof a && candidate.b() == 0;
    }

    private static boolean c(bh candidate) {
        if (!(candidate.c() instanceof com.google.android.libraries.navigation.internal.qe.s)) {
            return false;
        }
        // Requires an s key whose k() is an ael.bk with priority n equal to Integer.MAX_VALUE.
        return ((com.google.android.libraries.navigation.internal.ael.bk) candidate.c().k()).n == Integer.MAX_VALUE;
    }

    private static boolean d(bh candidate) {
        if (!(candidate.c() instanceof com.google.android.libraries.navigation.internal.qe.s)) {
            return false;
        } else {
            // Only the two values directly below Integer.MAX_VALUE mark a rotating candidate.
            int priority = ((com.google.android.libraries.navigation.internal.ael.bk) candidate.c().k()).n;
            return priority == 2147483645 || priority == 2147483646;
        }
    }

    private static boolean e(bh candidate) {
        return candidate.b() != -1;
    }

    /**
     * Keys of type x are kept even when includeAll is off.
     */
    private static boolean a(bk<?> key) {
        return !(key instanceof x);
    }
}
