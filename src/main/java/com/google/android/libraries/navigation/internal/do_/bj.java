/*
 * Builds label polylines for incidents and flagged route decorations, plus text overlays, and
 * moves them through a lifecycle. b() builds them: each label is a proto layout turned into a
 * polyline by c_3 and kept in g, and each overlay comes from d_3 and is kept in f_3. a() hands g
 * to c_3.c and moves it to h; d() hands h to c_3.b and moves it back to g; c() runs d(), then
 * hands g to c_3.a and f_3 to d_3.a and empties both. Lists are copied and cleared under the lock;
 * outside calls run unlocked.
 */
package com.google.android.libraries.navigation.internal.do_;

import com.google.android.libraries.geo.mapcore.api.model.y;
import com.google.android.libraries.navigation.internal.aab.av;
import com.google.android.libraries.navigation.internal.aad.dy;
import com.google.android.libraries.navigation.internal.ael.ad;
import com.google.android.libraries.navigation.internal.ael.at;
import com.google.android.libraries.navigation.internal.ael.ax;
import com.google.android.libraries.navigation.internal.ael.az;
import com.google.android.libraries.navigation.internal.ael.bh;
import com.google.android.libraries.navigation.internal.ael.bw;
import com.google.android.libraries.navigation.internal.ael.cd;
import com.google.android.libraries.navigation.internal.ael.dx;
import com.google.android.libraries.navigation.internal.ahd.gl;
import com.google.android.libraries.navigation.internal.qe.ao;
import com.google.android.libraries.navigation.internal.qe.bb;
import com.google.android.libraries.navigation.internal.qe.bo;
import com.google.android.libraries.navigation.internal.qe.s;
import com.google.android.libraries.navigation.internal.qe.w;

import java.util.ArrayList;
import java.util.List;

public final class bj {
    private final dy<gl.a> a_6;
    private final dy<g> b;
    private final ao c_3;
    private final bo d_3;
    private final boolean e;
    /**
     * Overlays requested through a(bn); c() passes each one to d_3.a and then clears the list.
     */
    private final List<w> f_3 = new ArrayList<>();
    /**
     * Polylines built by b() or returned by d(), waiting for a() or c().
     */
    private final List<s> g = new ArrayList<>();
    /**
     * Polylines that a() has passed through c_3.c; d() takes them back.
     */
    private final List<s> h = new ArrayList<>();

    public bj(dy<gl.a> incidents, dy<g> decorations, ao polylineBuilder, bo styleProvider, boolean useFixedColor) {
        this.a_6 = incidents;
        this.b = decorations;
        this.c_3 = polylineBuilder;
        this.d_3 = styleProvider;
        this.e = useFixedColor;
    }

    /**
     * Moves every polyline in g to h after calling c_3.c on each. The lock is held only for the
     * copy-and-clear and for the append, so a polyline added to g while the loop runs stays in g
     * for a later call.
     */
    public final void a() {
        dy<s> polylines;
        synchronized (this) {
            polylines = dy.a(g);
            g.clear();
        }
        int size = polylines.size();
        for (int i = 0; i < size; i++) {
            s polyline = (s) polylines.get(i);
            c_3.c(polyline);
        }
        synchronized (this) {
            h.addAll(polylines);
        }
    }

    /**
     * Holds the lock for the whole pass, so the private builders' appends to g and f_3 are
     * guarded. Each incident yields one polyline and one overlay; a decoration yields a polyline
     * only when c() is true. Calling b() twice builds a second, separate set.
     */
    public final synchronized void b() {
        dy<gl.a> incidents = this.a_6;
        int size = incidents.size();
        for (int i = 0; i < size; i++) {
            gl.a incident = (gl.a) incidents.get(i);
            a(incident);
        }

        dy<g> decorations = this.b;
        int size2 = decorations.size();
        for (int i = 0; i < size2; i++) {
            g decoration = (g) decorations.get(i);
            if (decoration.c()) {
                a(decoration);
            }
        }
    }

