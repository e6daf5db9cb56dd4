// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.chimera.config;

public class ModuleManager {
    public static <R> R get(Object p0) { return null; }
    public static class ModuleInfo {
        public String moduleId;
    }
}
