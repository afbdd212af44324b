/*
 * Turns the score parts of a match JSON object into SDK score models for many team and racket
 * sports. The public entry points go through getResult or the private mapToMatchScore, which read
 * the home, away and winner members of "result". getResult also calls mapToPeriodScores, which
 * turns the "periods" object into period statuses with their scores. For some sports the feed
 * gives running totals, so later periods are reduced to their own score with subtractScore. The
 * Periods members are the shared statuses that getPeriodType returns and that the when branches in
 * mapToPeriodScores match against, so both places must name the same members.
 */
package ag.sportradar.sdk.fishnet.parser

import ag.sportradar.sdk.core.model.PeriodScore
import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.core.model.teammodels.Match
import ag.sportradar.sdk.core.model.teammodels.MatchStatusType
import ag.sportradar.sdk.core.model.teammodels.PeriodStatus
import ag.sportradar.sdk.core.model.teammodels.Team
import ag.sportradar.sdk.core.model.teammodels.TeamIntContestScore
import ag.sportradar.sdk.core.model.teammodels.TeamIntScoreWithPeriods
import ag.sportradar.sdk.fishnet.model.FishnetAmericanFootballMatchStatus
import ag.sportradar.sdk.fishnet.model.FishnetAussieRulesMatchStatus
import ag.sportradar.sdk.fishnet.model.FishnetBadmintonMatchStatus
import ag.sportradar.sdk.fishnet.model.FishnetBaseballMatchStatus
import ag.sportradar.sdk.fishnet.model.FishnetBasketballStatus
import ag.sportradar.sdk.fishnet.model.FishnetBeachVolleyMatchStatus
import ag.sportradar.sdk.fishnet.model.FishnetFieldHockeyMatchStatus
import ag.sportradar.sdk.fishnet.model.FishnetFloorballMatchStatus
import ag.sportradar.sdk.fishnet.model.FishnetGamePoints
import ag.sportradar.sdk.fishnet.model.FishnetGameScore
import ag.sportradar.sdk.fishnet.model.FishnetHalftimeBasedStatus
import ag.sportradar.sdk.fishnet.model.FishnetIceHockeyMatchStatus
import ag.sportradar.sdk.fishnet.model.FishnetPesapalloMatchStatus
import ag.sportradar.sdk.fishnet.model.FishnetSpeedwayRaceStatus
import ag.sportradar.sdk.fishnet.model.FishnetSquashMatchStatus
import ag.sportradar.sdk.fishnet.model.FishnetTableTennisMatchStatus
import ag.sportradar.sdk.fishnet.model.FishnetTeamIntContestScore
import ag.sportradar.sdk.fishnet.model.FishnetTeamIntScoreWithPeriods
import ag.sportradar.sdk.fishnet.model.FishnetTennisMatchStatus
import ag.sportradar.sdk.fishnet.model.FishnetTennisScore
import ag.sportradar.sdk.fishnet.model.FishnetVolleyballMatchStatus
import ag.sportradar.sdk.fishnet.model.FishnetWaterPoloMatchStatus
import ag.sportradar.sdk.fishnet.request.getString
import ag.sportradar.sdk.fishnet.request.mapObjects
import ag.sportradar.sdk.fishnet.request.optInt
import ag.sportradar.sdk.fishnet.request.optJsonObject
import ag.sportradar.sdk.sports.model.HalftimeBasedPeriodStatus
import ag.sportradar.sdk.sports.model.americanfootball.AmericanFootball
import ag.sportradar.sdk.sports.model.americanfootball.AmericanFootballPeriodStatus
import ag.sportradar.sdk.sports.model.aussierules.AussieRules
import ag.sportradar.sdk.sports.model.aussierules.AussieRulesMatchStatus
import ag.sportradar.sdk.sports.model.badminton.Badminton
import ag.sportradar.sdk.sports.model.bandy.Bandy
import ag.sportradar.sdk.sports.model.baseball.Baseball
import ag.sportradar.sdk.sports.model.baseball.BaseballPeriodStatus
import ag.sportradar.sdk.sports.model.basketball.Basketball
import ag.sportradar.sdk.sports.model.basketball.BasketballMatchStatus
import ag.sportradar.sdk.sports.model.beachvolley.BeachVolley
import ag.sportradar.sdk.sports.model.beachvolley.BeachVolleyMatchStatus
import ag.sportradar.sdk.sports.model.fieldhockey.FieldHockey
import ag.sportradar.sdk.sports.model.fieldhockey.FieldHockeyMatchStatus
import ag.sportradar.sdk.sports.model.floorball.Floorball
import ag.sportradar.sdk.sports.model.futsal.Futsal
import ag.sportradar.sdk.sports.model.handball.Handball
import ag.sportradar.sdk.sports.model.icehockey.IceHockey
import ag.sportradar.sdk.sports.model.icehockey.IceHockeyMatchStatus
import ag.sportradar.sdk.sports.model.pesapallo.Pesapallo
import ag.sportradar.sdk.sports.model.pesapallo.PesapalloMatchStatus
import ag.sportradar.sdk.sports.model.pesapallo.PesapalloTeam
import ag.sportradar.sdk.sports.model.rugby.Rugby
import ag.sportradar.sdk.sports.model.soccer.Soccer
import ag.sportradar.sdk.sports.model.speedway.Speedway
import ag.sportradar.sdk.sports.model.speedway.SpeedwayRaceStatus
import ag.sportradar.sdk.sports.model.squash.Squash
import ag.sportradar.sdk.sports.model.squash.SquashMatchStatus
import ag.sportradar.sdk.sports.model.tabletennis.TableTennis
import ag.sportradar.sdk.sports.model.tabletennis.TableTennisPeriodStatus
import ag.sportradar.sdk.sports.model.tennis.Tennis
import ag.sportradar.sdk.sports.model.tennis.TennisGameScore
import ag.sportradar.sdk.sports.model.tennis.TennisPeriodStatus
import ag.sportradar.sdk.sports.model.tennis.TennisScore
import ag.sportradar.sdk.sports.model.tennis.TennisTeam
import ag.sportradar.sdk.sports.model.volleyball.Volleyball
import ag.sportradar.sdk.sports.model.volleyball.VolleyballPeriodStatus
import ag.sportradar.sdk.sports.model.waterpolo.WaterPolo
import ag.sportradar.sdk.sports.model.waterpolo.WaterPoloMatchStatus

