/*
 * Handler that runs the runnables queued in b and then prunes or refreshes the ad list. It holds
 * the shared lock a only while moving entries between lists, so the runnables and the x() and b()
 * calls on items run unlocked. Entries put into d while the lock is free are kept and merged in at
 * the end.
 */
package com.google.android.libraries.navigation.internal.qz;

import com.google.android.libraries.navigation.internal.aab.av;
import com.google.android.libraries.navigation.internal.qe.ah;
import com.google.android.libraries.navigation.internal.qe.aj;
import com.google.android.libraries.navigation.internal.qn.w;

import java.util.Iterator;
import java.util.List;

final class cz implements aj {
    private final ct.a a;

    cz(ct.a state) {
        this.a = state;
    }

    @Override
    public final void a(w frame, ah details) {
        // getAndSet clears the flag in one step, so a request raised during this pass survives to
        // the next call.
        boolean refresh = this.a.f.getAndSet(false);
        // Swap the double-buffered lists under the lock, then work on them outside it.
        synchronized(this.a.a) {
            this.a.c.clear();
            this.a.c.addAll(this.a.b);
            this.a.b.clear();
            List<ad> swap = this.a.d;
            this.a.d = this.a.e;
            this.a.e = swap;
            this.a.d.clear();
        }

        Iterator<Runnable> runnableIterator = this.a.c.iterator();

        while(runnableIterator.hasNext()) {
            runnableIterator.next().run();
        }

        // Walking backwards lets remove(index) drop an entry whose x() is true without shifting
        // the entries still to visit.
        for(int index = this.a.e.size() - 1; index >= 0; --index) {
            if (this.a.e.get(index).x()) {
                this.a.e.remove(index);
            } else if (refresh) {
                this.a.e.get(index).b(av.a(ct.c(this.a.this$0)), ct.a(this.a.this$0), ct.d(this.a.this$0), ct.e(this.a.this$0));
            }
        }

        synchronized(this.a.a) {
            // Items added to d while unlocked join the survivors, and swapping back leaves d
            // holding all of them and e empty.
            this.a.e.addAll(this.a.d);
            List<ad> swapBack = this.a.d;
            this.a.d = this.a.e;
            this.a.e = swapBack;
            this.a.e.clear();
        }
    }
}
