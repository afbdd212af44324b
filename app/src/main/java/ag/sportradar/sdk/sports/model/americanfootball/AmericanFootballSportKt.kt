/*
 * Type check that is true for AmericanFootball or any other AmericanFootballSport instance.
 */
@file:JvmName("AmericanFootballSportKt")

package ag.sportradar.sdk.sports.model.americanfootball

import ag.sportradar.sdk.core.model.Sport

public fun Sport<*, *, *, *, *>.isAmericanFootball(): Boolean = this is AmericanFootballSport
