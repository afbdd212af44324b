/*
 * Bundles a SpecialBetLine with a SpecialBetEvent and a Championship into one data class, so the
 * three travel together and compare by value.
 */
package biz.cylevik.winline.presentation.detailed.tabs.special

import biz.cylevik.winline.domain.events.Championship
import biz.cylevik.winline.domain.special.SpecialBetEvent
import biz.cylevik.winline.domain.special.SpecialBetLine

data class SpecialBetLineViewModel(
    val line: SpecialBetLine,
    val event: SpecialBetEvent,
    val champ: Championship
)
