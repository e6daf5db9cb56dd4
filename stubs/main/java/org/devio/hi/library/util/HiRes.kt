// Stand-in for the hi library's HiRes: resource look-ups through the application's context.
package org.devio.hi.library.util

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

object HiRes {
    fun getColor(@ColorRes id: Int): Int = ContextCompat.getColor(AppGlobals.get(), id)
}
