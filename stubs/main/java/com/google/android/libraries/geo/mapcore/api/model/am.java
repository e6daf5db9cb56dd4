// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.geo.mapcore.api.model;

public class am {
    public com.google.android.libraries.geo.mapcore.api.model.y a;
    public double b;
}
