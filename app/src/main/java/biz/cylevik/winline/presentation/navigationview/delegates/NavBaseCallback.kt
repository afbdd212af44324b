/*
 * Extends NavOnItemClickListener with a notice that the item at an adapter position was expanded
 * or collapsed.
 */
package biz.cylevik.winline.presentation.navigationview.delegates

interface NavBaseCallback : NavOnItemClickListener {
    fun onItemExpandedStateChanged(adapterPosition: Int, isExpanded: Boolean)
}
