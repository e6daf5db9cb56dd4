// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.mm;

import com.google.android.libraries.navigation.internal.mo.t;

public interface a {
    b a();

    <CounterT, MetricT extends t.h<CounterT>> CounterT a(MetricT metric);

    void a(t.k client);

    void b(t.k client);

    void a(t.d metricSet, f update);

    void a(t.a metric, boolean value);

    void a(t.c metric, long value);

    void a(t.f metric, int value, int total);

    void a(t.i metric, long value, long total);
}
