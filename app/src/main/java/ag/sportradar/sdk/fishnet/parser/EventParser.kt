/*
 * Turns one raw event JSON object from the Fishnet feed into a typed event tied to a given
 * contest. mapToEvent reads the shared fields first (ids, timestamps, name, type id, team side,
 * clock values), then picks an event class through a large when on the mapped EventType, using the
 * match's sport or subclass to pick sport-specific variants. Afterwards it stamps the shared
 * fields onto whatever event came out of the branch. A null result means the type id is unmapped,
 * the contest is not a Match, or a branch could not build its event. The tennis branch also reads
 * and writes per-match state on the tennis match: lastGameOpportunity and breakTime.
 */
package ag.sportradar.sdk.fishnet.parser

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.model.BaseScore
import ag.sportradar.sdk.core.model.Contest
import ag.sportradar.sdk.core.model.Contester
import ag.sportradar.sdk.core.model.ContesterCoordinate
import ag.sportradar.sdk.core.model.EventType
import ag.sportradar.sdk.core.model.teammodels.Match
import ag.sportradar.sdk.core.model.teammodels.TeamIntContestScore
import ag.sportradar.sdk.core.model.teammodels.TeamPlayer
import ag.sportradar.sdk.fishnet.CrossRequestModelResolver
import ag.sportradar.sdk.fishnet.FishnetConfiguration
import ag.sportradar.sdk.fishnet.mapping.EventMapping
import ag.sportradar.sdk.fishnet.model.FishnetContestTime
import ag.sportradar.sdk.fishnet.model.FishnetEvents
import ag.sportradar.sdk.fishnet.model.FishnetGamePoints
import ag.sportradar.sdk.fishnet.model.FishnetGameScore
import ag.sportradar.sdk.fishnet.model.FishnetTennisMatch
import ag.sportradar.sdk.fishnet.model.FishnetTennisScore
import ag.sportradar.sdk.fishnet.request.asBoolean
import ag.sportradar.sdk.fishnet.request.asInt
import ag.sportradar.sdk.fishnet.request.asObjArray
import ag.sportradar.sdk.fishnet.request.getString
import ag.sportradar.sdk.fishnet.request.optBool
import ag.sportradar.sdk.fishnet.request.optInt
import ag.sportradar.sdk.fishnet.request.optJsonObject
import ag.sportradar.sdk.fishnet.request.optJsonObjArray
import ag.sportradar.sdk.fishnet.request.optString
import ag.sportradar.sdk.sports.model.Card
import ag.sportradar.sdk.sports.model.CornerSide
import ag.sportradar.sdk.sports.model.GoalType
import ag.sportradar.sdk.sports.model.Situation
import ag.sportradar.sdk.sports.model.basketball.BasketballMatch
import ag.sportradar.sdk.sports.model.basketball.BasketballPlayer
import ag.sportradar.sdk.sports.model.handball.HandballMatch
import ag.sportradar.sdk.sports.model.handball.HandballPlayer
import ag.sportradar.sdk.sports.model.rugby.RugbyMatch
import ag.sportradar.sdk.sports.model.soccer.Soccer
import ag.sportradar.sdk.sports.model.soccer.SoccerPlayer
import ag.sportradar.sdk.sports.model.soccer.SoccerTeam
import ag.sportradar.sdk.sports.model.tennis.BreakTime
import ag.sportradar.sdk.sports.model.tennis.TennisGameOpportunity
import ag.sportradar.sdk.sports.model.tennis.TennisPointType

import com.google.gson.JsonObject

import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import org.slf4j.LoggerFactory

/**
 * Parser for [FishnetEvent]s.
 */
@Suppress("unused", "ComplexMethod", "LargeClass", "ComplexCondition")
internal object EventParser {
    /**
     * Used only to report events that arrive for a contest type their branch does not support.
     */
    private val logger = LoggerFactory.getLogger(this::class.java)

