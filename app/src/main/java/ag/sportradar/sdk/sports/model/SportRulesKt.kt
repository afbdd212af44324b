@file:JvmName("SportRulesKt")

package ag.sportradar.sdk.sports.model

import ag.sportradar.sdk.core.model.Sport

/**
 * Extension function that determines whether each sport [Sport] supports penalty cards.
 */
public fun Sport<*, *, *, *, *>.hasPenaltyCards(): Boolean =
    SportRules.penaltyCardsSports.contains(this)

/**
 * Extension function that determines whether each sport [Sport] has goals.
 */
public fun Sport<*, *, *, *, *>.hasGoals(): Boolean =
    SportRules.goalSports.contains(this)

/**
 * Extension function that determines whether each sport [Sport] has assists.
 */
public fun Sport<*, *, *, *, *>.hasAssists(): Boolean =
    SportRules.assistSports.contains(this)

/**
 * Extension function that determines whether each sport [Sport] has substitution events
 */
public fun Sport<*, *, *, *, *>.hasSubstitutions(): Boolean =
    SportRules.playerSubstitutionSports.contains(this)
