/*
 * Draws one feature-layer marker as a map overlay and passes overlay callbacks back through
 * marker.b. create renders a bitmap via marker.b.b for a zoom and building level and registers it
 * as an icon. It then fills a reusable options builder with the marker position and a TOP anchor,
 * has googleMap.c() create the overlay, and hands this object to it. show displays the overlay
 * unless marker.b.l says not to, and refresh removes and rebuilds it. Callbacks a and b, and
 * remove, post notices on the UI executor; the a and b notices are dropped if the overlay is gone
 * by then.
 */
package com.google.android.libraries.navigation.internal.phoenix;

import android.graphics.Bitmap;

import com.google.android.libraries.geo.mapcore.api.model.y;
import com.google.android.libraries.navigation.internal.acj.r;
import com.google.android.libraries.navigation.internal.acj.z;
import com.google.android.libraries.navigation.internal.featurelayer.ez;
import com.google.android.libraries.navigation.internal.ael.az;
import com.google.android.libraries.navigation.internal.ael.bg;
import com.google.android.libraries.navigation.internal.ael.bh;
import com.google.android.libraries.navigation.internal.ael.bk;
import com.google.android.libraries.navigation.internal.ael.bn;
import com.google.android.libraries.navigation.internal.ael.cd;
import com.google.android.libraries.navigation.internal.ael.dx;
import com.google.android.libraries.navigation.internal.qe.ab;
import com.google.android.libraries.navigation.internal.qe.bb;
import com.google.android.libraries.navigation.internal.qe.bf;
import com.google.android.libraries.navigation.internal.qe.s;
import com.google.android.libraries.navigation.internal.qe.v;
import com.google.android.libraries.navigation.internal.qe.w;

import java.util.concurrent.Executor;

/**
 * Adapter for a Phoenix marker.
 */
public class PhoenixMarker implements bf {

  private final ab googleMap;
  private final ez marker;
  private final Executor uiExecutor;
  /**
   * Kept across create calls. The style, zoom and type settings written on the first create stay
   * in it, while icon and position are rewritten each time.
   */
  private final bk.a optionsBuilder;
  /**
   * Null when nothing is shown. create does nothing while it is set, and removeOverlay resets it.
   */
  public v overlay;

  public PhoenixMarker(ab googleMap, ez phoenixMarker) {
    this(googleMap, phoenixMarker, z.b());
  }

  private PhoenixMarker(ab googleMap, ez phoenixMarker, Executor uiThreadExecutor) {
    this.googleMap = r.a(googleMap, "phoenixGoogleMap");
    this.marker = r.a(phoenixMarker, "markerImpl");
    this.uiExecutor = r.a(uiThreadExecutor, "uiThreadExecutor");
    this.overlay = null;
    this.optionsBuilder = (bk.a) bk.a_7.o();
  }

  public final void remove() {
    removeOverlay();
    notifyRemoved();
  }

  public final void refresh(int displayZoomLevel, int buildingLevel) {
    // Removal must come first, because create returns early while an overlay exists.
    removeOverlay();
    createAndShow(displayZoomLevel, buildingLevel);
  }

  private final void createAndShow(int displayZoomLevel, int buildingLevel) {
    create(displayZoomLevel, buildingLevel);
    show();
  }