    /**
     * Running d() first moves everything from h back into g, so the loop below reaches polylines
     * from both lists.
     */
    public final void c() {
        d();
        dy<s> polylines;
        synchronized (this) {
            polylines = dy.a(g);
            g.clear();
        }
        int size = polylines.size();
        for (int i = 0; i < size; i++) {
            s polyline = (s) polylines.get(i);
            c_3.a(polyline);
        }
        // Each overlay recorded by a(bn) is taken from the list under the lock and passed to d_3.a once.
        dy<w> overlays;
        synchronized (this) {
            overlays = dy.a(f_3);
            f_3.clear();
        }
        for (w overlay : overlays) {
            d_3.a(overlay);
        }
    }

    /**
     * Mirror of a(): every polyline in h is passed to c_3.b and returned to g, where a() or c()
     * can reach it again.
     */
    public final void d() {
        dy<s> polylines;
        synchronized (this) {
            polylines = dy.a(h);
            h.clear();
        }
        int size = polylines.size();
        for (int i = 0; i < size; i++) {
            s polyline = (s) polylines.get(i);
            c_3.b(polyline);
        }
        synchronized (this) {
            g.addAll(polylines);
        }
    }

    /**
     * Builds one decoration label: a label layout anchored at the point from decoration.a().d(),
     * colored from two style ids, titled with the decoration's text and tagged by decoration type.
     */
    private s a(g decoration) {
        // A zero id is never sent to d_3: the start color then uses the fixed id 168 and the end
        // color the fixed id 166. Example: a start id of 0 and an end id of 7 give d_3.a(168L) and
        // d_3.a(7L).
        bb startColor = decoration.a().a() != 0L ? d_3.a(decoration.a().a()) : d_3.a(168L);
        bb endColor = decoration.a().b() != 0L ? d_3.a(decoration.a().b()) : d_3.a(166L);

        // The layout builder comes from the micro-landmark label-layout legend style; the steps
        // below set fields on it.
        com.google.android.libraries.navigation.internal.ael.bk.a labelLayout = d_3.a(bw.LEGEND_STYLE_MICRO_LANDMARK_LABEL_LAYOUT).d();

        com.google.android.libraries.navigation.internal.ael.a.b labelSource = (com.google.android.libraries.navigation.internal.ael.a.b) com.google.android.libraries.navigation.internal.ael.a.a_7.o();
        com.google.android.libraries.navigation.internal.ael.b centerProto = com.google.android.libraries.navigation.internal.qg.q.a(decoration.a().d());
        // Every direct field write on a builder is preceded by this check, which gives the builder
        // a mutable copy of its message (protobuf-lite copy-on-write); the paired bit in b or b_5
        // then marks the field as present.
        if (!labelSource.b_4.z()) labelSource.p();
        com.google.android.libraries.navigation.internal.ael.a labelSourceProto = (com.google.android.libraries.navigation.internal.ael.a) labelSource.b_4;
        centerProto.getClass();
        labelSourceProto.c = centerProto;
        labelSourceProto.b |= 1;
        if (!labelLayout.b_4.z()) labelLayout.p();
        com.google.android.libraries.navigation.internal.ael.bk layout = (com.google.android.libraries.navigation.internal.ael.bk) labelLayout.b_4;
        com.google.android.libraries.navigation.internal.ael.a source = (com.google.android.libraries.navigation.internal.ael.a) labelSource.n();
        // getClass() serves as a null check: a null value throws NullPointerException before the
        // field is written.
        source.getClass();
        layout.e = source;
        layout.b_5 |= 8;

        com.google.android.libraries.navigation.internal.afw.ap.b colorProto = ((bh.a) bh.a_7.o()).a(startColor.b());
        if (!labelLayout.b_4.z()) labelLayout.p();
        com.google.android.libraries.navigation.internal.ael.bk primaryColorLayout = (com.google.android.libraries.navigation.internal.ael.bk) labelLayout.b_4;
        bh primaryColor = (bh) colorProto.n();
        primaryColor.getClass();
        primaryColorLayout.c_3 = primaryColor;
        primaryColorLayout.b_5 |= 1;

        com.google.android.libraries.navigation.internal.afw.ap.b secondaryColorProto = com.google.android.libraries.navigation.internal.qg.n.a(com.google.android.libraries.navigation.internal.abp.a.a(decoration.a().e(), 20, 2, 20), endColor);
        if (!labelLayout.b_4.z()) labelLayout.p();
        com.google.android.libraries.navigation.internal.ael.bk secondaryColorLayout = (com.google.android.libraries.navigation.internal.ael.bk) labelLayout.b_4;
        bh secondaryColor = (bh) secondaryColorProto.n();
        secondaryColor.getClass();
        secondaryColorLayout.d_3 = secondaryColor;
        secondaryColorLayout.b_5 |= 2;

        com.google.android.libraries.navigation.internal.afw.ap.h titleTextField = ad.S;
        ax.a titleText = (ax.a) ax.a.o();
        String title = decoration.a().e();
        if (!titleText.b_4.z()) titleText.p();
        ax titleTextProto = (ax) titleText.b_4;
        title.getClass();
        titleTextProto.b |= 0x200;
        titleTextProto.j = title;
        long largeTitleScale = decoration.a().c().b_4;
        if (!titleText.b_4.z()) titleText.p();
        ax largeTitleProto = (ax) titleText.b_4;
        largeTitleProto.b |= 0x10;
        largeTitleProto.g = largeTitleScale;
        long smallTitleScale = decoration.a().c().c;
        if (!titleText.b_4.z()) titleText.p();
        ax smallTitleProto = (ax) titleText.b_4;
        smallTitleProto.b |= 0x20;
        smallTitleProto.h = smallTitleScale;

        // b(field, value) attaches the finished ax message under ad.S and returns the builder,
        // which is why labelLayout is reassigned.
        labelLayout = (com.google.android.libraries.navigation.internal.ael.bk.a) labelLayout.b(titleTextField, (ax) titleText.n());
        com.google.android.libraries.navigation.internal.qg.m.c(labelLayout);
        com.google.android.libraries.navigation.internal.qg.m.b(labelLayout);

        // The type only picks the value of field j: a TURN decoration gets 88, and any other
        // value, null included, gets 112.
        if (decoration.b() == com.google.android.libraries.navigation.internal.abr.f.TURN) {
            if (!labelLayout.b_4.z()) labelLayout.p();
            com.google.android.libraries.navigation.internal.ael.bk turnLayout = (com.google.android.libraries.navigation.internal.ael.bk) labelLayout.b_4;
            turnLayout.b_5 |= 0x100;
            turnLayout.j = 88;
        } else {
            if (!labelLayout.b_4.z()) labelLayout.p();
            com.google.android.libraries.navigation.internal.ael.bk otherLayout = (com.google.android.libraries.navigation.internal.ael.bk) labelLayout.b_4;
            otherLayout.b_5 |= 0x100;
            otherLayout.j = 112;
        }

        // a(g) is called only from b(), which already filters on c(), so within this class this
        // branch always runs and sets h to 17.
        if (decoration.c()) {
            if (!labelLayout.b_4.z()) labelLayout.p();
            com.google.android.libraries.navigation.internal.ael.bk flaggedLayout = (com.google.android.libraries.navigation.internal.ael.bk) labelLayout.b_4;
            flaggedLayout.b_5 |= 0x40;
            flaggedLayout.h = 17;
        }

        // c_3.b turns the finished layout into a polyline with coordinates read as E7 lat/lng; i()
        // is called on it before it enters g, where a(), c() and d() find it.
        s polyline = c_3.b((com.google.android.libraries.navigation.internal.ael.bk) labelLayout.n(), dx.WORLD_ENCODING_LAT_LNG_E7);
        polyline.i();
        g.add(polyline);
        return polyline;
    }