import com.google.gson.JsonElement
import com.google.gson.JsonObject

/**
 * Holds no mutable fields of its own; every function reads only its arguments and the fixed
 * Periods members.
 */
object ScoreParser {

    /**
     * Intermediate result of getResult: the winner, each team paired with its total, and the
     * period scores. mapToTeamScore and mapToTennisScore destructure it by position, so the field
     * order must stay winner, team1 pair, team2 pair, periods. A null pair means that side's total
     * was missing or JSON null.
     */
    data class MatchResult(
        val winner: Team<*>?,
        val t1Mapping: Pair<Team<*>, Int>?,
        val t2Mapping: Pair<Team<*>, Int>?,
        val periodScores: List<PeriodScore<*, *>>
    )

    /**
     * One shared status per sport and period, all with id -1. When adding a period for a sport
     * with running totals, add it here, in getPeriodType and in the matching branch of
     * mapToPeriodScores.
     */
    object Periods {
        /* Periods Soccer and Handball */
        val FirstHalf: HalftimeBasedPeriodStatus = FishnetHalftimeBasedStatus(type = MatchStatusType.FIRST_HALF, id = -1, name = "First half")
        /**
         * getPeriodType returns this one instance for both the "p2" and the "ft" key of the
         * halftime sports, and mapToPeriodScores subtracts the first-half total from it.
         */
        val SecondHalf: HalftimeBasedPeriodStatus = FishnetHalftimeBasedStatus(type = MatchStatusType.SECOND_HALF, id = -1, name = "Second half")
        /**
         * ExtraTime and AfterPenalties are the two statuses that mapToPeriodScores reduces by the
         * second-half total for the halftime sports.
         */
        val ExtraTime: HalftimeBasedPeriodStatus = FishnetHalftimeBasedStatus(type = MatchStatusType.OVERTIME, id = -1, name = "Extra time")
        val AfterPenalties: HalftimeBasedPeriodStatus =
            FishnetHalftimeBasedStatus(type = MatchStatusType.AFTER_PENALTIES, id = -1, name = "After penalties")

        /* Periods Tennis */
        val TennisFirstSet: TennisPeriodStatus = FishnetTennisMatchStatus(type = MatchStatusType.FIRST_SET, id = -1, name = "First set")
        /**
         * The five tennis sets are also the only statuses mapToTennisTiebreakScores can return,
         * because it resolves keys with Tennis.
         */
        val TennisSecondSet: TennisPeriodStatus = FishnetTennisMatchStatus(type = MatchStatusType.SECOND_SET, id = -1, name = "Second set")
        val TennisThirdSet: TennisPeriodStatus = FishnetTennisMatchStatus(type = MatchStatusType.THIRD_SET, id = -1, name = "Third set")
        val TennisFourthSet: TennisPeriodStatus = FishnetTennisMatchStatus(type = MatchStatusType.FOURTH_SET, id = -1, name = "Fourth set")
        val TennisFifthSet: TennisPeriodStatus = FishnetTennisMatchStatus(type = MatchStatusType.FIFTH_SET, id = -1, name = "Fifth set")

        /* Periods TableTennis */
        val TableTennisFirstSet: TableTennisPeriodStatus =
            FishnetTableTennisMatchStatus(type = MatchStatusType.FIRST_SET, id = -1, name = "First set")
        val TableTennisSecondSet: TableTennisPeriodStatus =
            FishnetTableTennisMatchStatus(type = MatchStatusType.SECOND_SET, id = -1, name = "Second set")
        val TableTennisThirdSet: TableTennisPeriodStatus =
            FishnetTableTennisMatchStatus(type = MatchStatusType.THIRD_SET, id = -1, name = "Third set")
        val TableTennisFourthSet: TableTennisPeriodStatus =
            FishnetTableTennisMatchStatus(type = MatchStatusType.FOURTH_SET, id = -1, name = "Fourth set")
        val TableTennisFifthSet: TableTennisPeriodStatus =
            FishnetTableTennisMatchStatus(type = MatchStatusType.FIFTH_SET, id = -1, name = "Fifth set")

        /* Periods Basketball */
        val BasketballFirstQuarter: BasketballMatchStatus =
            FishnetBasketballStatus(type = MatchStatusType.FIRST_QUARTER, id = -1, name = "First quarter")
        val BasketballSecondQuarter: BasketballMatchStatus =
            FishnetBasketballStatus(type = MatchStatusType.SECOND_QUARTER, id = -1, name = "Second quarter")
        val BasketballThirdQuarter: BasketballMatchStatus =
            FishnetBasketballStatus(type = MatchStatusType.THIRD_QUARTER, id = -1, name = "Third quarter")
        val BasketballFourthQuarter: BasketballMatchStatus =
            FishnetBasketballStatus(type = MatchStatusType.FOURTH_QUARTER, id = -1, name = "Fourth quarter")
        val BasketballOvertime: BasketballMatchStatus = FishnetBasketballStatus(type = MatchStatusType.OVERTIME, id = -1, name = "Overtime")
        /**
         * The basketball "ft" key resolves to this status with type UNKNOWN, and mapToPeriodScores
         * maps it to null, so no full-time entry ends up among the period scores.
         */
        val BasketballFulltime: BasketballMatchStatus =
            FishnetBasketballStatus(type = MatchStatusType.UNKNOWN, id = -1, name = "")