  public final void create(int displayZoomLevel, int buildingLevel) {
    // Calling create again without removing keeps the old overlay, even if zoom or level changed.
    if (this.overlay != null) {
      return;
    }
    final Bitmap bitmap = marker.b.b.a(marker, displayZoomLevel, buildingLevel);
    // With no bitmap for this zoom and level, overlay stays null and show then does nothing.
    if (bitmap == null) {
      return;
    }
    // The shared options are only set up on the first call.
    boolean initialized = (((bk) this.optionsBuilder.b_4).b_5 & 0x40) != 0;
    if (!initialized) {
      com.google.android.libraries.navigation.internal.aeq.h.a optionsBuilder =
          (com.google.android.libraries.navigation.internal.aeq.h.a)
              com.google.android.libraries.navigation.internal.aeq.h.a.o();
      // Before each field write the builder calls p() when b_4.z() is false; every write below
      // follows the same pattern.
      if (!optionsBuilder.b_4.z()) {
        optionsBuilder.p();
      }
      com.google.android.libraries.navigation.internal.aeq.h markerOptions =
          (com.google.android.libraries.navigation.internal.aeq.h) optionsBuilder.b_4;
      // Each field write is paired with its presence bit; here bit 0x20 goes with i.
      markerOptions.b |= 0x20;
      markerOptions.i = true;
      // o and its bit 0x8000 are set only when the ahm.f.k() check passes.
      if (com.google.android.libraries.navigation.internal.ahm.f.k()) {
        if (!optionsBuilder.b_4.z()) {
          optionsBuilder.p();
        }
        com.google.android.libraries.navigation.internal.aeq.h markerOptions2 =
            (com.google.android.libraries.navigation.internal.aeq.h) optionsBuilder.b_4;
        markerOptions2.b |= 0x8000;
        markerOptions2.o = true;
      }
      bk.a options = this.optionsBuilder;
      // The style is registered on the map once, and its id goes into l under bit 0x1000.
      int styleId = this.createStyle(Integer.MAX_VALUE).a();
      if (!options.b_4.z()) {
        options.p();
      }
      bk styleOptions = (bk) options.b_4;
      styleOptions.b_5 |= 0x1000;
      styleOptions.l = styleId;
      if (!options.b_4.z()) {
        options.p();
      }
      bk zoomOptions = (bk) options.b_4;
      zoomOptions.b_5 |= 0x4000;
      zoomOptions.n = Integer.MAX_VALUE;
      if (!options.b_4.z()) {
        options.p();
      }
      bk typeOptions = (bk) options.b_4;
      typeOptions.b_5 |= 0x40;
      typeOptions.h = 3;
      ((bk.a) options.b(com.google.android.libraries.navigation.internal.aeq.d.a_6,
              (com.google.android.libraries.navigation.internal.aeq.h) optionsBuilder.n()))
          .b(com.google.android.libraries.navigation.internal.aeq.d.f, Boolean.valueOf(true));
    }
    bk.a builder = this.optionsBuilder;
    // The bitmap is registered again on every create, so each refresh adds a new icon
    // registration; its id goes into field d with bit 2.
    bh.a identifier = (bh.a) bh.a_7.o();
    bg.a bridge = (bg.a) bg.a.o();
    int iconId = this.createIcon(bitmap).a();
    if (!bridge.b_4.z()) {
      bridge.p();
    }
    bg icon = (bg) bridge.b_4;
    icon.b |= 2;
    icon.d = iconId;
    com.google.android.libraries.navigation.internal.afw.ap.b iconBuilder = identifier.a(bridge);
    if (!builder.b_4.z()) {
      builder.p();
    }
    bk iconOptions = (bk) builder.b_4;
    bh iconGroup = (bh) iconBuilder.n();
    iconGroup.getClass();
    iconOptions.c_3 = iconGroup;
    iconOptions.b_5 |= 1;
    com.google.android.libraries.navigation.internal.ael.a.b point =
        (com.google.android.libraries.navigation.internal.ael.a.b)
            com.google.android.libraries.navigation.internal.ael.a.a_7.o();
    // The position comes from the marker's current g() latitude and longitude, converted through
    // qg.q.a, so a refresh picks up a moved marker.
    com.google.android.libraries.navigation.internal.ael.b equivalent =
        com.google.android.libraries.navigation.internal.qg.q.a(
            y.a(marker.g().latitude, marker.g().longitude));
    if (!point.b_4.z()) {
      point.p();
    }
    com.google.android.libraries.navigation.internal.ael.a location =
        (com.google.android.libraries.navigation.internal.ael.a) point.b_4;
    equivalent.getClass();
    location.c = equivalent;
    location.b = 1 | location.b;
    com.google.android.libraries.navigation.internal.ael.a.a_2 position =
        com.google.android.libraries.navigation.internal.ael.a.a_2.TOP;
    if (!point.b_4.z()) {
      point.p();
    }
    com.google.android.libraries.navigation.internal.ael.a anchored =
        (com.google.android.libraries.navigation.internal.ael.a) point.b_4;
    // The TOP anchor is stored as its j value, with bit 2.
    anchored.d = position.j;
    anchored.b |= 2;

    if (!builder.b_4.z()) {
      builder.p();
    }
    bk positionOptions = (bk) builder.b_4;
    com.google.android.libraries.navigation.internal.ael.a point2 =
        (com.google.android.libraries.navigation.internal.ael.a) point.n();
    point2.getClass();
    positionOptions.e = point2;
    positionOptions.b_5 |= 8;
    // Builds the options and creates the overlay with lat/lng E7 world encoding, then passes this
    // object to it as bf.
    this.overlay =
        this.googleMap
            .c()
            .c((bk) this.optionsBuilder.n(), dx.WORLD_ENCODING_LAT_LNG_E7);
    this.overlay.a((bf) this);
  }

