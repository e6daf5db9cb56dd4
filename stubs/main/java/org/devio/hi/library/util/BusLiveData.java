// Stand-in part of the hi library's event buses (LiveDataBus, LiveDataNoLifeCyleBus): one channel.
// A channel is a MutableLiveData: a new observer gets the last value posted (so a screen opened after
// the connection learns of it), then every posted value in order on the main thread. Without a
// lifecycle, that last value comes through the main looper as a posted one does, after the caller
// has set up what its observer uses.
// Bound to the owner's lifecycle it delivers while the owner is started, as LiveData does;
// otherwise it delivers in every state until removeObservers(owner) or the owner's destruction.
package org.devio.hi.library.util;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BusLiveData<T> extends MutableLiveData<T> {
    private final boolean lifecycleBound;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<LifecycleOwner, List<Observer<T>>> unbound = new HashMap<>();

    BusLiveData(boolean lifecycleBound) {
        this.lifecycleBound = lifecycleBound;
    }

    @Override
    public void postValue(@Nullable T value) {
        main.post(() -> setValue(value));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        Observer<T> each = (Observer<T>) observer;
        if (lifecycleBound) {
            super.observe(owner, each);
            return;
        }
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        List<Observer<T>> list = unbound.get(owner);
        if (list == null) {
            list = new ArrayList<>();
            unbound.put(owner, list);
            owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    removeObservers(owner);
                }
            });
        }
        list.add(each);
        List<Observer<T>> observers = list;
        main.post(() -> {
            if (observers == unbound.get(owner) && observers.contains(each)) {
                super.observeForever(each);
            }
        });
    }

    @Override
    public void removeObservers(@NonNull LifecycleOwner owner) {
        List<Observer<T>> list = unbound.remove(owner);
        if (list != null) {
            for (Observer<T> observer : list) {
                super.removeObserver(observer);
            }
        }
        super.removeObservers(owner);
    }
}
