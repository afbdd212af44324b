/*
 * Tennis tournament stage extending TournamentStage with location, dates, ground, gender, prize,
 * qualification flag and type data.
 */
package ag.sportradar.sdk.sports.model.tennis

import ag.sportradar.sdk.core.model.Country
import ag.sportradar.sdk.core.model.Gender
import ag.sportradar.sdk.core.model.TournamentStage

import java.util.Calendar

interface TennisTournamentStage: TournamentStage {
    /**
     * Every property here is nullable except sets, a plain Int.
     */
    val city: String?
    val country: Country?
    val endDate: Calendar?
    val groundMain: String?
    val ground: TennisGround?
    val gender: Gender?
    val prizeAmount: String?
    val prizeCurrency: String?
    val qualification: Boolean?
    val sets: Int
    val startDate: Calendar?
    val type: TennisTournamentStageType?
    val typeName: String?
}
