// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.routedecoration;

public interface TileRequestVisitor<T> {
    T visitStyleId(StyleIdTileRequest p0, int p1);
    T visitDefaultStyle(DefaultStyleTileRequest p0, int p1);
    T visitVariantStyle(VariantStyleTileRequest p0, int p1);
    T visitExplicit(ExplicitTileRequest p0, int p1);
}
