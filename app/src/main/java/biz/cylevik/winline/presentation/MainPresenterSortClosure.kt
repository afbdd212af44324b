/*
 * Orders ChampItems by sort ascending, breaking ties by comparing titles alphabetically.
 */
package biz.cylevik.winline.presentation

import biz.cylevik.winline.presentation.navigationview.ChampItem

internal object MainPresenterSortClosure : Comparator<ChampItem> {
    override fun compare(o1: ChampItem, o2: ChampItem): Int {
        // For example, sort 1 against 3 gives -2.
        return if (o1.sort == o2.sort) o1.title.compareTo(o2.title)
        else o1.sort - o2.sort
    }
}
