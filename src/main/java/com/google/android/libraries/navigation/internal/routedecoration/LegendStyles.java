/*
 * Builds, asynchronously, a set of route legend styles keyed by traffic condition for four route
 * states: primary, inactive primary, secondary and consumed. The static create method resolves
 * each legend style constant through the given style table and fills one EnumMap per state with
 * entries for UNKNOWN_STYLE, TRAFFIC_JAM and SLOWER_TRAFFIC. It completes the returned future with
 * a new instance only after the four default styles have been prepared. Once built, the four style
 * getters are map lookups that fall back to the state's default, and accept hands this object to a
 * SegmentProviderFactory so it can pick a legend-specific segment provider.
 */
package com.google.android.libraries.navigation.internal.routedecoration;

import com.google.android.libraries.navigation.internal.ael.bw;
import com.google.android.libraries.navigation.internal.aew.ax;
import com.google.android.libraries.navigation.internal.aew.cb;
import com.google.android.libraries.navigation.internal.qe.bb;
import com.google.android.libraries.navigation.internal.qe.bo;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/** Collection of styles used for route / traffic legend. */
public class LegendStyles implements LegendStyleSource {
  public static final com.google.android.libraries.navigation.internal.aaf.g logger =
      com.google.android.libraries.navigation.internal.aaf.g.a("com/google/android/libraries/navigation/internal/do/br");

  /**
   * Legend style keys resolved through the style table by the init helpers; each of the four route
   * states has a default, a stop-and-go and a slow variant.
   */
  private static final bw PRIMARY_STYLE = bw.LEGEND_STYLE_PRIMARY_ROUTE;
  private static final bw PRIMARY_STOP_AND_GO_STYLE = bw.LEGEND_STYLE_PRIMARY_ROUTE_STOP_AND_GO;
  private static final bw PRIMARY_SLOW_STYLE = bw.LEGEND_STYLE_PRIMARY_ROUTE_SLOW;
  private static final bw INACTIVE_PRIMARY_STYLE = bw.LEGEND_STYLE_PRIMARY_ROUTE_INACTIVE;
  private static final bw INACTIVE_PRIMARY_STOP_AND_GO_STYLE =
      bw.LEGEND_STYLE_PRIMARY_ROUTE_INACTIVE_STOP_AND_GO;
  private static final bw INACTIVE_PRIMARY_SLOW_STYLE =
      bw.LEGEND_STYLE_PRIMARY_ROUTE_INACTIVE_SLOW;
  private static final bw SECONDARY_STYLE = bw.LEGEND_STYLE_SECONDARY_ROUTE;
  private static final bw SECONDARY_STOP_AND_GO_STYLE =
      bw.LEGEND_STYLE_SECONDARY_ROUTE_STOP_AND_GO;
  private static final bw SECONDARY_SLOW_STYLE = bw.LEGEND_STYLE_SECONDARY_ROUTE_SLOW;
  private static final bw CONSUMED_STYLE = bw.LEGEND_STYLE_PRIMARY_ROUTE_CONSUMED;
  private static final bw CONSUMED_STOP_AND_GO_STYLE =
      bw.LEGEND_STYLE_PRIMARY_ROUTE_CONSUMED_STOP_AND_GO;
  private static final bw CONSUMED_SLOW_STYLE = bw.LEGEND_STYLE_PRIMARY_ROUTE_CONSUMED_SLOW;

  /**
   * Written only by the init helpers during create, then only read by the getters.
   */
  private final Map<cb.c.b.b_2, bb> primaryByStyle;
  /**
   * The same object is stored under UNKNOWN_STYLE in primaryByStyle; it is returned for any
   * traffic condition that has no entry in the map.
   */
  private final bb primaryDefault;
  private final Map<cb.c.b.b_2, bb> inactiveByStyle;
  private final bb inactiveDefault;
  private final Map<cb.c.b.b_2, bb> secondaryByStyle;
  private final bb secondaryDefault;
  private final Map<cb.c.b.b_2, bb> consumedByStyle;
  private final bb consumedDefault;

  /**
   * Double dispatch: the factory chooses the provider meant for legend styles, just as
   * RouteStyleSet routes itself to the provider for route styles.
   */
  @Override
  public final RouteSegmentProvider accept(final SegmentProviderFactory segmentFactory) {
    return segmentFactory.forLegendStyles(this);
  }

