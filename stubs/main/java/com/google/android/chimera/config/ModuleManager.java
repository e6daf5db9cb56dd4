// Stand-in for Chimera's ModuleManager (com.google.android.chimera.config; not served by any registry); compile-only.
package com.google.android.chimera.config;

import android.content.Context;

public class ModuleManager {
    public static ModuleManager get(Context context) {
        return null;
    }

    public ModuleInfo getCurrentModule() {
        return null;
    }

    public static class ModuleInfo {
        public String moduleId;
    }
}