    /**
     * Takes a [JsonObject], transforms it to a [FishnetEvent] and returns its result.
     */
    @Suppress("MagicNumber", "UNCHECKED_CAST")
    fun <T : Contester> mapToEvent(
        json: JsonObject,
        match: Contest<*, *, *, *>,
        environment: LoadableEnvironment,
        modelResolver: CrossRequestModelResolver?,
        config: FishnetConfiguration
    ): FishnetEvents.FishnetEvent<T>? {
        // "_id", "uts", "updated_uts", "name" and "_typeid" are read without null checks, so a
        // payload missing any of them throws instead of returning null.
        val id = json.get("_id").asLong
        // "uts" holds seconds and Date wants milliseconds, so 60 becomes 60000 ms; the helper pins
        // the Calendar to UTC.
        val calendarTimestamp = getUTCCalendarInstance(Date(json.get("uts").asLong * 1000L))
        val updatedCalendarTimestamp = getUTCCalendarInstance(Date(json.get("updated_uts").asLong * 1000L))
        val name = json.get("name").asString
        // Kept nullable here; only the value 1 later marks the event as canceled.
        val canceledFlag = json.get("disabled")?.asInt
        // The source id is the numeric part of "_scoutid" before the first '-'
        val sourceId = json.get("_scoutid")?.takeIf { !it.isJsonNull }?.asString?.substringBefore("-")?.toLongOrNull()
        val typeId = json.get("_typeid").asInt
        // An unknown type id ends parsing early, before any other field is looked at.
        val type = EventMapping.mapEventType(typeId) ?: return null
        // Events of type id 157 report the team the other way round
        val teamType = json.optString("team")
            .let { teamType ->
                if (typeId == 157 && teamType == "home") {
                    "away"
                } else if (typeId == 157 && teamType == "away") {
                    "home"
                } else {
                    teamType
                }
            }
        // These three values are gathered up front and only combined into the contest time once
        // the event object exists.
        val time = json.optInt("time")
        val periodSeconds = (json.get("seconds")?.asInt())
        val injuryTime = (json.get("injurytime")?.asInt())

        // Branches call this with a field name ("scorer", "player", "playerin" and so on) to get a
        // TeamPlayer or null, so each branch only names the field it needs.
        val parsePlayerFromField: (String) -> TeamPlayer<*>? =
            EventParserMapToEventParsePlayerFromFieldClosure(json, match, environment, modelResolver, config)

        // Every branch below reads team1 and team2 or sport from the Match type, so a contest of
        // any other kind is logged and dropped before the when.
        if (match !is Match<*, *, *, *, *>) {
            logger.error(
                "HANDLE ME: received event of type $type but contest (${match::class.java.simpleName}) was not a subclass of Match - returning null"
            )
            return null
        }

        // Each branch yields an event or null; a null here carries through the safe calls at the
        // end and makes the whole method return null.
        val event = when (type) {

            // Non-parametrized events

            EventType.MATCH_ABOUT_TO_START -> FishnetEvents.FishnetMatchAboutToStartEvent()
            EventType.MATCH_STARTED -> FishnetEvents.FishnetMatchStartedEvent()
            EventType.MATCH_ENDED -> FishnetEvents.FishnetMatchEndedEvent()
            EventType.BALL_POSSESSION -> FishnetEvents.FishnetBallPossessionEvent()
            EventType.TENNIS_FIRST_SERVE_FAULT -> FishnetEvents.FishnetFirstServeFaultEvent()
            EventType.TENNIS_SERVICE_TAKEN -> FishnetEvents.FishnetServiceTakenEvent()
            EventType.OFFSIDE -> FishnetEvents.FishnetOffsideEvent()
            EventType.FREEKICK_TAKEN -> FishnetEvents.FishnetFreeKickEvent()
            EventType.GOALKICK_TAKEN -> FishnetEvents.FishnetGoalKickEvent()
            // Both throw-in types, like the two resume types below, collapse into one event class.
            EventType.THROWIN_TAKEN, EventType.THROWIN -> FishnetEvents.FishnetThrowInEvent()
            EventType.PLAYER_BACK_FROM_INJURY -> FishnetEvents.FishnetBackFromInjuryEvent()

            EventType.TEMPORARY_INTERUPTION_OVER,
            EventType.GAME_ON -> FishnetEvents.FishnetGameResumedEvent()

            EventType.SHOT_ON_TARGET -> FishnetEvents.FishnetShotOnTargetEvent()
            EventType.BALL_IN_PLAY -> FishnetEvents.FishnetBallInPlayEvent()

            // Parametrized events

            EventType.SCORE_CHANGED -> {
                // When the score cannot be built from the payload, the branch yields null and the
                // event is dropped.
                ScoreParser.mapToMatchScore(json, match)?.let { score ->
                    val points = json.optInt("points", 1)
                    val player = parsePlayerFromField("scorer")
                    val isPenalty = json.get("penalty")?.asBoolean()

                    // Assist entries that PlayerParser cannot map are dropped instead of failing
                    // the list; a missing "assists" array leaves assists null.
                    val assists = json.optJsonObjArray("assists")?.mapNotNull {
                        PlayerParser.mapToTeamPlayer<TeamPlayer<*>>(it, match.sport, environment, modelResolver, config)
                    }

                    // Soccer gets its own goal event with soccer-typed score and players; the
                    // casts on player and assists give null rather than throwing when the types do
                    // not match.
                    if (match.sport == Soccer) {
                        (
                            FishnetEvents.FishnetSoccerGoalEvent(
                                score as TeamIntContestScore<SoccerTeam>,
                                player as? SoccerPlayer,
                                assists as? List<SoccerPlayer>,
                                isPenalty,
                                points
                            )
                        ).apply {
                            // Goal types are collected in a fixed order, so "owngoal" and "header"
                            // both true give [OwnGoal, Header]; if no flag is set the list becomes
                            // null, not empty.
                            types = mutableListOf<GoalType>().apply {
                                if (json.optBool("post")) {
                                    add(GoalType.Post)
                                }
                                if (json.optBool("owngoal")) {
                                    add(GoalType.OwnGoal)
                                }
                                if (json.optBool("penalty")) {
                                    add(GoalType.Penalty)
                                }
                                if (json.optBool("header")) {
                                    add(GoalType.Header)
                                }
                            }.takeIf { list -> list.isNotEmpty() }
                        }
                    } else {
                        FishnetEvents.FishnetScoreChangeEvent(
                            score,
                            player,
                            assists,
                            isPenalty,
                            points
                        )
                    }
                }
            }

            // A missing "coordinates" array yields a null event; each entry must carry "X" and
            // "Y", or reading them throws.
            EventType.BALL_COORDINATES -> {
                json.get("coordinates")?.asObjArray()?.mapNotNull {
                    val x = it.get("X").asLong
                    val y = it.get("Y").asLong
                    // Coordinate entries carry their own "team" field, separate from the
                    // event-level team side.
                    val team = when (it.getString("team")) {
                        "home" -> match.team1
                        "away" -> match.team2
                        else -> null
                    }
                    // Entries naming neither side carry no contester and are left out.
                    team?.let { t -> ContesterCoordinate(x, y, t) }
                }?.let {
                    FishnetEvents.FishnetCoordinatesEvent(it)
                }
            }

            // Possession comes from the team side after the type-157 swap; with no side, every
            // situation resolves to null, but the event is still built.
            EventType.ATTACKING_VIEW -> {
                val possession = when (teamType) {
                    "home" -> match.team1
                    "away" -> match.team2
                    else -> null
                }
                // "situation" is read without a null check; values other than attack, dangerous or
                // safe give a situation of null.
                val rawSituation = json.get("situation").asString
                val situation = when (rawSituation) {
                    "attack" -> possession?.let { Situation.Attacking(rawSituation, it) }
                    "dangerous" -> possession?.let { Situation.DangerousAttack(rawSituation, it) }
                    "safe" -> possession?.let { Situation.Safe(rawSituation, it) }
                    else -> null
                }
                FishnetEvents.FishnetSituationEvent(situation)
            }

            EventType.CORNER_KICK_TAKEN -> {
                val side = json.optString("side")
                // The "sideid" value is lowercased before matching, so "LEFT" and "left" go the
                // same way; the raw "side" text is passed into the CornerSide unchanged.
                val sideId = json.optString("sideid").lowercase(Locale.getDefault())
                val corner = when (sideId) {
                    "left" -> CornerSide.Right(side)
                    "right" -> CornerSide.Left(side)
                    else -> null
                }
                FishnetEvents.FishnetCornerEvent(corner)
            }

            // Both players are looked up independently, so either may be null without blocking the
            // event.
            EventType.SUBSTITUTION -> {
                val playerIn = parsePlayerFromField("playerin")
                val playerOut = parsePlayerFromField("playerout")
                FishnetEvents.FishnetSubstitutionEvent(
                    playerIn,
                    playerOut
                )
            }

            // All four card event types go through the same code: the card colour comes from the
            // payload's "card" string, not from the event type, and an unknown string yields a
            // null event; the lambda's type parameter shadows the outer type only inside the let.
            EventType.YELLOW_CARD,
            EventType.RED_CARD,
            EventType.RED_CARD_AFTER_SECOND_YELLOW,
            EventType.BLUE_CARD -> {
                (
                    when (json.getString("card")) {
                        "yellow" -> {
                            Card.Yellow
                        }

                        "red" -> {
                            Card.Red
                        }

                        "blue" -> {
                            Card.Blue
                        }

                        "yellowred" -> {
                            Card.YellowRed
                        }

                        else -> {
                            null
                        }
                    }
                    )?.let { type ->
                        val player = parsePlayerFromField("player")
                        FishnetEvents.FishnetCardEvent(player, type)
                    }
            }

            // Both injury-time types read a required "minutes" field and produce the same event
            // class.
            EventType.INJURY_TIME_PLAYED, EventType.INJURY_TIME_SHOWN -> {
                val minutes = json.get("minutes").asInt
                FishnetEvents.FishnetInjuryTimeEvent(minutes)
            }

            EventType.PERIOD_STARTED -> {
                FishnetEvents.FishnetPeriodStartedEvent(
                    json.get("period").asInt
                )
            }

            // "minutes" is required here, while the player may resolve to null.
            EventType.SUSPENSION -> {
                val player = parsePlayerFromField("player")
                FishnetEvents.FishnetSuspensionEvent(
                    player,
                    json.get("minutes").asInt
                )
            }

            EventType.SUSPENSION_OVER -> FishnetEvents.FishnetSuspensionOverEvent()

            EventType.GOAL_CANCELED ->
                FishnetEvents.FishnetGoalCancelledEvent(json.optString("reason"))

            EventType.GOALKEEPER_SAVE ->
                FishnetEvents.FishnetGoalkeeperSaveEvent(
                    parsePlayerFromField("player")
                )

            EventType.STEAL -> {
                // Basketball reads "stealer" and "lostball" as basketball players; other sports
                // have no stealer and read the player from "lost".
                val (stealer, lost) = if (match is BasketballMatch) {
                    parsePlayerFromField("stealer") as? BasketballPlayer to
                        parsePlayerFromField("lostball") as? BasketballPlayer
                } else {
                    null to
                        parsePlayerFromField("lost")
                }
                FishnetEvents.FishnetPlayerStealEvent(
                    stealer,
                    lost
                )
            }

            // Basketball and handball get two-player block events with sport-typed players; any
            // other sport gets a single-player event read from "player".
            EventType.SHOT_BLOCKED -> {
                if (match is BasketballMatch) {
                    FishnetEvents.FishnetBlockEvent(
                        parsePlayerFromField("blocking") as? BasketballPlayer,
                        parsePlayerFromField("blocked") as? BasketballPlayer
                    )
                } else if (match is HandballMatch) {
                    FishnetEvents.FishneThrowBlockedEvent(
                        parsePlayerFromField("player") as? HandballPlayer,
                        parsePlayerFromField("blocked") as? HandballPlayer
                    )
                } else {
                    FishnetEvents.FishnetShotBlockedEvent(
                        parsePlayerFromField("player")
                    )
                }
            }

            EventType.SCORE_ATTEMPT_MISSED -> {
                FishnetEvents.FishnetScoreAttemptMissedEvent(
                    points = json.optInt("points", 1),
                    missingPlayer = parsePlayerFromField("player")
                )
            }

            // Handball gets an event with no count; other sports read how many free throws were
            // awarded from "awarded".
            EventType.FREE_THROW -> {
                if (match is HandballMatch) {
                    FishnetEvents.FishnetFreeThrowAwardedEvent()
                } else {
                    FishnetEvents.FishnetFreeThrowsAwardedEvent(
                        count =
                        json.optInt("awarded")
                    )
                }
            }

            EventType.GOAL_UNDER_REVIEW ->
                FishnetEvents.FishnetGoalUnderReviewEvent(json.optString("reason"))

            EventType.SCORE_AFTER_PERIOD_1,
            EventType.SCORE_AFTER_PERIOD_2,
            EventType.SCORE_AFTER_PERIOD_3,
            EventType.SCORE_AFTER_PERIOD_4,
            EventType.SCORE_AFTER_PERIOD_5,
            EventType.SCORE_AFTER_PERIOD_6,
            EventType.SCORE_AFTER_PERIOD_7,
            EventType.SCORE_AFTER_PERIOD_8,
            EventType.SCORE_AFTER_PERIOD_9,
            EventType.SCORE_AFTER_NORMAL -> {
                // All period-end score types share one branch; the score is built from both teams
                // of the match.
                val teamScore = ScoreParser.mapToTeamScore(
                    json,
                    match.team1,
                    match.team2
                )
                // A missing "period" becomes 0 instead of failing.
                val period = json.get("period")?.asInt ?: 0
                FishnetEvents.FishnetPeriodScoreEvent(teamScore, period)
            }

            EventType.PENALTY_REWARDED -> {
                FishnetEvents.FishnetPenaltyRewardedEvent(
                    attacker = parsePlayerFromField("attacker"),
                    defender = parsePlayerFromField("defender")
                )
            }

            // The score is cast loosely, so a null or non-BaseScore result passes null; isSaved is
            // true only when "status" equals "goal" and also picks the last argument, 1 or 0;
            // "penalty" falls back to true and "number" stays null when absent.
            EventType.PENALTY_SHOT -> {
                val score = ScoreParser.mapToMatchScore(json, match)
                val missingPlayer = parsePlayerFromField("scorer")
                val isSaved = json.optString("status") == "goal"
                val penalty = json.optBool("penalty", true)
                val number: Int? = json.get("number")?.asInt

                FishnetEvents.FishnetPenaltyShotEvent(
                    score as? BaseScore<*, *>,
                    missingPlayer,
                    isSaved,
                    number,
                    penalty,
                    if (isSaved) 1 else 0
                )
            }

            // Rebounds exist only for basketball; for any other match the branch logs and yields
            // null, which drops the event.
            EventType.REBOUND -> if (match is BasketballMatch) {
                FishnetEvents.FishnetReboundEvent(
                    json.get("direction").asString,
                    parsePlayerFromField("player") as? BasketballPlayer
                )
            } else {
                logger.error(
                    "HANDLE ME: received event type $type but contest (${match::class.java.simpleName}) was not of type BasketballMatch - returning null"
                )
                null
            }

            // Basketball and rugby build the same turnover event from "reasonname"; other sports
            // are logged and dropped.
            EventType.TURNOVER -> if (match is BasketballMatch) {
                FishnetEvents.FishnetTurnoverEvent(json.optString("reasonname"))
            } else if (match is RugbyMatch) {
                FishnetEvents.FishnetTurnoverEvent(json.optString("reasonname"))
            } else {
                logger.error(
                    "HANDLE ME: received event type $type but contest (${match::class.java.simpleName}) was not of type BasketballMatch or RugbyMatch - returning null"
                )
                null
            }

            EventType.FOUL -> {
                val fouling = parsePlayerFromField("fouling")
                FishnetEvents.FishnetFoulEvent(fouling)
            }

            EventType.TIMEOUT -> FishnetEvents.FishnetTimeoutEvent()

            EventType.TIMEOUT_OVER -> FishnetEvents.FishnetTimeoutOverEvent()

            EventType.PLAYERS_ON_PITCH -> FishnetEvents.FishnetPlayersOnPitchEvent()

            EventType.PLAYERS_WARMING_UP -> FishnetEvents.FishnetPlayersWarmingUpEvent()

            // Goalkeepers are read from the "home" and "away" fields of the payload, not from the
            // event-level team side.
            EventType.ACTIVE_GOALKEEPER -> FishnetEvents.FishnetActiveGoalkeepersEvent(
                goalkeeper1 = parsePlayerFromField("home"),
                goalkeeper2 = parsePlayerFromField("away")
            )

            EventType.KICKOFF_TEAM -> {
                if (match is HandballMatch) {
                    FishnetEvents.FishnetStartedTeamEvent()
                } else {
                    logger.error(
                        "HANDLE ME: received event type $type " +
                            "but contest (${match::class.java.simpleName}) " +
                            "was not of type HandballMatch - returning null"
                    )
                    null
                }
            }

            EventType.TIME_START_STOP -> {
                // The running flag comes from params."1": 0 gives false, any other number gives
                // true, and a missing value drops the event.
                when (val param = json.optJsonObject("params")?.get("1")?.asInt()) {
                    null -> null
                    else -> FishnetEvents.FishnetTimeRunningEvent(param != 0)
                }
            }

            // Both technical fault types are handball-only; other sports are logged and dropped.
            EventType.TECHNICAL_RULE_FAULT, EventType.TECHNICAL_BALL_RULE_FAULT -> {
                if (match is HandballMatch) {
                    FishnetEvents.FishnetTechnicalFaultEvent(parsePlayerFromField("player") as? HandballPlayer)
                } else {
                    logger.error(
                        "HANDLE ME: received event type $type " +
                            "but contest (${match::class.java.simpleName}) " +
                            "was not of type HandballMatch - returning null"
                    )
                    null
                }
            }

            EventType.SHOT_OFF_TARGET ->
                FishnetEvents.FishnetShotOffGoalEvent(
                    missingPlayer = parsePlayerFromField("player")
                )

            EventType.PENALTY_MISSED ->
                FishnetEvents.FishnePenaltyMissedEvent(
                    penaltyShooter = parsePlayerFromField("player"),
                    goalKeeper = parsePlayerFromField("keeper")
                )

            EventType.SEVENTH_PLAYER ->
                if (match is HandballMatch) {
                    FishnetEvents.FishneSeventhPlayerSubstitutionEvent(
                        playerIn = parsePlayerFromField("playerin") as? HandballPlayer,
                        playerOut = parsePlayerFromField("playerout") as? HandballPlayer
                    )
                } else {
                    logger.error(
                        "HANDLE ME: received event type $type but contest (${match::class.java.simpleName}) was not of type HandballMatch - returning null"
                    )
                    null
                }

            EventType.PLAYER_INJURED ->
                FishnetEvents.FishnetInjuryEvent(
                    injuredPlayer = parsePlayerFromField("player")
                )

            EventType.TENNIS_SCORE_CHANGED -> {
                // The hard cast throws ClassCastException if a tennis score event arrives for a
                // match that is not a FishnetTennisMatch.
                val tennisMatch = match as FishnetTennisMatch

                // SetScore
                val setScoreJson = json.get("set_score").asJsonObject
                // A missing set count leaves that side's score pair null below instead of failing.
                val scoreHome = setScoreJson.get("home")?.asInt()
                val scoreAway = setScoreJson.get("away")?.asInt

                // GameScore
                val gameScoreJson = json.get("game_score").asJsonObject
                // Game and point counts fall back to -1 when absent; with both points at -1 the
                // update is never treated as a game start.
                val gamesHome = gameScoreJson.optInt("home", -1)
                val gamesAway = gameScoreJson.optInt("away", -1)

                // GamePoints
                val pointsJson = json.get("game_points").asJsonObject
                val pointsHome = pointsJson.optInt("home", -1)
                val pointsAway = pointsJson.optInt("away", -1)

                // Each side's set count is paired with its team so the score knows whose value it
                // is.
                val homeScore =
                    scoreHome?.let {
                        tennisMatch.team1 to it
                    }
                val awayScore =
                    scoreAway?.let {
                        tennisMatch.team2 to it
                    }

                val score = FishnetTennisScore(
                    null,
                    homeScore,
                    awayScore
                ).apply {
                    gameScore = FishnetGameScore(
                        gamesHome,
                        gamesAway
                    )
                    gamePoints = FishnetGamePoints(
                        pointsHome,
                        pointsAway
                    )
                }

                // Service uses "1" and "2" rather than "home" and "away"; anything else leaves it
                // null.
                val service = when (json.getString("service")) {
                    "1" -> tennisMatch.team1
                    "2" -> tennisMatch.team2
                    else -> null
                }

                // A missing or unknown "pointtype" maps to null, because the fallback -1 matches
                // none of the cases.
                val pointType = when (json.optInt("pointtype", -1)) {
                    0 -> TennisPointType.Default
                    1 -> TennisPointType.Ace
                    2 -> TennisPointType.DoubleFault
                    else -> null
                }

                // The winner of the last point is read from "team" directly, not from the
                // event-level side computed above.
                val winner = when (json.getString("team")) {
                    "home" -> tennisMatch.team1
                    "away" -> tennisMatch.team2
                    else -> null
                }

                // A missing "pointflag" becomes an empty string, so it falls through to a null
                // opportunity.
                val providedOpportunity = json.getString("pointflag")?.lowercase(Locale.getDefault()) ?: ""

                var opportunity: TennisGameOpportunity? = when (providedOpportunity) {
                    "set" -> TennisGameOpportunity.SetPoint
                    "game" -> TennisGameOpportunity.GamePoint
                    "break" -> TennisGameOpportunity.BreakPoint
                    "match" -> TennisGameOpportunity.MatchPoint
                    else -> null
                }
                // At the start of a game without a point flag, the last known opportunity is used.
                val isGameStart = pointsHome == 0 && pointsAway == 0
                if (opportunity == null && isGameStart && tennisMatch.lastGameOpportunity != null) {
                    opportunity = tennisMatch.lastGameOpportunity
                }
                // Flags grow from the main opportunity; for example, MatchPoint with team1 serving
                // and team1 winning the point gives [MatchPoint, SetPoint, BreakPoint], while
                // team2 winning gives [MatchPoint, SetPoint, GamePoint].
                val flags = mutableListOf<TennisGameOpportunity>()
                if (opportunity != null) {
                    flags.add(opportunity)
                    // A match point is also a set point
                    if (opportunity == TennisGameOpportunity.MatchPoint) {
                        flags.add(TennisGameOpportunity.SetPoint)
                    }
                    // The extra break or game flag is added only for set and match points and only
                    // when the server is known.
                    if (service != null &&
                        (
                            opportunity == TennisGameOpportunity.MatchPoint ||
                                opportunity == TennisGameOpportunity.SetPoint
                            )
                    ) {
                        flags.add(
                            if (winner == service) {
                                TennisGameOpportunity.BreakPoint
                            } else {
                                TennisGameOpportunity.GamePoint
                            }
                        )
                    }
                }

                val providedMessageOpportunity = json.optString("pointflagtranslation")
                // At game start (both points 0), the flags and translated text move into the
                // reference fields and the current ones stay empty; otherwise it is the other way
                // round.
                val pointFlags = if (isGameStart) { emptyList<TennisGameOpportunity>() } else { flags }
                val pointFlagsMessage = if (isGameStart) { "" } else { providedMessageOpportunity }
                val pointFlagsReference = if (isGameStart) { flags } else { listOf() }
                val pointFlagsReferenceMessage = if (isGameStart) { providedMessageOpportunity } else { "" }

                // The break decision uses the single opportunity, not the expanded flag list, so a
                // MatchPoint alone never triggers it.
                val isAdvantage = opportunity == TennisGameOpportunity.GamePoint || opportunity == TennisGameOpportunity.BreakPoint
                // With games 3 and 2 the sum is 5, which is odd; a missing count adds -1, so 3 and
                // a missing value give 2, which is even.
                val isOddGames = (gamesHome + gamesAway) % 2 != 0
                val isSetPoint = opportunity == TennisGameOpportunity.SetPoint
                // For example, GamePoint at 3–2 games gives true (90 seconds), GamePoint at 2–2
                // gives false, and SetPoint gives true (120 seconds) at any count.
                val shouldAddBreakTime = (isAdvantage && isOddGames) || isSetPoint
                if (shouldAddBreakTime) {
                    // The break is stored on the match itself, starting from the event's created
                    // timestamp, so later events for the same match can see it.
                    tennisMatch.breakTime = BreakTime(calendarTimestamp, if (isSetPoint) 120 else 90)
                }
                FishnetEvents.FishnetTennisScoreEvent(
                    score =
                    score,
                    pointType = pointType,
                    service = service,
                    points = pointFlags,
                    pointsMessage = pointFlagsMessage,
                    pointsReference = pointFlagsReference,
                    pointsReferenceMessage = pointFlagsReferenceMessage,
                    isBreakTime = shouldAddBreakTime,
                    previousWinner = winner
                )
            }

            EventType.VAR_REQUEST ->
                FishnetEvents.FishnetVideoAssistantRefereeRequestEvent(
                    reason = json.optString("reason")
                )

            EventType.VAR_RESPONSE ->
                FishnetEvents.FishnetVideoAssistantRefereeResponseEvent(
                    outcome = json.optString("outcome")
                )

            EventType.ATTENDANCE -> {
                // Commas and dots are removed before parsing, so "12,345" and "12.345" both become
                // 12345; an empty or non-numeric value becomes 0.
                val attendance = json.optString("attendance")
                FishnetEvents.FishnetAttendanceEvent(
                    attendance
                        .replace("[,.]".toRegex(), "")
                        .toIntOrNull() ?: 0
                )
            }
            EventType.FIRST_SERVER -> {
                // The first server is read from the raw "team" field, so the type-157 swap does
                // not apply here.
                val possession = when (json.optString("team")) {
                    "home" -> match.team1
                    "away" -> match.team2
                    else -> null
                }
                FishnetEvents.FishnetFirstServer(possession)
            }

            else -> FishnetEvents.FishnetEvent<T>()
        }
        // Null-branch results and the non-generic events are unified here; every assignment below
        // is skipped when the event is null.
        val uEvent = event as? FishnetEvents.FishnetEvent<T>
        // The scout-derived id takes priority; the event's own "_id" is used only when "_scoutid"
        // is missing, null or not numeric.
        uEvent?.sourceId = sourceId ?: id
        // A contester already set by the event class is kept; otherwise the team side, after the
        // type-157 swap, picks team1 or team2.
        uEvent?.contester = (uEvent?.contester ?: when (teamType) {
            "home" -> match.team1 as T
            "away" -> match.team2 as T
            else -> null
        }) as T
        uEvent?.type = type

        uEvent?.id = id
        uEvent?.name = name
        uEvent?.createdTime = calendarTimestamp
        uEvent?.updatedTime = updatedCalendarTimestamp
        // Only a "disabled" value of exactly 1 marks the event canceled; a missing field or any
        // other number leaves it active.
        uEvent?.canceled = canceledFlag == 1
        // A missing injury time becomes 0, while time and period seconds are passed on as read.
        uEvent?.contestTime = FishnetContestTime(time, periodSeconds, injuryTime ?: 0)
        return uEvent
    }

    /**
     * Each call builds a new UTC Calendar, so created and updated times never share one instance.
     */
    private fun getUTCCalendarInstance(date: Date): Calendar =
        Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
            time = date
        }
}
