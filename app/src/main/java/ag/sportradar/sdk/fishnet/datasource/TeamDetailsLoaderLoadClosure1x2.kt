/*
 * Maps a tournament stage to its parent competition, or null when there is none.
 */
package ag.sportradar.sdk.fishnet.datasource

import ag.sportradar.sdk.core.model.Competition
import ag.sportradar.sdk.core.model.TournamentStage

internal object TeamDetailsLoaderLoadClosure1x2 : (TournamentStage) -> Competition? {
    override fun invoke(stage: TournamentStage): Competition? = stage.parent
}
