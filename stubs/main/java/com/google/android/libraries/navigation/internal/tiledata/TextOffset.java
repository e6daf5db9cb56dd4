// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.tiledata;

public class TextOffset {
    public int bitField0;
    public int lineOffset;
    public Object verticalOffset;
    public static class Builder {
        public Object b;
        public <R> R p() { return null; }
    }
}
