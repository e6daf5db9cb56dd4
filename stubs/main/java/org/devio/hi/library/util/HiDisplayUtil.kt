// Stand-in for the hi library's HiDisplayUtil: dp to pixel conversion on the app's display metrics.
package org.devio.hi.library.util

import android.util.TypedValue

object HiDisplayUtil {
    @JvmStatic
    fun dp2px(dp: Int): Int = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), AppGlobals.get().resources.displayMetrics
    ).toInt()
}