  @Override
  public final bb primaryStyle(cb.c.b.b_2 jam) {
    // For example SLOWER_TRAFFIC yields the primary slow style, while a condition other than the
    // three filled keys yields primaryDefault; EnumMap.containsKey returns false for null, so a
    // null jam also gets the default.
    return primaryByStyle.containsKey(jam) ? primaryByStyle.get(jam) : primaryDefault;
  }

  @Override
  public final bb secondaryStyle(cb.c.b.b_2 jam) {
    return secondaryByStyle.containsKey(jam) ? secondaryByStyle.get(jam) : secondaryDefault;
  }

  @Override
  public final bb consumedStyle(cb.c.b.b_2 jam) {
    return consumedByStyle.containsKey(jam) ? consumedByStyle.get(jam) : consumedDefault;
  }

  @Override
  public final bb inactiveStyle(cb.c.b.b_2 jam) {
    return inactiveByStyle.containsKey(jam) ? inactiveByStyle.get(jam) : inactiveDefault;
  }

  /**
   * Resolves the three primary legend styles through styles.a and writes them into the caller's
   * map. It returns the default so that create can prepare it and pass it to the constructor.
   */
  private static bb initPrimaryStyles(
      final bo styles, final Map<cb.c.b.b_2, bb> stylesByJam) {
    final bb primaryDefault = styles.a(PRIMARY_STYLE);
    stylesByJam.put(cb.c.b.b_2.UNKNOWN_STYLE, primaryDefault);
    stylesByJam.put(cb.c.b.b_2.TRAFFIC_JAM, styles.a(PRIMARY_STOP_AND_GO_STYLE));
    stylesByJam.put(cb.c.b.b_2.SLOWER_TRAFFIC, styles.a(PRIMARY_SLOW_STYLE));
    return primaryDefault;
  }

  /**
   * Same pattern as initPrimaryStyles, using the consumed-route style keys.
   */
  private static bb initConsumedStyles(
      final bo styles, final Map<cb.c.b.b_2, bb> stylesByJam) {
    final bb consumedDefault = styles.a(CONSUMED_STYLE);
    stylesByJam.put(cb.c.b.b_2.UNKNOWN_STYLE, consumedDefault);
    stylesByJam.put(cb.c.b.b_2.TRAFFIC_JAM, styles.a(CONSUMED_STOP_AND_GO_STYLE));
    stylesByJam.put(cb.c.b.b_2.SLOWER_TRAFFIC, styles.a(CONSUMED_SLOW_STYLE));
    return consumedDefault;
  }

  /**
   * Same pattern as initPrimaryStyles, using the inactive primary style keys.
   */
  private static bb initInactiveStyles(
      final bo styles, final Map<cb.c.b.b_2, bb> stylesByJam) {
    final bb inactiveDefault = styles.a(INACTIVE_PRIMARY_STYLE);
    stylesByJam.put(cb.c.b.b_2.UNKNOWN_STYLE, inactiveDefault);
    stylesByJam.put(cb.c.b.b_2.TRAFFIC_JAM, styles.a(INACTIVE_PRIMARY_STOP_AND_GO_STYLE));
    stylesByJam.put(cb.c.b.b_2.SLOWER_TRAFFIC, styles.a(INACTIVE_PRIMARY_SLOW_STYLE));
    return inactiveDefault;
  }

  /**
   * Same pattern as initPrimaryStyles, using the secondary-route style keys.
   */
  private static bb initSecondaryStyles(
      final bo styles, final Map<cb.c.b.b_2, bb> stylesByJam) {
    final bb secondaryDefault = styles.a(SECONDARY_STYLE);
    stylesByJam.put(cb.c.b.b_2.UNKNOWN_STYLE, secondaryDefault);
    stylesByJam.put(cb.c.b.b_2.TRAFFIC_JAM, styles.a(SECONDARY_STOP_AND_GO_STYLE));
    stylesByJam.put(cb.c.b.b_2.SLOWER_TRAFFIC, styles.a(SECONDARY_SLOW_STYLE));
    return secondaryDefault;
  }

