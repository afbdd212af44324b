/*
 * Filters a stream of Optional RatRacingScore values, passing empty values and scores whose
 * tournament type matches the given one.
 */
package biz.cylevik.winline.data.tournaments

import biz.cylevik.base.Optional

import io.reactivex.rxjava3.functions.Predicate

internal class RatRacingRepositoryListeningRatRacingScoreClosure2(
    private val typeTournament: TournamentType
) : Predicate<Optional<RatRacingScore>> {
    override fun test(score: Optional<RatRacingScore>): Boolean {
        return score.data?.typeTournament == typeTournament || score.data == null
    }
}