        /* Periods Ice Hockey */
        val IceHockeyFirstQuarter: IceHockeyMatchStatus =
            FishnetIceHockeyMatchStatus(type = MatchStatusType.FIRST_PERIOD, id = -1, name = "First period")
        val IceHockeySecondQuarter: IceHockeyMatchStatus =
            FishnetIceHockeyMatchStatus(type = MatchStatusType.SECOND_PERIOD, id = -1, name = "Second period")
        val IceHockeyThirdQuarter: IceHockeyMatchStatus =
            FishnetIceHockeyMatchStatus(type = MatchStatusType.THIRD_PERIOD, id = -1, name = "Third period")
        val IceHockeyOvertime: IceHockeyMatchStatus = FishnetIceHockeyMatchStatus(type = MatchStatusType.OVERTIME, id = -1, name = "Overtime")
        /**
         * Uses AFTER_PENALTIES_ICE_HOCKEY, not the AFTER_PENALTIES type that the other sports use
         * for their penalty status.
         */
        val IceHockeyAfterPenalties: IceHockeyMatchStatus =
            FishnetIceHockeyMatchStatus(
                type = MatchStatusType.AFTER_PENALTIES_ICE_HOCKEY,
                id = -1,
                name = "After penalties"
            )
        /**
         * The ice hockey "ft" key resolves to this status with type UNKNOWN; mapToPeriodScores
         * maps it to null, so it never appears among the period scores.
         */
        val IceHockeyFullTime: IceHockeyMatchStatus =
            FishnetIceHockeyMatchStatus(type = MatchStatusType.UNKNOWN, id = -1, name = "")

        /* Periods Field Hockey */
        val FieldHockeyFirstQuarter: FieldHockeyMatchStatus =
            FishnetFieldHockeyMatchStatus(type = MatchStatusType.FIRST_PERIOD, id = -1, name = "First period")
        val FieldHockeySecondQuarter: FieldHockeyMatchStatus =
            FishnetFieldHockeyMatchStatus(type = MatchStatusType.SECOND_PERIOD, id = -1, name = "Second period")
        val FieldHockeyThirdQuarter: FieldHockeyMatchStatus =
            FishnetFieldHockeyMatchStatus(type = MatchStatusType.THIRD_PERIOD, id = -1, name = "Third period")
        val FieldHockeyFourthQuarter: FieldHockeyMatchStatus =
            FishnetFieldHockeyMatchStatus(type = MatchStatusType.FOURTH_PERIOD, id = -1, name = "Fourth period")
        val FieldHockeyOvertime: FieldHockeyMatchStatus =
            FishnetFieldHockeyMatchStatus(type = MatchStatusType.OVERTIME, id = -1, name = "Overtime")
        val FieldHockeyAfterPenalties: FieldHockeyMatchStatus =
            FishnetFieldHockeyMatchStatus(type = MatchStatusType.AFTER_PENALTIES, id = -1, name = "After penalties")

        /* Periods Pesapallo */
        val PesapalloFirstInning: PesapalloMatchStatus =
            FishnetPesapalloMatchStatus(type = MatchStatusType.FIRST_PERIOD, id = -1, name = "First inning")
        val PesapalloSecondInning: PesapalloMatchStatus =
            FishnetPesapalloMatchStatus(type = MatchStatusType.SECOND_PERIOD, id = -1, name = "Second inning")
        /**
         * The super-inning reuses THIRD_PERIOD as its type and is reached from "p3"; the run
         * contest below is reached from "ap".
         */
        val PesapalloSuperInning: PesapalloMatchStatus =
            FishnetPesapalloMatchStatus(type = MatchStatusType.THIRD_PERIOD, id = -1, name = "Super-inning")
        val PesapalloRunContest: PesapalloMatchStatus =
            FishnetPesapalloMatchStatus(type = MatchStatusType.RUN_CONTEST, id = -1, name = "Run contest")

        /* Periods Volleyball */
        val VolleyballFirstSet: VolleyballPeriodStatus =
            FishnetVolleyballMatchStatus(type = MatchStatusType.FIRST_SET, id = -1, name = "First set")
        val VolleyballSecondSet: VolleyballPeriodStatus =
            FishnetVolleyballMatchStatus(type = MatchStatusType.SECOND_SET, id = -1, name = "Second set")
        val VolleyballThirdSet: VolleyballPeriodStatus =
            FishnetVolleyballMatchStatus(type = MatchStatusType.THIRD_SET, id = -1, name = "Third set")
        val VolleyballFourthSet: VolleyballPeriodStatus =
            FishnetVolleyballMatchStatus(type = MatchStatusType.FOURTH_SET, id = -1, name = "Fourth set")
        val VolleyballFifthSet: VolleyballPeriodStatus =
            FishnetVolleyballMatchStatus(type = MatchStatusType.FIFTH_SET, id = -1, name = "Fifth set")
        /**
         * Volleyball overtime is reached from "ot" and is passed through without subtraction,
         * since volleyball has no branch in mapToPeriodScores.
         */
        val VolleyballOvertime: VolleyballPeriodStatus =
            FishnetVolleyballMatchStatus(type = MatchStatusType.OVERTIME, id = -1, name = "Overtime")

        /* Periods American Football */
        val AmericanFootballFirstQuarter: AmericanFootballPeriodStatus =
            FishnetAmericanFootballMatchStatus(type = MatchStatusType.FIRST_PERIOD, id = -1, name = "First quarter")
        val AmericanFootballSecondQuarter: AmericanFootballPeriodStatus =
            FishnetAmericanFootballMatchStatus(type = MatchStatusType.SECOND_PERIOD, id = -1, name = "Second quarter")
        val AmericanFootballThirdQuarter: AmericanFootballPeriodStatus =
            FishnetAmericanFootballMatchStatus(type = MatchStatusType.THIRD_PERIOD, id = -1, name = "Third quarter")
        val AmericanFootballFourthQuarter: AmericanFootballPeriodStatus =
            FishnetAmericanFootballMatchStatus(type = MatchStatusType.FOURTH_PERIOD, id = -1, name = "Fourth quarter")
        val AmericanFootballOvertime: AmericanFootballPeriodStatus =
            FishnetAmericanFootballMatchStatus(type = MatchStatusType.OVERTIME, id = -1, name = "Overtime")

