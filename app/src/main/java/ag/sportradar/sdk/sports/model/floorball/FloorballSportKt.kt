/*
 * Extension check that is true for any FloorballSport instance, including the Floorball object.
 */
@file:JvmName("FloorballSportKt")

package ag.sportradar.sdk.sports.model.floorball

import ag.sportradar.sdk.core.model.Sport

fun Sport<*, *, *, *, *>.isFloorball(): Boolean {
    return this is FloorballSport
}
