/*
 * Bundles a SpecialBetEvent and a Championship into one data class value that compares by value.
 */
package biz.cylevik.winline.presentation.detailed.tabs.special

import biz.cylevik.winline.domain.events.Championship
import biz.cylevik.winline.domain.special.SpecialBetEvent

data class SpecialBetEventViewModel(
    val event: SpecialBetEvent,
    val champ: Championship
)