        /* Periods Baseball */
        val BaseballFirstInning: BaseballPeriodStatus =
            FishnetBaseballMatchStatus(type = MatchStatusType.FIRST_PERIOD, id = -1, name = "First inning")
        val BaseballSecondInning: BaseballPeriodStatus =
            FishnetBaseballMatchStatus(type = MatchStatusType.SECOND_PERIOD, id = -1, name = "Second inning")
        val BaseballThirdInning: BaseballPeriodStatus =
            FishnetBaseballMatchStatus(type = MatchStatusType.THIRD_PERIOD, id = -1, name = "Third inning")
        val BaseballFourthInning: BaseballPeriodStatus =
            FishnetBaseballMatchStatus(type = MatchStatusType.FOURTH_PERIOD, id = -1, name = "Fourth inning")
        val BaseballFifthInning: BaseballPeriodStatus =
            FishnetBaseballMatchStatus(type = MatchStatusType.FIFTH_PERIOD, id = -1, name = "Fifth inning")
        val BaseballSixthInning: BaseballPeriodStatus =
            FishnetBaseballMatchStatus(type = MatchStatusType.SIXTH_PERIOD, id = -1, name = "Sixth inning")
        val BaseballSeventhInning: BaseballPeriodStatus =
            FishnetBaseballMatchStatus(type = MatchStatusType.SEVENTH_PERIOD, id = -1, name = "Seventh inning")
        val BaseballEighthInning: BaseballPeriodStatus =
            FishnetBaseballMatchStatus(type = MatchStatusType.EIGHTH_PERIOD, id = -1, name = "Eighth inning")
        val BaseballNinthInning: BaseballPeriodStatus =
            FishnetBaseballMatchStatus(type = MatchStatusType.NINTH_PERIOD, id = -1, name = "Ninth inning")
        /**
         * Keys after "p9" have no status; only "ot" leads here.
         */
        val BaseballOvertime: BaseballPeriodStatus = FishnetBaseballMatchStatus(type = MatchStatusType.OVERTIME, id = -1, name = "Overtime")

        /* Periods Badminton */
        val BadmintonFirstGame: PeriodStatus = FishnetBadmintonMatchStatus(type = MatchStatusType.FIRST_SET, id = -1, name = "First game")
        val BadmintonSecondGame: PeriodStatus = FishnetBadmintonMatchStatus(type = MatchStatusType.SECOND_SET, id = -1, name = "Second game")
        val BadmintonThirdGame: PeriodStatus = FishnetBadmintonMatchStatus(type = MatchStatusType.THIRD_SET, id = -1, name = "Third game")

        /* Periods Floorball */
        val FloorballFirstPeriod: PeriodStatus = FishnetFloorballMatchStatus(type = MatchStatusType.FIRST_PERIOD, id = -1, name = "First period")
        val FloorballSecondPeriod: PeriodStatus = FishnetFloorballMatchStatus(type = MatchStatusType.SECOND_PERIOD, id = -1, name = "Second period")
        val FloorballThirdPeriod: PeriodStatus = FishnetFloorballMatchStatus(type = MatchStatusType.THIRD_PERIOD, id = -1, name = "Third period")
        val FloorballOvertime: PeriodStatus = FishnetFloorballMatchStatus(type = MatchStatusType.OVERTIME, id = -1, name = "Overtime")
        val FloorballAfterPenalties: PeriodStatus = FishnetFloorballMatchStatus(type = MatchStatusType.AFTER_PENALTIES, id = -1, name = "After penalties")

        /* Periods BeachVolley */
        val BeachVolleyFirstSet: BeachVolleyMatchStatus = FishnetBeachVolleyMatchStatus(type = MatchStatusType.FIRST_SET, id = -1, name = "First set")
        val BeachVolleySecondSet: BeachVolleyMatchStatus = FishnetBeachVolleyMatchStatus(type = MatchStatusType.SECOND_SET, id = -1, name = "Second set")
        val BeachVolleyThirdSet: BeachVolleyMatchStatus = FishnetBeachVolleyMatchStatus(type = MatchStatusType.THIRD_SET, id = -1, name = "Third set")

        /* Periods AussieRules  */
        val AussieRulesFirstQuarter: AussieRulesMatchStatus = FishnetAussieRulesMatchStatus(type = MatchStatusType.FIRST_PERIOD, id = -1, name = "First quarter")
        val AussieRulesSecondQuarter: AussieRulesMatchStatus = FishnetAussieRulesMatchStatus(type = MatchStatusType.SECOND_PERIOD, id = -1, name = "Second quarter")
        val AussieRulesThirdQuarter: AussieRulesMatchStatus = FishnetAussieRulesMatchStatus(type = MatchStatusType.THIRD_PERIOD, id = -1, name = "Third quarter")
        val AussieRulesFourthQuarter: AussieRulesMatchStatus = FishnetAussieRulesMatchStatus(type = MatchStatusType.FOURTH_PERIOD, id = -1, name = "Fourth quarter")

        /* Periods WaterPolo  */
        val WaterPoloFirstQuarter: WaterPoloMatchStatus = FishnetWaterPoloMatchStatus(type = MatchStatusType.FIRST_PERIOD, id = -1, name = "First quarter")
        val WaterPoloSecondQuarter: WaterPoloMatchStatus = FishnetWaterPoloMatchStatus(type = MatchStatusType.SECOND_PERIOD, id = -1, name = "Second quarter")
        val WaterPoloThirdQuarter: WaterPoloMatchStatus = FishnetWaterPoloMatchStatus(type = MatchStatusType.THIRD_PERIOD, id = -1, name = "Third quarter")
        val WaterPoloFourthQuarter: WaterPoloMatchStatus = FishnetWaterPoloMatchStatus(type = MatchStatusType.FOURTH_PERIOD, id = -1, name = "Fourth quarter")
        val WaterPoloAfterPenalties: WaterPoloMatchStatus = FishnetWaterPoloMatchStatus(type = MatchStatusType.AFTER_PENALTIES, id = -1, name = "After penalties")

