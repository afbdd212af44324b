/*
 * Loads the details of one match from several backend requests and assembles them into a details
 * object that fits the match's sport. load sends every request whose loading properties are asked
 * for, waits for the results, and turns each response into one part of the details. It picks a
 * nested details class by sport and fills it through safe casts on three levels: base, ranking,
 * and lineups plus ranking. In delta mode each getter returns only what is new since earlier
 * loads. It compares against the full responses, odds-comparison lists and point flow kept in
 * private fields, which the first non-delta load seeds. Before that first full load, the delta
 * getters for commentary, events, odds and odds comparison return whole responses.
 */
package ag.sportradar.sdk.fishnet.datasource

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.model.Comment
import ag.sportradar.sdk.core.model.Contest
import ag.sportradar.sdk.core.model.Contester
import ag.sportradar.sdk.core.model.ContesterCoordinate
import ag.sportradar.sdk.core.model.DetailsParams
import ag.sportradar.sdk.core.model.Event
import ag.sportradar.sdk.core.model.ModelDetails
import ag.sportradar.sdk.core.model.Odds
import ag.sportradar.sdk.core.model.OddsComparison
import ag.sportradar.sdk.core.model.isNullOrEmpty
import ag.sportradar.sdk.core.model.OddsOutcome
import ag.sportradar.sdk.core.model.PointFlow
import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.core.model.Stadium
import ag.sportradar.sdk.core.model.teammodels.LineupsRankingMatchDetails
import ag.sportradar.sdk.core.model.teammodels.Match
import ag.sportradar.sdk.core.model.teammodels.MatchDetails
import ag.sportradar.sdk.core.model.teammodels.MatchJerseys
import ag.sportradar.sdk.core.model.teammodels.MatchLineups
import ag.sportradar.sdk.core.model.teammodels.MatchStaff
import ag.sportradar.sdk.core.model.teammodels.RankingMatchDetails
import ag.sportradar.sdk.core.model.teammodels.Team
import ag.sportradar.sdk.core.model.teammodels.TeamLineup
import ag.sportradar.sdk.core.model.teammodels.TeamPlayer
import ag.sportradar.sdk.core.model.teammodels.statistics.MatchStatistics
import ag.sportradar.sdk.core.model.teammodels.statistics.RankingTable
import ag.sportradar.sdk.core.model.teammodels.statistics.RankingTableItem
import ag.sportradar.sdk.core.response.DetailsResponse
import ag.sportradar.sdk.core.response.OddsComparisonResponse
import ag.sportradar.sdk.core.response.OddsResponse
import ag.sportradar.sdk.core.util.LinkedMultiValueMap
import ag.sportradar.sdk.core.util.MultiValueMap
import ag.sportradar.sdk.fishnet.CrossRequestModelResolver
import ag.sportradar.sdk.fishnet.FishnetConfiguration
import ag.sportradar.sdk.fishnet.model.FishnetMatch
import ag.sportradar.sdk.fishnet.model.FishnetMatchImpl
import ag.sportradar.sdk.fishnet.model.FishnetPointFlow
import ag.sportradar.sdk.fishnet.model.FishnetPointFlowGroup
import ag.sportradar.sdk.fishnet.request.FishnetOddsMatchRequest
import ag.sportradar.sdk.fishnet.request.FishnetOddsTournamentRequest
import ag.sportradar.sdk.fishnet.request.match.FishnetContestStatisticsRequest
import ag.sportradar.sdk.fishnet.request.match.FishnetLiveOddsRequest
import ag.sportradar.sdk.fishnet.request.match.FishnetMatchCommentsRequest
import ag.sportradar.sdk.fishnet.request.match.FishnetMatchInfoRequest
import ag.sportradar.sdk.fishnet.request.match.FishnetMatchLineupsRequest
import ag.sportradar.sdk.fishnet.request.match.FishnetMatchLivetableRequest
import ag.sportradar.sdk.fishnet.request.match.FishnetMatchOddsRequest
import ag.sportradar.sdk.fishnet.request.match.FishnetMatchStatsRequest
import ag.sportradar.sdk.fishnet.request.match.FishnetMatchTableSliceRequest
import ag.sportradar.sdk.fishnet.request.match.FishnetMatchTimelineRequest
import ag.sportradar.sdk.fishnet.request.match.FishnetPrematchOddsRequest
import ag.sportradar.sdk.fishnet.request.match.MatchCommentsResponse
import ag.sportradar.sdk.fishnet.request.match.MatchInfoResponse
import ag.sportradar.sdk.fishnet.request.match.MatchSquadsResponse
import ag.sportradar.sdk.fishnet.request.match.MatchTableSliceResponse
import ag.sportradar.sdk.fishnet.request.match.MatchTimelineResponse
import ag.sportradar.sdk.fishnet.request.match.StatisticsCommonResponse
import ag.sportradar.sdk.fishnet.request.match.StatisticsWithPlayerStatsResponse
import ag.sportradar.sdk.sports.model.LoadingProperties
import ag.sportradar.sdk.sports.model.americanfootball.AmericanFootball
import ag.sportradar.sdk.sports.model.americanfootball.AmericanFootballMatchDetails
import ag.sportradar.sdk.sports.model.americanfootball.AmericanFootballMatchDetailsParams
import ag.sportradar.sdk.sports.model.americanfootball.AmericanFootballMatchLineups
import ag.sportradar.sdk.sports.model.americanfootball.AmericanFootballMatchStatistics
import ag.sportradar.sdk.sports.model.americanfootball.AmericanFootballTeam
import ag.sportradar.sdk.sports.model.aussierules.AussieRules
import ag.sportradar.sdk.sports.model.aussierules.AussieRulesMatchDetails
import ag.sportradar.sdk.sports.model.aussierules.AussieRulesMatchDetailsParams
import ag.sportradar.sdk.sports.model.aussierules.AussieRulesMatchLineups
import ag.sportradar.sdk.sports.model.aussierules.AussieRulesMatchStatistics
import ag.sportradar.sdk.sports.model.aussierules.AussieRulesTeam
import ag.sportradar.sdk.sports.model.badminton.Badminton
import ag.sportradar.sdk.sports.model.badminton.BadmintonMatchDetails
import ag.sportradar.sdk.sports.model.badminton.BadmintonMatchDetailsParams
import ag.sportradar.sdk.sports.model.badminton.BadmintonMatchStatistics
import ag.sportradar.sdk.sports.model.badminton.BadmintonTeam
import ag.sportradar.sdk.sports.model.bandy.Bandy
import ag.sportradar.sdk.sports.model.bandy.BandyMatchDetails
import ag.sportradar.sdk.sports.model.bandy.BandyMatchDetailsParams
import ag.sportradar.sdk.sports.model.bandy.BandyMatchLineups
import ag.sportradar.sdk.sports.model.bandy.BandyMatchStatistics
import ag.sportradar.sdk.sports.model.bandy.BandyTeam
import ag.sportradar.sdk.sports.model.baseball.Baseball
import ag.sportradar.sdk.sports.model.baseball.BaseballMatchDetails
import ag.sportradar.sdk.sports.model.baseball.BaseballMatchDetailsParams
import ag.sportradar.sdk.sports.model.baseball.BaseballMatchLineups
import ag.sportradar.sdk.sports.model.baseball.BaseballMatchStatistics
import ag.sportradar.sdk.sports.model.baseball.BaseballTeam
import ag.sportradar.sdk.sports.model.basketball.Basketball
import ag.sportradar.sdk.sports.model.basketball.BasketballMatchDetails
import ag.sportradar.sdk.sports.model.basketball.BasketballMatchDetailsParams
import ag.sportradar.sdk.sports.model.basketball.BasketballMatchLineups
import ag.sportradar.sdk.sports.model.basketball.BasketballMatchStatistics
import ag.sportradar.sdk.sports.model.basketball.BasketballTeam
import ag.sportradar.sdk.sports.model.beachvolley.BeachVolley
import ag.sportradar.sdk.sports.model.beachvolley.BeachVolleyMatchDetails
import ag.sportradar.sdk.sports.model.beachvolley.BeachVolleyMatchDetailsParams
import ag.sportradar.sdk.sports.model.beachvolley.BeachVolleyMatchLineups
import ag.sportradar.sdk.sports.model.beachvolley.BeachVolleyMatchStatistics
import ag.sportradar.sdk.sports.model.beachvolley.BeachVolleyTeam
import ag.sportradar.sdk.sports.model.counterstrike.CounterStrike
import ag.sportradar.sdk.sports.model.counterstrike.CounterStrikeMatchDetails
import ag.sportradar.sdk.sports.model.counterstrike.CounterStrikeMatchDetailsParams
import ag.sportradar.sdk.sports.model.counterstrike.CounterStrikeMatchStatistics
import ag.sportradar.sdk.sports.model.counterstrike.CounterStrikeTeam
import ag.sportradar.sdk.sports.model.darts.Darts
import ag.sportradar.sdk.sports.model.darts.DartsMatchDetails
import ag.sportradar.sdk.sports.model.darts.DartsMatchDetailsParams
import ag.sportradar.sdk.sports.model.darts.DartsMatchStatistics
import ag.sportradar.sdk.sports.model.darts.DartsTeam
import ag.sportradar.sdk.sports.model.dota.Dota
import ag.sportradar.sdk.sports.model.dota.DotaMatchDetails
import ag.sportradar.sdk.sports.model.dota.DotaMatchDetailsParams
import ag.sportradar.sdk.sports.model.dota.DotaMatchStatistics
import ag.sportradar.sdk.sports.model.dota.DotaTeam
import ag.sportradar.sdk.sports.model.fieldhockey.FieldHockey
import ag.sportradar.sdk.sports.model.fieldhockey.FieldHockeyMatchDetails
import ag.sportradar.sdk.sports.model.fieldhockey.FieldHockeyMatchDetailsParams
import ag.sportradar.sdk.sports.model.fieldhockey.FieldHockeyMatchLineups
import ag.sportradar.sdk.sports.model.fieldhockey.FieldHockeyMatchStatistics
import ag.sportradar.sdk.sports.model.fieldhockey.FieldHockeyTeam
import ag.sportradar.sdk.sports.model.floorball.Floorball
import ag.sportradar.sdk.sports.model.floorball.FloorballMatchDetails
import ag.sportradar.sdk.sports.model.floorball.FloorballMatchDetailsParams
import ag.sportradar.sdk.sports.model.floorball.FloorballMatchLineups
import ag.sportradar.sdk.sports.model.floorball.FloorballMatchStatistics
import ag.sportradar.sdk.sports.model.floorball.FloorballTeam
import ag.sportradar.sdk.sports.model.futsal.Futsal
import ag.sportradar.sdk.sports.model.futsal.FutsalMatchDetails
import ag.sportradar.sdk.sports.model.futsal.FutsalMatchDetailsParams
import ag.sportradar.sdk.sports.model.futsal.FutsalMatchLineups
import ag.sportradar.sdk.sports.model.futsal.FutsalMatchStatistics
import ag.sportradar.sdk.sports.model.futsal.FutsalTeam
import ag.sportradar.sdk.sports.model.handball.Handball
import ag.sportradar.sdk.sports.model.handball.HandballMatchDetails
import ag.sportradar.sdk.sports.model.handball.HandballMatchDetailsParams
import ag.sportradar.sdk.sports.model.handball.HandballMatchLineups
import ag.sportradar.sdk.sports.model.handball.HandballMatchStatistics
import ag.sportradar.sdk.sports.model.handball.HandballTeam
import ag.sportradar.sdk.sports.model.icehockey.IceHockey
import ag.sportradar.sdk.sports.model.icehockey.IceHockeyMatchDetails
import ag.sportradar.sdk.sports.model.icehockey.IceHockeyMatchDetailsParams
import ag.sportradar.sdk.sports.model.icehockey.IceHockeyMatchLineups
import ag.sportradar.sdk.sports.model.icehockey.IceHockeyMatchStatistics
import ag.sportradar.sdk.sports.model.icehockey.IceHockeyTeam
import ag.sportradar.sdk.sports.model.lol.LeagueOfLegends
import ag.sportradar.sdk.sports.model.lol.LeagueOfLegendsMatchDetails
import ag.sportradar.sdk.sports.model.lol.LeagueOfLegendsMatchDetailsParams
import ag.sportradar.sdk.sports.model.lol.LeagueOfLegendsMatchStatistics
import ag.sportradar.sdk.sports.model.lol.LeagueOfLegendsTeam
import ag.sportradar.sdk.sports.model.pesapallo.Pesapallo
import ag.sportradar.sdk.sports.model.pesapallo.PesapalloMatchDetails
import ag.sportradar.sdk.sports.model.pesapallo.PesapalloMatchDetailsParams
import ag.sportradar.sdk.sports.model.pesapallo.PesapalloMatchLineups
import ag.sportradar.sdk.sports.model.pesapallo.PesapalloMatchStatistics
import ag.sportradar.sdk.sports.model.pesapallo.PesapalloTeam
import ag.sportradar.sdk.sports.model.rugby.Rugby
import ag.sportradar.sdk.sports.model.rugby.RugbyMatchDetails
import ag.sportradar.sdk.sports.model.rugby.RugbyMatchDetailsParams
import ag.sportradar.sdk.sports.model.rugby.RugbyMatchLineups
import ag.sportradar.sdk.sports.model.rugby.RugbyMatchStatistics
import ag.sportradar.sdk.sports.model.rugby.RugbyTeam
import ag.sportradar.sdk.sports.model.snooker.Snooker
import ag.sportradar.sdk.sports.model.snooker.SnookerMatchDetails
import ag.sportradar.sdk.sports.model.snooker.SnookerMatchDetailsParams
import ag.sportradar.sdk.sports.model.snooker.SnookerMatchStatistics
import ag.sportradar.sdk.sports.model.snooker.SnookerTeam
import ag.sportradar.sdk.sports.model.soccer.Soccer
import ag.sportradar.sdk.sports.model.soccer.SoccerMatchDetails
import ag.sportradar.sdk.sports.model.soccer.SoccerMatchDetailsParams
import ag.sportradar.sdk.sports.model.soccer.SoccerMatchLineups
import ag.sportradar.sdk.sports.model.soccer.SoccerMatchStatistics
import ag.sportradar.sdk.sports.model.soccer.SoccerTeam
import ag.sportradar.sdk.sports.model.speedway.Speedway
import ag.sportradar.sdk.sports.model.speedway.SpeedwayRaceDetails
import ag.sportradar.sdk.sports.model.speedway.SpeedwayRaceDetailsParams
import ag.sportradar.sdk.sports.model.speedway.SpeedwayRaceStatistics
import ag.sportradar.sdk.sports.model.speedway.SpeedwayTeam
import ag.sportradar.sdk.sports.model.squash.Squash
import ag.sportradar.sdk.sports.model.squash.SquashMatchDetails
import ag.sportradar.sdk.sports.model.squash.SquashMatchDetailsParams
import ag.sportradar.sdk.sports.model.squash.SquashMatchStatistics
import ag.sportradar.sdk.sports.model.squash.SquashTeam
import ag.sportradar.sdk.sports.model.tabletennis.TableTennis
import ag.sportradar.sdk.sports.model.tabletennis.TableTennisMatchDetails
import ag.sportradar.sdk.sports.model.tabletennis.TableTennisMatchDetailsParams
import ag.sportradar.sdk.sports.model.tabletennis.TableTennisMatchStatistics
import ag.sportradar.sdk.sports.model.tabletennis.TableTennisTeam
import ag.sportradar.sdk.sports.model.tennis.Tennis
import ag.sportradar.sdk.sports.model.tennis.TennisMatchDetails
import ag.sportradar.sdk.sports.model.tennis.TennisMatchDetailsParams
import ag.sportradar.sdk.sports.model.tennis.TennisMatchStatistics
import ag.sportradar.sdk.sports.model.tennis.TennisPointType
import ag.sportradar.sdk.sports.model.tennis.TennisTeam
import ag.sportradar.sdk.sports.model.volleyball.Volleyball
import ag.sportradar.sdk.sports.model.volleyball.VolleyballMatchDetails
import ag.sportradar.sdk.sports.model.volleyball.VolleyballMatchDetailsParams
import ag.sportradar.sdk.sports.model.volleyball.VolleyballMatchLineups
import ag.sportradar.sdk.sports.model.volleyball.VolleyballMatchStatistics
import ag.sportradar.sdk.sports.model.volleyball.VolleyballTeam
import ag.sportradar.sdk.sports.model.waterpolo.WaterPolo
import ag.sportradar.sdk.sports.model.waterpolo.WaterPoloMatchDetails
import ag.sportradar.sdk.sports.model.waterpolo.WaterPoloMatchDetailsParams
import ag.sportradar.sdk.sports.model.waterpolo.WaterPoloMatchLineups
import ag.sportradar.sdk.sports.model.waterpolo.WaterPoloMatchStatistics
import ag.sportradar.sdk.sports.model.waterpolo.WaterPoloTeam
import java.util.concurrent.atomic.AtomicReference

