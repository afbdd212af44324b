/*
 * Defines the event objects built from the feed: a mutable base event with id, source id, timing,
 * contester, name and type, and one subclass per kind of event holding the players, scores or
 * values that kind adds. The subclasses take their extra data through the constructor and leave
 * the shared fields to be assigned later. Only the first server and motorsport race events set any
 * shared field in their own init blocks. Events are equal and hash alike by id alone, whatever
 * their subclass. The sourceId extension reads the source id of a Fishnet event and the plain id
 * of any other Event.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.BaseScore
import ag.sportradar.sdk.core.model.ContestTime
import ag.sportradar.sdk.core.model.Contester
import ag.sportradar.sdk.core.model.ContesterCoordinate
import ag.sportradar.sdk.core.model.Coordinate
import ag.sportradar.sdk.core.model.Event
import ag.sportradar.sdk.core.model.EventType
import ag.sportradar.sdk.core.model.teammodels.PeriodStatus
import ag.sportradar.sdk.core.model.teammodels.Team
import ag.sportradar.sdk.core.model.teammodels.TeamIntContestScore
import ag.sportradar.sdk.core.model.teammodels.TeamIntScoreWithPeriods
import ag.sportradar.sdk.core.model.teammodels.TeamPlayer
import ag.sportradar.sdk.sports.model.Card
import ag.sportradar.sdk.sports.model.CornerSide
import ag.sportradar.sdk.sports.model.GoalType
import ag.sportradar.sdk.sports.model.Situation
import ag.sportradar.sdk.sports.model.TennisScoreEvent
import ag.sportradar.sdk.sports.model.basketball.BasketballPlayer
import ag.sportradar.sdk.sports.model.handball.HandballPlayer
import ag.sportradar.sdk.sports.model.motorsport.MotorsportRace
import ag.sportradar.sdk.sports.model.soccer.SoccerPlayer
import ag.sportradar.sdk.sports.model.soccer.SoccerTeam
import ag.sportradar.sdk.sports.model.tennis.TennisGameOpportunity
import ag.sportradar.sdk.sports.model.tennis.TennisPointType
import ag.sportradar.sdk.sports.model.tennis.TennisTeam
import java.util.Calendar

/**
 * For a Fishnet event this returns the sourceId it was given, or -1 if none was set; every other
 * Event falls back to its id.
 */
internal fun Event<*>.sourceId(): Long =
    if (this is FishnetEvents.FishnetEvent) sourceId else id

/**
 * The events built from the Fishnet feed. The common fields are filled by the event parser after
 * construction; each event class carries what its feed entry adds on top.
 */
class FishnetEvents {

    /**
     * Event of the feed. The contester stays null when the feed names no side.
     */
    open class FishnetEvent<T : Contester> : Event<T> {
        /**
         * Starts at -1, and equality uses only the id, so two events whose ids were never set
         * compare equal and share a hash.
         */
        override var id: Long = -1
        /**
         * Also -1 until assigned; the motorsport race event copies its id here in its init block.
         */
        override var sourceId: Long = -1
        override var canceled: Boolean = false
        /**
         * Has no default, so reading contestTime before it is assigned throws
         * UninitializedPropertyAccessException.
         */
        override lateinit var contestTime: ContestTime

        /**
         * Starts as null despite the non-null type T. The cast is unchecked, so nothing fails at
         * construction, and readers get null until a side is assigned. Subclasses such as the
         * suspension event expose this through nullable getters.
         */
        @Suppress("UNCHECKED_CAST")
        override var contester: T = null as T
        override var coordinate: Coordinate? = null
        override var createdTime: Calendar? = null
        override var name: String = ""
        override var type: EventType = EventType.UNKNOWN
        override var updatedTime: Calendar? = null

        /**
         * Events are the same when their ids are.
         */
        override fun equals(other: Any?): Boolean = other is FishnetEvent<*> && other.id == id

        /**
         * Hashes the id alone to agree with equals. Because equals accepts any FishnetEvent, a
         * card event and a goal event with the same id are equal.
         */
        override fun hashCode(): Int = id.hashCode()