        /* Periods Squash */
        val SquashFirstSet: SquashMatchStatus = FishnetSquashMatchStatus(type = MatchStatusType.FIRST_SET, id = -1, name = "First set")
        val SquashSecondSet: SquashMatchStatus = FishnetSquashMatchStatus(type = MatchStatusType.SECOND_SET, id = -1, name = "Second set")
        val SquashThirdSet: SquashMatchStatus = FishnetSquashMatchStatus(type = MatchStatusType.THIRD_SET, id = -1, name = "Third set")
        val SquashFourthSet: SquashMatchStatus = FishnetSquashMatchStatus(type = MatchStatusType.FOURTH_SET, id = -1, name = "Fourth set")
        val SquashFifthSet: SquashMatchStatus = FishnetSquashMatchStatus(type = MatchStatusType.FIFTH_SET, id = -1, name = "Fifth set")

        /* Periods Speedway */
        val SpeedwayFirstQuarter: SpeedwayRaceStatus = FishnetSpeedwayRaceStatus(type = MatchStatusType.FIRST_QUARTER, id = -1, name = "First quarter")
        val SpeedwaySecondQuarter: SpeedwayRaceStatus = FishnetSpeedwayRaceStatus(type = MatchStatusType.SECOND_QUARTER, id = -1, name = "Second quarter")
        val SpeedwayThirdQuarter: SpeedwayRaceStatus = FishnetSpeedwayRaceStatus(type = MatchStatusType.THIRD_QUARTER, id = -1, name = "Third quarter")
        val SpeedwayFourthQuarter: SpeedwayRaceStatus = FishnetSpeedwayRaceStatus(type = MatchStatusType.FOURTH_QUARTER, id = -1, name = "Fourth quarter")
    }

    /**
     * Resolves a feed period key to the shared Periods member for the given sport object. Keys are
     * "p1" to "p9" for numbered periods, "ot" for overtime, "ap" for after penalties and "ft" for
     * full time; each sport accepts only the keys in its own branch. Any other key, or a sport
     * with no branch, yields null. Example: ("p3", Tennis) gives TennisThirdSet, while ("ot",
     * Tennis) gives null.
     */
    internal fun getPeriodType(periodKey: String, sport: Sport<*, *, *, *, *>): PeriodStatus? {
        return when (sport) {
            // Five sports share the halftime statuses. "ft" resolves to the same SecondHalf as
            // "p2", because mapToPeriodScores reduces that total by the first half to get the
            // second half alone.
            Soccer, Handball, Futsal, Bandy, Rugby -> {
                when (periodKey) {
                    "p1" -> Periods.FirstHalf
                    "p2" -> Periods.SecondHalf
                    "ft" -> Periods.SecondHalf
                    "ot" -> Periods.ExtraTime
                    "ap" -> Periods.AfterPenalties
                    else -> null
                }
            }
            // Volleyball accepts five sets and "ot"; "ft" and "ap" give null.
            Volleyball -> {
                when (periodKey) {
                    "p1" -> Periods.VolleyballFirstSet
                    "p2" -> Periods.VolleyballSecondSet
                    "p3" -> Periods.VolleyballThirdSet
                    "p4" -> Periods.VolleyballFourthSet
                    "p5" -> Periods.VolleyballFifthSet
                    "ot" -> Periods.VolleyballOvertime
                    else -> null
                }
            }
            AmericanFootball -> {
                when (periodKey) {
                    "p1" -> Periods.AmericanFootballFirstQuarter
                    "p2" -> Periods.AmericanFootballSecondQuarter
                    "p3" -> Periods.AmericanFootballThirdQuarter
                    "p4" -> Periods.AmericanFootballFourthQuarter
                    "ot" -> Periods.AmericanFootballOvertime
                    else -> null
                }
            }
            // Table tennis and tennis accept only "p1" to "p5"; there is no overtime, full-time or
            // penalty status.
            TableTennis -> {
                when (periodKey) {
                    "p1" -> Periods.TableTennisFirstSet
                    "p2" -> Periods.TableTennisSecondSet
                    "p3" -> Periods.TableTennisThirdSet
                    "p4" -> Periods.TableTennisFourthSet
                    "p5" -> Periods.TableTennisFifthSet
                    else -> null
                }
            }
            Tennis -> {
                when (periodKey) {
                    "p1" -> Periods.TennisFirstSet
                    "p2" -> Periods.TennisSecondSet
                    "p3" -> Periods.TennisThirdSet
                    "p4" -> Periods.TennisFourthSet
                    "p5" -> Periods.TennisFifthSet
                    else -> null
                }
            }
            // Basketball "ft" resolves to the full-time marker, which mapToPeriodScores drops from
            // the output.
            Basketball -> {
                when (periodKey) {
                    "p1" -> Periods.BasketballFirstQuarter
                    "p2" -> Periods.BasketballSecondQuarter
                    "p3" -> Periods.BasketballThirdQuarter
                    "p4" -> Periods.BasketballFourthQuarter
                    "ot" -> Periods.BasketballOvertime
                    "ft" -> Periods.BasketballFulltime
                    else -> null
                }
            }
            // Ice hockey has three periods plus separate "ot" and "ap" statuses; "ft" resolves to
            // the marker that mapToPeriodScores drops.
            IceHockey -> {
                when (periodKey) {
                    "p1" -> Periods.IceHockeyFirstQuarter
                    "p2" -> Periods.IceHockeySecondQuarter
                    "p3" -> Periods.IceHockeyThirdQuarter
                    "ot" -> Periods.IceHockeyOvertime
                    "ap" -> Periods.IceHockeyAfterPenalties
                    "ft" -> Periods.IceHockeyFullTime
                    else -> null
                }
            }
            FieldHockey -> {
                when (periodKey) {
                    "p1" -> Periods.FieldHockeyFirstQuarter
                    "p2" -> Periods.FieldHockeySecondQuarter
                    "p3" -> Periods.FieldHockeyThirdQuarter
                    "p4" -> Periods.FieldHockeyFourthQuarter
                    "ot" -> Periods.FieldHockeyOvertime
                    "ap" -> Periods.FieldHockeyAfterPenalties
                    else -> null
                }
            }
            // Pesapallo maps "p3" to the super-inning and "ap" to the run contest; there is no
            // "ot" or "ft" status.
            Pesapallo -> {
                when (periodKey) {
                    "p1" -> Periods.PesapalloFirstInning
                    "p2" -> Periods.PesapalloSecondInning
                    "p3" -> Periods.PesapalloSuperInning
                    "ap" -> Periods.PesapalloRunContest
                    else -> null
                }
            }
            // Baseball accepts nine innings and "ot"; a key such as "p10" gives null.
            Baseball -> {
                when (periodKey) {
                    "p1" -> Periods.BaseballFirstInning
                    "p2" -> Periods.BaseballSecondInning
                    "p3" -> Periods.BaseballThirdInning
                    "p4" -> Periods.BaseballFourthInning
                    "p5" -> Periods.BaseballFifthInning
                    "p6" -> Periods.BaseballSixthInning
                    "p7" -> Periods.BaseballSeventhInning
                    "p8" -> Periods.BaseballEighthInning
                    "p9" -> Periods.BaseballNinthInning
                    "ot" -> Periods.BaseballOvertime
                    else -> null
                }
            }
            Badminton -> {
                when (periodKey) {
                    "p1" -> Periods.BadmintonFirstGame
                    "p2" -> Periods.BadmintonSecondGame
                    "p3" -> Periods.BadmintonThirdGame
                    else -> null
                }
            }
            Floorball -> {
                when (periodKey) {
                    "p1" -> Periods.FloorballFirstPeriod
                    "p2" -> Periods.FloorballSecondPeriod
                    "p3" -> Periods.FloorballThirdPeriod
                    "ot" -> Periods.FloorballOvertime
                    "ap" -> Periods.FloorballAfterPenalties
                    else -> null
                }
            }
            BeachVolley -> {
                when (periodKey) {
                    "p1" -> Periods.BeachVolleyFirstSet
                    "p2" -> Periods.BeachVolleySecondSet
                    "p3" -> Periods.BeachVolleyThirdSet
                    else -> null
                }
            }
            AussieRules -> {
                when (periodKey) {
                    "p1" -> Periods.AussieRulesFirstQuarter
                    "p2" -> Periods.AussieRulesSecondQuarter
                    "p3" -> Periods.AussieRulesThirdQuarter
                    "p4" -> Periods.AussieRulesFourthQuarter
                    else -> null
                }
            }
            WaterPolo -> {
                when (periodKey) {
                    "p1" -> Periods.WaterPoloFirstQuarter
                    "p2" -> Periods.WaterPoloSecondQuarter
                    "p3" -> Periods.WaterPoloThirdQuarter
                    "p4" -> Periods.WaterPoloFourthQuarter
                    "ap" -> Periods.WaterPoloAfterPenalties
                    else -> null
                }
            }
            Squash -> {
                when (periodKey) {
                    "p1" -> Periods.SquashFirstSet
                    "p2" -> Periods.SquashSecondSet
                    "p3" -> Periods.SquashThirdSet
                    "p4" -> Periods.SquashFourthSet
                    "p5" -> Periods.SquashFifthSet
                    else -> null
                }
            }
            // Speedway accepts "p1" to "p4" only.
            Speedway -> {
                when (periodKey) {
                    "p1" -> Periods.SpeedwayFirstQuarter
                    "p2" -> Periods.SpeedwaySecondQuarter
                    "p3" -> Periods.SpeedwayThirdQuarter
                    "p4" -> Periods.SpeedwayFourthQuarter
                    else -> null
                }
            }
            else -> null
        }
    }

