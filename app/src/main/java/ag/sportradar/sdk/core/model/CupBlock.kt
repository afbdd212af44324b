/*
 * Node in a cup bracket that links to parent and child blocks and holds its matches, two teams and
 * a winner, each team possibly null.
 */
package ag.sportradar.sdk.core.model

import ag.sportradar.sdk.core.model.teammodels.Match
import ag.sportradar.sdk.core.model.teammodels.Team

/**
 * Block in a [CupRound].
 */
interface CupBlock<C : Match<*, *, *, *, *>, T : Team<*>> : SportRadarModel {

    val children: List<CupBlock<C, T>>?

    val matches: List<C>

    val parents: List<CupBlock<C, T>>?

    val team1: T?

    val team2: T?

    val winner: T?
}