/**
 * The private fields below hold state across load calls, tied to this instance's matchId and
 * stageId. A stageId above zero turns on the two-step odds comparison lookup in load.
 * modelResolver may be null and is only passed on to the request factories.
 */
open class MatchDetailsLoader(
    private val matchId: Long,
    private val stageId: Long,
    override val sport: Sport<*, *, *, *, *>,
    private val modelResolver: CrossRequestModelResolver?,
    private val environment: LoadableEnvironment
) : AbstractDetailsLoader(environment.executor) {

    /**
     * Commentary from the first non-delta load. In delta mode getCommentary appends each new
     * comment to this list, so the next delta call does not report it again.
     */
    private var fullCommentaryResponse: MatchCommentsResponse? = null
    /**
     * Events from the first non-delta load, extended in place by getEvents in delta mode.
     * getPointFlow builds the tennis point flow from this accumulated list, not from the current
     * response.
     */
    private var fullEventsResponse: MatchTimelineResponse? = null
    /**
     * Full odds responses, one per odds type, stored by the first non-delta load. getOdds appends
     * changed entries to their lists, so a later entry for an id is newer than an earlier one.
     */
    private var fullLiveOddsResponse: OddsResponse? = null
    private var fullMatchOddsResponse: OddsResponse? = null
    private var fullOddsResponse: OddsResponse? = null
    /**
     * Point flow last served. A non-delta tennis load replaces it, and a delta load adds its new
     * groups and items to it in place.
     */
    private var fullPointFlow: FishnetPointFlow<Team<*>, out Enum<*>>? = null
    /**
     * Three slots, by the index used in getOddsComparison: 0 holds available odds, 1 best odds, 2
     * average odds. updateServedOddsComparison creates the list on first use.
     */
    private var fullOddsComparison: MutableList<List<Odds<OddsOutcome>>>? = null

    /**
     * Second level of details, for sports with a live ranking table and staff; load fills both
     * through a cast to this class.
     */
    open class FishnetRankingDetails<S : MatchStatistics, C : Team<*>> : FishnetMatchDetails<S, C>(),
        RankingMatchDetails<S, C> {
        override var liveRankingTable: RankingTable<C>? = null
        override var staff: MatchStaff? = null

        /**
         * The two extra fields count as empty only when null. load turns a staff object with every
         * field null into null, so such staff does not block this check.
         */
        override fun allEmpty() = super.allEmpty() && liveRankingTable == null && staff == null
    }

    /**
     * Third level, adding lineups, previous lineups and both teams' league-table items. load only
     * gets data for these from requests it sends in non-delta mode, so they stay null in delta
     * loads.
     */
    open class FishnetLineupsRankingDetails<S : MatchStatistics, C : Team<*>, T : MatchLineups<out TeamPlayer<*>, out TeamLineup<out TeamPlayer<*>>>>
        : FishnetRankingDetails<S, C>(), LineupsRankingMatchDetails<S, C, T> {
        override var lineups: T? = null
        override var previousLineups: T? = null
        override var team1LeagueTable: RankingTableItem<C>? = null
        override var team2LeagueTable: RankingTableItem<C>? = null

        override fun allEmpty() =
            super.allEmpty() && lineups == null && previousLineups == null && team1LeagueTable == null && team2LeagueTable == null
    }

    /**
     * Base holder for every sport. All fields start null, and load sets each one from its own
     * response or merge.
     */
    open class FishnetMatchDetails<S : MatchStatistics, C : Team<*>> : MatchDetails<S, C> {
        override var events: List<Event<C>>? = null
        override var statistics: MultiValueMap<C, S>? = null
        override var periodStatistics: Map<Int, MultiValueMap<C, S>>? = null
        override var commentary: List<Comment<C>>? = null
        override var odds: List<Odds<OddsOutcome>>? = null
        override var matchOdds: List<Odds<OddsOutcome>>? = null
        override var liveOdds: List<Odds<OddsOutcome>>? = null
        override var oddsComparison: OddsComparison? = null
        override var playerStatistics: Map<C, MultiValueMap<TeamPlayer<*>, S>>? = null
        override var playerPeriodStatistics: Map<Int, Map<C, MultiValueMap<TeamPlayer<*>, S>>>? = null
        override var matchStatistics: List<S>? = null
        override var venue: Stadium? = null
        override var attendance: Int? = null
        override var jerseys: MatchJerseys? = null

        /**
         * A check of the form "x?.isEmpty() != false" is true both when x is null and when it is
         * empty. load returns a response with null details when this whole check holds.
         */
        open fun allEmpty() = events?.isEmpty() != false && statistics?.isEmpty() != false && periodStatistics?.isEmpty() != false && commentary?.isEmpty() != false &&
                odds?.isEmpty() != false && matchOdds?.isEmpty() != false && liveOdds?.isEmpty() != false && oddsComparison.isNullOrEmpty() &&
                playerStatistics?.isEmpty() != false && playerPeriodStatistics?.isEmpty() != false &&
                matchStatistics?.isEmpty() != false && venue == null && attendance == null
    }

    /**
     * Adds the tennis point flow, which load sets from getPointFlow.
     */
    class FishnetTennisMatchDetails : FishnetMatchDetails<TennisMatchStatistics, TennisTeam>(), TennisMatchDetails {
        override var pointsFlow: PointFlow<TennisTeam, TennisPointType>? = null
    }

    class FishnetTableTennisMatchDetails : FishnetMatchDetails<TableTennisMatchStatistics, TableTennisTeam>(),
        TableTennisMatchDetails

    class FishnetBadmintonMatchDetails : FishnetMatchDetails<BadmintonMatchStatistics, BadmintonTeam>(),
        BadmintonMatchDetails

    class FishnetSoccerMatchDetails : FishnetLineupsRankingDetails<SoccerMatchStatistics, SoccerTeam, SoccerMatchLineups>(),
        SoccerMatchDetails {
        override var ballCoordinate: ContesterCoordinate<SoccerTeam>? = null
    }

    class FishnetBasketballMatchDetails :
        FishnetLineupsRankingDetails<BasketballMatchStatistics, BasketballTeam, BasketballMatchLineups>(),
        BasketballMatchDetails {
        override var ballCoordinate: ContesterCoordinate<BasketballTeam>? = null
    }

    class FishnetIceHockeyMatchDetails :
        FishnetLineupsRankingDetails<IceHockeyMatchStatistics, IceHockeyTeam, IceHockeyMatchLineups>(),
        IceHockeyMatchDetails {
        override var ballCoordinate: ContesterCoordinate<IceHockeyTeam>? = null
    }

    class FishnetFieldHockeyMatchDetails :
        FishnetLineupsRankingDetails<FieldHockeyMatchStatistics, FieldHockeyTeam, FieldHockeyMatchLineups>(),
        FieldHockeyMatchDetails {
        override var ballCoordinate: ContesterCoordinate<FieldHockeyTeam>? = null
    }

    /**
     * From here on, classes that extend FishnetRankingDetails directly get a ranking table and
     * staff but no lineups or league-table items.
     */
    class FishnetCounterStrikeMatchDetails :
        FishnetRankingDetails<CounterStrikeMatchStatistics, CounterStrikeTeam>(),
        CounterStrikeMatchDetails

    class FishnetDartsMatchDetails : FishnetRankingDetails<DartsMatchStatistics, DartsTeam>(), DartsMatchDetails

    class FishnetLeagueOfLegendsMatchDetails :
        FishnetRankingDetails<LeagueOfLegendsMatchStatistics, LeagueOfLegendsTeam>(), LeagueOfLegendsMatchDetails

    class FishnetDotaMatchDetails : FishnetRankingDetails<DotaMatchStatistics, DotaTeam>(), DotaMatchDetails

    class FishnetPesapalloMatchDetails :
        FishnetLineupsRankingDetails<PesapalloMatchStatistics, PesapalloTeam, PesapalloMatchLineups>(),
        PesapalloMatchDetails

    class FishnetHandballMatchDetails :
        FishnetLineupsRankingDetails<HandballMatchStatistics, HandballTeam, HandballMatchLineups>(),
        HandballMatchDetails

    class FishnetVolleyballMatchDetials :
        FishnetLineupsRankingDetails<VolleyballMatchStatistics, VolleyballTeam, VolleyballMatchLineups>(),
        VolleyballMatchDetails

    class FishnetRugbyMatchDetails : FishnetLineupsRankingDetails<RugbyMatchStatistics, RugbyTeam, RugbyMatchLineups>(),
        RugbyMatchDetails

    class FishnetAmericanFootballMatchDetails :
        FishnetLineupsRankingDetails<AmericanFootballMatchStatistics, AmericanFootballTeam, AmericanFootballMatchLineups>(),
        AmericanFootballMatchDetails

    class FishnetBaseballMatchDetails :
        FishnetLineupsRankingDetails<BaseballMatchStatistics, BaseballTeam, BaseballMatchLineups>(),
        BaseballMatchDetails

    class FishnetFloorballMatchDetails :
        FishnetLineupsRankingDetails<FloorballMatchStatistics, FloorballTeam, FloorballMatchLineups>(),
        FloorballMatchDetails {
        override var ballCoordinate: ContesterCoordinate<FloorballTeam>? = null
    }

    class FishnetSnookerMatchDetails : FishnetRankingDetails<SnookerMatchStatistics, SnookerTeam>(),
        SnookerMatchDetails

    class FishnetFutsalMatchDetails : FishnetLineupsRankingDetails<FutsalMatchStatistics, FutsalTeam, FutsalMatchLineups>(),
        FutsalMatchDetails {
        override var ballCoordinate: ContesterCoordinate<FutsalTeam>? = null
    }

    class FishnetBeachVolleyMatchDetails :
        FishnetLineupsRankingDetails<BeachVolleyMatchStatistics, BeachVolleyTeam, BeachVolleyMatchLineups>(),
        BeachVolleyMatchDetails

    class FishnetBandyMatchDetails : FishnetLineupsRankingDetails<BandyMatchStatistics, BandyTeam, BandyMatchLineups>(),
        BandyMatchDetails {
        override var ballCoordinate: ContesterCoordinate<BandyTeam>? = null
    }

    class FishnetAussieRulesMatchDetails :
        FishnetLineupsRankingDetails<AussieRulesMatchStatistics, AussieRulesTeam, AussieRulesMatchLineups>(),
        AussieRulesMatchDetails

    class FishnetWaterPoloMatchDetails :
        FishnetLineupsRankingDetails<WaterPoloMatchStatistics, WaterPoloTeam, WaterPoloMatchLineups>(),
        WaterPoloMatchDetails

    class FishnetSquashMatchDetails :
        FishnetRankingDetails<SquashMatchStatistics, SquashTeam>(), SquashMatchDetails

    class FishnetSpeedwayRaceDetails :
        FishnetRankingDetails<SpeedwayRaceStatistics, SpeedwayTeam>(), SpeedwayRaceDetails


    /**
     * Returns null when there are no events. Otherwise it returns a fresh flow built by update
     * from the whole event list and the match.
     */
    private fun <T : Team<*>, P : Enum<P>> calcPointFlow(
        events: List<Event<*>>?,
        match: Match<*, *, *, *, *>
    ): FishnetPointFlow<T, P>? {
        return events?.let {
            val flow = FishnetPointFlow<T, P>()
            flow.update(it, match)
            flow
        }
    }

    /**
     * Non-delta mode passes the response's comments through. Delta mode keeps only comments not
     * already in the stored full list (by equals), appends them to it and returns them. For
     * example, with stored [c1, c2] and a response [c2, c3], the result is [c3] and the stored
     * list becomes [c1, c2, c3].
     */
    private fun getCommentary(
        response: FutureResponse<MatchCommentsResponse>?,
        delta: Boolean
    ): List<Comment<Contester>>? = when {
        !delta -> response?.usedResponse?.comments
        else -> response?.usedResponse?.comments?.let { newComments ->
            val comments = newComments.filter {
                // With no stored full commentary, every comment is kept and the append below does
                // nothing.
                fullCommentaryResponse?.comments == null || fullCommentaryResponse?.comments?.contains(it) == false
            }
            (fullCommentaryResponse?.comments as? MutableList<Comment<Contester>>)?.addAll(comments)
            comments
        }
    }

    /**
     * Works like getCommentary, but on timeline events and the stored full events. Since the
     * stored list grows here, getPointFlow sees the new events only if this runs first.
     */
    private fun getEvents(
        response: FutureResponse<MatchTimelineResponse>?,
        delta: Boolean
    ): List<Event<Contester>>? = when {
        !delta -> response?.usedResponse?.events
        else -> response?.usedResponse?.events?.let { newEvents ->
            val events = newEvents.filter {
                fullEventsResponse?.events == null || fullEventsResponse?.events?.contains(it) == false
            }
            (fullEventsResponse?.events as? MutableList<Event<Contester>>)?.addAll(events)
            events
        }
    }

    /**
     * Delta mode compares against the previous response held by the same future, not against a
     * stored field. It returns a new list of the stats that are missing from that previous list.
     */
    private fun getMatchStatistics(
        response: FutureResponse<StatisticsWithPlayerStatsResponse>?,
        delta: Boolean
    ): List<MatchStatistics>? {
        val newStats = response?.usedResponse?.matchStatistics
        return if (!delta) newStats else {
            val oldStats = response?.previousResponse?.matchStatistics
            return ArrayList<MatchStatistics>().also {
                // When either the new or the previous list is missing, the delta result is an
                // empty list, not null.
                if (oldStats != null && newStats != null) {
                    newStats.forEach { stat ->
                        if (!oldStats.contains(stat)) {
                            it += stat
                        }
                    }
                }
            }
        }
    }

    /**
     * Delta mode keeps a new odds entry when nothing is stored, or when its outcomes differ from
     * those of the last stored entry with the same id. Kept entries are then appended to the
     * stored list. For example, if stored id 5 has outcomes [1.5, 2.0], a new id 5 with the same
     * outcomes is dropped, but [1.6, 2.0] is kept and becomes the last id 5 entry.
     */
    private fun getOdds(
        fullResponse: OddsResponse?,
        response: FutureResponse<OddsResponse>?,
        delta: Boolean
    ): List<Odds<OddsOutcome>>? = when {
        !delta -> response?.usedResponse?.odds
        else -> response?.usedResponse?.odds?.let { newOdds ->
            val odds = newOdds.filter { odds ->
                fullResponse?.odds?.let { fullOdds ->
                    odds.outcomes?.equals(fullOdds.findLast { it.id == odds.id }?.outcomes) != true
                } != false
            }
            (fullResponse?.odds as? MutableList<Odds<OddsOutcome>>)?.addAll(odds)
            odds
        }
    }

    /**
     * Non-delta mode returns the comparison as loaded and leaves the stored lists alone. Delta
     * mode removes from each of the three lists every entry that matches a stored entry by
     * isDataEqualTo. It then merges the trimmed lists into the stored ones and returns an object
     * built from the trimmed lists only.
     */
    private fun getOddsComparison(response: FutureResponse<OddsComparisonResponse>?, delta: Boolean): OddsComparison? {
        return when {
            !delta -> response?.usedResponse?.comparison
            else -> {

                //First trim the response off the old odds
                val comparison = response?.usedResponse?.comparison
                // The references hold the list as it shrinks over the passes below, one filter
                // pass per stored entry. A null list in the comparison stays null.
                val availableOdds = AtomicReference(comparison?.availableOdds)
                val bestOdds = AtomicReference(comparison?.bestOdds)
                val averageOdds = AtomicReference(comparison?.averageOdds)

                // Index 0 is compared with available odds, 1 with best odds and 2 with average
                // odds. updateServedOddsComparison must use the same order.
                fullOddsComparison?.get(0)?.forEach { item -> availableOdds.set(availableOdds.get()?.filter { !it.isDataEqualTo(item) }) }
                fullOddsComparison?.get(1)?.forEach { item -> bestOdds.set(bestOdds.get()?.filter { !it.isDataEqualTo(item) }) }
                fullOddsComparison?.get(2)?.forEach { item -> averageOdds.set(averageOdds.get()?.filter { !it.isDataEqualTo(item) }) }

                //Update the served odds response
                updateServedOddsComparison(0, availableOdds.get())
                updateServedOddsComparison(1, bestOdds.get())
                updateServedOddsComparison(2, averageOdds.get())

                //return new object with the trimmed odds
                MatchDetailsLoaderGetOddsComparisonClosure4(availableOdds, bestOdds, averageOdds)
            }
        }
    }

    /**
     * Delta mode trims each period's map against the same period in the previous response. It then
     * drops periods left with no statistics. A period missing from the previous response is kept
     * whole.
     */
    private fun getPeriodStatistics(
        response: FutureResponse<out StatisticsCommonResponse>?,
        delta: Boolean
    ): Map<Int, MultiValueMap<Contester, MatchStatistics>>? = when {
        !delta -> response?.usedResponse?.periodStatistics
        else -> response?.usedResponse?.periodStatistics?.let { newStats ->
            newStats.mapValues { LinkedMultiValueMap<Contester, MatchStatistics>(it.value).deepCopy() as MultiValueMap<Contester, MatchStatistics> }
                .toMutableMap().apply {
                    forEach { stats ->
                        val statsResult =
                            getStatistics(stats.value, (response.previousResponse?.periodStatistics?.get(stats.key)), delta) ?: stats.value
                        this[stats.key] = statsResult
                    }
                }.filterValues { it.isNotEmpty() }
        }
    }

    /**
     * For each period, the per-team player maps are trimmed against the previous response's same
     * period through getPlayerStatistics. Periods whose team map ends up empty are dropped.
     */
    private fun getPlayerPeriodStatistics(
        response: FutureResponse<StatisticsWithPlayerStatsResponse>?,
        delta: Boolean
    ): Map<Int, Map<Contester, MultiValueMap<Contester, MatchStatistics>>>? = when {
        !delta -> response?.usedResponse?.playerPeriodStatistics
        else -> response?.usedResponse?.playerPeriodStatistics?.let {
            it.mapValues {
                getPlayerStatistics(it.value, response.previousResponse?.playerPeriodStatistics?.get(it.key), delta) ?: it.value
            }.filterValues { it.isNotEmpty() }
        }
    }

    /**
     * Takes the whole-match player statistics from the current and previous responses and hands
     * them to the overload below.
     */
    private fun getPlayerStatistics(
        response: FutureResponse<StatisticsWithPlayerStatsResponse>?,
        delta: Boolean
    ): Map<Contester, MultiValueMap<Contester, MatchStatistics>>? {
        val newStats = response?.usedResponse?.playerStatistics
        return getPlayerStatistics(newStats, response?.previousResponse?.playerStatistics, delta)
    }

    /**
     * In delta mode each team's player map is trimmed with getStatistics against that team's
     * previous map. Teams with nothing new are dropped, and a null current map gives null.
     */
    private fun getPlayerStatistics(
        usedStatistics: Map<Contester, MultiValueMap<Contester, MatchStatistics>>?,
        previousStatistics: Map<Contester, MultiValueMap<Contester, MatchStatistics>>?,
        delta: Boolean
    ): Map<Contester, MultiValueMap<Contester, MatchStatistics>>? {
        return when {
            !delta -> usedStatistics
            usedStatistics == null -> null
            else -> usedStatistics.mapValues {
                getStatistics(it.value, previousStatistics?.get(it.key), delta) ?: it.value
            }.filterValues { it.isNotEmpty() }
        }
    }

    /**
     * Returns either the whole point flow or only its changed part. When it returns a delta, it
     * also merges that delta into the stored flow, so the next call compares against the updated
     * state.
     */
    private fun <T : Team<*>, P : Enum<P>> getPointFlow(
        match: Match<*, *, *, *, *>,
        delta: Boolean
    ): FishnetPointFlow<T, P>? {
        // Built from the stored full events, which getEvents has already extended with this load's
        // new events. With no stored events, newFlow is null.
        val newFlow = calcPointFlow<T, P>(fullEventsResponse?.events, match)
        // Outside delta mode oldFlow is forced to null, so the branch below always replaces the
        // stored flow with a newly built one.
        val oldFlow = (fullPointFlow as? FishnetPointFlow<T, P>).takeIf { delta }

        //if not in delta mode or no full flow stored yet, save the new flow and return it
        if (oldFlow == null) {
            fullPointFlow = newFlow as? FishnetPointFlow<Team<*>, out Enum<*>>
            return newFlow
        } else {
            // A delta call with no events stored returns null and leaves the stored flow as it is.
            if (newFlow == null) return null

            //get the groups of the new flow which are missing in the old flow
            val updateList: List<FishnetPointFlowGroup<T>> =
                newFlow.groups.filter { !oldFlow.groups.contains(it) }.ifEmpty { null }
                    ?: listOfNotNull(newFlow.groups.lastOrNull()?.let { if (it.equalsStrict(oldFlow.groups.last())) null else it }).ifEmpty { null }
                    ?: return null

            //We should process the complete item list for every group from the update list
            val updateFlow = FishnetPointFlow<T, P>().apply {
                periodIndex = newFlow.periodIndex
                groups.addAll(updateList)
                pointItems.clear()
            }
            updateList.forEach { group ->
                val items = newFlow.pointItems[group] ?: mutableListOf()
                // Removes from each group's item list, which is newFlow's own list changed in
                // place, the items matched by the predicate built from the group, both flows and
                // the update list. The rest become that group's items in the delta.
                items.removeAll(MatchDetailsLoaderGetPointFlowInlinedLetLambda1(group, updateFlow, updateList, oldFlow, newFlow))
                updateFlow.pointItems[group] = items
            }

            //finally update the old flow:
            oldFlow.apply {
                periodIndex = newFlow.periodIndex

                //if the old-new group is moved to be processed in the update flow later, remove it:
                if(groups.last() == updateList.first()) {
                    with(pointItems[groups.last()] ?: mutableListOf()){
                        pointItems.remove(groups.last())
                        pointItems[updateList.first()] = this
                    }
                }
                // Appends the delta items to a group already present, or adds the group with its
                // items.
                updateFlow.pointItems.forEach {
                    if(pointItems.containsKey(it.key)){
                        pointItems[it.key]?.addAll(it.value)
                    }else{
                        pointItems[it.key] = it.value
                    }
                }
                //if the old-new group is moved to be processed in the update flow later, remove it:
                if(groups.last() == updateList.first()) {
                    groups.removeAt(groups.size - 1)
                }
                groups.addAll(updateList)
            }

            //return the update flow w/ the update delta
            return updateFlow
        }
    }

    /**
     * Delta mode deep-copies the current map and removes from each contester's list the stats
     * found in that contester's previous list. It then rebuilds the map without contesters left
     * empty. For example, previous {home: [a, b], away: [d]} and current {home: [a, b, c], away:
     * [d]} give {home: [c]}.
     */
    private fun getStatistics(
        usedStatistics: MultiValueMap<Contester, MatchStatistics>?,
        previousStatistics: MultiValueMap<Contester, MatchStatistics>?,
        delta: Boolean
    ): MultiValueMap<Contester, MatchStatistics>? {
        return when {
            !delta -> usedStatistics
            usedStatistics == null -> null
            else -> LinkedMultiValueMap<Contester, MatchStatistics>(usedStatistics)
                .deepCopy()?.apply {
                    // Removal uses the stat objects' equality, so a changed value is a new entry
                    // and stays.
                    forEach { entry -> previousStatistics?.get(entry.key)?.let { entry.value.removeAll(it) } }
                }?.let { copy ->
                    LinkedMultiValueMap<Contester, MatchStatistics>().apply {
                        copy.forEach { entry -> if (!entry.value.isEmpty()) addAll(entry.key, entry.value) }
                    }
                }
        }
    }

    /**
     * Reads the whole-match statistics of both the current and the previous response from the same
     * future.
     */
    private fun getStatistics(
        response: FutureResponse<out StatisticsCommonResponse>?,
        delta: Boolean
    ): MultiValueMap<Contester, MatchStatistics>? {
        val usedStatistics = response?.usedResponse?.statistics
        val previousResponse = response?.previousResponse?.statistics
        return getStatistics(usedStatistics, previousResponse, delta)
    }

    /**
     * Combines two statistic maps into a new map. The first map's entries come first and win: from
     * the second map it adds contesters that are missing, and for a shared contester only stats
     * whose statType it does not yet have. For example, {home: [goals=2]} merged with {home:
     * [goals=3, corners=5]} gives {home: [goals=2, corners=5]}.
     */
    private fun mergeMatchStats(statsMap1: MultiValueMap<Contester, MatchStatistics>?, statsMap2: MultiValueMap<Contester, MatchStatistics>?): MultiValueMap<Contester, MatchStatistics> {
        val aggregateMap = LinkedMultiValueMap<Contester, MatchStatistics>()
        statsMap1?.let { aggregateMap.addAll(it) }
        statsMap2?.forEach { (contester, statList) ->
            if (!aggregateMap.containsKey(contester)) {
                aggregateMap[contester] = statList
            } else {
                val existingStats = aggregateMap[contester]
                statList.forEach { stat ->
                    if (existingStats?.none { it.statType == stat.statType } == true) {
                        aggregateMap[contester]?.add(stat)
                    }
                }
            }
        }
        return aggregateMap
    }

    /**
     * A null list leaves the slot unchanged. Otherwise stored entries with the same pair of odds
     * id and bookmaker id as a new entry are replaced, and the new entries are appended. For
     * example, stored [A(1, 7), B(2, 7)] with new [A'(1, 7)] becomes [B, A'].
     */
    private fun updateServedOddsComparison(typeIdx: Int, newOdds: List<Odds<OddsOutcome>>?) {
        if (newOdds == null) return

        val fullOdds = fullOddsComparison?.get(typeIdx) ?: listOf()
        val newLookup = newOdds.associateBy { it.id to it.bookmaker?.id }
        val filtered = fullOdds.filter { newLookup[it.id to it.bookmaker?.id] == null }

        // The holder is created with all three slots empty, so setting any one index works even on
        // the first call.
        if(fullOddsComparison == null) fullOddsComparison = mutableListOf(emptyList(), emptyList(), emptyList())
        fullOddsComparison?.set(typeIdx, filtered + newOdds)
    }

    /**
     * The create methods below build one request each. load calls only these, so an overriding
     * subclass can supply other requests.
     */
    internal open fun createCommentsRequest(
        delta: Boolean,
        config: FishnetConfiguration,
        match: Match<*, *, *, *, *>
    ) = FishnetMatchCommentsRequest(match as Contest<*, *, *, *>, config, delta, environment)

    internal open fun createEventsRequest(
        delta: Boolean,
        config: FishnetConfiguration,
        match: Match<*, *, *, *, *>
    ) = FishnetMatchTimelineRequest(match, config, delta, modelResolver, environment)

    /**
     * The info request takes the match id as an Int.
     */
    internal open fun createInfoRequest(config: FishnetConfiguration) = FishnetMatchInfoRequest(
        matchId.toInt(),
        config,
        modelResolver,
        environment
    )

    internal open fun createLineupsRequest(config: FishnetConfiguration, match: Match<*, *, *, *, *>) =
        FishnetMatchLineupsRequest(match as Contest<*, *, *, *>, config, environment, modelResolver)

    internal open fun createLiveOddsRequest(config: FishnetConfiguration) =
        FishnetLiveOddsRequest(matchId, config)

    internal open fun createLivetableRequest(
        livetableId: Long,
        config: FishnetConfiguration,
        match: Match<*, *, *, *, *>
    ) = FishnetMatchLivetableRequest(match as Contest<*, *, *, *>, livetableId, config, environment, modelResolver)

    internal open fun createMatchOddsRequest(config: FishnetConfiguration) =
        FishnetMatchOddsRequest(matchId, config)

    internal open fun createMatchStatsRequest(config: FishnetConfiguration) =
        FishnetMatchStatsRequest(matchId, sport, config, modelResolver, environment)

    /**
     * Takes the brid that load finds for this match in the stage's odds-tournament response.
     */
    internal open fun createOddsMatchRequest(brid: Long, config: FishnetConfiguration) =
        FishnetOddsMatchRequest(brid, config, modelResolver)

    /**
     * Requests the map from match ids to brids for the whole stage, which load reads before it
     * asks for match odds comparison.
     */
    internal open fun createOddsTournamentRequest(config: FishnetConfiguration) =
        FishnetOddsTournamentRequest(stageId, config, modelResolver)

    internal open fun createPrematchOddsRequest(config: FishnetConfiguration) =
        FishnetPrematchOddsRequest(matchId, config)

    internal open fun createStatisticsRequest(
        config: FishnetConfiguration,
        match: Match<*, *, *, *, *>
    ) = FishnetContestStatisticsRequest(match, config)

    internal open fun createTableSliceRequest(config: FishnetConfiguration) =
        FishnetMatchTableSliceRequest(matchId, sport, modelResolver, config, environment)


    /**
     * Returns the full parameter set for each supported sport, or null for any other. It lists the
     * same sports as the details switch in load, so a newly added sport needs an entry in both
     * places.
     */
    override fun getSportSpecificDetailsParams(sport: Sport<*, *, *, *, *>) = when (sport) {
        FieldHockey -> FieldHockeyMatchDetailsParams().all()
        Soccer -> SoccerMatchDetailsParams().all()
        TableTennis -> TableTennisMatchDetailsParams().all()
        Tennis -> TennisMatchDetailsParams().all()
        Basketball -> BasketballMatchDetailsParams().all()
        IceHockey -> IceHockeyMatchDetailsParams().all()
        Handball -> HandballMatchDetailsParams().all()
        Pesapallo -> PesapalloMatchDetailsParams().all()
        CounterStrike -> CounterStrikeMatchDetailsParams().all()
        LeagueOfLegends -> LeagueOfLegendsMatchDetailsParams().all()
        Volleyball -> VolleyballMatchDetailsParams().all()
        Rugby -> RugbyMatchDetailsParams().all()
        Dota -> DotaMatchDetailsParams().all()
        AmericanFootball -> AmericanFootballMatchDetailsParams().all()
        Darts -> DartsMatchDetailsParams().all()
        Baseball -> BaseballMatchDetailsParams().all()
        Badminton -> BadmintonMatchDetailsParams().all()
        Floorball -> FloorballMatchDetailsParams().all()
        Snooker -> SnookerMatchDetailsParams().all()
        Futsal -> FutsalMatchDetailsParams().all()
        BeachVolley -> BeachVolleyMatchDetailsParams().all()
        WaterPolo -> WaterPoloMatchDetailsParams().all()
        Bandy -> BandyMatchDetailsParams().all()
        AussieRules -> AussieRulesMatchDetailsParams().all()
        Squash -> SquashMatchDetailsParams().all()
        Speedway -> SpeedwayRaceDetailsParams().all()
        else -> null
    }

    /**
     * Returns details with null content for a null match. The match must be a FishnetMatch,
     * because the casts below throw otherwise. Requests are sent together first and awaited
     * afterwards, so they can run in parallel on the environment's executor.
     */
    @Suppress("UNCHECKED_CAST")
    fun <D : ModelDetails> load(
        match: Match<*, *, *, *, *>?,
        delta: Boolean,
        detailsParams: DetailsParams<D>,
        config: FishnetConfiguration
    ): DetailsResponse<D> {

        if(match == null) return DetailsResponse(null)
        val params = detailsParams.params
        // Collects every response's expiry time, and the smallest one becomes the result's expiry.
        val expiries = mutableListOf<Long>()

        //Submit the contest statistics request
        val statsRequest = createStatisticsRequest(config, match)
        // The result of submitIfRequired may be null. Every later get call is null-safe, and a
        // missing result yields null for its part of the details.
        val statsFuture = submitIfRequired(statsRequest, params, LoadingProperties.Statistics)

        //Submit the events request, delta or full
        val eventsRequest = createEventsRequest(delta, config, match)
        // Points flow is listed here too, because getPointFlow builds the flow from timeline
        // events.
        val eventsFuture = submitIfRequired(eventsRequest, params, LoadingProperties.Events, LoadingProperties.PointsFlow)

        //Submit the match statistics request
        val matchStatsRequest = createMatchStatsRequest(config)
        // This request also serves Statistics and PeriodStatistics, like the contest statistics
        // request. The two results are merged further down, with this one's entries winning.
        val matchStatsFuture = submitIfRequired(matchStatsRequest, params, LoadingProperties.Statistics, LoadingProperties.PeriodStatistics, LoadingProperties.PlayerStatistics, LoadingProperties.PlayerPeriodStatistics, LoadingProperties.MatchStatistics)

        //Submit the odds request
        val oddsRequest = createPrematchOddsRequest(config)
        val oddsFuture = submitIfRequired(oddsRequest, params, LoadingProperties.Odds)

        //Submit the match odds request
        val matchOddsRequest = createMatchOddsRequest(config)
        val matchOddsFuture = submitIfRequired(matchOddsRequest, params, LoadingProperties.MatchOdds)

        //Submit the live odds request
        val liveOddsRequest = createLiveOddsRequest(config)
        val liveOddsFuture = submitIfRequired(liveOddsRequest, params, LoadingProperties.LiveOdds)

        //Submit the livetable request only for a known livetable
        val liveTableId = (match as FishnetMatch).liveTableId ?: 0L
        val livetableFuture = if (liveTableId > 0L) {
            val livetableRequest = createLivetableRequest(liveTableId, config, match)
            submitIfRequired(livetableRequest, params, LoadingProperties.LiveRankingTable)
        } else null

        val commentsRequest = createCommentsRequest(delta, config, match)
        val commentsFuture = submitIfRequired(commentsRequest, params, LoadingProperties.Commentary)

        // These requests are only sent in full (non-delta) mode
        var lineupsFuture: CachedFuture<MatchSquadsResponse>? = null
        var infoFuture: CachedFuture<MatchInfoResponse>? = null
        var tableSliceFuture: CachedFuture<MatchTableSliceResponse>? = null

        if (!delta) {
            // If we are not in delta mode we send the requests

            //Submit the lineup request
            val lineupsRequest = createLineupsRequest(config, match)
            lineupsFuture = submitIfRequired(lineupsRequest, params, LoadingProperties.Lineups, LoadingProperties.PreviousLineups)

            //Submit the info request
            val infoRequest = createInfoRequest(config)
            infoFuture = submitIfRequired(infoRequest, params, LoadingProperties.Staff, LoadingProperties.Attendance, LoadingProperties.Venue, LoadingProperties.Jerseys)

            //Submit the table slice request
            val tableSliceRequest = createTableSliceRequest(config)
            tableSliceFuture = submitIfRequired(tableSliceRequest, params, LoadingProperties.Team1LeagueTable, LoadingProperties.Team2LeagueTable)
        }

        // These five are awaited first because the full-response fields below are seeded from them
        // before any delta getter runs.
        val eventsResponse = eventsFuture?.get()
        val commentsResponse = commentsFuture?.get()
        val oddsResponse = oddsFuture?.get()
        val matchOddsResponse = matchOddsFuture?.get()
        val liveOddsResponse = liveOddsFuture?.get()

        expiries.addAll(
            listOfNotNull(
                eventsResponse?.usedResponse?.expiryTimestamp,
                commentsResponse?.usedResponse?.expiryTimestamp,
                oddsResponse?.usedResponse?.expiryTimestamp,
                matchOddsResponse?.usedResponse?.expiryTimestamp,
                liveOddsResponse?.usedResponse?.expiryTimestamp
            )
        )

        // Only the first non-delta load stores these. Later full loads leave them as they are, so
        // delta comparisons keep accumulating on that first state.
        if (!delta) {
            //remember the first full responses as basis for the delta
            if (fullEventsResponse == null) {
                fullEventsResponse = eventsResponse?.usedResponse
            }

            if (fullCommentaryResponse == null) {
                fullCommentaryResponse = commentsResponse?.usedResponse
            }

            if (fullOddsResponse == null) {
                fullOddsResponse = oddsResponse?.usedResponse
            }
            if (fullMatchOddsResponse == null) {
                fullMatchOddsResponse = matchOddsResponse?.usedResponse
            }
            if (fullLiveOddsResponse == null) {
                fullLiveOddsResponse = liveOddsResponse?.usedResponse
            }

        }

        // The remaining futures are awaited only after the full responses are stored.
        val matchStatsResponse = matchStatsFuture?.get()
        val infoResponse = infoFuture?.get()
        val tableSliceResponse = tableSliceFuture?.get()
        val statsResponse = statsFuture?.get()
        val lineupsResponse = lineupsFuture?.get()?.usedResponse
        val livetableResponse = livetableFuture?.get()?.usedResponse

        expiries.addAll(
            listOfNotNull(
                matchStatsResponse?.usedResponse?.expiryTimestamp,
                infoResponse?.usedResponse?.expiryTimestamp,
                tableSliceResponse?.usedResponse?.expiryTimestamp,
                statsResponse?.usedResponse?.expiryTimestamp,
                lineupsResponse?.expiryTimestamp,
                livetableResponse?.expiryTimestamp
            )
        )

        // In delta mode the following calls return deep copies of the loaded statistics with the previously loaded entries filtered out
        val statistics = setIfRequired(getStatistics(statsResponse, delta), params, LoadingProperties.Statistics)
        val periodStatistics = setIfRequired(getPeriodStatistics(statsResponse, delta), params, LoadingProperties.PeriodStatistics)
        // Kept under a separate name as the contest side of the period merge into the details
        // object.
        val newPeriodStatsDelta = periodStatistics?.toMutableMap()
        // getEvents must run before getPointFlow, because it extends the stored events that the
        // point flow is built from.
        val events = getEvents(eventsResponse, delta)?.toMutableList()
        val lineups = lineupsResponse?.lineups
        val previousLineups = lineupsResponse?.previousLineups
        val liveRankingTable = livetableResponse?.table
        val commentary = getCommentary(commentsResponse, delta)
        // Each odds type is compared with its own stored full response.
        val odds = getOdds(fullOddsResponse, oddsResponse, delta)
        val matchOdds = getOdds(fullMatchOddsResponse, matchOddsResponse, delta)
        val liveOdds = getOdds(fullLiveOddsResponse, liveOddsResponse, delta)
        val team1LeagueTable = tableSliceResponse?.usedResponse?.team1TableItem
        val team2LeagueTable = tableSliceResponse?.usedResponse?.team2TableItem
        val matchInfo = infoResponse?.usedResponse
        // An object with every field null becomes null, so that allEmpty on the ranking details
        // still sees no staff.
        val staff = MatchStaff(
            team1Manager = matchInfo?.homeManager,
            team2Manager = matchInfo?.awayManager,
            referee = matchInfo?.referee,
            referees = matchInfo?.referees,
            supervisor = matchInfo?.supervisor,
            timeKeeper = matchInfo?.timekeeper,
            secretary = matchInfo?.secretary,
            officials = matchInfo?.officials
        ).takeIf {
            with(it) {
                !(referee == null && team1Manager == null && team2Manager == null && referees == null
                        && supervisor == null && timeKeeper == null && secretary == null && officials == null)
            }
        }
        val venue = matchInfo?.stadium
        val attendance = matchInfo?.attendance
        val jerseys = matchInfo?.matchJerseys
        // Statistics from the match stats request. They go first into mergeMatchStats, so their
        // entries win over the contest ones for the same statType.
        val newStatistics = setIfRequired(getStatistics(matchStatsResponse, delta), params, LoadingProperties.Statistics)
        val newPeriodStatistics = setIfRequired(getPeriodStatistics(matchStatsResponse, delta), params, LoadingProperties.PeriodStatistics)
        val newPlayerStatistics = setIfRequired(getPlayerStatistics(matchStatsResponse, delta), params, LoadingProperties.PlayerStatistics)
        val newPlayerPeriodStatistics = setIfRequired(getPlayerPeriodStatistics(matchStatsResponse, delta), params, LoadingProperties.PlayerPeriodStatistics)
        val newMatchStatistics = setIfRequired(getMatchStatistics(matchStatsResponse, delta), params, LoadingProperties.MatchStatistics)


        // Merge the match delivered with the timeline into the given match
        eventsResponse?.usedResponse?.let { res ->
            res.match?.let { ex ->
                (match as? FishnetMatchImpl<*, *, *, *, *>)?.merge(ex as Contest<*, *, *, *>)
            }
        }

        var oddsComparison: OddsComparison? = null

        //if the match is part of the tournament:
        if (stageId > 0) {

            val oddsTournamentFuture = submitIfRequired(createOddsTournamentRequest(config), params, LoadingProperties.OddsComparison)
            val tournamentResponse = oddsTournamentFuture?.get()
            val idList: Map<Long, Long>? = tournamentResponse?.usedResponse?.value

            val bridId = idList?.get(matchId)

            //if the response has the match id loaded links to brid, load the odds
            if (bridId != null) {
                val oddsMatchFuture = submitIfRequired(createOddsMatchRequest(bridId, config), params, LoadingProperties.OddsComparison)
                oddsComparison = getOddsComparison(oddsMatchFuture?.get(), delta)
            }
        }

        // Picks the details class by the match's own sport, not by the constructor's sport. An
        // unlisted sport throws NotImplementedError.
        val detailsObject = when ((match as FishnetMatch).sport) {
            FieldHockey -> FishnetFieldHockeyMatchDetails()
            Soccer -> FishnetSoccerMatchDetails()
            TableTennis -> FishnetTableTennisMatchDetails()
            Tennis -> FishnetTennisMatchDetails()
            Basketball -> FishnetBasketballMatchDetails()
            IceHockey -> FishnetIceHockeyMatchDetails()
            Handball -> FishnetHandballMatchDetails()
            Pesapallo -> FishnetPesapalloMatchDetails()
            CounterStrike -> FishnetCounterStrikeMatchDetails()
            LeagueOfLegends -> FishnetLeagueOfLegendsMatchDetails()
            Volleyball -> FishnetVolleyballMatchDetials()
            Rugby -> FishnetRugbyMatchDetails()
            Dota -> FishnetDotaMatchDetails()
            AmericanFootball -> FishnetAmericanFootballMatchDetails()
            Darts -> FishnetDartsMatchDetails()
            Baseball -> FishnetBaseballMatchDetails()
            Badminton -> FishnetBadmintonMatchDetails()
            Floorball -> FishnetFloorballMatchDetails()
            Snooker -> FishnetSnookerMatchDetails()
            Futsal -> FishnetFutsalMatchDetails()
            BeachVolley -> FishnetBeachVolleyMatchDetails()
            Bandy -> FishnetBandyMatchDetails()
            AussieRules -> FishnetAussieRulesMatchDetails()
            WaterPolo -> FishnetWaterPoloMatchDetails()
            Squash -> FishnetSquashMatchDetails()
            Speedway -> FishnetSpeedwayRaceDetails()
            else -> throw NotImplementedError("Unsupported sport: /")
        }

        // Commonly shared details
        (detailsObject as? FishnetMatchDetails<MatchStatistics, Team<*>>)?.apply {
            // Merging the period stats
            val mergedPeriods =
                newPeriodStatistics?.keys.orEmpty() + (newPeriodStatsDelta?.keys ?: emptySet())
            val mappedMergedPeriods = mergedPeriods.mapNotNull {
                val periodStatsDelta = newPeriodStatsDelta?.get(it)
                val periodStats = newPeriodStatistics?.get(it)
                // Match stats come first, so for a period and contester that both sources hold,
                // the contest stat is added only if its statType is missing.
                val mergedStatsObjects = mergeMatchStats(periodStats, periodStatsDelta)

                if (mergedStatsObjects.isNotEmpty() == true) {
                    Pair(it, mergedStatsObjects)
                } else null
            }

            this.events = events as? List<Event<Team<*>>>
            // An empty merge result is stored as null, so it does not make allEmpty false.
            this.statistics = mergeMatchStats(newStatistics, statistics).takeUnless { it.isEmpty() } as? MultiValueMap<Team<*>, MatchStatistics>
            this.periodStatistics = mappedMergedPeriods.toMap().takeUnless { it.isEmpty() } as? Map<Int, MultiValueMap<Team<*>, MatchStatistics>>
            this.commentary = commentary as? List<Comment<Team<*>>>
            this.odds = odds
            this.matchOdds = matchOdds
            this.liveOdds = liveOdds
            this.playerStatistics = newPlayerStatistics as? Map<Team<*>, MultiValueMap<TeamPlayer<*>, MatchStatistics>>
            this.playerPeriodStatistics = newPlayerPeriodStatistics as? Map<Int, Map<Team<*>, MultiValueMap<TeamPlayer<*>, MatchStatistics>>>
            this.matchStatistics = newMatchStatistics
            this.oddsComparison = oddsComparison
        }

        // Details objects for ranking tables and staff
        (detailsObject as? FishnetRankingDetails<MatchStatistics, Team<*>>)?.apply {
            this.liveRankingTable = liveRankingTable
            this.staff = staff
        }

        // Details objects for ranking tables, lineups and staff
        (detailsObject as? FishnetLineupsRankingDetails<MatchStatistics, Team<*>, MatchLineups<out TeamPlayer<*>, out TeamLineup<out TeamPlayer<*>>>>)?.apply {
            this.liveRankingTable = liveRankingTable
            this.lineups = lineups
            this.previousLineups = previousLineups
            this.staff = staff
            this.team1LeagueTable = team1LeagueTable
            this.team2LeagueTable = team2LeagueTable
        }

        // Points flow of Tennis Details
        (detailsObject as? FishnetTennisMatchDetails)?.apply {
            // Only tennis details get a point flow. This call also updates the stored flow that
            // later delta loads compare against.
            this.pointsFlow = getPointFlow(match, delta)
        }

        // Match info details
        with(detailsObject) {
            this.venue = venue
            this.attendance = attendance
            this.jerseys = jerseys
        }

        // With no parts filled, the details are null. The expiry is the earliest one collected, or
        // 0 when no response reported one.
        return DetailsResponse(
            details = if (detailsObject.allEmpty()) null else detailsObject as D,
            expiryTimestamp = expiries.minOrNull() ?: 0L
        )
    }
}
