/*
 * Collecting suspends until the flow completes, handing each age restriction to
 * AgeRestrictionCollector for the player controls.
 */
package ru.vellanix.playersdk.ui

import kotlinx.coroutines.flow.Flow
import ru.vellanix.playersdk.AgeRestriction

internal suspend inline fun Flow<AgeRestriction?>.collectAgeRestriction(fragment: PlayerFragment) {
    collect(AgeRestrictionCollector(fragment))
}