    /**
     * Reads the team totals and the winner for any team sport and bundles them with the period
     * scores. Pesapallo totals come from periods "ot", then periods "ft", then "result"; every
     * other sport reads "result" only. The winner always comes from result.winner: "home" gives
     * team1, "away" gives team2, and any other value, or no result, gives null. A JSON null total
     * yields a null pair, and so does a missing result.
     */
    private fun getResult(obj: JsonObject, team1: Team<*>, team2: Team<*>): MatchResult {
        var t1Score: Int? = null
        var t2Score: Int? = null
        var score: Pair<Team<*>, Int>? = null
        var score2: Pair<Team<*>, Int>? = null
        var winner: Team<*>? = null
        var winnerTeam: String? = null

        // Both teams must be PesapalloTeam; a mixed pair takes the general path below.
        if (team1 is PesapalloTeam && team2 is PesapalloTeam) {
            val periods = obj.optJsonObject("periods")
            // Overtime is checked first, so when both exist the "ot" totals are used. Example:
            // periods with ft 3-3 and ot 4-3 give totals of 4 and 3.
            val periodObj = periods?.optJsonObject("ot") ?: periods?.optJsonObject("ft")
            if (periodObj != null) {
                val homeScore: JsonElement = periodObj.get("home")
                t1Score = if (!homeScore.isJsonNull) homeScore.asInt else null
                val awayScore: JsonElement = periodObj.get("away")
                t2Score = if (!awayScore.isJsonNull) awayScore.asInt else null
            } else {
                // Both scores are still null here, so this leaves them null; the result object, if
                // present, then fills them.
                t1Score = t2Score
                val result: JsonObject? = obj.optJsonObject("result")
                if (result != null) {
                    val homeScore: JsonElement = result.get("home")
                    t1Score = if (!homeScore.isJsonNull) homeScore.asInt else null
                    val awayScore: JsonElement = result.get("away")
                    t2Score = if (!awayScore.isJsonNull) awayScore.asInt else null
                }
            }
            // For pesapallo the winner is still read from result, even when the totals came from
            // periods. getAsJsonObject returns null for an absent member, and the winner then
            // stays null.
            val result = obj.getAsJsonObject("result")
            winnerTeam = result?.getString("winner")
        } else {
            val result: JsonObject? = obj.getAsJsonObject("result")
            if (result != null) {
                val homeScore: JsonElement = result.get("home")
                t1Score = if (!homeScore.isJsonNull) homeScore.asInt else null
                val awayScore: JsonElement = result.get("away")
                t2Score = if (!awayScore.isJsonNull) awayScore.asInt else null
                winnerTeam = result.getString("winner")
            } else {
                t1Score = t2Score
            }
        }

        // A missing total gives a null pair rather than 0, so callers can tell a missing side from
        // a score of zero.
        score = t1Score?.let { Pair(team1, (it)) }
        score2 = t2Score?.let { Pair(team2, (it)) }
        winner = when (winnerTeam) {
            "home" -> team1
            "away" -> team2
            else -> null
        }
        // mapToPeriodScores returns null when it has no periods object. The empty list in that
        // case keeps MatchResult from ever holding a null list.
        val periodScores: List<PeriodScore<*, *>> = mapToPeriodScores(obj, team1, team2) ?: emptyList()

        return MatchResult(winner, score, score2, periodScores)
    }

