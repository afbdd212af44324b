/*
 * Declares a contract for supplying an optional drawable icon for header pages.
 */
package biz.cylevik.winline.presentation.detailed

import android.graphics.drawable.Drawable

interface HeaderPageIconProvider {
    fun provideIcon(): Drawable?
}
