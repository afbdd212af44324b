/*
 * Odds outcome identified by its score map alone: equals and hashCode use only scores, so two
 * outcomes that differ only in bookmaker ids count as the same, for example in a set.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.ScoresOddsOutcome

class FishnetScoresOddsOutcome(override val scores: Map<String, Float>) : FishnetOddsOutcome(), ScoresOddsOutcome {

    override var scoresBookmakerIds: Map<String, Long>? = null

    override fun equals(other: Any?): Boolean {
        return other is FishnetScoresOddsOutcome && this.scores == other.scores
    }

    override fun hashCode(): Int {
        // Hashes only scores, matching the fields used by equals.
        return this.scores.hashCode()
    }
}
