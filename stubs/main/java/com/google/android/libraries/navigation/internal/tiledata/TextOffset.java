// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.tiledata;

public class TextOffset extends com.google.android.libraries.navigation.internal.afw.ap {
    public int bitField0;
    public int lineOffset;
    public int verticalOffset;
    public static class Builder implements TextOffsetOrBuilder {
        public com.google.android.libraries.navigation.internal.afw.ap b;
        public void p() { }
        public int getLineOffset() { return 0; }
        public int getVerticalOffset() { return 0; }
    }
}
