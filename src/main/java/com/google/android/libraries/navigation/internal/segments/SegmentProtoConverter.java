/*
 * Builds an adp.a segment message from an afg.a segment. The range is copied when the source's
 * case field is 1. The given id is copied when it is non-null and non-empty. The string field e is
 * copied when bit 1 of the source's presence mask is set. Offset and length are copied separately,
 * each only when its own presence bit is set, so fields unset in the source stay unset in the
 * result.
 */
package com.google.android.libraries.navigation.internal.segments;

import com.google.android.libraries.navigation.internal.afg.a;

/**
 * Class to convert from Mp segments into RouteSegments.
 *
 * <p>Only the range, the id and one string field are copied.
 */
public final class SegmentProtoConverter {

  /**
   * Example: a source range with only bit 1 set and offset 80 yields a range with offset 80 and no
   * length flag.
   */
  private static com.google.android.libraries.navigation.internal.adp.a.b toSegmentProto(a.b mpRange) {
    com.google.android.libraries.navigation.internal.adp.a.b.a_2 segmentRangeBuilder =
        (com.google.android.libraries.navigation.internal.adp.a.b.a_2)
            com.google.android.libraries.navigation.internal.adp.a.b.a_7.o();

    if ((mpRange.b_5 & 1) != 0) {
      int offset = mpRange.c;
      // This z() and p() check comes before every write into b_4, both here and in
      // toRouteSegmentProto.
      if (!segmentRangeBuilder.b_4.z()) {
        segmentRangeBuilder.p();
      }
      com.google.android.libraries.navigation.internal.adp.a.b range =
          (com.google.android.libraries.navigation.internal.adp.a.b) segmentRangeBuilder.b_4;
      range.b_5 |= 1;
      range.c = offset;
    }
    // Length is tested on its own bit, so either offset or length can be present without the
    // other.
    if ((mpRange.b_5 & 2) != 0) {
      int length = mpRange.d;
      if (!segmentRangeBuilder.b_4.z()) {
        segmentRangeBuilder.p();
      }
      com.google.android.libraries.navigation.internal.adp.a.b range =
          (com.google.android.libraries.navigation.internal.adp.a.b) segmentRangeBuilder.b_4;
      range.b_5 |= 2;
      range.d = length;
    }
    return (com.google.android.libraries.navigation.internal.adp.a.b) segmentRangeBuilder.n();
  }

  /**
   * RouteSegmentBuilder calls this once per chunk with one id per source segment, so every chunk
   * cut from that segment carries the same id.
   */
  public static com.google.android.libraries.navigation.internal.adp.a toRouteSegmentProto(a mpSegment, String id) {
    com.google.android.libraries.navigation.internal.adp.a.a_2 segment =
        (com.google.android.libraries.navigation.internal.adp.a.a_2)
            com.google.android.libraries.navigation.internal.adp.a.a_7.o();
    // When the case field is not 1, the result has no range, and inside this branch the ternary
    // always takes the cast.
    if (mpSegment.c == 1) {
      com.google.android.libraries.navigation.internal.adp.a.b range =
          toSegmentProto((mpSegment.c == 1 ? (a.b) mpSegment.d : a.b.a_7));
      if (!segment.b_4.z()) {
        segment.p();
      }
      com.google.android.libraries.navigation.internal.adp.a message =
          (com.google.android.libraries.navigation.internal.adp.a) segment.b_4;
      message.d = range;
      // Case 3 marks the range as the set value.
      message.c = 3;
    }
    // A null or empty id leaves the id field and its bit-1 flag unset.
    if (id != null && !id.isEmpty()) {
      if (!segment.b_4.z()) {
        segment.p();
      }
      com.google.android.libraries.navigation.internal.adp.a message =
          (com.google.android.libraries.navigation.internal.adp.a) segment.b_4;
      message.b_5 |= 1;
      message.e = id;
    }

    // The source's bit 1 and field e become the result's bit 2 and field f.
    if ((mpSegment.b_5 & 1) != 0) {
      String value = mpSegment.e;
      if (!segment.b_4.z()) {
        segment.p();
      }
      com.google.android.libraries.navigation.internal.adp.a message =
          (com.google.android.libraries.navigation.internal.adp.a) segment.b_4;
      message.b_5 |= 2;
      message.f = value;
    }
    return (com.google.android.libraries.navigation.internal.adp.a) segment.n();
  }

}
