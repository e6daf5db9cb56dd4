// Stand-in for the hi library's restful HiCallback: receives the result of a HiCall.
package org.devio.hi.library.restful

interface HiCallback<T> {
    fun onSuccess(response: HiResponse<T>)
    fun onFailed(throwable: Throwable)
}
