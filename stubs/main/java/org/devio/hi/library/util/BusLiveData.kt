// Stand-in part of the hi library's event buses (LiveDataBus, LiveDataNoLifeCyleBus): one channel.
// A channel is a MutableLiveData that hands an observer only the values posted after it subscribed
// (no replay of the last value), and delivers every posted value in order on the main thread.
// Bound to the owner's lifecycle (lifecycleBound) it delivers while the owner is started, as
// LiveData does; otherwise it delivers in every state until removeObservers(owner) or the owner's
// destruction.
package org.devio.hi.library.util

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

class BusLiveData<T> internal constructor(private val lifecycleBound: Boolean) : MutableLiveData<T>() {
    private val main = Handler(Looper.getMainLooper())
    private val unbound = HashMap<LifecycleOwner, MutableList<Observer<T>>>()
    private var version = 0

    override fun setValue(value: T) {
        version++
        super.setValue(value)
    }

    override fun postValue(value: T) {
        main.post { setValue(value) }
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        val fresh = Fresh(observer, version)
        if (lifecycleBound) {
            super.observe(owner, fresh)
            return
        }
        if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) return
        val list = unbound.getOrPut(owner) {
            owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) removeObservers(owner)
            })
            ArrayList()
        }
        list.add(fresh)
        super.observeForever(fresh)
    }

    override fun removeObservers(owner: LifecycleOwner) {
        unbound.remove(owner)?.forEach { super.removeObserver(it) }
        super.removeObservers(owner)
    }

    private inner class Fresh(val observer: Observer<in T>, val since: Int) : Observer<T> {
        override fun onChanged(t: T) {
            if (version > since) observer.onChanged(t)
        }
    }
}
