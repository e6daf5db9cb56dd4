package com.google.android.libraries.navigation.internal.segments;

import com.google.android.libraries.navigation.internal.adp.c;
import com.google.android.libraries.navigation.internal.afg.a;
import com.google.android.libraries.navigation.internal.afg.b;
import com.google.android.libraries.navigation.internal.afw.ap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * Class to build a set of RouteSegments for a given set of segment boundaries.
 */
public final class RouteSegmentBuilder {

  /** Returns the index to which an `offset` should be in a list of boundaries. */
  private static int findIndex(int offset, List<Integer> boundaries) {
    // Boundaries must be sorted ascending for binarySearch. A miss returns -(insertionPoint)-1, so
    // index+1 is -insertionPoint and subtracting one gives the last boundary below offset.
    // Example: [0,100,250] with offset 120 gives -3, then 2-1=1.
    int index = Collections.binarySearch(boundaries, offset);
    if (index < 0) {
      index = Math.abs(index + 1) - 1;
    }
    // An exact hit returns that boundary's own index. Offsets are expected at or above the first
    // boundary.
    return index;
  }

  /**
   * Creates a c from an Mp route and a set of boundaries.
   *
   * @param route     The Mp route.
   * @param segmentBoundaries The boundaries for the segments
   * @return A c object.
   */
  public static c buildSegments(b route, List<Integer> segmentBoundaries, int parcelNavigatedLengthMeters) {
    // Preinitialize builders with empty lists.
    List<com.google.android.libraries.navigation.internal.adp.b.a> segments =
        new ArrayList<>(segmentBoundaries.size());
    // Creates one bucket per boundary, so bucket i always lines up with segmentBoundaries.get(i),
    // even if no segment reaches it.
    for (int i = 0; i < segmentBoundaries.size(); ++i) {
      segments.add((com.google.android.libraries.navigation.internal.adp.b.a)
          com.google.android.libraries.navigation.internal.adp.b.a.o());
    }

    // Process each Mp segment into a set of RouteSegments.
    // I.e., for each Mp segment, extract all the defined chunks and place them into buckets.
    for (a mpSegment : route.b_5) {
      // Identify the set of chunks covered by this segment.
      int startChunk = findIndex((mpSegment.c == 1 ? (a.b) mpSegment.d : a.b.a_7).c, segmentBoundaries);
      // The end is the last point, offset plus length minus one. Example: boundaries [0,100,250]
      // with offset 80 and length 100 give end 179, so the segment spans chunks 0 and 1.
      int endChunk = Math.max(startChunk, findIndex(
          (mpSegment.c == 1 ? (a.b) mpSegment.d : a.b.a_7).c +
              (mpSegment.c == 1 ? (a.b) mpSegment.d : a.b.a_7).d - 1,
          segmentBoundaries));

      // Partition the segment's range into the set of chunks covered.
      int segmentRangeOffset = (mpSegment.c == 1 ? (a.b) mpSegment.d : a.b.a_7).c;
      // Uses the default range instance when mpSegment.c is not 1, as the other range reads here
      // do.
      int segmentRangeExtent =
          segmentRangeOffset + (mpSegment.c == 1 ? (a.b) mpSegment.d : a.b.a_7).d;

      // One id per source segment, shared by every chunk piece cut from it, so the pieces stay
      // linked.
      String segmentId = UUID.randomUUID().toString();

      for (int i = startChunk; i <= endChunk; ++i) {
        // Copy mpSegment into chunkSegment.
        ap chunkSegment = SegmentProtoConverter.toRouteSegmentProto(mpSegment, segmentId);
        com.google.android.libraries.navigation.internal.adp.a.a_2 chunkSegmentBuilder =
            (com.google.android.libraries.navigation.internal.adp.a.a_2)
                ((ap.b) chunkSegment.a(ap.g.e, null)).a(chunkSegment);

        // Identify part of segmentRange that intersects the current chunk.
        int chunkRangeOffset = Math.max(segmentBoundaries.get(i), segmentRangeOffset);
        // The end is clipped to the segment end, the navigated length and the next boundary. The
        // last chunk has no next boundary, so only the first two apply. Example: [0,100,250] with
        // segment 80..180 gives chunk 0 80..100 (20) and chunk 1 100..180 (80).
        int chunkRangeEndOffset = Math.min(segmentRangeExtent,
            Math.min(parcelNavigatedLengthMeters,
                i < segmentBoundaries.size() - 1 ? segmentBoundaries.get(i + 1) : segmentRangeExtent));
        int chunkRangeLength = chunkRangeEndOffset - chunkRangeOffset;

        // Update chunkSegment's range with new values.
        com.google.android.libraries.navigation.internal.adp.a.b.a_2 segmentRange =
            (com.google.android.libraries.navigation.internal.adp.a.b.a_2)
                com.google.android.libraries.navigation.internal.adp.a.b.a_7.o();
        // Stored offsets are relative to the chunk's start boundary. In the example, chunk 0 gets
        // 80 and chunk 1 gets 0.
        int relativeOffset = chunkRangeOffset - segmentBoundaries.get(i);
        if (!segmentRange.b_4.z()) {
          segmentRange.p();
        }
        com.google.android.libraries.navigation.internal.adp.a.b offsetRange =
            (com.google.android.libraries.navigation.internal.adp.a.b) segmentRange.b_4;
        // Bit 1 of b_5 goes with the offset in c, and bit 2 with the length in d, matching
        // SegmentProtoConverter's checks.
        offsetRange.b_5 |= 1;
        offsetRange.c = relativeOffset;
        if (!segmentRange.b_4.z()) {
          segmentRange.p();
        }
        com.google.android.libraries.navigation.internal.adp.a.b lengthRange =
            (com.google.android.libraries.navigation.internal.adp.a.b) segmentRange.b_4;
        lengthRange.b_5 |= 2;
        lengthRange.d = chunkRangeLength;

        if (!chunkSegmentBuilder.b_4.z()) {
          chunkSegmentBuilder.p();
        }
        com.google.android.libraries.navigation.internal.adp.a segment =
            (com.google.android.libraries.navigation.internal.adp.a) chunkSegmentBuilder.b_4;
        com.google.android.libraries.navigation.internal.adp.a.b builtRange =
            (com.google.android.libraries.navigation.internal.adp.a.b) segmentRange.n();
        // Replaces the full source range that the converter copied with the chunk-relative one.
        segment.d = builtRange;
        // Case 3 marks the range as the set value.
        segment.c = 3;
        // Appended in source order, so each bucket keeps the order of route.b_5.
        segments.get(i).a(chunkSegmentBuilder);
      }
    }

    c.a mpSegments = (c.a) c.a.o();
    // One output entry per boundary in boundary order, including empty buckets.
    for (com.google.android.libraries.navigation.internal.adp.b.a builder : segments) {
      mpSegments.a((com.google.android.libraries.navigation.internal.adp.b) builder.n());
    }

    return (c) mpSegments.n();
  }
}
