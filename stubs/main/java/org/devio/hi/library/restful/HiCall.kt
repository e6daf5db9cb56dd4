// Stand-in for the hi library's restful HiCall: the call an API method returns; enqueue runs it
// and hands the result to the callback on the main thread.
package org.devio.hi.library.restful

interface HiCall<T> {
    fun enqueue(callback: HiCallback<in T>)
}
