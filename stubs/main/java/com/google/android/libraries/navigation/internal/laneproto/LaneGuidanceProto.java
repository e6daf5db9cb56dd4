// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.laneproto;

public class LaneGuidanceProto {
    public static class LaneGuidance {
        public java.util.List<LaneGroup> laneGroups;
        public static class LaneGroup {
            public java.util.List<Lane> lanes;
            public static class Lane {
                public int direction;
                public int state;
                public enum Direction {
                    UNKNOWN;
                    /**
                     * Always null here; a generated protobuf forNumber returns the number's
                     * matching constant.
                     */
                    public static Direction forNumber(int p0) { return null; }
                }
                public enum State {
                    ON_ROUTE, RECOMMENDED;
                    public static State forNumber(int p0) { return null; }
                }
            }
        }
    }
}
