/*
 * Adapter-side contract for sticky headers, covering header lookup by item position, binding and
 * tap handling.
 */
package biz.cylevik.winline.presentation.views.stickyheader

import android.view.View

interface StikyHeader {
    fun headerLayout(headerPosition: Int): View?
    fun headerPositionForItem(position: Int): Int
    fun bindHeaderData(headerPosition: Int)
    fun isHeader(position: Int): Boolean
    fun processClick(x: Int, y: Int): Boolean
}
