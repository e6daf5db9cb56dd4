// Stand-in helper of the hi library's utilities: finds the running Application, so that HiRes,
// HiDisplayUtil and DataStoreUtils work before anyone has handed them a Context.
package org.devio.hi.library.util

import android.app.Application

internal object AppGlobals {
    fun get(): Application =
        Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Application
}
