/*
 * Turns tile requests into jobs and hands those jobs to a manager. load relies on request.dispatch
 * to call back the visit method that matches the request type. Each visit method resolves a style
 * index in its own way and asks jobFactory for a job built from the request's key and that style.
 * submit passes each job to the manager supplied by managerProvider, and clear resets the job
 * factory.
 */
package com.google.android.libraries.navigation.internal.routedecoration;

import com.google.android.libraries.navigation.internal.qa.l;
import com.google.android.libraries.navigation.internal.qe.e;
import com.google.android.libraries.navigation.internal.qe.j;
import com.google.android.libraries.navigation.internal.sf.d;

import java.util.List;

public final class RouteTileLoader implements TileLoader {
  private final com.google.android.libraries.navigation.internal.ahg.a<e> managerProvider;
  private final l styleTable;
  private final TileJobFactory jobFactory;
  /**
   * Resolved once in the constructor from style table entries 0 and 1 with false as the flag,
   * whereas visitStyleId passes true.
   */
  private final int firstVariantStyle;
  private final int secondVariantStyle;

  @Override
  public final j visitStyleId(StyleIdTileRequest request, int i) {
    return jobFactory.newJob(request.key, styleTable.a(request.styleId, true), i);
  }

  @Override
  public final j visitDefaultStyle(DefaultStyleTileRequest request, int i) {
    // Uses the fixed style d.B instead of a style table lookup.
    return jobFactory.newJob(request.key, d.B, i);
  }

  @Override
  public final j visitVariantStyle(VariantStyleTileRequest request, int i) {
    // Any variant other than FIRST, including a null variant, uses secondVariantStyle.
    int idx = request.variant == StyleVariant.FIRST ? firstVariantStyle : secondVariantStyle;
    return jobFactory.newJob(request.key, idx, i);
  }

  @Override
  public final j visitExplicit(ExplicitTileRequest marker, int i) {
    return jobFactory.newExplicitJob(marker.key, marker.style, marker.options, i);
  }

  @Override
  public final j load(TileRequest request, int i) {
    return request.dispatch(this, i);
  }

  public RouteTileLoader(
      final com.google.android.libraries.navigation.internal.ahg.a<e> managerProvider,
      final l styleTable,
      final TileJobFactory jobFactory) {
    this.managerProvider = managerProvider;
    this.styleTable = styleTable;
    this.jobFactory = jobFactory;
    this.firstVariantStyle = styleTable.a(0, false);
    this.secondVariantStyle = styleTable.a(1, false);
  }

  @Override
  public final void clear() {
    jobFactory.reset();
  }

  @Override
  public final void submit(final List<j> jobs) {
    for (final j job : jobs) {
      // The manager is fetched from the provider for each call, and b is always invoked before a
      // on the same job.
      managerProvider.a().b(job);
      managerProvider.a().a(job);
    }
  }
}
