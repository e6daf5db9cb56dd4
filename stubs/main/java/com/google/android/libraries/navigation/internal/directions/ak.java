// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.directions;

public class ak {
    public com.google.android.libraries.navigation.internal.cy.b a;
    public af b;
    public boolean c;
    public ak() {
    }
}