        /**
         * With nothing assigned this prints " (UNKNOWN)", since name starts empty and type starts
         * as UNKNOWN.
         */
        override fun toString(): String = "$name ($type)"
    }

    // Events without data of their own
    class FishnetMatchAboutToStartEvent : FishnetEvent<Team<*>>()
    class FishnetMatchStartedEvent : FishnetEvent<Team<*>>()
    class FishnetMatchEndedEvent : FishnetEvent<Team<*>>()
    class FishnetBallPossessionEvent : FishnetEvent<Team<*>>()
    class FishnetFirstServeFaultEvent : FishnetEvent<Team<*>>()
    class FishnetServiceTakenEvent : FishnetEvent<Team<*>>()
    class FishnetOffsideEvent : FishnetEvent<Team<*>>()
    class FishnetFreeKickEvent : FishnetEvent<Team<*>>()
    class FishnetGoalKickEvent : FishnetEvent<Team<*>>()
    class FishnetThrowInEvent : FishnetEvent<Team<*>>()
    class FishnetBackFromInjuryEvent : FishnetEvent<Team<*>>()
    class FishnetGameResumedEvent : FishnetEvent<Team<*>>()
    class FishnetShotOnTargetEvent : FishnetEvent<Team<*>>()
    class FishnetBallInPlayEvent : FishnetEvent<Team<*>>()
    class FishnetSuspensionOverEvent : FishnetEvent<Team<*>>()
    class FishnetFreeThrowAwardedEvent : FishnetEvent<Team<*>>()
    class FishnetTimeoutEvent : FishnetEvent<Team<*>>()
    class FishnetTimeoutOverEvent : FishnetEvent<Team<*>>()
    class FishnetPlayersOnPitchEvent : FishnetEvent<Team<*>>()
    class FishnetPlayersWarmingUpEvent : FishnetEvent<Team<*>>()
    class FishnetStartedTeamEvent : FishnetEvent<Team<*>>()

    /**
     * A score change; [points] is what the score was worth (1 unless the feed says otherwise).
     */
    open class FishnetScoreChangeEvent(
        val result: TeamIntContestScore<out Team<*>>,
        val scorer: TeamPlayer<*>?,
        val assisting: List<TeamPlayer<*>>?,
        val isPenalty: Boolean?,
        val points: Int
    ) : FishnetEvent<Team<*>>() {
        // Alias of scorer, so a score change exposes its player under the same name that many
        // other events here use.
        val player: TeamPlayer<*>? get() = scorer
    }

    /**
     * Soccer goal: the constructor accepts only soccer teams and players, then hands them to the
     * score change base, which stores them under its wider types.
     */
    class FishnetSoccerGoalEvent(
        result: TeamIntContestScore<SoccerTeam>,
        scorer: SoccerPlayer?,
        assisting: List<SoccerPlayer>?,
        isPenalty: Boolean?,
        points: Int
    ) : FishnetScoreChangeEvent(result, scorer, assisting, isPenalty, points) {
        /**
         * Null when the feed flags no goal type.
         */
        var types: List<GoalType>? = null
    }

    class FishnetCoordinatesEvent(val coordinates: List<ContesterCoordinate<*>>) : FishnetEvent<Team<*>>()

    class FishnetSituationEvent(val situation: Situation<*>?) : FishnetEvent<Team<*>>()

    class FishnetCornerEvent(val side: CornerSide?) : FishnetEvent<Team<*>>()

    class FishnetSubstitutionEvent(val playerIn: TeamPlayer<*>?, val playerOut: TeamPlayer<*>?) : FishnetEvent<Team<*>>()

    /**
     * The card must be given; only the player may be missing.
     */
    class FishnetCardEvent(val player: TeamPlayer<*>?, val card: Card) : FishnetEvent<Team<*>>()

    class FishnetInjuryTimeEvent(val minutes: Int) : FishnetEvent<Team<*>>()

    class FishnetPeriodStartedEvent(val period: Int) : FishnetEvent<Team<*>>()

    /**
     * [duration] is the suspension in minutes.
     */
    class FishnetSuspensionEvent(val player: TeamPlayer<*>?, val duration: Int) : FishnetEvent<Team<*>>() {
        /**
         * Reads the base contester, so it is null until a side is assigned.
         */
        val suspendedTeam: Team<*>? get() = contester
    }

