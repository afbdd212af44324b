/*
 * Adds a type check telling whether a generic sport is Aussie Rules.
 */
@file:JvmName("AussieRulesSportKt")

package ag.sportradar.sdk.sports.model.aussierules

import ag.sportradar.sdk.core.model.Sport

/**
 * Also true for any subclass of AussieRulesSport, not only the shared object.
 */
public fun Sport<*, *, *, *, *>.isAussieRules(): Boolean = this is AussieRulesSport