  /**
   * Builds the legend styles and sets the returned future once the four default styles are
   * prepared.
   */
  public static com.google.android.libraries.navigation.internal.abe.bb<LegendStyleSource> create(
      final bo styles) {
    // Completed only from the callback below, so a caller gets a LegendStyleSource only after all
    // four preparations finish or one of them fails.
    final com.google.android.libraries.navigation.internal.abe.bu<LegendStyleSource> result =
        new com.google.android.libraries.navigation.internal.abe.bu<>();
    final Map<cb.c.b.b_2, bb> primaryStyles =
        new EnumMap<>(cb.c.b.b_2.class);
    final Map<cb.c.b.b_2, bb> inactiveStyles =
        new EnumMap<>(cb.c.b.b_2.class);
    final Map<cb.c.b.b_2, bb> secondaryStyles =
        new EnumMap<>(cb.c.b.b_2.class);
    final Map<cb.c.b.b_2, bb> consumedStyles =
        new EnumMap<>(cb.c.b.b_2.class);
    // Only the four defaults go through StylePreparer; the stop-and-go and slow variants stay in
    // the maps exactly as styles.a returned them.
    final bb primaryDefault = initPrimaryStyles(styles, primaryStyles);
    final bb inactiveDefault = initInactiveStyles(styles, inactiveStyles);
    final bb secondaryDefault = initSecondaryStyles(styles, secondaryStyles);
    final bb consumedDefault = initConsumedStyles(styles, consumedStyles);
    // Completes the future when all four preparations succeed. On failure the future is failed
    // with the same error.
    com.google.android.libraries.navigation.internal.zv.a.a(
        com.google.android.libraries.navigation.internal.abe.ap.b(
            StylePreparer.prepare(primaryDefault),
            StylePreparer.prepare(inactiveDefault),
            StylePreparer.prepare(secondaryDefault),
            StylePreparer.prepare(consumedDefault)),
        new com.google.android.libraries.navigation.internal.abe.aq<List<bb>>() {
          // The instance is built from the styles held in create's locals and maps, not from the
          // list passed to this method.
          @Override
          public void a(final List<bb> dependenciesAndStyles) {
            result.a(new LegendStyles(
                primaryStyles,
                primaryDefault,
                inactiveStyles,
                inactiveDefault,
                secondaryStyles,
                secondaryDefault,
                consumedStyles,
                consumedDefault));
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

  @Override
  public final bw legendStyleFor(final ax.i.e styleRef) {
    // A null e_2 falls back to ax.i.e.a.a_7 before its field c is read, and bw.a converts that
    // field to an enum value.
    final bw style =
        bw.a((styleRef.e_2 == null ? ax.i.e.a.a_7 : styleRef.e_2).c);
    final bw res =
        style == null ? bw.LEGEND_STYLE_UNDEFINED : style;
    // If bw.a returns null, the value becomes LEGEND_STYLE_UNDEFINED, and both null and
    // LEGEND_STYLE_UNDEFINED end up as LEGEND_STYLE_JAMCIDENT_PRIMARY_ROUTE; any other value is
    // returned unchanged.
    return res == bw.LEGEND_STYLE_UNDEFINED
        ? bw.LEGEND_STYLE_JAMCIDENT_PRIMARY_ROUTE : res;
  }

  /** Note: use 'create' to construct. */
  private LegendStyles(
      final Map<cb.c.b.b_2, bb> primaryByStyle,
      final bb primaryDefault,
      final Map<cb.c.b.b_2, bb> inactiveByStyle,
      final bb inactiveDefault,
      final Map<cb.c.b.b_2, bb> secondaryByStyle,
      final bb secondaryDefault,
      final Map<cb.c.b.b_2, bb> consumedByStyle,
      final bb consumedDefault) {
    // The maps are stored as passed rather than copied, so the lookups see exactly the entries
    // that the init helpers wrote.
    this.primaryByStyle = primaryByStyle;
    this.primaryDefault = primaryDefault;
    this.inactiveByStyle = inactiveByStyle;
    this.inactiveDefault = inactiveDefault;
    this.secondaryByStyle = secondaryByStyle;
    this.secondaryDefault = secondaryDefault;
    this.consumedByStyle = consumedByStyle;
    this.consumedDefault = consumedDefault;
  }
}
