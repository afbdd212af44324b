/*
 * Builds a tennis point flow by grouping score events into games, with each group's point items
 * kept in a map keyed by the group. update passes every event to updateTennis, which resumes from
 * the last stored group. A 0:0 game-points event closes the previous group and stores its final
 * game score; any other event gets a new group object. addItemToGroup registers unseen groups,
 * skips duplicate events, tracks each group's earliest time and mirrors live points for the active
 * group. periodIndex is shared state: it advances when a set starts at 0:0, and the tie-break
 * checks read it.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.Event
import ag.sportradar.sdk.core.model.PointFlow
import ag.sportradar.sdk.core.model.PointFlowGroup
import ag.sportradar.sdk.core.model.PointFlowItem
import ag.sportradar.sdk.core.model.teammodels.Match
import ag.sportradar.sdk.core.model.teammodels.MatchStatusType
import ag.sportradar.sdk.core.model.teammodels.Team
import ag.sportradar.sdk.sports.model.TennisScoreEvent
import ag.sportradar.sdk.sports.model.tennis.TennisGameOpportunity
import ag.sportradar.sdk.sports.model.tennis.TennisTeam
import java.util.Calendar

open class FishnetPointFlow<T : Team<*>, P : Enum<P>> : PointFlow<T, P> {
    override var periodIndex: Int? = null
    /**
     * Kept in insertion order; update resumes from the last entry, and a newly registered group
     * deactivates the previous last one.
     */
    override val groups: MutableList<FishnetPointFlowGroup<T>> = ArrayList()
    /**
     * Keyed by group, so lookups depend on how the group classes define equality.
     */
    override val pointItems: MutableMap<PointFlowGroup<T>, MutableList<PointFlowItem<T, P>>> = mutableMapOf()

    private fun addItemToGroup(
        group: FishnetPointFlowGroup<T>,
        tennisScoreEvent: TennisScoreEvent,
        addPointsFromPrevious: Boolean,
        match: Match<*, *, *, *, *>?,
    ) {
        // No list for this group means the group is new, so it is registered both in the map and
        // at the end of groups.
        var items = pointItems[group]
        var isNewItems = false
        if (items == null) {
            items = ArrayList()
            isNewItems = true
            groups.lastOrNull()?.active = false
            pointItems[group] = items
            groups.add(group)
        }

        val item = FishnetPointFlowItem<T, P>(tennisScoreEvent as Event<T>)
        var isItemAdded = false
        // An event whose id is already in the group is ignored, so feeding the same events again
        // adds no duplicate items.
        if (!items.any { it.event?.id == item.event.id }) {
            // Carried scores start from the group's last item, and one point goes to the scoring
            // side. If team1 does not match the scoring team, including when match is null, team2
            // gets the point.
            if (addPointsFromPrevious && items.size > 0) {
                val lastItem = items.last()
                item.team1Score = lastItem.team1Score
                item.team2Score = lastItem.team2Score

                val isTieBreakPeriod = (match as? FishnetTennisMatch)?.isTieBreakPeriod(periodIndex)
                if (match?.team1 as? TennisTeam == tennisScoreEvent.scoringTeam) {
                    item.team1Score = (match as? FishnetTennisMatch)
                        ?.addPoint(item.team1Score, item.team2Score, isTieBreakPeriod)
                } else {
                    item.team2Score = (match as? FishnetTennisMatch)
                        ?.addPoint(item.team2Score, item.team1Score, isTieBreakPeriod)
                }
            }
            items.add(item)
            isItemAdded = true
        }

        val groupInt = groups.indexOf(group)

        if (groupInt > -1) {
            val groupToUpdate = groups[groupInt]
            // An event without a time never counts as the earliest.
            val timestamp = item.event.createdTime?.timeInMillis ?: Long.MAX_VALUE
            // Keeps the earliest event time. For example, a group stamped at 1000 ms receiving an
            // item at 900 ms becomes 900 ms. A group with no timestamp takes the item's time even
            // when that time is null.
            if (groupToUpdate.timestamp != null) {
                if (timestamp < (groupToUpdate.timestamp
                        ?: Calendar.getInstance()).timeInMillis
                ) groupToUpdate.timestamp = item.event.createdTime
            } else groupToUpdate.timestamp = item.event.createdTime

            // Only an active group follows live state; its active flag becomes match.live, which
            // is null when there is no match.
            if (group.active == true) {
                groupToUpdate.active = match?.live

                // A 0:0 reading is skipped so that the group keeps the last points actually played
                // rather than being reset.
                val bothTeamsAtZero = tennisScoreEvent.score.gamePoints?.team1?.points == 0 &&
                        tennisScoreEvent.score.gamePoints?.team2?.points == 0

                if (!bothTeamsAtZero) {
                    groupToUpdate.team1Score =
                        tennisScoreEvent.score.gamePoints?.team1?.points
                    groupToUpdate.team2Score =
                        tennisScoreEvent.score.gamePoints?.team2?.points
                }

                val tennisEntity = (match as? FishnetTennisMatch)
                val isTieBreakPeriod = (tennisEntity)?.isTieBreakPeriod(periodIndex)
                val isSuperTieBreakPeriod = (tennisEntity)?.isSuperTieBreakPeriod(periodIndex)
                val isCurrentPeriod = (tennisEntity)?.currentPeriodIdx == periodIndex
                // A set counts as on tie-break only when the match supports tie-breaks and both
                // game scores are at least 6, for example 6:6. Missing game scores count as 0.
                val isSetOnTieBreak = (tennisEntity)?.supportsTieBreaks == true && (
                        (tennisScoreEvent.score.gameScore?.team1
                            ?: 0) >= 6 && (tennisScoreEvent.score.gameScore?.team2 ?: 0) >= 6)
                val isTieBreak = (isTieBreakPeriod == true && isSetOnTieBreak) || isSuperTieBreakPeriod == true
                // During a live tie-break in the current period, the group's starting team follows
                // the current serving team.
                if (match?.live == true && isCurrentPeriod && isTieBreak) {
                    val serviceTeam = (match as? FishnetTennisMatch)?.serviceTeam
                    if ((groupToUpdate.groupStartingTeam as? TennisTeam) != serviceTeam) {
                        groupToUpdate.groupStartingTeam = serviceTeam as? T
                    }
                }
            }
            if (isItemAdded && !isNewItems) {
                pointItems[group] = items
            }
        }
    }

    override fun getItemsForGroup(group: PointFlowGroup<T>): MutableList<PointFlowItem<T, P>>? {
        return pointItems[group]
    }

    /**
     * A null active flag counts as inactive.
     */
    override fun hasActiveGroup(): Boolean {
        return groups.any { it.active == true }
    }


    //#region tennis Fishnet
    /**
     * Groups the tennis score events into games. A score event with 0:0 game points closes the
     * previous group; any other score event is added to a group created for it.
     */
    private fun updateTennis(
        events: List<Event<*>>,
        lastGroupIn: FishnetPointFlowGroup<T>?,
        match: Match<*, *, *, *, *>?,
    ) {
        // True when this event got a freshly built group. It is passed negated as
        // addPointsFromPrevious, so only closing events carry scores forward.
        var newGame = false
        var group: FishnetPointFlowGroup<T>? = null
        var lastGroup = lastGroupIn
        var lastTeamServed: TennisTeam? = null
        // Once the match has ended, its last score event is treated as match point even without a
        // MatchPoint opportunity.
        val lastEnded: TennisScoreEvent? = if (match?.status?.type == MatchStatusType.ENDED) {
            events.lastOrNull { it is TennisScoreEvent } as TennisScoreEvent?
        } else null

        for (event in events) {
            val scoreEvent = (event as? TennisScoreEvent) ?: continue
            val isMatchPoint = scoreEvent.wonOpportunities.contains(TennisGameOpportunity.MatchPoint) || (lastEnded != null && scoreEvent.id == lastEnded.id)
            // Missing game points default to -1 so that they never read as a 0:0 game start.
            val isNewGame = (scoreEvent.score.gamePoints?.team1?.points ?: -1) == 0 && (scoreEvent.score.gamePoints?.team2?.points
                ?: -1) == 0
            val isNewSet = (scoreEvent.score.team1 ?: 0) > 0 || (scoreEvent.score.team2 ?: 0) > 0
            // True only at 0:0 games and 0:0 points while a set score is nonzero; periodIndex is
            // advanced after the event's item has been added.
            val isNewGameFromSetStart = isNewSet && scoreEvent.score.gameScore?.team1 == 0 && scoreEvent.score.gameScore?.team2 == 0 &&
                    (scoreEvent.score.gamePoints?.team1?.points
                        ?: 0) == 0 && (scoreEvent.score.gamePoints?.team2?.points ?: 0) == 0
            if (isNewGame && (lastGroup != null)) {
                // close the previous group
                group = lastGroup
                val groupId = groups.lastIndexOf(group)
                if (groupId > -1) {
                    val groupToUpdate = groups[groupId]
                    // The event's game score becomes the closed group's final score. A 0:0 game
                    // score is rebuilt below.
                    var team1Score = scoreEvent.score.gameScore?.team1 ?: 0
                    var team2Score = scoreEvent.score.gameScore?.team2 ?: 0
                    if (team1Score == 0 && team2Score == 0) {
                        val tennisMatch = match as? FishnetTennisMatch
                        // A match point in a super tie-break scores the group's stored points with
                        // tie-break rules for the side that won the point.
                        if (isMatchPoint && tennisMatch != null && tennisMatch.isSuperTieBreakPeriod(periodIndex)) {
                            if (tennisMatch.team1 as? TennisTeam == scoreEvent.scoringTeam) {
                                team1Score = (tennisMatch.addPoint(groupToUpdate.team1Score, groupToUpdate.team2Score, true))
                                team2Score = groupToUpdate.team2Score ?: 0
                            } else {
                                team1Score = (groupToUpdate.team1Score ?: 0)
                                team2Score = (tennisMatch.addPoint(groupToUpdate.team2Score, groupToUpdate.team1Score, true))
                            }
                        } else {
                            // take the score of the previous group and add the last point scored
                            val index = groups.size - 2
                            // Reads the group two from the end and adds one game to the scoring
                            // side, for example 3:2 with team1 scoring becomes 4:2. With three or
                            // fewer groups the score stays 0:0.
                            if (index > 0) {
                                val finishedGameGroup = groups[index]
                                team1Score = finishedGameGroup.team1Score ?: 0
                                team2Score = finishedGameGroup.team2Score ?: 0
                                if (match?.team1 as? TennisTeam == scoreEvent.scoringTeam) {
                                    team1Score++
                                } else {
                                    team2Score++
                                }
                            }
                        }
                    }
                    groupToUpdate.groupScoringTeam = scoreEvent.scoringTeam as? T
                    groupToUpdate.team1Score = team1Score
                    groupToUpdate.team2Score = team2Score
                    groupToUpdate.active = false

                    group?.active = false
                    // The server of the closing event becomes the starting team of the next group
                    // created.
                    lastTeamServed = scoreEvent.servingTeam
                }
                newGame = false
            } else {
                // create a new group and check previous status
                group = FishnetPointFlowGroup(scoreEvent, periodIndex ?: 0)
                if (lastTeamServed != null) {
                    group.groupStartingTeam = lastTeamServed as? T
                }
                newGame = true
            }

            // add items
            addItemToGroup(group!!, scoreEvent, !newGame, match)
            if (isNewGameFromSetStart) {
                periodIndex = (periodIndex ?: 0).inc()
            }
            lastGroup = group
        }
        // Only an explicit false deactivates every group; a null live value leaves the flags as
        // they are.
        if (match?.live == false) {
            groups.forEach { it.active = false }
        }
    }

    /**
     * Resumes from the last stored group, so a leading 0:0 event closes that group instead of
     * opening a new one.
     */
    fun update(events: List<Event<*>>, match: Match<*, *, *, *, *>?) {
        updateTennis(events, groups.lastOrNull(), match)
    }
    //#endregion

}
