/*
 * Turns a route step into a list of cue sets. The loader is queried in TWO_LINES mode; the primary
 * part is rendered through e, or replaced by a plain textual cue when empty, and the secondary
 * part is rendered the same way. Both results then go to m, which pairs their variants into sets.
 */
package com.google.android.libraries.navigation.internal.tj;

import com.google.android.libraries.navigation.internal.aad.dy;
import com.google.android.libraries.navigation.internal.cu.bb;
import com.google.android.libraries.navigation.internal.tk.bf;
import com.google.android.libraries.navigation.internal.tk.bh;
import com.google.android.libraries.navigation.internal.tk.bj;

final class s implements com.google.android.libraries.navigation.internal.th.k {

  private final com.google.android.libraries.navigation.internal.fw.f b_4;
  private final u a_6 = new m();

  private com.google.android.libraries.navigation.internal.tl.f b(bb step) {
    // The try-with-resources closes the named trace section on every exit, including the early
    // fallback return.
    try (com.google.android.libraries.navigation.internal.kk.d unused =
        com.google.android.libraries.navigation.internal.kk.b.a(
            "StepCueControllerImpl.getPrimaryStepCueList")) {
      final com.google.android.libraries.navigation.internal.fw.f.b loadResult =
          b_4.a(step, com.google.android.libraries.navigation.internal.fw.f.a.TWO_LINES);
      final e renderer = new e();
      // An empty primary list skips rendering, so the step is still shown with its plain text.
      if (loadResult.a.isEmpty()) {
        return c(step);
      } else {
        b_4.a(
            loadResult.a,
            loadResult.c,
            true,
            null,
            renderer);
      }
      return renderer.a();
    }
  }

  private static com.google.android.libraries.navigation.internal.tl.f c(bb step) {
    // Builds a list holding one TEXTUAL cue whose text is the step's j field.
    return com.google.android.libraries.navigation.internal.tl.f.f()
        .a(com.google.android.libraries.navigation.internal.tl.d.b().a(bh.a(
            bj.TEXTUAL).b(step.j).a()).a()).a();
  }

  private com.google.android.libraries.navigation.internal.tl.f d(bb step) {
    try (com.google.android.libraries.navigation.internal.kk.d unused =
        com.google.android.libraries.navigation.internal.kk.b.a(
            "StepCueControllerImpl.getSecondaryStepCueList")) {
      final com.google.android.libraries.navigation.internal.fw.f.b loadResult =
          b_4.a(step, com.google.android.libraries.navigation.internal.fw.f.a.TWO_LINES);
      e renderer = new e();
      // The secondary part has no fallback: whatever fields b and d hold is rendered, so the
      // result may be empty.
      b_4.a(
          loadResult.b,
          loadResult.d,
          true,
          null,
          renderer);
      return renderer.a();
    }
  }

  @Override
  public dy<bf> a(bb step) {
    // Each call queries the loader twice, once for the primary part and once for the secondary
    // part.
    return a_6.a(b(step), d(step));
  }

  s(com.google.android.libraries.navigation.internal.fw.f cueLoader) {
    this.b_4 = cueLoader;
  }
}
