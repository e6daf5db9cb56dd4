package com.google.android.libraries.navigation.internal.tj;

import android.content.Context;

import com.google.android.libraries.navigation.internal.cu.bb;
import com.google.android.libraries.navigation.internal.tk.av;

/** Creates the route annotation for the next step. */
final class k implements com.google.android.libraries.navigation.internal.th.d {

  private final Context a_6;

  private final com.google.android.libraries.navigation.internal.th.e b;

  k(Context context, com.google.android.libraries.navigation.internal.th.e nameFormatter) {
    this.a_6 = context;
    this.b = nameFormatter;
  }

  @Override
  public av a(bb next) {
    // This announces the step after next, not next itself.
    final bb nextNextStep = next.O;

    // With no such step, the annotation is returned with nothing set.
    if (nextNextStep == null) {
      // There is no step after this one, so there is nothing further to announce.
      return av.c().a();
    }

    // The resource string is formatted with the following step's q.
    final String text =
        a_6.getString(com.google.android.libraries.navigation.internal.tg.a.q, nextNextStep.q);

    final av annotation =
        av.c().a(b.a(nextNextStep)).a(text).a();
    return annotation;
  }
}
