/*
 * Comparator that orders MainButton items by ascending position using compareValues, so equal
 * positions compare as zero.
 */
package biz.cylevik.winline.data.ui_settings

import biz.cylevik.winline.domain.custom.MainButton
import java.util.Comparator

class UiSettingsRepositoryGetSortedMainButtonsInlinedSortedByClosure : Comparator<MainButton> {
    override fun compare(o1: MainButton, o2: MainButton): Int = compareValues(o1.position, o2.position)
}
