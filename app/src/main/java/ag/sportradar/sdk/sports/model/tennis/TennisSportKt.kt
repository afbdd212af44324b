/*
 * Type checks on Sport: isTennis tests for TennisSport, so subclasses of this open class also
 * count.
 */
@file:JvmName("TennisSportKt")

package ag.sportradar.sdk.sports.model.tennis

import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.sports.model.tabletennis.isTableTennis

/**
 * Returns true if [this] is a tennis sport.
 */
val Sport<*, *, *, *, *>.isTennis: Boolean
    get() = this is TennisSport

@Deprecated(message = "Tennis now has proper Tournament and Stage models. Will be removed in SDK version 4.0.",
        replaceWith = ReplaceWith("false"))
/**
 * True when isTennis or isTableTennis() holds; the deprecation points callers to the literal
 * false.
 */
fun Sport<*, *, *, *, *>.hasTournamentsAsCompetitions(): Boolean = isTennis || isTableTennis()
