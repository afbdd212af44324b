/*
 * Contract for reporting a tapped navigation row by its adapter position.
 */
package biz.cylevik.winline.presentation.navigationview.delegates

interface NavOnItemClickListener {
    fun onItemClick(adapterPosition: Int)
}
