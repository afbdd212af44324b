/*
 * A score change with a nullable penalty number and a successful flag; the player type comes
 * before the team type.
 */
package ag.sportradar.sdk.sports.model

import ag.sportradar.sdk.core.model.teammodels.Team
import ag.sportradar.sdk.core.model.teammodels.TeamPlayer

interface PenaltyShotEvent<TPL : TeamPlayer<*>, CT : Team<*>> : ScoreChangeEvent<TPL, CT> {
    val number: Int?
    val successful: Boolean
}
