/*
 * Holds a tournament stage's data as mutable properties, using -1 for unset ids and null or false
 * for unset optional fields; name and sport must be assigned before they are read.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.Competition
import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.core.model.StageType
import ag.sportradar.sdk.core.model.TournamentStage
import ag.sportradar.sdk.core.model.subscribable.NotificationTag

/**
 * Fishnet backed [TournamentStage].
 *
 **/
abstract class FishnetTournamentStage : TournamentStage {

    override var id: Long = -1

    override var groupName: String? = null

    override var hasCupRounds: Boolean = false

    var cupRosterIds: List<Long>? = null

    override var currentRound: Int? = null

    override var isCurrentRoundCupRound: Boolean = false

    /**
     * toString returns this value, so printing the stage throws until name is set.
     */
    override lateinit var name: String

    override var parent: Competition? = null

    override var isOutdated: Boolean = false

    override var activeSeasonId: Long = -1

    var uniqueTournamentId: Long = -1

    override lateinit var sport: Sport<*,*,*,*,*>

    override var stageType: StageType? = null

    /**
     * Every stage instance uses the fixed Stage tag.
     */
    override val tag: NotificationTag = NotificationTag.Stage

    override fun toString(): String {
        return name
    }
}
