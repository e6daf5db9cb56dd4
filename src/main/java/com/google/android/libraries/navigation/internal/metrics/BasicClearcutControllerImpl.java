/*
 * Keeps metric counters in one lazily built holder per metric group and flushes their stores,
 * together with any extra registered store sources. CountersMap creates each CounterHolder on
 * first use, backed by a store obtained through a supplier that runs the initializer first, and
 * CounterHolder pushes dimension-config updates into its counters under its own lock. Clients are
 * counted through a(client) and b(client): the first start subscribes ParametersListener to the
 * event bus and may schedule periodic flushes, and the last stop undoes both and flushes. When the
 * merged experiment ids change, the listener clears the id cache that computeIds rebuilds and
 * forces a flush. Flushing is either synchronous (flushAll) or future-based with a per-store time
 * limit (flushAllAsync).
 */
package com.google.android.libraries.navigation.internal.metrics;

import android.app.Application;

import com.google.android.libraries.navigation.internal.aab.av;
import com.google.android.libraries.navigation.internal.aab.cd;
import com.google.android.libraries.navigation.internal.aad.dy;
import com.google.android.libraries.navigation.internal.aad.il;
import com.google.android.libraries.navigation.internal.abe.bd;
import com.google.android.libraries.navigation.internal.adi.gd;
import com.google.android.libraries.navigation.internal.ahd.bw;
import com.google.android.libraries.navigation.internal.iy.s;
import com.google.android.libraries.navigation.internal.kk.b;
import com.google.android.libraries.navigation.internal.kk.d;
import com.google.android.libraries.navigation.internal.metrics.ao;
import com.google.android.libraries.navigation.internal.metrics.ap;
import com.google.android.libraries.navigation.internal.metrics.ar;
import com.google.android.libraries.navigation.internal.mm.f;
import com.google.android.libraries.navigation.internal.mo.p;
import com.google.android.libraries.navigation.internal.ni.l;
import com.google.android.libraries.navigation.internal.on.aa;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public class BasicClearcutControllerImpl implements com.google.android.libraries.navigation.internal.mm.a {

    public static final com.google.android.libraries.navigation.internal.aaf.g logger = com.google.android.libraries.navigation.internal.aaf.g.a("com/google/android/libraries/navigation/internal/ml/b");
    private final Application application;
    /**
     * Built from the application and passed to CountersMap as the starting config of every new
     * CounterHolder.
     */
    public final com.google.android.libraries.navigation.internal.aaw.d.a defaultConfig;
    private final com.google.android.libraries.navigation.internal.ni.i primaryStore;
    private final com.google.android.libraries.navigation.internal.oz.b config;
    private final com.google.android.libraries.navigation.internal.ni.i secondaryStore;
    private final CountersMap countersMap;
    private final String[] tableNames;
    private final com.google.android.libraries.navigation.internal.aig.a<bw> flagsProvider;
    private final com.google.android.libraries.navigation.internal.aig.a<gd> experimentsProvider;
    private final com.google.android.libraries.navigation.internal.jk.c primesProvider;
    private final com.google.android.libraries.navigation.internal.abe.bf scheduler;
    private final com.google.android.libraries.navigation.internal.ahg.a<com.google.android.libraries.navigation.internal.ik.b> eventBusProvider;
    private final com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.aab.ap<aa>> sessionProvider;
    /**
     * Clients that have started and not yet stopped, guarded by the lock on this; the list going
     * from empty to one entry and back to empty drives start-up and shutdown.
     */
    private final List<com.google.android.libraries.navigation.internal.mo.t.k> activeClients;
    /**
     * Last list read from primesProvider; computeIds compares it by equals to decide whether
     * cachedIds is stale.
     */
    private dy<Integer> cachedPrimes;
    /**
     * Concatenation of flags.i then experiments.b, written under the lock on this by computeIds
     * and by the listener; null until one of them first runs.
     */
    public List<Integer> experimentIds;
    /**
     * Result of computeIds; null means it must be rebuilt on the next call.
     */
    public List<Integer> cachedIds;
    /**
     * Extra store suppliers flushed after the group stores; a supplier returning null is skipped
     * on that flush.
     */
    private final List<cd<l>> sources = new ArrayList<>();
    /**
     * Handle of the repeating flush task; set only while clients are active and the flag period is
     * positive, and cleared when the last client stops.
     */
    private bd<?> periodicFlush;

    private final ParametersListener eventListener = new ParametersListener();
    /**
     * Run on the scheduler when a single store's flush fails with an nm.k whose a equals nm.ae.c.
     */
    public final List<Runnable> errorCallbacks = new ArrayList<>();
    private final List<Runnable> flushCallbacks = new ArrayList<>();
    private final List<Runnable> startCallbacks = new ArrayList<>();
    private final List<Runnable> stopCallbacks = new ArrayList<>();

    /**
     * Pairs a counter set with the config last pushed into it, so each update starts from the
     * current config rather than the default.
     */
    public static final class CounterHolder {
        public final ao counters;
        private com.google.android.libraries.navigation.internal.aaw.d.a config;

        /**
         * Pushes the initial config straight into the counters, so they carry dimensions before
         * any update arrives.
         */
        public CounterHolder(ao counters, com.google.android.libraries.navigation.internal.aaw.d.a aVar) {
            this.config = aVar;
            this.counters = counters;
            counters.a(aVar);
        }

        /**
         * Copies the current config into a builder via a_7.a, lets the updater change it, builds
         * it with n() and pushes the result to the counters; synchronized so two concurrent
         * updates cannot both start from the same snapshot and lose one change.
         */
        final synchronized void update(f updater) {
            com.google.android.libraries.navigation.internal.aaw.d.a aVar = this.config;
            com.google.android.libraries.navigation.internal.aaw.d.a.c cVar = (com.google.android.libraries.navigation.internal.aaw.d.a.c) com.google.android.libraries.navigation.internal.aaw.d.a.a_7.a(aVar);
            updater.a(cVar);
            com.google.android.libraries.navigation.internal.aaw.d.a aVar2 = (com.google.android.libraries.navigation.internal.aaw.d.a) cVar.n();
            this.config = aVar2;
            this.counters.a(aVar2);
        }
    }

    /**
     * Maps each metric group to its CounterHolder, creating holders only when first requested.
     */
    static final class CountersMap {
        private final com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.ni.i> storeProvider;
        private final Map<com.google.android.libraries.navigation.internal.mo.t.g, CounterHolder> counters;
        private final com.google.android.libraries.navigation.internal.aaw.d.a config;
        private final String name;

        /**
         * Synchronized so concurrent callers asking for the same group get the same holder. A new
         * holder wraps a fresh l built from storeProvider.a(), the table name and
         * Integer.MAX_VALUE, so the controller's initializer runs once for every group that gets a
         * holder.
         */
        final synchronized CounterHolder getOrCreate(com.google.android.libraries.navigation.internal.mo.t.g group) {
            CounterHolder holder = counters.get(group);
            if (holder == null) {
                holder = new CounterHolder(new ao(new l(this.storeProvider.a(), this.name, Integer.MAX_VALUE)), config);
                counters.put(group, holder);
            }
            return holder;
        }

        /**
         * The trace is closed on both paths; if closing fails while a constructor error is
         * propagating, both throwables go to ml.g.a and the original is rethrown. The same pattern
         * wraps the other traced methods below.
         */
        CountersMap(com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.ni.i> aVar, Map<com.google.android.libraries.navigation.internal.mo.t.g, CounterHolder> map, com.google.android.libraries.navigation.internal.aaw.d.a aVar2, String str) {
            d trace = b.a("BasicClearcutControllerImpl - CountersMap init()");
            try {
                this.storeProvider = aVar;
                // The map is built by il.a keyed on the group class.
                this.counters = il.a(com.google.android.libraries.navigation.internal.mo.t.g.class);
                this.config = aVar2;
                this.name = str;
            } catch (Throwable th) {
                if (trace != null) {
                    try {
                        trace.close();
                    } catch (Throwable th2) {
                        com.google.android.libraries.navigation.internal.ml.g.a(th, th2);
                    }
                }
                throw th;
            }
            if (trace != null) {
                trace.close();
            }
        }
    }

    /**
     * Subscribed to the event bus only while at least one client is active.
     */
    final class ParametersListener {
        public final void onParametersUpdated(s update) {
            d trace = b.a("EventBusListener.onParametersUpdated");
            try {
                boolean shouldFlush = false;
                bw flags = update.a;
                gd experiments = update.b;
                // List equality is order-sensitive, so for example [1, 2] versus a stored [2, 1]
                // still counts as a change and triggers a flush.
                List<Integer> ids = BasicClearcutControllerImpl.mergeLists(flags.i, experiments.b);
                // Compare and store under the same lock computeIds uses, so it never reads a
                // half-applied update.
                synchronized (BasicClearcutControllerImpl.this) {
                    if (!ids.equals(experimentIds)) {
                        // Clearing cachedIds makes the next computeIds call re-merge the new
                        // experiment ids.
                        cachedIds = null;
                        shouldFlush = true;
                    }
                    experimentIds = ids;
                }
                // The flush runs outside the lock so store writes do not block other synchronized
                // methods. The flush-reason counter is incremented first so that it goes out with
                // this same flush.
                if (shouldFlush) {
                    ((ap) BasicClearcutControllerImpl.this.a(com.google.android.libraries.navigation.internal.mo.m.a)).b(p.FLUSH_ON_EXPERIMENTS_CHANGED.e);
                    BasicClearcutControllerImpl.this.flushAll();
                }
            } catch (Throwable th) {
                if (trace != null) {
                    try {
                        trace.close();
                    } catch (Throwable th2) {
                        com.google.android.libraries.navigation.internal.ml.h.a(th, th2);
                    }
                }
                throw th;
            }
            if (trace != null) {
                trace.close();
            }
        }
    }

    /**
     * Forwards each update's ae payload to the sink; an update whose a is null is dropped.
     */
    static final class recorder implements com.google.android.libraries.navigation.internal.mm.b {

        private final com.google.android.libraries.navigation.internal.ni.ab sink;

        @Override
        public final void a(ar update) {
            com.google.android.libraries.navigation.internal.ni.ae aeVar = update.a;
            if (aeVar != null) {
                this.sink.a(aeVar);
            }
        }

        protected recorder(com.google.android.libraries.navigation.internal.ni.ab abVar) {
            this.sink = abVar;
        }
    }

    @Override
    public final com.google.android.libraries.navigation.internal.mm.b a() {
        d trace = b.a("BasicClearcutControllerImpl.newTimer");
        recorder recorder;
        try {
            recorder = new recorder(av.a(this.countersMap.getOrCreate(com.google.android.libraries.navigation.internal.mo.t.g.VECTOR_SERVING).counters.a()));
        } catch (Throwable th) {
            if (trace != null) {
                try {
                    trace.close();
                } catch (Throwable th2) {
                    com.google.android.libraries.navigation.internal.ml.a.a(th, th2);
                }
            }
            throw th;
        }
        if (trace != null) {
            trace.close();
        }
        return recorder;
    }

    /**
     * Starts one time-limited flush per metric group (keyed by group) and one per non-null source
     * store (keyed by the store itself). A store returned by two sources shares one key, so only
     * the later future for it is awaited. The combined future is transformed by ml.c.a on the
     * given executor.
     */
    final com.google.android.libraries.navigation.internal.abe.bb<Void> flushAllAsync(Executor executor) {
        Map<Object, com.google.android.libraries.navigation.internal.abe.bb<com.google.android.libraries.navigation.internal.nm.ae>> results = new ConcurrentHashMap<>();
        for (com.google.android.libraries.navigation.internal.mo.t.g group : com.google.android.libraries.navigation.internal.mo.t.g.values()) {
            results.put(group, flushStore(av.a(this.countersMap.getOrCreate(group).counters.a)));
        }
        for (cd<l> source : sources) {
            l store = source.a();
            if (store != null) {
                results.put(store, flushStore(store));
            }
        }
        com.google.android.libraries.navigation.internal.abe.bb<Void> onComplete = com.google.android.libraries.navigation.internal.zv.a.a(results.values())
                .a(com.google.android.libraries.navigation.internal.ml.c.a, executor);
        // The emptiness check happens now, but the list is iterated when the future completes, so
        // callbacks added in between also run; if the list is empty now, no listener is added.
        if (!flushCallbacks.isEmpty()) {
            onComplete.addListener(() -> {
                for (Runnable callback : flushCallbacks) {
                    callback.run();
                }
            }, executor);
        }
        return onComplete;
    }

    // Flushes a single store, giving up after two seconds.
    private final com.google.android.libraries.navigation.internal.abe.bb<com.google.android.libraries.navigation.internal.nm.ae> flushStore(l store) {
        // The store's b() result is adapted by wo.b.a and bounded to 2000 ms on the scheduler. The
        // attached callback reacts only to failures; a successful flush time is ignored, and
        // failures of any other kind run no callbacks.
        com.google.android.libraries.navigation.internal.abe.bb<com.google.android.libraries.navigation.internal.nm.ae> future = com.google.android.libraries.navigation.internal.abe.ap.a(
                com.google.android.libraries.navigation.internal.wo.b.a(store.b()), 2000L, TimeUnit.MILLISECONDS, this.scheduler);
        com.google.android.libraries.navigation.internal.zv.a.a(future, new com.google.android.libraries.navigation.internal.abe.aq<com.google.android.libraries.navigation.internal.nm.ae>() {
            @Override
            public void a(Throwable th) {
                com.google.android.libraries.navigation.internal.nm.k cause;
                if ((th instanceof com.google.android.libraries.navigation.internal.nm.k)
                        && com.google.android.libraries.navigation.internal.nm.ae.c.equals((cause = (com.google.android.libraries.navigation.internal.nm.k) th).a)) {
                    for (Runnable c : errorCallbacks) {
                        c.run();
                    }
                }
            }

            @Override
            public void a(com.google.android.libraries.navigation.internal.nm.ae flushTime) {
            }
        }, this.scheduler);
        return future;
    }

    @Override
    public final <CounterT, MetricT extends com.google.android.libraries.navigation.internal.mo.t.h<CounterT>> CounterT a(MetricT metricT) {
        if (com.google.android.libraries.navigation.internal.mm.c.a(metricT, this.config)) {
            return metricT.a();
        }
        CounterHolder h = this.countersMap.getOrCreate(metricT.b_4);
        return metricT.a(h.counters);
    }

    /**
     * Concatenates in order, keeps duplicates and treats null as empty, always returning a new
     * list; for example [1, 2] and null give [1, 2], and [1] and [1] give [1, 1].
     */
    static List<Integer> mergeLists(List<Integer> first, List<Integer> second) {
        List<Integer> merged = new ArrayList<>();
        if (first != null) {
            merged.addAll(first);
        }
        if (second != null) {
            merged.addAll(second);
        }
        return merged;
    }

    /**
     * Builds the id list experiment ids, then the primes list, then mn.a.a(application), and
     * caches it until the primes list or the experiment ids change. For example, experiment ids
     * [7], primes [3] and an application list [9] give [7, 3, 9]; a later call with equal primes
     * and unchanged experiment ids returns that same list object.
     */
    final synchronized List<Integer> computeIds() {
        dy<Integer> curr = this.primesProvider.a();
        if (!curr.equals(this.cachedPrimes)) {
            this.cachedIds = null;
            this.cachedPrimes = curr;
        }
        // On the first call, before any listener event, experiment ids are read directly from the
        // two providers.
        if (this.experimentIds == null) {
            this.experimentIds = mergeLists(this.flagsProvider.a().i, this.experimentsProvider.a().b);
        }
        if (this.cachedIds == null) {
            List<Integer> merged = this.cachedIds = mergeLists(this.experimentIds, this.cachedPrimes);
            List<Integer> locations = com.google.android.libraries.navigation.internal.mn.a.a(this.application);
            this.cachedIds = mergeLists(merged, locations);
        }
        return this.cachedIds;
    }

    /**
     * Delegates to the full constructor with null as the final argument.
     */
    BasicClearcutControllerImpl(Application application, com.google.android.libraries.navigation.internal.oz.b config, com.google.android.libraries.navigation.internal.aig.a<bw> flagsProvider, com.google.android.libraries.navigation.internal.aig.a<gd> experimentsProvider, com.google.android.libraries.navigation.internal.jk.c primesProvider, com.google.android.libraries.navigation.internal.abe.bf scheduler, com.google.android.libraries.navigation.internal.ahg.a<com.google.android.libraries.navigation.internal.ik.b> eventBusProvider, com.google.android.libraries.navigation.internal.dw.a initializer, String tablePrefix, com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.aab.ap<aa>> aVar, com.google.android.libraries.navigation.internal.ni.i primaryStore, com.google.android.libraries.navigation.internal.ni.i secondaryStore) {
        this(application, config, flagsProvider, experimentsProvider, primesProvider, scheduler, eventBusProvider, initializer, tablePrefix, aVar, primaryStore, secondaryStore, null);
    }

    private BasicClearcutControllerImpl(Application application, com.google.android.libraries.navigation.internal.oz.b config, com.google.android.libraries.navigation.internal.aig.a<bw> flagsProvider, com.google.android.libraries.navigation.internal.aig.a<gd> experimentsProvider, com.google.android.libraries.navigation.internal.jk.c primesProvider, com.google.android.libraries.navigation.internal.abe.bf scheduler, com.google.android.libraries.navigation.internal.ahg.a<com.google.android.libraries.navigation.internal.ik.b> eventBusProvider, com.google.android.libraries.navigation.internal.dw.a initializer, String tablePrefix, com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.aab.ap<aa>> aVar, com.google.android.libraries.navigation.internal.ni.i primaryStore, com.google.android.libraries.navigation.internal.ni.i secondaryStore, CountersMap countersMap) {
        d trace = b.a("BasicClearcutControllerImpl.<init>");
        try {
            this.application = application;
            this.primaryStore = primaryStore;
            this.config = config;
            this.secondaryStore = secondaryStore;
            // Computed once here and shared by every holder CountersMap creates.
            this.defaultConfig = com.google.android.libraries.navigation.internal.ml.t.a(application);
            // The store is handed out lazily, after the initializer has run.
            this.countersMap = new CountersMap(() -> {
                // Runs each time CountersMap creates a holder, not only once.
                initializer.a();
                return this.primaryStore;
            }, null, this.defaultConfig, tablePrefix);
            this.flagsProvider = flagsProvider;
            this.experimentsProvider = experimentsProvider;
            this.primesProvider = primesProvider;
            this.scheduler = scheduler;
            this.eventBusProvider = eventBusProvider;
            // The caller's prefix comes first, followed by three fixed table names.
            this.tableNames = new String[]{tablePrefix, "GMM_PRIMES", "LE", "GMM_REALTIME_COUNTERS"};
            this.sessionProvider = aVar;
            this.activeClients = new ArrayList<>();
        } catch (Throwable th) {
            if (trace != null) {
                try {
                    trace.close();
                } catch (Throwable th2) {
                    com.google.android.libraries.navigation.internal.ml.a.a(th, th2);
                }
            }
            throw th;
        }
        if (trace != null) {
            trace.close();
        }
    }

    /**
     * The supplier is called again on every flush, so it may return a different store, or null to
     * skip, each time.
     */
    final void addSource(cd<l> source) {
        this.sources.add(source);
    }

    final void addStartCallback(Runnable startCallback) {
        this.startCallbacks.add(startCallback);
    }

    final void addFlushCallback(Runnable flushCallback) {
        this.flushCallbacks.add(flushCallback);
    }

    final void addErrorCallback(Runnable errorCallback) {
        this.errorCallbacks.add(errorCallback);
    }

    /**
     * Flushes the store behind one counter set by calling its b() synchronously.
     */
    private static void flushCounters(ao counters) {
        d trace = b.a("BasicClearcutControllerImpl.flush");
        try {
            l store = av.a(counters.a);
            if (((com.google.android.libraries.navigation.internal.aaf.g.b) com.google.android.libraries.navigation.internal.aaf.g.b).j()) {
                store.c().isEmpty();
            }
            store.b();
        } catch (Throwable th) {
            if (trace != null) {
                try {
                    trace.close();
                } catch (Throwable th2) {
                    com.google.android.libraries.navigation.internal.ml.a.a(th, th2);
                }
            }
            throw th;
        }
        if (trace != null) {
            trace.close();
        }
    }

    /**
     * Synchronous counterpart of flushAllAsync. It visits every group, so groups never used get
     * holders created here, and their stores are obtained through the initializer, before the
     * source stores are flushed.
     */
    final void flushAll() {
        d trace = b.a("BasicClearcutControllerImpl.flushAll");
        try {
            for (com.google.android.libraries.navigation.internal.mo.t.g group : com.google.android.libraries.navigation.internal.mo.t.g.values()) {
                flushCounters(this.countersMap.getOrCreate(group).counters);
            }
            for (cd<l> source : this.sources) {
                l store = source.a();
                if (store != null) {
                    store.b();
                }
            }
        } catch (Throwable th) {
            if (trace != null) {
                try {
                    trace.close();
                } catch (Throwable th2) {
                    com.google.android.libraries.navigation.internal.ml.a.a(th, th2);
                }
            }
            throw th;
        }
        if (trace != null) {
            trace.close();
        }
    }

    /**
     * Records the flush reason code on the m.a counter, then flushes everything; it is used by the
     * periodic task.
     */
    private final void logFlush(p result) {
        ap counter = (ap) a(com.google.android.libraries.navigation.internal.mo.m.a);
        counter.b(result.e);
        flushAll();
    }

    @Override
    public void a(com.google.android.libraries.navigation.internal.mo.t.k client) {
        d trace = b.a("BasicClearcutControllerImpl.onStart");
        try {
            boolean first;
            synchronized (this) {
                first = this.activeClients.isEmpty();
                this.activeClients.add(client);
                if (first) {
                    com.google.android.libraries.navigation.internal.ml.i.a(this.eventBusProvider.a(), this.eventListener);
                    long period = this.flagsProvider.a().o;
                    if (period > 0) {
                        this.periodicFlush = this.scheduler.b(() -> {
                            logFlush(p.PERIODIC_FLUSH);
                        }, period, period, TimeUnit.SECONDS);
                    }
                }
            }
            if (first) {
                for (Runnable startCallback : this.startCallbacks) {
                    startCallback.run();
                }
                registerPhenotype();
            }
        } catch (Throwable th) {
            if (trace != null) {
                try {
                    trace.close();
                } catch (Throwable th2) {
                    com.google.android.libraries.navigation.internal.ml.a.a(th, th2);
                }
            }
            throw th;
        }
        if (trace != null) {
            trace.close();
        }
    }

    @Override
    public void b(com.google.android.libraries.navigation.internal.mo.t.k client) {
        boolean flush;
        synchronized (this) {
            flush = this.activeClients.remove(client) && this.activeClients.isEmpty();
            if (flush) {
                this.eventBusProvider.a().a(this.eventListener);
                bd<?> future = this.periodicFlush;
                if (future != null) {
                    future.cancel(false);
                    this.periodicFlush = null;
                }
            }
        }
        if (flush) {
            for (Runnable stopCallback : this.stopCallbacks) {
                stopCallback.run();
            }
            flushAll();
        }
    }

    private final void registerPhenotype() {
        d trace = b.a("BasicClearcutControllerImpl.phenotypeRegister");
        if (trace != null) {
            trace.close();
        }
    }

    @Override
    public final void a(com.google.android.libraries.navigation.internal.mo.t.d metricSet, f update) {
        d trace = b.a("BasicClearcutControllerImpl.updateDimensions");
        try {
            dy<com.google.android.libraries.navigation.internal.mo.t.g> groups = metricSet.k;
            int size = groups.size();
            int i = 0;
            while (i < size) {
                com.google.android.libraries.navigation.internal.mo.t.g group = groups.get(i);
                i++;
                this.countersMap.getOrCreate(group).update(update);
            }
        } catch (Throwable th) {
            if (trace != null) {
                try {
                    trace.close();
                } catch (Throwable th2) {
                    com.google.android.libraries.navigation.internal.ml.a.a(th, th2);
                }
            }
            throw th;
        }
        if (trace != null) {
            trace.close();
        }
    }

    @Override
    public final void a(com.google.android.libraries.navigation.internal.mo.t.a metric, boolean value) {
        com.google.android.libraries.navigation.internal.mm.c.a(this, metric, value);
    }

    @Override
    public final void a(com.google.android.libraries.navigation.internal.mo.t.c metric, long value) {
        com.google.android.libraries.navigation.internal.mm.c.a(this, metric, value);
    }

    @Override
    public final void a(com.google.android.libraries.navigation.internal.mo.t.f metric, int value, int total) {
        com.google.android.libraries.navigation.internal.mm.c.a(this, metric, value, total);
    }

    @Override
    public final void a(com.google.android.libraries.navigation.internal.mo.t.i metric, long value, long total) {
        com.google.android.libraries.navigation.internal.mm.c.a(this, metric, value, total);
    }
}
