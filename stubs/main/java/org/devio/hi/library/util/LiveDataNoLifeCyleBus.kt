// Stand-in for the hi library's LiveDataNoLifeCyleBus: named channels whose observers get every
// value whatever their owner's state, until removeObservers(owner) or the owner's destruction;
// see BusLiveData.
package org.devio.hi.library.util

object LiveDataNoLifeCyleBus {
    private val channels = HashMap<String, BusLiveData<*>>()

    fun get(): LiveDataNoLifeCyleBus = this

    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun <T> with(key: String, type: Class<T>): BusLiveData<T> =
        channels.getOrPut(key) { BusLiveData<T>(false) } as BusLiveData<T>
}