    /**
     * Builds a totals-only score from "result". A JSON null total becomes -1, and the score is
     * returned only when both totals are zero or more, so one missing side makes the whole score
     * null. Example: home 2 with away null gives null, while home 0 and away 0 give a 0-0 score
     * whose winner follows result.winner.
     */
    private fun <T : Team<*>> mapToMatchScore(obj: JsonObject, team1: T, team2: T): TeamIntContestScore<T>? {
        val result = obj.getAsJsonObject("result")
        if (result != null) {
            val home = result.get("home")
            val homeScore = if (!home.isJsonNull) home.asInt else -1
            val away = result.get("away")
            val awayScore = if (!away.isJsonNull) away.asInt else -1
            val winnerTeamJson = result.getString("winner")
            val winnerTeam = when (winnerTeamJson) {
                "home" -> team1
                "away" -> team2
                else -> null
            }
            return if (homeScore >= 0 && awayScore >= 0) {
                FishnetTeamIntContestScore(
                    team1 to homeScore,
                    team2 to awayScore,
                    winnerTeam
                )
            } else null
        }
        return null
    }

    // Map periods object or periodscore to period scores, turning cumulative scores into per-period scores
    private fun <T : Team<*>> mapToPeriodScores(
        obj: JsonObject,
        team1: T,
        team2: T
    ): List<PeriodScore<PeriodStatus, TeamIntContestScore<T>>>? {

        // Only team1's sport is read; it selects the subtraction branch below.
        val sport = team1.sport

        /**
         *
         * Some feeds have data in separate structures:
         * - periodscore (single object on top)
         * - detailed periods (p1, p2 and ft)
         *
         * If periodscore is present, it replaces the periods and is keyed
         * by the current period number.
         *
         */
        var periods = obj.optJsonObject("periods")
        // 0 is passed as the fallback for the top-level "period" member. Example: period 2 and
        // periodscore {home: 1, away: 0} give {p2: {home: 1, away: 0}}, and any "periods" object
        // is then ignored.
        obj.optJsonObject("periodscore")?.let { periodscore ->
            periods = JsonObject()
            periods?.add("p" + obj.optInt("period", 0), periodscore)
        }

        // mapObjects turns each entry into a pair of period status and feed score through the
        // helper built from the sport and both teams. The let then rewrites that list, and the
        // whole function returns null if periods is null.
        return periods?.mapObjects(ScoreParserMapToPeriodScoresInlinedLetLambda1(sport, team1, team2))?.let<List<Pair<PeriodStatus, FishnetTeamIntContestScore<T>>>, List<PeriodScore<PeriodStatus, TeamIntContestScore<T>>>> { periods ->

            /**
             * Find out the earlier scores to calculate the score of later periods
             *
             * Soccer, handball and similar sports deliver cumulative scores: "ft" is mapped to the
             * second half, and extra time / after penalties include the second half.
             * For ice hockey and basketball the overtime includes the full time score.
             *
             * Then we have to calculate the score of given period here
             *
             */
            val firstHalfScoreSoccerHandball: FishnetTeamIntContestScore<T>? by lazy(
                ScoreParserMapToPeriodScoresFirstHalfScoreSoccerHandballClosure2x2(periods)
            )
            // Each of these totals is computed by its helper from the mapped list at most once,
            // and only when a branch below reads it. Sports that never subtract therefore never
            // evaluate them.
            val secondHalfScoreSoccerHandball: FishnetTeamIntContestScore<T>? by lazy(
                ScoreParserMapToPeriodScoresSecondHalfScoreSoccerHandballClosure2x2(periods)
            )
            val fullTimeScoreIceHockey: FishnetTeamIntContestScore<T>? by lazy(
                ScoreParserMapToPeriodScoresFullTimeScoreIceHockeyClosure2x2(periods)
            )
            val fullTimeScoreBasketball: FishnetTeamIntContestScore<T>? by lazy(
                ScoreParserMapToPeriodScoresFullTimeScoreBasketballClosure2x2(periods)
            )

            // Entries keep the order of the mapped list. Each entry becomes at most one
            // PeriodScore, and a null transformation removes the entry.
            periods.map { (periodKey, periodScore) ->

                val transformed =
                    when {
                        // Halftime sports: the SecondHalf entry, which "ft" also resolves to, has
                        // the first-half total subtracted. Extra time and after penalties have the
                        // second-half total subtracted. Example: first half 1-0 and ft 3-1 give a
                        // second half of 2-1. When the earlier total is null, the entry passes
                        // through unchanged.
                        sport == Soccer || sport == Handball || sport == Futsal || sport == Bandy || sport == Rugby -> {
                            when (periodKey) {
                                Periods.SecondHalf -> firstHalfScoreSoccerHandball?.let { periodScore.subtractScore(it) } ?: periodScore
                                Periods.ExtraTime, Periods.AfterPenalties ->
                                    secondHalfScoreSoccerHandball?.let { periodScore.subtractScore(it) } ?: periodScore
                                else -> periodScore
                            }
                        }
                        // Basketball: overtime is reduced by the full-time total, and the
                        // full-time marker entry is removed. Example: if fullTimeScoreBasketball
                        // is 100-98 and the overtime entry is 108-104, the overtime score becomes
                        // 8-6.
                        sport == Basketball -> {
                            when (periodKey) {
                            Periods.BasketballOvertime -> {
                                fullTimeScoreBasketball?.let {
                                    periodScore.subtractScore(it)
                                }?: periodScore
                            }
                            Periods.BasketballFulltime -> null
                            else -> periodScore
                        } }
                        // Ice hockey: overtime and after penalties are both reduced by the same
                        // full-time total, and the full-time marker is removed. Example: full time
                        // 2-2 and an after-penalties entry of 3-2 give 1-0.
                        sport == IceHockey -> {
                            when (periodKey) {
                                Periods.IceHockeyOvertime, Periods.IceHockeyAfterPenalties -> {
                                    fullTimeScoreIceHockey?.let {
                                        periodScore.subtractScore(it)
                                    }?: periodScore
                                }
                                Periods.IceHockeyFullTime -> null
                                else -> periodScore
                            }
                        }
                        else -> periodScore
                    }

                // The resolved status becomes the PeriodScore type, so callers see sport-specific
                // period statuses, not feed keys.
                transformed?.let {
                    PeriodScore(
                        type = periodKey,
                        score = it
                    )
                }
            }.filterNotNull()
        }
    }

