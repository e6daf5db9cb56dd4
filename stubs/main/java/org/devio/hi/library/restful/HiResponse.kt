// Stand-in for the hi library's restful HiResponse: the server's answer, its code, its typed data
// and the body as it came (rawData, null when the server gave no answer body of its own).
package org.devio.hi.library.restful

open class HiResponse<T> {
    var rawData: String? = null
    var code = 0
    var data: T? = null
}