  private final void removeOverlay() {
    if (this.overlay == null) {
      return;
    }
    // Calls b and then a on the overlay manager with the overlay before the reference is dropped.
    this.googleMap.c().b(this.overlay);
    this.googleMap.c().a(this.overlay);
    this.overlay = null;
  }

  private final void notifyRemoved() {
    // Unlike the other notices, this one has no overlay check, because remove has already set
    // overlay to null.
    this.uiExecutor.execute(() -> this.marker.b.g(this.marker));
  }

  final boolean hasOverlay() {
    return this.overlay != null;
  }

  public final void show() {
    if (this.overlay == null) {
      return;
    }
    // When marker.b.l(marker) returns true, the overlay stays created but is not shown.
    if (this.marker.b.l(this.marker)) {
      return;
    }
    this.googleMap.c().c(this.overlay);
  }

  private final void notifyStateChange() {
    this.uiExecutor.execute(
        () -> {
          // Checked again inside the task, because the overlay may be removed between the callback
          // and this task running; the notice is then dropped.
          if (this.overlay == null) {
            return;
          }
          this.marker.b.h(this.marker);
        });
  }

  private final void notifyEvent() {
    this.uiExecutor.execute(
        () -> {
          if (this.overlay == null) {
            return;
          }
          this.marker.b.f(this.marker);
        });
  }

  private final w createStyle(final int displayZoomLevel) {
    // Builds a style with c = 0 and a zoom range whose i is Integer.MAX_VALUE, then registers it
    // through googleMap.f(); create uses a() of the result as the style id.
    cd.b outerBuilder = (cd.b) cd.a_7.o();
    az.a builder = (az.a) az.a.o();
    if (!builder.b_4.z()) {
      builder.p();
    }
    az style = (az) builder.b_4;
    style.b |= 1;
    style.c = 0;
    bn.b zoomBuilder = (bn.b) bn.a_7.o();
    if (!zoomBuilder.b_4.z()) {
      zoomBuilder.p();
    }
    bn zoom = (bn) zoomBuilder.b_4;
    zoom.b |= 16;
    zoom.i = Integer.MAX_VALUE;
    if (!builder.b_4.z()) {
      builder.p();
    }
    az style2 = (az) builder.b_4;
    bn zoomRange = (bn) zoomBuilder.n();
    zoomRange.getClass();
    style2.e = zoomRange;
    style2.b |= 4;
    cd descriptor = (cd) outerBuilder.a(builder).n();
    return this.googleMap.f().a(descriptor);
  }

	private final bb createIcon(Bitmap bitmap) {
		// create uses a() of the returned object as the icon id.
		r.a(bitmap, "bitmap");
		return this.googleMap.f().a(bitmap);
	}

  @Override
  public final void a(Object object) {
		// The cast throws ClassCastException for any type other than s; only the fact that the
		// callback fired is passed on.
		s fireEvent = (s) object;
    notifyEvent();
  }

  @Override
  public final void b(Object object) {
		// Same cast rule as in a; the event content is not used.
		s stateEvent = (s) object;
    notifyStateChange();
  }

}
