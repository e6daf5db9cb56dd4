// Stand-in for the hi library's LiveDataBus: named channels whose observers follow their owner's
// lifecycle (values arrive while the owner is started); see BusLiveData.
package org.devio.hi.library.util

object LiveDataBus {
    private val channels = HashMap<String, BusLiveData<*>>()

    fun get(): LiveDataBus = this

    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun <T> with(key: String, type: Class<T>): BusLiveData<T> =
        channels.getOrPut(key) { BusLiveData<T>(true) } as BusLiveData<T>
}