    class FishnetGoalCancelledEvent(val reason: String) : FishnetEvent<Team<*>>()

    class FishnetGoalkeeperSaveEvent(val goalkeeper: TeamPlayer<*>?) : FishnetEvent<Team<*>>() {
        val player: TeamPlayer<*>? get() = goalkeeper
    }

    /**
     * player maps to the stealer; the player who lost the ball can only be reached through lost.
     */
    class FishnetPlayerStealEvent(val stealer: TeamPlayer<*>?, val lost: TeamPlayer<*>?) : FishnetEvent<Team<*>>() {
        val player: TeamPlayer<*>? get() = stealer
    }

    /**
     * Basketball only: blocker and blocked are typed as basketball players, and player maps to the
     * blocker.
     */
    class FishnetBlockEvent(val blocker: BasketballPlayer?, val blocked: BasketballPlayer?) : FishnetEvent<Team<*>>() {
        val player: BasketballPlayer? get() = blocker
    }

    /**
     * Handball counterpart of the basketball block event, where player again maps to the blocker.
     */
    class FishneThrowBlockedEvent(val blocker: HandballPlayer?, val blocked: HandballPlayer?) : FishnetEvent<Team<*>>() {
        val player: HandballPlayer? get() = blocker
    }

    class FishnetShotBlockedEvent(val player: TeamPlayer<*>?) : FishnetEvent<Team<*>>()

    /**
     * player is an alias of missingPlayer.
     */
    class FishnetScoreAttemptMissedEvent(val points: Int, val missingPlayer: TeamPlayer<*>?) : FishnetEvent<Team<*>>() {
        val player: TeamPlayer<*>? get() = missingPlayer
    }

    class FishnetFreeThrowsAwardedEvent(val count: Int) : FishnetEvent<Team<*>>()

    class FishnetGoalUnderReviewEvent(val reason: String) : FishnetEvent<Team<*>>()

    class FishnetPeriodScoreEvent(val result: TeamIntScoreWithPeriods<out Team<*>, PeriodStatus>?, val period: Int) :
        FishnetEvent<Team<*>>()

    /**
     * player maps to the attacker; the defender can only be reached through defender.
     */
    class FishnetPenaltyRewardedEvent(val attacker: TeamPlayer<*>?, val defender: TeamPlayer<*>?) : FishnetEvent<Team<*>>() {
        val player: TeamPlayer<*>? get() = attacker
    }

    /**
     * A penalty shot; [successful] is true when it was scored, and [points] is then 1.
     */
    class FishnetPenaltyShotEvent(
        val result: BaseScore<*, *>?,
        val scorer: TeamPlayer<*>?,
        val successful: Boolean,
        val number: Int?,
        val isPenalty: Boolean,
        val points: Int
    ) : FishnetEvent<Team<*>>() {
        /**
         * Alias of scorer, as in the score change event. successful and points are stored as
         * passed, not derived from each other.
         */
        val player: TeamPlayer<*>? get() = scorer
    }

    class FishnetReboundEvent(val direction: String, val player: BasketballPlayer?) : FishnetEvent<Team<*>>()

    class FishnetTurnoverEvent(val reason: String?) : FishnetEvent<Team<*>>()

    class FishnetFoulEvent(val fouling: TeamPlayer<*>?) : FishnetEvent<Team<*>>() {
        val player: TeamPlayer<*>? get() = fouling
    }

    /**
     * The two goalkeepers are kept in argument order as team1Goalkeeper and team2Goalkeeper;
     * either may be null.
     */
    class FishnetActiveGoalkeepersEvent(goalkeeper1: TeamPlayer<*>?, goalkeeper2: TeamPlayer<*>?) :
        FishnetEvent<Team<*>>() {
        val team1Goalkeeper: TeamPlayer<*>? = goalkeeper1
        val team2Goalkeeper: TeamPlayer<*>? = goalkeeper2
    }

    /**
     * The match clock started ([running] true) or stopped.
     */
    class FishnetTimeRunningEvent(val running: Boolean) : FishnetEvent<Team<*>>()