    /**
     * Subtracts another score side by side. The first key of this score's results is paired with
     * this team1 minus other team1; the last key is paired with this team2 minus other team2. A
     * side becomes null if its team or either value is missing. The winner of this score is passed
     * on unchanged, with no winner derived for the period. Example: 3-1 minus 1-0 gives 2-1.
     */
    private fun <T : Team<*>> FishnetTeamIntContestScore<T>.subtractScore(other: FishnetTeamIntContestScore<T>): TeamIntContestScore<T> {
        val homeTeam = this.results?.keys?.first()
        val awayTeam = this.results?.keys?.last()

        return FishnetTeamIntContestScore(
            homeTeam?.let {
                other.team1?.let {
                    this.team1?.let { score1 ->
                        Pair(
                            homeTeam,
                            score1 - it
                        ) }
                }
            },
            awayTeam?.let {
                other.team2?.let {
                    this.team2?.let { score1 -> Pair(
                        awayTeam,
                        score1 - it
                    ) }
                }
            },
            this.winner
        )
    }

    /**
     * Overload that takes both teams from the match and follows the same rules as the private
     * overload, including the null result when either total is missing.
     */
    fun <T : Team<*>> mapToMatchScore(obj: JsonObject, match: Match<T, *, *, *, *>): TeamIntContestScore<T>? {
        return mapToMatchScore(
            obj,
            match.team1,
            match.team2
        )
    }

    /**
     * Returns totals, winner and period scores, or null when getResult found no totals and no
     * periods. Unlike mapToTennisScore, a winner alone does not produce a score. The casts narrow
     * Team<*> back to T; getResult only puts team1 or team2 in these places. Period scores are set
     * after construction through also.
     */
    fun <T : Team<*>> mapToTeamScore(obj: JsonObject, team1: T, team2: T): TeamIntScoreWithPeriods<T, PeriodStatus>? {
        val (winner, score, score2, periodScores) = getResult(
            obj,
            team1,
            team2
        )
        return if (periodScores.isNotEmpty() || score != null || score2 != null) {
            FishnetTeamIntScoreWithPeriods<T, PeriodStatus>(
                winner as? T,
                score as? Pair<T, Int>,
                score2 as? Pair<T, Int>
            ).also { it.periodScores = periodScores as List<PeriodScore<PeriodStatus, TeamIntContestScore<T>>> }
        } else
            null
    }

    /**
     * Like mapToTeamScore, but a winner alone is enough to build a score. Adds the current game
     * score when a "gamescore" object exists. Sets gamePoints from the two match totals, using 0
     * for a missing side. Example: result 2-1 gives gamePoints of 2 and 1, while a result with
     * home null gives 0 and 1.
     */
    fun mapToTennisScore(obj: JsonObject, team1: TennisTeam, team2: TennisTeam): TennisScore? {
        val (winner, score, score2, periodScores) = getResult(
            obj,
            team1,
            team2
        )
        val gamescore = obj.optJsonObject("gamescore")?.let {
            FishnetGameScore(
                team1Score = it.optInt("home"),
                team2Score = it.optInt("away")
            )
        }
        return if (periodScores.isNotEmpty() || score != null || score2 != null || winner != null)
            FishnetTennisScore(
                winner as? TennisTeam,
                score as? Pair<TennisTeam, Int>,
                score2 as? Pair<TennisTeam, Int>
            ).also {
                // The period list is reinterpreted for tennis statuses; its entries are whatever
                // statuses mapToPeriodScores produced for team1's sport.
                it.periodScores = periodScores as List<PeriodScore<TennisPeriodStatus, TeamIntContestScore<TennisTeam>>>
                it.gameScore = gamescore

                it.gamePoints = FishnetGamePoints(
                    score?.second ?: 0,
                    score2?.second ?: 0
                )
            } else
            null
    }

    /**
     * Reads an object whose keys are period keys and resolves each key through getPeriodType with
     * Tennis, so only "p1" to "p5" survive and all other keys are skipped. Each value must be a
     * JSON object, since Gson's asJsonObject throws otherwise. Output follows the object's entry
     * order. Example: {p2: {home: 7, away: 5}, x: {home: 1, away: 0}} gives a single pair,
     * TennisSecondSet with 7 and 5.
     */
    fun mapToTennisTiebreakScores(obj: JsonObject): List<Pair<TennisPeriodStatus, TennisGameScore>> {
        return obj.entrySet().mapNotNull { (periodType, value) ->
            value.asJsonObject.let { obj ->
                (getPeriodType(periodType, Tennis) as? TennisPeriodStatus)?.let {
                    // Only keys that resolve to a tennis status reach this pair; mapNotNull drops
                    // the others.
                    it to FishnetGameScore(
                        team1Score = obj.optInt("home"),
                        team2Score = obj.optInt("away")
                    )
                }
            }
        }
    }
}
