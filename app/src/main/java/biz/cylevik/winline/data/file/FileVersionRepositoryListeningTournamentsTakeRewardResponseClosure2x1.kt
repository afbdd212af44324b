/*
 * Predicate that matches rewards whose tournamentId equals the tournamentId of the captured
 * take-reward response.
 */
package biz.cylevik.winline.data.file

import biz.cylevik.winline.data.custom_tournaments.TournamentsTakeRewardResponse
import biz.cylevik.winline.data.custom_tournaments.UserTournamentsInfo

internal class FileVersionRepositoryListeningTournamentsTakeRewardResponseClosure2x1(
        private val response: TournamentsTakeRewardResponse
) : (UserTournamentsInfo.Reward) -> Boolean {
    override fun invoke(reward: UserTournamentsInfo.Reward): Boolean {
        // Only tournamentId is compared, so other reward fields never affect the result.
        return reward.tournamentId == response.tournamentId
    }
}