    class FishnetTechnicalFaultEvent(val player: HandballPlayer?) : FishnetEvent<Team<*>>()

    /**
     * player aliases missingPlayer, as in the missed score attempt event.
     */
    class FishnetShotOffGoalEvent(val missingPlayer: TeamPlayer<*>?) : FishnetEvent<Team<*>>() {
        val player: TeamPlayer<*>? get() = missingPlayer
    }

    /**
     * Keeps both the shooter and the goalkeeper; player aliases the shooter.
     */
    class FishnePenaltyMissedEvent(penaltyShooter: TeamPlayer<*>?, goalKeeper: TeamPlayer<*>?) : FishnetEvent<Team<*>>() {
        val shooter: TeamPlayer<*>? = penaltyShooter
        val goalkeeper: TeamPlayer<*>? = goalKeeper
        val player: TeamPlayer<*>? get() = shooter
    }

    class FishneSeventhPlayerSubstitutionEvent(val playerIn: HandballPlayer?, val playerOut: HandballPlayer?) :
        FishnetEvent<Team<*>>()

    /**
     * player aliases injuredPlayer.
     */
    class FishnetInjuryEvent(val injuredPlayer: TeamPlayer<*>?) : FishnetEvent<Team<*>>() {
        val player: TeamPlayer<*>? get() = injuredPlayer
    }

    /**
     * A point in tennis. The opportunities the point played for go to [wonOpportunities], or, for
     * the first point of a game, those of the game just finished go to [wonOpportunitiesSucceeded].
     */
    class FishnetTennisScoreEvent(
        override val score: FishnetTennisScore,
        override val pointType: TennisPointType?,
        service: TennisTeam?,
        points: List<TennisGameOpportunity>,
        pointsMessage: String?,
        pointsReference: List<TennisGameOpportunity?>,
        pointsReferenceMessage: String?,
        isBreakTime: Boolean,
        previousWinner: TennisTeam?
    ) : FishnetEvent<TennisTeam>(), TennisScoreEvent {
        /**
         * Each property here republishes one constructor argument under its TennisScoreEvent name.
         * For example, service becomes servingTeam and previousWinner becomes scoringTeam.
         */
        override val servingTeam: TennisTeam? = service
        override val wonOpportunities: List<TennisGameOpportunity> = points
        override val wonOpportunityDescription: String? = pointsMessage
        /**
         * Unlike wonOpportunities, its elements may be null.
         */
        override val wonOpportunitiesSucceeded: List<TennisGameOpportunity?> = pointsReference
        override val wonOpportunitySuccededDescription: String? = pointsReferenceMessage
        override val eventStartedBreakTime: Boolean = isBreakTime
        override val scoringTeam: TennisTeam? = previousWinner
    }

    class FishnetVideoAssistantRefereeRequestEvent(val reason: String?) : FishnetEvent<Team<*>>()

    class FishnetVideoAssistantRefereeResponseEvent(val outcome: String?) : FishnetEvent<Team<*>>()

    class FishnetAttendanceEvent(val attendance: Int) : FishnetEvent<Team<*>>()

    /**
     * Names the side that serves first; null when the feed names none.
     */
    class FishnetFirstServer(val team: Team<*>?) : FishnetEvent<Team<*>>() {
        /**
         * A non-null team becomes the contester; a null team leaves the contester at its initial
         * null.
         */
        init {
            team?.let { contester = it }
        }
    }

    /**
     * A status change of a motorsport race, built by the stage from two stage states; [data]
     * carries the new status name.
     */
    class FishnetMotorsportRaceEvent(
        type: EventType,
        val data: String?,
        id: Long,
        val race: MotorsportRace<*, *>,
        timestamp: Calendar
    ) : FishnetEvent<Contester>() {
        /**
         * Sets the shared fields itself rather than leaving them for later: sourceId mirrors id, a
         * null data gives an empty name, and the one timestamp serves as both created and updated
         * time.
         */
        init {
            this.type = type
            this.id = id
            this.sourceId = id
            this.name = data.orEmpty()
            this.createdTime = timestamp
            this.updatedTime = timestamp
        }
    }
}