    private s a(gl.a incident) {
        // An incident without a position uses the default position message instead of failing; its
        // c and d_3 fields give the point.
        com.google.android.libraries.navigation.internal.ahe.f.d position = incident.f == null ? com.google.android.libraries.navigation.internal.ahe.f.d.a : incident.f;
        y location = y.b(position.c, position.d_3);

        com.google.android.libraries.navigation.internal.aad.ay<gl.a.a_2, com.google.android.libraries.navigation.internal.aew.ar> incidentMap = com.google.android.libraries.navigation.internal.vl.d.b.a();
        // When a(...) yields null for the type code, INCIDENT_OTHER is used as the lookup key.
        gl.a.a_2 incidentType = gl.a.a_2.a(incident.d);
        com.google.android.libraries.navigation.internal.aew.ar incidentIcon = av.a(incidentMap.get(incidentType == null ? gl.a.a_2.INCIDENT_OTHER : incidentType));

        // Requests a text overlay for incident.l, which is recorded in f_3 for c(); its b() value
        // then becomes the label's primary color below.
        bb textStyle = a(incident.l, 4);

        com.google.android.libraries.navigation.internal.ael.bk.a incidentLabelLayout = (com.google.android.libraries.navigation.internal.ael.bk.a) com.google.android.libraries.navigation.internal.ael.bk.a_7.o();
        com.google.android.libraries.navigation.internal.ael.a.b incidentLabelSource = (com.google.android.libraries.navigation.internal.ael.a.b) com.google.android.libraries.navigation.internal.ael.a.a_7.o();
        com.google.android.libraries.navigation.internal.ael.b locationProto = com.google.android.libraries.navigation.internal.qg.q.a(location);
        if (!incidentLabelSource.b_4.z()) incidentLabelSource.p();
        com.google.android.libraries.navigation.internal.ael.a labelSourceProto = (com.google.android.libraries.navigation.internal.ael.a) incidentLabelSource.b_4;
        locationProto.getClass();
        labelSourceProto.c = locationProto;
        labelSourceProto.b |= 1;
        if (!incidentLabelLayout.b_4.z()) incidentLabelLayout.p();
        com.google.android.libraries.navigation.internal.ael.bk incidentLabelProto = (com.google.android.libraries.navigation.internal.ael.bk) incidentLabelLayout.b_4;
        com.google.android.libraries.navigation.internal.ael.a builtLabelSource = (com.google.android.libraries.navigation.internal.ael.a) incidentLabelSource.n();
        builtLabelSource.getClass();
        incidentLabelProto.e = builtLabelSource;
        incidentLabelProto.b_5 |= 8;

        com.google.android.libraries.navigation.internal.afw.ap.b colorProto = ((bh.a) bh.a_7.o()).a(textStyle.b());
        if (!incidentLabelLayout.b_4.z()) incidentLabelLayout.p();
        com.google.android.libraries.navigation.internal.ael.bk incidentLabelColorProto = (com.google.android.libraries.navigation.internal.ael.bk) incidentLabelLayout.b_4;
        bh colorProtoBuilt = (bh) colorProto.n();
        colorProtoBuilt.getClass();
        incidentLabelColorProto.c_3 = colorProtoBuilt;
        incidentLabelColorProto.b_5 |= 1;

        if (!incidentLabelLayout.b_4.z()) incidentLabelLayout.p();
        com.google.android.libraries.navigation.internal.ael.bk incidentLabelScaleProto = (com.google.android.libraries.navigation.internal.ael.bk) incidentLabelLayout.b_4;
        // Incident labels set h to 1, where decoration labels set 17.
        incidentLabelScaleProto.b_5 |= 0x40;
        incidentLabelScaleProto.h = 1;

        com.google.android.libraries.navigation.internal.afw.ap.h textField = ad.S;
        ax.a textProto = (ax.a) ax.a.o();
        // incident.n becomes the label text; a null value throws at getClass() below.
        String label = incident.n;
        if (!textProto.b_4.z()) textProto.p();
        ax textLabelProto = (ax) textProto.b_4;
        label.getClass();
        textLabelProto.b |= 0x200;
        textLabelProto.j = label;
        com.google.android.libraries.navigation.internal.ael.bk.a textLabelLayoutProto = (com.google.android.libraries.navigation.internal.ael.bk.a) incidentLabelLayout.b(textField, (ax) textProto.n());

        com.google.android.libraries.navigation.internal.afw.ap.h icon = ad.K;
        com.google.android.libraries.navigation.internal.aek.c.a.a_2 iconProto = (com.google.android.libraries.navigation.internal.aek.c.a.a_2) com.google.android.libraries.navigation.internal.aek.c.a.a_7.o();
        // With useFixedColor the icon gets one fixed color; otherwise the color is looked up in
        // vl.d.a_6, keyed by the icon chosen above.
        int iconColor = e ? com.google.android.libraries.navigation.internal.agu.s.V.a() : av.a(com.google.android.libraries.navigation.internal.vl.d.a_6.get(incidentIcon)).a();
        if (!iconProto.b_4.z()) iconProto.p();
        com.google.android.libraries.navigation.internal.aek.c.a iconProtoBuilt = (com.google.android.libraries.navigation.internal.aek.c.a) iconProto.b_4;
        iconProtoBuilt.b |= 8;
        iconProtoBuilt.d = iconColor;
        com.google.android.libraries.navigation.internal.ael.bk.a iconLabelLayoutProto = (com.google.android.libraries.navigation.internal.ael.bk.a) textLabelLayoutProto.b(icon, (com.google.android.libraries.navigation.internal.aek.c.a) iconProto.n());

        com.google.android.libraries.navigation.internal.ael.bk labelLayout = (com.google.android.libraries.navigation.internal.ael.bk) iconLabelLayoutProto.n();
        s polyline = c_3.b(labelLayout, dx.WORLD_ENCODING_LAT_LNG_E7);
        polyline.i();
        g.add(polyline);
        return polyline;
    }

