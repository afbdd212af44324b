package ag.sportradar.sdk.sports.model.motorsport.motorbikes

import ag.sportradar.sdk.annotation.GenerateDetailsParams
import ag.sportradar.sdk.sports.model.motorsport.MotorsportTeamRaceStageDetails

/**
 * Details of a motorbikes race stage
 *
 * @property practices practice races of the stage
 * @property qualifications qualification races of the stage
 * @property race main race of the stage
 * @property races races of the stage
 */
@GenerateDetailsParams
public interface MotorbikesRaceStageDetails : MotorsportTeamRaceStageDetails<
    MotorbikesDriver,
    MotorbikesDriverStatistics,
    MotorbikesTeam,
    MotorbikesTeamStatistics
    > {
    // These are null when not loaded. The single race is kept apart from the races list, so a
    // reader of the main race does not have to pick it out of that list.
    public val practices: List<MotorbikesRace>?

    public val qualifications: List<MotorbikesRace>?

    public val race: MotorbikesRace?

    public val races: List<MotorbikesRace>?
}
