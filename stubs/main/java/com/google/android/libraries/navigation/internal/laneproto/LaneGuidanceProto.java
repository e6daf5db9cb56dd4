// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.laneproto;

public class LaneGuidanceProto {
    public static class LaneGuidance {
        public java.util.List laneGroups;
        public static class LaneGroup {
            public java.util.List lanes;
            public static class Lane {
                public Object direction;
                public Object state;
                public enum Direction {
                    UNKNOWN;
                    public static <R> R forNumber(Object p0) { return null; }
                }
                public enum State {
                    ON_ROUTE, RECOMMENDED;
                    public static <R> R forNumber(Object p0) { return null; }
                }
            }
        }
    }
}
