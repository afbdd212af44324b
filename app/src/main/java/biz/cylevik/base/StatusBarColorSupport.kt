/*
 * Reports whether the device runs API level 29 (Q) or higher.
 */
package biz.cylevik.base

import android.os.Build

internal object StatusBarColorSupport : () -> Boolean {
    override operator fun invoke(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
    }
}
