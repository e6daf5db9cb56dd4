/*
 * Holds the primary, secondary and tertiary route styles and exposes them through
 * RouteStyleSource. create starts preparing all three styles and combines the three futures. On
 * success it builds the set from the prepared results; if any preparation fails, the returned
 * future fails with the same error. accept lets a SegmentProviderFactory choose the provider that
 * matches route styles.
 */
package com.google.android.libraries.navigation.internal.routedecoration;

import com.google.android.libraries.navigation.internal.qe.bb;

import java.util.List;

/** Holds the primary, secondary and tertiary route styles. */
public class RouteStyleSet implements RouteStyleSource {
  private static final com.google.android.libraries.navigation.internal.aaf.g logger =
      com.google.android.libraries.navigation.internal.aaf.g.a("com/google/android/libraries/navigation/internal/do/bm");

  /**
   * Set once in the constructor; the getters return these without further work.
   */
  private final bb primary;
  private final bb secondary;
  private final bb tertiary;

  @Override
  public final RouteSegmentProvider accept(final SegmentProviderFactory segmentFactory) {
    return segmentFactory.forRouteStyles(this);
  }

  @Override
  public final bb primary() {
    return primary;
  }

  @Override
  public final bb secondary() {
    return secondary;
  }

  @Override
  public final bb tertiary() {
    return tertiary;
  }

  /**
   * Prepares all three styles and completes the returned future with a set built from the prepared
   * results. If any preparation fails, the future fails with the same error.
   */
  public static com.google.android.libraries.navigation.internal.abe.bb<RouteStyleSource> create(
      final bb primary, final bb secondary, final bb tertiary) {
    // All three preparations start before the result future exists, so they can run concurrently.
    final com.google.android.libraries.navigation.internal.abe.bb<bb> p = StylePreparer.prepare(primary);
    final com.google.android.libraries.navigation.internal.abe.bb<bb> s = StylePreparer.prepare(secondary);
    final com.google.android.libraries.navigation.internal.abe.bb<bb> t = StylePreparer.prepare(tertiary);
    final com.google.android.libraries.navigation.internal.abe.bu<RouteStyleSource> result =
        new com.google.android.libraries.navigation.internal.abe.bu<>();
    com.google.android.libraries.navigation.internal.zv.a.a(
        com.google.android.libraries.navigation.internal.abe.ap.b(p, s, t),
        new com.google.android.libraries.navigation.internal.abe.aq<List<bb>>() {
          @Override
          public void a(final List<bb> styles) {
            // Indices 0, 1 and 2 are read as primary, secondary and tertiary, so the combined list
            // must keep the order p, s, t given to ap.b.
            result.a(new RouteStyleSet(styles.get(0), styles.get(1), styles.get(2)));
          }

          @Override
          public void a(final Throwable t) {
            // The result fails with the same error.
            result.a(t);
          }
        },
        com.google.android.libraries.navigation.internal.abe.ab.INSTANCE);
    return result;
  }

  /**
   * Stores the styles as given without preparing them; create is the path that prepares them
   * first.
   */
  RouteStyleSet(final bb primary, final bb secondary, final bb tertiary) {
    this.primary = primary;
    this.secondary = secondary;
    this.tertiary = tertiary;
  }
}
