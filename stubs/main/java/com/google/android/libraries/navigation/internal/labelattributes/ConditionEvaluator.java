// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.labelattributes;

public class ConditionEvaluator {
    public <R> R evaluate(Object p0, Object p1) { return null; }
}