    /**
     * Builds the text message (the text in c, f fixed at 4), wraps it in an overlay proto and
     * registers it through a(bn), which also records it for c().
     */
    private w a(String text, int size) {
        com.google.android.libraries.navigation.internal.ael.bn.b overlayBuilder = (com.google.android.libraries.navigation.internal.ael.bn.b) com.google.android.libraries.navigation.internal.ael.bn.a_7.o();
        at.a textBuilder = (at.a) at.a.o();
        if (!textBuilder.b_4.z()) textBuilder.p();
        at textProto = (at) textBuilder.b_4;
        text.getClass();
        textProto.b |= 1;
        textProto.c = text;
        if (!textBuilder.b_4.z()) textBuilder.p();
        at textProtoBuilt = (at) textBuilder.b_4;
        textProtoBuilt.b |= 8;
        textProtoBuilt.f = 4;
        com.google.android.libraries.navigation.internal.ael.bn overlay = (com.google.android.libraries.navigation.internal.ael.bn) overlayBuilder.a(textBuilder).n();
        return a(overlay);
    }

    /**
     * Wraps the overlay proto as field e of an az item inside a cd request, has d_3 create the
     * overlay from it, and records the result in f_3 so that c() later passes it to d_3.a.
     */
    private w a(com.google.android.libraries.navigation.internal.ael.bn overlayProto) {
        cd.b requestBuilder = (cd.b) cd.a_7.o();
        az.a itemBuilder = (az.a) az.a.o();
        if (!itemBuilder.b_4.z()) itemBuilder.p();
        az itemProto = (az) itemBuilder.b_4;
        overlayProto.getClass();
        itemProto.e = overlayProto;
        itemProto.b |= 4;
        cd request = (cd) requestBuilder.a(itemBuilder).n();
        w overlay = d_3.a(request);
        f_3.add(overlay);
        return overlay;
    }
}
