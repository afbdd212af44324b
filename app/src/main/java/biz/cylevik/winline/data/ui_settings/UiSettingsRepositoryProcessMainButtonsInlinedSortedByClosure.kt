/*
 * Comparator that orders MainButtonsResponse items by ascending order value using compareValues.
 */
package biz.cylevik.winline.data.ui_settings

import java.util.Comparator

class UiSettingsRepositoryProcessMainButtonsInlinedSortedByClosure : Comparator<MainButtonsResponse> {
    override fun compare(o1: MainButtonsResponse, o2: MainButtonsResponse): Int = compareValues(o1.order, o2.order)
}
