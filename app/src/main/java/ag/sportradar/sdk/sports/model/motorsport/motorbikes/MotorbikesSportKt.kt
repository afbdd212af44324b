@file:JvmName("MotorbikesSportKt")

package ag.sportradar.sdk.sports.model.motorsport.motorbikes

import ag.sportradar.sdk.core.model.Sport

/**
 * Returns `true` if the underlying sport is motorbikes sport.
 */
public fun Sport<*, *, *, *, *>.isMotorbikes(): Boolean =
    this is MotorbikesSport || isMotoGP() || isMoto2() || isMoto3() || isSuperbike()

/**
 * Returns `true` if the underlying sport is MotoGP sport.
 */
public fun Sport<*, *, *, *, *>.isMotoGP(): Boolean =
    this is MotoGPSport

/**
 * Returns `true` if the underlying sport is Moto2.
 */
public fun Sport<*, *, *, *, *>.isMoto2(): Boolean =
    this is Moto2Sport

/**
 * Returns `true` if the underlying sport is Moto3.
 */
public fun Sport<*, *, *, *, *>.isMoto3(): Boolean =
    this is Moto3Sport

/**
 * Returns `true` if the underlying sport is Superbike.
 */
public fun Sport<*, *, *, *, *>.isSuperbike(): Boolean =
    this is SuperbikeSport
