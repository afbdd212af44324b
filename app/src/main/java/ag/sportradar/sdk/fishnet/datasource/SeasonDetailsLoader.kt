/*
 * Loads the requested parts of one season's details through a set of gated Fishnet requests and
 * packs them into a sport-specific details object. load first submits every needed request through
 * submitIfRequired. It then blocks on each future, records every used response's expiry timestamp,
 * and copies the payloads into a fresh details instance chosen by sport. The nested classes are
 * mutable holders: load writes them through their setters, and callers read them through the
 * read-only interface members they override. The returned DetailsResponse carries the earliest
 * non-null expiry, or 0 when none was recorded.
 */
package ag.sportradar.sdk.fishnet.datasource

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.model.CupRoster
import ag.sportradar.sdk.core.model.DetailsParams
import ag.sportradar.sdk.core.model.ModelDetails
import ag.sportradar.sdk.core.model.Season
import ag.sportradar.sdk.core.model.SeasonFixture
import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.core.model.Statistics
import ag.sportradar.sdk.core.model.teammodels.Match
import ag.sportradar.sdk.core.model.teammodels.RankingSeasonDetails
import ag.sportradar.sdk.core.model.teammodels.Team
import ag.sportradar.sdk.core.model.teammodels.TeamPlayer
import ag.sportradar.sdk.core.model.teammodels.TeamSeasonDetails
import ag.sportradar.sdk.core.model.teammodels.statistics.PlayerStatistics
import ag.sportradar.sdk.core.model.teammodels.statistics.PlayerTeamSeasonStats
import ag.sportradar.sdk.core.model.teammodels.statistics.RankingTable
import ag.sportradar.sdk.core.response.DetailsResponse
import ag.sportradar.sdk.core.response.RankingTablesResponse
import ag.sportradar.sdk.core.util.LinkedMultiValueMap
import ag.sportradar.sdk.core.util.MultiValueMap
import ag.sportradar.sdk.fishnet.CrossRequestModelResolver
import ag.sportradar.sdk.fishnet.FishnetConfiguration
import ag.sportradar.sdk.fishnet.model.FishnetCupRoster
import ag.sportradar.sdk.fishnet.request.CupRosterResponse
import ag.sportradar.sdk.fishnet.request.FishnetCupBracketsRequest
import ag.sportradar.sdk.fishnet.request.FishnetSeasonLiveTableRequest
import ag.sportradar.sdk.fishnet.request.FishnetSeasonMetaRequest
import ag.sportradar.sdk.fishnet.request.FishnetSeasonPlayerStatisticsRequest
import ag.sportradar.sdk.fishnet.request.FishnetSeasonPlayerStatsRequest
import ag.sportradar.sdk.fishnet.request.FishnetSeasonTableRequest
import ag.sportradar.sdk.fishnet.request.FishnetSeasonTeamStatsRequest
import ag.sportradar.sdk.fishnet.request.FishnetSeasonTeamsRequest
import ag.sportradar.sdk.fishnet.request.FishnetStatsFormtableRequest
import ag.sportradar.sdk.fishnet.request.FishnetTopAssistsRequest
import ag.sportradar.sdk.fishnet.request.FishnetTopCardsRequest
import ag.sportradar.sdk.fishnet.request.FishnetTopGoalsRequest
import ag.sportradar.sdk.fishnet.request.FishnetTopHblRequest
import ag.sportradar.sdk.fishnet.request.FishnetTopOwnGoalsRequest
import ag.sportradar.sdk.fishnet.request.HblTopRequestType
import ag.sportradar.sdk.fishnet.request.SeasonFixturesResponse
import ag.sportradar.sdk.fishnet.request.SeasonMetaResponse
import ag.sportradar.sdk.fishnet.request.SeasonPlayerStatisticsResponse
import ag.sportradar.sdk.fishnet.request.SeasonPlayerStatsSet
import ag.sportradar.sdk.fishnet.request.TeamStatsResponse
import ag.sportradar.sdk.fishnet.request.TeamsResponse
import ag.sportradar.sdk.fishnet.request.TopListsResponse
import ag.sportradar.sdk.sports.model.LoadingProperties
import ag.sportradar.sdk.sports.model.hasAssists
import ag.sportradar.sdk.sports.model.hasGoals
import ag.sportradar.sdk.sports.model.hasPenaltyCards
import ag.sportradar.sdk.sports.model.americanfootball.AmericanFootball
import ag.sportradar.sdk.sports.model.americanfootball.AmericanFootballMatch
import ag.sportradar.sdk.sports.model.americanfootball.AmericanFootballPlayer
import ag.sportradar.sdk.sports.model.americanfootball.AmericanFootballPlayerStatistics
import ag.sportradar.sdk.sports.model.americanfootball.AmericanFootballSeasonDetails
import ag.sportradar.sdk.sports.model.americanfootball.AmericanFootballSeasonDetailsParams
import ag.sportradar.sdk.sports.model.americanfootball.AmericanFootballTeam
import ag.sportradar.sdk.sports.model.americanfootball.AmericanFootballTeamStatistics
import ag.sportradar.sdk.sports.model.aussierules.AussieRules
import ag.sportradar.sdk.sports.model.aussierules.AussieRulesMatch
import ag.sportradar.sdk.sports.model.aussierules.AussieRulesPlayer
import ag.sportradar.sdk.sports.model.aussierules.AussieRulesPlayerStatistics
import ag.sportradar.sdk.sports.model.aussierules.AussieRulesSeasonDetails
import ag.sportradar.sdk.sports.model.aussierules.AussieRulesSeasonDetailsParams
import ag.sportradar.sdk.sports.model.aussierules.AussieRulesTeam
import ag.sportradar.sdk.sports.model.badminton.Badminton
import ag.sportradar.sdk.sports.model.badminton.BadmintonMatch
import ag.sportradar.sdk.sports.model.badminton.BadmintonPlayer
import ag.sportradar.sdk.sports.model.badminton.BadmintonPlayerStatistics
import ag.sportradar.sdk.sports.model.badminton.BadmintonSeasonDetails
import ag.sportradar.sdk.sports.model.badminton.BadmintonSeasonDetailsParams
import ag.sportradar.sdk.sports.model.badminton.BadmintonTeam
import ag.sportradar.sdk.sports.model.bandy.Bandy
import ag.sportradar.sdk.sports.model.bandy.BandyMatch
import ag.sportradar.sdk.sports.model.bandy.BandyPlayer
import ag.sportradar.sdk.sports.model.bandy.BandyPlayerStatistics
import ag.sportradar.sdk.sports.model.bandy.BandySeasonDetails
import ag.sportradar.sdk.sports.model.bandy.BandySeasonDetailsParams
import ag.sportradar.sdk.sports.model.bandy.BandyTeam
import ag.sportradar.sdk.sports.model.bandy.BandyTeamStatistics
import ag.sportradar.sdk.sports.model.baseball.Baseball
import ag.sportradar.sdk.sports.model.baseball.BaseballMatch
import ag.sportradar.sdk.sports.model.baseball.BaseballPlayer
import ag.sportradar.sdk.sports.model.baseball.BaseballPlayerStatistics
import ag.sportradar.sdk.sports.model.baseball.BaseballSeasonDetails
import ag.sportradar.sdk.sports.model.baseball.BaseballSeasonDetailsParams
import ag.sportradar.sdk.sports.model.baseball.BaseballTeam
import ag.sportradar.sdk.sports.model.baseball.BaseballTeamStatistics
import ag.sportradar.sdk.sports.model.basketball.Basketball
import ag.sportradar.sdk.sports.model.basketball.BasketballMatch
import ag.sportradar.sdk.sports.model.basketball.BasketballPlayer
import ag.sportradar.sdk.sports.model.basketball.BasketballPlayerStatistics
import ag.sportradar.sdk.sports.model.basketball.BasketballSeasonDetails
import ag.sportradar.sdk.sports.model.basketball.BasketballSeasonDetailsParams
import ag.sportradar.sdk.sports.model.basketball.BasketballTeam
import ag.sportradar.sdk.sports.model.basketball.BasketballTeamStatistics
import ag.sportradar.sdk.sports.model.beachvolley.BeachVolley
import ag.sportradar.sdk.sports.model.beachvolley.BeachVolleyMatch
import ag.sportradar.sdk.sports.model.beachvolley.BeachVolleyPlayer
import ag.sportradar.sdk.sports.model.beachvolley.BeachVolleyPlayerStatistics
import ag.sportradar.sdk.sports.model.beachvolley.BeachVolleySeasonDetails
import ag.sportradar.sdk.sports.model.beachvolley.BeachVolleySeasonDetailsParams
import ag.sportradar.sdk.sports.model.beachvolley.BeachVolleyTeam
import ag.sportradar.sdk.sports.model.counterstrike.CounterStrike
import ag.sportradar.sdk.sports.model.counterstrike.CounterStrikeMatch
import ag.sportradar.sdk.sports.model.counterstrike.CounterStrikeSeasonDetails
import ag.sportradar.sdk.sports.model.counterstrike.CounterStrikeSeasonDetailsParams
import ag.sportradar.sdk.sports.model.counterstrike.CounterStrikeTeam
import ag.sportradar.sdk.sports.model.darts.Darts
import ag.sportradar.sdk.sports.model.darts.DartsMatch
import ag.sportradar.sdk.sports.model.darts.DartsPlayer
import ag.sportradar.sdk.sports.model.darts.DartsPlayerStatistics
import ag.sportradar.sdk.sports.model.darts.DartsSeasonDetails
import ag.sportradar.sdk.sports.model.darts.DartsSeasonDetailsParams
import ag.sportradar.sdk.sports.model.darts.DartsTeam
import ag.sportradar.sdk.sports.model.dota.Dota
import ag.sportradar.sdk.sports.model.dota.DotaMatch
import ag.sportradar.sdk.sports.model.dota.DotaSeasonDetails
import ag.sportradar.sdk.sports.model.dota.DotaSeasonDetailsParams
import ag.sportradar.sdk.sports.model.dota.DotaTeam
import ag.sportradar.sdk.sports.model.fieldhockey.FieldHockey
import ag.sportradar.sdk.sports.model.fieldhockey.FieldHockeyMatch
import ag.sportradar.sdk.sports.model.fieldhockey.FieldHockeyPlayer
import ag.sportradar.sdk.sports.model.fieldhockey.FieldHockeyPlayerStatistics
import ag.sportradar.sdk.sports.model.fieldhockey.FieldHockeySeasonDetails
import ag.sportradar.sdk.sports.model.fieldhockey.FieldHockeySeasonDetailsParams
import ag.sportradar.sdk.sports.model.fieldhockey.FieldHockeyTeam
import ag.sportradar.sdk.sports.model.floorball.Floorball
import ag.sportradar.sdk.sports.model.floorball.FloorballMatch
import ag.sportradar.sdk.sports.model.floorball.FloorballPlayer
import ag.sportradar.sdk.sports.model.floorball.FloorballPlayerStatistics
import ag.sportradar.sdk.sports.model.floorball.FloorballSeasonDetails
import ag.sportradar.sdk.sports.model.floorball.FloorballSeasonDetailsParams
import ag.sportradar.sdk.sports.model.floorball.FloorballTeam
import ag.sportradar.sdk.sports.model.futsal.Futsal
import ag.sportradar.sdk.sports.model.futsal.FutsalMatch
import ag.sportradar.sdk.sports.model.futsal.FutsalPlayer
import ag.sportradar.sdk.sports.model.futsal.FutsalPlayerStatistics
import ag.sportradar.sdk.sports.model.futsal.FutsalSeasonDetails
import ag.sportradar.sdk.sports.model.futsal.FutsalSeasonDetailsParams
import ag.sportradar.sdk.sports.model.futsal.FutsalTeam
import ag.sportradar.sdk.sports.model.handball.Handball
import ag.sportradar.sdk.sports.model.handball.HandballMatch
import ag.sportradar.sdk.sports.model.handball.HandballPlayer
import ag.sportradar.sdk.sports.model.handball.HandballPlayerStatistics
import ag.sportradar.sdk.sports.model.handball.HandballSeasonDetails
import ag.sportradar.sdk.sports.model.handball.HandballSeasonDetailsParams
import ag.sportradar.sdk.sports.model.handball.HandballTeam
import ag.sportradar.sdk.sports.model.handball.isHandball
import ag.sportradar.sdk.sports.model.icehockey.IceHockey
import ag.sportradar.sdk.sports.model.icehockey.IceHockeyMatch
import ag.sportradar.sdk.sports.model.icehockey.IceHockeyPlayer
import ag.sportradar.sdk.sports.model.icehockey.IceHockeyPlayerStatistics
import ag.sportradar.sdk.sports.model.icehockey.IceHockeySeasonDetails
import ag.sportradar.sdk.sports.model.icehockey.IceHockeySeasonDetailsParams
import ag.sportradar.sdk.sports.model.icehockey.IceHockeyTeam
import ag.sportradar.sdk.sports.model.icehockey.IceHockeyTeamStatistics
import ag.sportradar.sdk.sports.model.lol.LeagueOfLegends
import ag.sportradar.sdk.sports.model.lol.LeagueOfLegendsMatch
import ag.sportradar.sdk.sports.model.lol.LeagueOfLegendsSeasonDetails
import ag.sportradar.sdk.sports.model.lol.LeagueOfLegendsSeasonDetailsParams
import ag.sportradar.sdk.sports.model.lol.LeagueOfLegendsTeam
import ag.sportradar.sdk.sports.model.pesapallo.Pesapallo
import ag.sportradar.sdk.sports.model.pesapallo.PesapalloMatch
import ag.sportradar.sdk.sports.model.pesapallo.PesapalloSeasonDetails
import ag.sportradar.sdk.sports.model.pesapallo.PesapalloSeasonDetailsParams
import ag.sportradar.sdk.sports.model.pesapallo.PesapalloTeam
import ag.sportradar.sdk.sports.model.rugby.Rugby
import ag.sportradar.sdk.sports.model.rugby.RugbyMatch
import ag.sportradar.sdk.sports.model.rugby.RugbyPlayer
import ag.sportradar.sdk.sports.model.rugby.RugbyPlayerStatistics
import ag.sportradar.sdk.sports.model.rugby.RugbySeasonDetails
import ag.sportradar.sdk.sports.model.rugby.RugbySeasonDetailsParams
import ag.sportradar.sdk.sports.model.rugby.RugbyTeam
import ag.sportradar.sdk.sports.model.snooker.Snooker
import ag.sportradar.sdk.sports.model.snooker.SnookerMatch
import ag.sportradar.sdk.sports.model.snooker.SnookerPlayer
import ag.sportradar.sdk.sports.model.snooker.SnookerPlayerStatistics
import ag.sportradar.sdk.sports.model.snooker.SnookerSeasonDetails
import ag.sportradar.sdk.sports.model.snooker.SnookerSeasonDetailsParams
import ag.sportradar.sdk.sports.model.snooker.SnookerTeam
import ag.sportradar.sdk.sports.model.soccer.Soccer
import ag.sportradar.sdk.sports.model.soccer.SoccerMatch
import ag.sportradar.sdk.sports.model.soccer.SoccerPlayer
import ag.sportradar.sdk.sports.model.soccer.SoccerPlayerStatistics
import ag.sportradar.sdk.sports.model.soccer.SoccerSeasonDetails
import ag.sportradar.sdk.sports.model.soccer.SoccerSeasonDetailsParams
import ag.sportradar.sdk.sports.model.soccer.SoccerTeam
import ag.sportradar.sdk.sports.model.speedway.Speedway
import ag.sportradar.sdk.sports.model.speedway.SpeedwayRace
import ag.sportradar.sdk.sports.model.speedway.SpeedwaySeasonDetails
import ag.sportradar.sdk.sports.model.speedway.SpeedwaySeasonDetailsParams
import ag.sportradar.sdk.sports.model.speedway.SpeedwayTeam
import ag.sportradar.sdk.sports.model.squash.Squash
import ag.sportradar.sdk.sports.model.squash.SquashMatch
import ag.sportradar.sdk.sports.model.squash.SquashPlayer
import ag.sportradar.sdk.sports.model.squash.SquashPlayerStatistics
import ag.sportradar.sdk.sports.model.squash.SquashSeasonDetails
import ag.sportradar.sdk.sports.model.squash.SquashSeasonDetailsParams
import ag.sportradar.sdk.sports.model.squash.SquashTeam
import ag.sportradar.sdk.sports.model.tabletennis.TableTennis
import ag.sportradar.sdk.sports.model.tabletennis.TableTennisMatch
import ag.sportradar.sdk.sports.model.tabletennis.TableTennisPlayer
import ag.sportradar.sdk.sports.model.tabletennis.TableTennisPlayerStatistics
import ag.sportradar.sdk.sports.model.tabletennis.TableTennisSeasonDetails
import ag.sportradar.sdk.sports.model.tabletennis.TableTennisSeasonDetailsParams
import ag.sportradar.sdk.sports.model.tabletennis.TableTennisTeam
import ag.sportradar.sdk.sports.model.tennis.Tennis
import ag.sportradar.sdk.sports.model.tennis.TennisMatch
import ag.sportradar.sdk.sports.model.tennis.TennisSeasonDetails
import ag.sportradar.sdk.sports.model.tennis.TennisSeasonDetailsParams
import ag.sportradar.sdk.sports.model.tennis.TennisTeam
import ag.sportradar.sdk.sports.model.volleyball.Volleyball
import ag.sportradar.sdk.sports.model.volleyball.VolleyballMatch
import ag.sportradar.sdk.sports.model.volleyball.VolleyballPlayer
import ag.sportradar.sdk.sports.model.volleyball.VolleyballPlayerStatistics
import ag.sportradar.sdk.sports.model.volleyball.VolleyballSeasonDetails
import ag.sportradar.sdk.sports.model.volleyball.VolleyballSeasonDetailsParams
import ag.sportradar.sdk.sports.model.volleyball.VolleyballTeam
import ag.sportradar.sdk.sports.model.waterpolo.WaterPolo
import ag.sportradar.sdk.sports.model.waterpolo.WaterPoloMatch
import ag.sportradar.sdk.sports.model.waterpolo.WaterPoloPlayer
import ag.sportradar.sdk.sports.model.waterpolo.WaterPoloPlayerStatistics
import ag.sportradar.sdk.sports.model.waterpolo.WaterPoloSeasonDetails
import ag.sportradar.sdk.sports.model.waterpolo.WaterPoloSeasonDetailsParams
import ag.sportradar.sdk.sports.model.waterpolo.WaterPoloTeam

/**
 * Serves one season: every request it creates takes season.id, and modelResolver and environment
 * are passed through unchanged to those requests. The executor taken from environment goes to the
 * AbstractDetailsLoader constructor. The suppressed warnings cover the long, branch-heavy load
 * method and its literal sport lists.
 */
@Suppress("ComplexMethod", "MagicNumber", "LongMethod")
internal class SeasonDetailsLoader(
    internal val season: Season,
    val modelResolver: CrossRequestModelResolver,
    internal val environment: LoadableEnvironment
) : AbstractDetailsLoader(environment.executor) {

    /**
     * Taken once from season.sport when the loader is built. The three create*Request helpers, the
     * split player-statistics branch and the Bandy check in load read this property. Other steps
     * of load read season.sport, which is the same object.
     */
    override val sport: Sport<*, *, *, *, *> = season.sport

    /**
     * Flattens any number of player-statistics maps into one new LinkedMultiValueMap, taking the
     * inputs in argument order. Null arguments are skipped, so a call with only nulls yields an
     * empty map and never null. As a result, load always hands setPlayerStats a non-null map, even
     * when no player statistics were requested. The map's putAll decides how a player present in
     * two inputs is merged.
     */
    private fun combinePlayerStats(
        vararg stats: MultiValueMap<TeamPlayer<*>, PlayerStatistics>?
    ): MultiValueMap<TeamPlayer<*>, PlayerStatistics> {
        val map: MultiValueMap<TeamPlayer<*>, PlayerStatistics> = LinkedMultiValueMap()
        // Each non-null input is turned into a plain map with toMap and bulk-inserted. For ice
        // hockey the inner call receives skater before goalie, and the outer call in load receives
        // the general statistics before the set-based ones.
        stats.forEach { if (it != null) map.putAll(it.toMap()) }
        return map
    }

    /**
     * Merges several team-to-statistics maps into one, appending lists when the same team key
     * occurs in more than one input. Example: {A: [x]} followed by {A: [y], B: [z]} gives {A: [x,
     * y], B: [z]}. Null inputs are skipped and the result is never null; with only nulls it is an
     * empty map. Only the Bandy branch of load calls it.
     */
    private fun combineTeamStats(
        vararg stats: Map<Team<*>, List<Statistics>>?
    ): Map<Team<*>, List<Statistics>> {
        // Values are mutable lists so that a later input can be appended to a team's entry in
        // place.
        val map = mutableMapOf<Team<*>, MutableList<Statistics>>()
        for (pair in stats) {
            if (pair != null) {
                for (entry in pair) {
                    // Keys are matched by the teams' equals and hashCode, so two distinct Team
                    // objects that compare equal are merged into one entry.
                    if (map.contains(entry.key)) {
                        // The existing list is extended rather than replaced, so statistics from
                        // the earlier argument stay first.
                        map[entry.key]?.addAll(entry.value)
                    } else {
                        // toMutableList makes a new list, so appending later inputs never changes
                        // the list held by the caller's map.
                        map[entry.key] = entry.value.toMutableList()
                    }
                }
            }
        }
        // The mutable map is returned typed as a read-only Map; the caller gets the same instance
        // that was filled here.
        return map
    }

    /**
     * Creates the season team-statistics request with this loader's sport. load submits it gated
     * by LoadingProperties.TeamStatistics. Unlike the table requests built in load, this
     * constructor takes config before modelResolver.
     */
    internal fun createSeasonTeamStatsRequest(
        config: FishnetConfiguration
    ) = FishnetSeasonTeamStatsRequest(
        season.id, sport, config, modelResolver, environment
    )

    /**
     * Creates the season teams request; its response supplies the teams list that load writes onto
     * every details object. load gates it by LoadingProperties.Teams.
     */
    internal fun createSeasonTeamsRequest(
        config: FishnetConfiguration
    ) = FishnetSeasonTeamsRequest(
        season.id, sport, config, modelResolver, environment
    )

    /**
     * Creates the form-table statistics request. load builds it only for Bandy, gates it by the
     * same TeamStatistics property as the regular team statistics, and puts its mapping ahead of
     * the regular one.
     */
    internal fun createStatsFormtableRequest(
        config: FishnetConfiguration
    ) = FishnetStatsFormtableRequest(
        season.id, sport, config, modelResolver, environment
    )

    /**
     * Maps the sport to a params object for its season details, calling all() on a fresh instance
     * in each of the 26 branches. The sports listed are the same 26 that load's details when can
     * build. Adding a sport therefore means extending this when, the details when in load, and
     * adding a details class below.
     */
    override fun getSportSpecificDetailsParams(sport: Sport<*, *, *, *, *>): DetailsParams<*>? {
        return when (sport) {
            Soccer -> SoccerSeasonDetailsParams().all()
            Basketball -> BasketballSeasonDetailsParams().all()
            Handball -> HandballSeasonDetailsParams().all()
            Tennis -> TennisSeasonDetailsParams().all()
            IceHockey -> IceHockeySeasonDetailsParams().all()
            FieldHockey -> FieldHockeySeasonDetailsParams().all()
            Pesapallo -> PesapalloSeasonDetailsParams().all()
            CounterStrike -> CounterStrikeSeasonDetailsParams().all()
            Dota -> DotaSeasonDetailsParams().all()
            LeagueOfLegends -> LeagueOfLegendsSeasonDetailsParams().all()
            Volleyball -> VolleyballSeasonDetailsParams().all()
            TableTennis -> TableTennisSeasonDetailsParams().all()
            Rugby -> RugbySeasonDetailsParams().all()
            AmericanFootball -> AmericanFootballSeasonDetailsParams().all()
            Darts -> DartsSeasonDetailsParams().all()
            Baseball -> BaseballSeasonDetailsParams().all()
            Badminton -> BadmintonSeasonDetailsParams().all()
            Floorball -> FloorballSeasonDetailsParams().all()
            Snooker -> SnookerSeasonDetailsParams().all()
            Futsal -> FutsalSeasonDetailsParams().all()
            BeachVolley -> BeachVolleySeasonDetailsParams().all()
            Bandy -> BandySeasonDetailsParams().all()
            AussieRules -> AussieRulesSeasonDetailsParams().all()
            WaterPolo -> WaterPoloSeasonDetailsParams().all()
            Squash -> SquashSeasonDetailsParams().all()
            Speedway -> SpeedwaySeasonDetailsParams().all()
            else -> {
                // Any other sport gets null here; the same sport would make load throw
                // NotImplementedError.
                null
            }
        }
    }

    /**
     * Loads the requested season details synchronously and returns them with their earliest
     * expiry. It submits each needed request, waits for the futures, collects expiry timestamps,
     * then builds and fills the sport's details object. A sport outside the 26 branches throws
     * NotImplementedError only after all requests have been submitted and awaited. The final cast
     * to SD is unchecked because of erasure, so a caller expecting the wrong details type notices
     * only when it uses the result.
     */
    @Suppress("UNCHECKED_CAST")
    fun <SD : ModelDetails> load(detailsParams: DetailsParams<SD>, config: FishnetConfiguration): DetailsResponse<SD> {
        // The requested loading properties. Each submitIfRequired call below receives them
        // together with the property or properties tied to its own request.
        val params = detailsParams.params
        // Collects the expiry of each response used. An entry is null when a request was not
        // submitted or produced no response; only non-null entries count towards the returned
        // minimum.
        val timestamps = mutableListOf<Long?>()

        // Standings, live tables and season meta are submitted before any get() call, so they can
        // be in flight while the later requests are built. These table requests take season.sport
        // and modelResolver before config, an argument order that differs from the top-list
        // requests.
        val standingsFuture = submitIfRequired(FishnetSeasonTableRequest(season.id, season.sport, modelResolver, config, environment), params, LoadingProperties.RankingTables)
        // The live table request is listed under both LiveRankingTable and LiveRankingTables, so
        // either property is tied to this single request. Its tables end up in liveRankingTables,
        // kept apart from the standings.
        val liveTableFuture = submitIfRequired(FishnetSeasonLiveTableRequest(season.id, season.sport, modelResolver, config, environment), params, LoadingProperties.LiveRankingTable, LoadingProperties.LiveRankingTables)
        // Only the meta response's bracket IDs are used; they drive the cup-roster requests
        // further down. It is gated by CupRosters, the same property as those bracket requests.
        val metaFuture = submitIfRequired(FishnetSeasonMetaRequest(season.id, config, modelResolver), params, LoadingProperties.CupRosters)

        // Each top-list future stays null unless both its sport check below and its loading
        // property allow it. A null future passes through ?.get() as a null response, and the
        // matching list on the details object stays null.
        var topHblGoals2Future: CachedFuture<TopListsResponse>? = null

        var topGoalsFuture: CachedFuture<TopListsResponse>? = null
        var topOwnGoalsFuture: CachedFuture<TopListsResponse>? = null
        var topCardsFuture: CachedFuture<TopListsResponse>? = null
        var topAssistsFuture: CachedFuture<TopListsResponse>? = null
        var topHblShootingPercentageFuture: CachedFuture<TopListsResponse>? = null
        var topHblAssists2Future: CachedFuture<TopListsResponse>? = null
        var topHblGoals7mFuture: CachedFuture<TopListsResponse>? = null
        var topHblGoalsFastbreakFuture: CachedFuture<TopListsResponse>? = null
        var topHblTechnicalFaultsFuture: CachedFuture<TopListsResponse>? = null
        var topHblCardsYellowFuture: CachedFuture<TopListsResponse>? = null
        var topHblPenaltiesTimeFuture: CachedFuture<TopListsResponse>? = null
        var topHblCardsRedFuture: CachedFuture<TopListsResponse>? = null
        var topHblCardsBlueFuture: CachedFuture<TopListsResponse>? = null
        var topHblGoalkeeperSavesFuture: CachedFuture<TopListsResponse>? = null
        var topHblGoalkeeperSavesPercentageFuture: CachedFuture<TopListsResponse>? = null
        var topHblGoalkeeperSaves7mFuture: CachedFuture<TopListsResponse>? = null
        var topHblGoalkeeperSaves9mFuture: CachedFuture<TopListsResponse>? = null
        var topHblGoalkeeperSavesWingFuture: CachedFuture<TopListsResponse>? = null
        var topHblGoalkeeperAssistsFuture: CachedFuture<TopListsResponse>? = null
        var topHblGoalkeeperPlaytimePerMatchFuture: CachedFuture<TopListsResponse>? = null
        var topHblGoalkeeperCardsYellowFuture: CachedFuture<TopListsResponse>? = null
        var topHblGoalkeeperCardsRedFuture: CachedFuture<TopListsResponse>? = null
        var topHblGoalkeeperPenaltiesTimeFuture: CachedFuture<TopListsResponse>? = null
        var topHblMissesFuture: CachedFuture<TopListsResponse>? = null

        // hasGoals, hasPenaltyCards, hasAssists and isHandball test what the sport supports. A
        // sport failing one of them never submits the matching requests, whatever properties were
        // asked for.
        if (season.sport.hasGoals()) {
            topGoalsFuture = submitIfRequired(FishnetTopGoalsRequest(season.id, season.sport, config, environment, modelResolver), params, LoadingProperties.Goals)
            // Own goals share the hasGoals check with goals but are gated by their own OwnGoals
            // property.
            topOwnGoalsFuture = submitIfRequired(FishnetTopOwnGoalsRequest(season.id, season.sport, config, environment, modelResolver), params, LoadingProperties.OwnGoals)
        }

        if (season.sport.hasPenaltyCards()) {
            // Cards are requested only for sports that pass hasPenaltyCards. Several details
            // classes, such as table tennis and volleyball, keep only this list out of the four
            // generic top lists.
            topCardsFuture = submitIfRequired(FishnetTopCardsRequest(season.id, season.sport, config, environment, modelResolver), params, LoadingProperties.Cards)
        }
        if (season.sport.hasAssists()) {
            // Assists are gated by hasAssists and the Assists property. Basketball keeps this list
            // even though it stores no goals.
            topAssistsFuture = submitIfRequired(FishnetTopAssistsRequest(season.id, season.sport, config, environment, modelResolver), params, LoadingProperties.Assists)
        }
        // Handball additionally requests 21 HBL top lists, one FishnetTopHblRequest per
        // HblTopRequestType, each gated by the LoadingProperties member of the same name. Adding a
        // list touches six places in load: the future var, this submit, the response read, the
        // timestamp entry, the stats val and the Handball setter call. It also needs a field and
        // setter in FishnetHandballSeasonDetails.
        if (season.sport.isHandball()) {
            // Unlike the generic top-list requests, these take the HBL request type in place of
            // season.sport.
            topHblGoals2Future = submitIfRequired(FishnetTopHblRequest(season.id, HblTopRequestType.Goals2, config, environment, modelResolver), params, LoadingProperties.Goals2)
            topHblShootingPercentageFuture = submitIfRequired(FishnetTopHblRequest(season.id, HblTopRequestType.ShootingPercentage, config, environment, modelResolver), params, LoadingProperties.ShootingPercentage)
            topHblAssists2Future = submitIfRequired(FishnetTopHblRequest(season.id, HblTopRequestType.Assists2, config, environment, modelResolver), params, LoadingProperties.Assists2)
            topHblGoals7mFuture = submitIfRequired(FishnetTopHblRequest(season.id, HblTopRequestType.Goals7m, config, environment, modelResolver), params, LoadingProperties.Goals7m)
            topHblGoalsFastbreakFuture = submitIfRequired(FishnetTopHblRequest(season.id, HblTopRequestType.GoalsFastbreak, config, environment, modelResolver), params, LoadingProperties.GoalsFastbreak)
            topHblTechnicalFaultsFuture = submitIfRequired(FishnetTopHblRequest(season.id, HblTopRequestType.TechnicalFaults, config, environment, modelResolver), params, LoadingProperties.TechnicalFaults)
            topHblCardsYellowFuture = submitIfRequired(FishnetTopHblRequest(season.id, HblTopRequestType.CardsYellow, config, environment, modelResolver), params, LoadingProperties.CardsYellow)
            topHblPenaltiesTimeFuture = submitIfRequired(FishnetTopHblRequest(season.id, HblTopRequestType.PenaltiesTime, config, environment, modelResolver), params, LoadingProperties.PenaltiesTime)
            topHblCardsRedFuture = submitIfRequired(FishnetTopHblRequest(season.id, HblTopRequestType.CardsRed, config, environment, modelResolver), params, LoadingProperties.CardsRed)
            topHblCardsBlueFuture = submitIfRequired(FishnetTopHblRequest(season.id, HblTopRequestType.CardsBlue, config, environment, modelResolver), params, LoadingProperties.CardsBlue)
            topHblGoalkeeperSavesFuture = submitIfRequired(FishnetTopHblRequest(season.id, HblTopRequestType.GoalkeeperSaves, config, environment, modelResolver), params, LoadingProperties.GoalkeeperSaves)
            topHblGoalkeeperSavesPercentageFuture = submitIfRequired(FishnetTopHblRequest(season.id, HblTopRequestType.GoalkeeperSavesPercentage, config, environment, modelResolver), params, LoadingProperties.GoalkeeperSavesPercentage)
            topHblGoalkeeperSaves7mFuture = submitIfRequired(FishnetTopHblRequest(season.id, HblTopRequestType.GoalkeeperSaves7m, config, environment, modelResolver), params, LoadingProperties.GoalkeeperSaves7m)
            topHblGoalkeeperSaves9mFuture = submitIfRequired(FishnetTopHblRequest(season.id, HblTopRequestType.GoalkeeperSaves9m, config, environment, modelResolver), params, LoadingProperties.GoalkeeperSaves9m)
            topHblGoalkeeperSavesWingFuture = submitIfRequired(FishnetTopHblRequest(season.id, HblTopRequestType.GoalkeeperSavesWing, config, environment, modelResolver), params, LoadingProperties.GoalkeeperSavesWing)
            topHblGoalkeeperAssistsFuture = submitIfRequired(FishnetTopHblRequest(season.id, HblTopRequestType.GoalkeeperAssists, config, environment, modelResolver), params, LoadingProperties.GoalkeeperAssists)
            topHblGoalkeeperPlaytimePerMatchFuture = submitIfRequired(FishnetTopHblRequest(season.id, HblTopRequestType.GoalkeeperPlaytimePerMatch, config, environment, modelResolver), params, LoadingProperties.GoalkeeperPlaytimePerMatch)
            topHblGoalkeeperCardsYellowFuture = submitIfRequired(FishnetTopHblRequest(season.id, HblTopRequestType.GoalkeeperCardsYellow, config, environment, modelResolver), params, LoadingProperties.GoalkeeperCardsYellow)
            topHblGoalkeeperCardsRedFuture = submitIfRequired(FishnetTopHblRequest(season.id, HblTopRequestType.GoalkeeperCardsRed, config, environment, modelResolver), params, LoadingProperties.GoalkeeperCardsRed)
            topHblGoalkeeperPenaltiesTimeFuture = submitIfRequired(FishnetTopHblRequest(season.id, HblTopRequestType.GoalkeeperPenaltiesTime, config, environment, modelResolver), params, LoadingProperties.GoalkeeperPenaltiesTime)
            topHblMissesFuture = submitIfRequired(FishnetTopHblRequest(season.id, HblTopRequestType.Misses, config, environment, modelResolver), params, LoadingProperties.Misses)
        }

        // This season player-statistics request is made for every sport and gated by PlayerStats.
        // Its result is later merged with the set-based statistics that the four sports below
        // fetch.
        val playerStatsVFuture = submitIfRequired(FishnetSeasonPlayerStatisticsRequest(season.id, season.sport, config, environment), params, LoadingProperties.PlayerStats)

        // Some sports deliver their player statistics split into several sets
        val playerStats = when (sport) {
            // Basketball and American football fetch one NoSet request each; their two branches
            // are identical.
            Basketball -> {
                val future = submitIfRequired(FishnetSeasonPlayerStatsRequest(season.id, season.sport, SeasonPlayerStatsSet.NoSet, config, environment), params, LoadingProperties.PlayerStats)
                // get() blocks until this request finishes. The futures submitted above may still
                // be running in the meantime.
                val response = future?.get()?.usedResponse
                // The expiry is added even when the response is null; null entries are dropped
                // when the minimum is taken at the end.
                timestamps.add(response?.expiryTimestamp)
                response?.stats
            }
            // Ice hockey splits player statistics into Skater and Goalie sets. The skater response
            // is awaited before the goalie request is submitted, so the two run one after the
            // other; the merge puts skater entries first.
            IceHockey -> {
                val skaterFuture = submitIfRequired(FishnetSeasonPlayerStatsRequest(season.id, season.sport, SeasonPlayerStatsSet.Skater, config, environment), params, LoadingProperties.PlayerStats)
                val skaterResponse = skaterFuture?.get()?.usedResponse
                val goalieFuture = submitIfRequired(FishnetSeasonPlayerStatsRequest(season.id, season.sport, SeasonPlayerStatsSet.Goalie, config, environment), params, LoadingProperties.PlayerStats)
                val goalieResponse = goalieFuture?.get()?.usedResponse
                // Both timestamps are recorded after both sets are in. Their position in the list
                // is irrelevant because only the minimum is used.
                timestamps.add(skaterResponse?.expiryTimestamp)
                timestamps.add(goalieResponse?.expiryTimestamp)
                combinePlayerStats(skaterResponse?.stats, goalieResponse?.stats)
            }
            // Baseball uses three sets: Pitching, Hitting and Fielding. Each is submitted and
            // awaited in turn, then flattened in that order by combinePlayerStats.
            Baseball -> {
                val pitchingFuture = submitIfRequired(FishnetSeasonPlayerStatsRequest(season.id, season.sport, SeasonPlayerStatsSet.Pitching, config, environment), params, LoadingProperties.PlayerStats)
                val pitchingResponse = pitchingFuture?.get()?.usedResponse
                val hittingFuture = submitIfRequired(FishnetSeasonPlayerStatsRequest(season.id, season.sport, SeasonPlayerStatsSet.Hitting, config, environment), params, LoadingProperties.PlayerStats)
                val hittingResponse = hittingFuture?.get()?.usedResponse
                val fieldingFuture = submitIfRequired(FishnetSeasonPlayerStatsRequest(season.id, season.sport, SeasonPlayerStatsSet.Fielding, config, environment), params, LoadingProperties.PlayerStats)
                val fieldingResponse = fieldingFuture?.get()?.usedResponse
                timestamps.add(pitchingResponse?.expiryTimestamp)
                timestamps.add(hittingResponse?.expiryTimestamp)
                timestamps.add(fieldingResponse?.expiryTimestamp)
                // The merged map is non-null even if all three responses are null, because
                // combinePlayerStats returns an empty map in that case.
                combinePlayerStats(pitchingResponse?.stats, hittingResponse?.stats, fieldingResponse?.stats)
            }
            // Same single NoSet request as the basketball branch.
            AmericanFootball -> {
                val future = submitIfRequired(FishnetSeasonPlayerStatsRequest(season.id, season.sport, SeasonPlayerStatsSet.NoSet, config, environment), params, LoadingProperties.PlayerStats)
                val response = future?.get()?.usedResponse
                timestamps.add(response?.expiryTimestamp)
                response?.stats
            }
            else -> {
                // Every other sport has no set-based statistics. With null here, the later
                // combinePlayerStats call uses only the general season player statistics.
                null
            }
        }

        // The fixtures request comes from a lazy delegate whose initializer is this closure object
        // holding the loader and config. The request is created on first read, which is the
        // submitIfRequired call on the next line.
        val fixturesRequest by lazy(SeasonDetailsLoaderLoadFixturesRequestClosure2(this, config))
        val fixturesFuture = submitIfRequired(fixturesRequest, params, LoadingProperties.Fixture)
        // Team statistics and teams are submitted after the blocking player-stats branch. The
        // team-statistics future is awaited only later, in the Bandy or default branch.
        val teamStatisticsFuture = submitIfRequired(createSeasonTeamStatsRequest(config), params, LoadingProperties.TeamStatistics)
        val teamsFuture = submitIfRequired(createSeasonTeamsRequest(config), params, LoadingProperties.Teams)

        // From here each future is awaited in turn. Because all of them were submitted earlier,
        // waiting in sequence costs roughly as long as the slowest request when the executor runs
        // them side by side.
        val standingsResponse = standingsFuture?.get()?.usedResponse
        val liveTableResponse = liveTableFuture?.get()?.usedResponse
        val fixtureResponse = fixturesFuture?.get()?.usedResponse

        // For sports that failed a capability check these futures are null, so the matching
        // responses are null without any waiting.
        val assistsResponse = topAssistsFuture?.get()?.usedResponse
        val cardsResponse = topCardsFuture?.get()?.usedResponse
        val goalsResponse = topGoalsFuture?.get()?.usedResponse
        val ownGoalsResponse = topOwnGoalsFuture?.get()?.usedResponse
        val playerStatsResponse = playerStatsVFuture?.get()?.usedResponse
        // Despite its name, bracketsResponse holds the season meta response; its bracketIds feed
        // the cup-roster loop.
        val bracketsResponse = metaFuture?.get()?.usedResponse
        // The teams response is read here, while its list is copied out with the other payloads
        // below.
        val teamsResponse = teamsFuture?.get()?.usedResponse
        val topHblGoals2Response = topHblGoals2Future?.get()?.usedResponse
        val topHblShootingPercentageResponse = topHblShootingPercentageFuture?.get()?.usedResponse
        val topHblAssists2Response = topHblAssists2Future?.get()?.usedResponse
        val topHblGoals7mResponse = topHblGoals7mFuture?.get()?.usedResponse
        val topHblGoalsFastbreakResponse = topHblGoalsFastbreakFuture?.get()?.usedResponse
        val topHblTechnicalFaultsResponse = topHblTechnicalFaultsFuture?.get()?.usedResponse
        val topHblCardsYellowResponse = topHblCardsYellowFuture?.get()?.usedResponse
        val topHblPenaltiesTimeResponse = topHblPenaltiesTimeFuture?.get()?.usedResponse
        val topHblCardsRedResponse = topHblCardsRedFuture?.get()?.usedResponse
        val topHblCardsBlueResponse = topHblCardsBlueFuture?.get()?.usedResponse
        val topHblGoalkeeperSavesResponse = topHblGoalkeeperSavesFuture?.get()?.usedResponse
        val topHblGoalkeeperSavesPercentageResponse = topHblGoalkeeperSavesPercentageFuture?.get()?.usedResponse
        val topHblGoalkeeperSaves7mResponse = topHblGoalkeeperSaves7mFuture?.get()?.usedResponse
        val topHblGoalkeeperSaves9mResponse = topHblGoalkeeperSaves9mFuture?.get()?.usedResponse
        val topHblGoalkeeperSavesWingResponse = topHblGoalkeeperSavesWingFuture?.get()?.usedResponse
        val topHblGoalkeeperAssistsResponse = topHblGoalkeeperAssistsFuture?.get()?.usedResponse
        val topHblGoalkeeperPlaytimePerMatchResponse = topHblGoalkeeperPlaytimePerMatchFuture?.get()?.usedResponse
        val topHblGoalkeeperCardsYellowResponse = topHblGoalkeeperCardsYellowFuture?.get()?.usedResponse
        val topHblGoalkeeperCardsRedResponse = topHblGoalkeeperCardsRedFuture?.get()?.usedResponse
        val topHblGoalkeeperPenaltiesTimeResponse = topHblGoalkeeperPenaltiesTimeFuture?.get()?.usedResponse
        val topHblMissesResponse = topHblMissesFuture?.get()?.usedResponse

        // Every response read above contributes its expiry here. A response left out of this list
        // would not limit the returned expiry, so any new request needs an entry. Team-statistics
        // and cup-roster expiries are added later in their own branches.
        timestamps.addAll(
            listOf<Long?>(
                standingsResponse?.expiryTimestamp,
                liveTableResponse?.expiryTimestamp,
                fixtureResponse?.expiryTimestamp,
                assistsResponse?.expiryTimestamp,
                cardsResponse?.expiryTimestamp,
                goalsResponse?.expiryTimestamp,
                ownGoalsResponse?.expiryTimestamp,
                playerStatsResponse?.expiryTimestamp,
                bracketsResponse?.expiryTimestamp,
                teamsResponse?.expiryTimestamp,
                topHblGoals2Response?.expiryTimestamp,
                topHblShootingPercentageResponse?.expiryTimestamp,
                topHblAssists2Response?.expiryTimestamp,
                topHblGoals7mResponse?.expiryTimestamp,
                topHblGoalsFastbreakResponse?.expiryTimestamp,
                topHblTechnicalFaultsResponse?.expiryTimestamp,
                topHblCardsYellowResponse?.expiryTimestamp,
                topHblPenaltiesTimeResponse?.expiryTimestamp,
                topHblCardsRedResponse?.expiryTimestamp,
                topHblCardsBlueResponse?.expiryTimestamp,
                topHblGoalkeeperSavesResponse?.expiryTimestamp,
                topHblGoalkeeperSavesPercentageResponse?.expiryTimestamp,
                topHblGoalkeeperSaves7mResponse?.expiryTimestamp,
                topHblGoalkeeperSaves9mResponse?.expiryTimestamp,
                topHblGoalkeeperSavesWingResponse?.expiryTimestamp,
                topHblGoalkeeperAssistsResponse?.expiryTimestamp,
                topHblGoalkeeperPlaytimePerMatchResponse?.expiryTimestamp,
                topHblGoalkeeperCardsYellowResponse?.expiryTimestamp,
                topHblGoalkeeperCardsRedResponse?.expiryTimestamp,
                topHblGoalkeeperPenaltiesTimeResponse?.expiryTimestamp,
                topHblMissesResponse?.expiryTimestamp
            )
        )

        // Payloads are taken out of the responses. Each is null when its request was not submitted
        // or its response was null.
        val tables = standingsResponse?.tables
        val liveTables = liveTableResponse?.tables
        // Only the SeasonFixture object is kept from the fixture response; it is written onto the
        // details object after the sport branch.
        val fixture = fixtureResponse?.fixture
        val assists = assistsResponse?.stats
        val cards = cardsResponse?.stats
        val goals = goalsResponse?.stats
        val ownGoals = ownGoalsResponse?.stats
        // statistics comes from the general season player-statistics request. It is merged ahead
        // of the set-based playerStats in every branch that stores player statistics.
        val statistics = playerStatsResponse?.stats
        val teams = teamsResponse?.teams
        // The HBL lists can be non-null only for handball, and only the Handball branch reads
        // them.
        val topHblGoals2 = topHblGoals2Response?.stats
        val topHblShootingPercentage = topHblShootingPercentageResponse?.stats
        val topHblAssists2 = topHblAssists2Response?.stats
        val topHblGoals7m = topHblGoals7mResponse?.stats
        val topHblGoalsFastbreak = topHblGoalsFastbreakResponse?.stats
        val topHblTechnicalFaults = topHblTechnicalFaultsResponse?.stats
        val topHblCardsYellow = topHblCardsYellowResponse?.stats
        val topHblPenaltiesTime = topHblPenaltiesTimeResponse?.stats
        val topHblCardsRed = topHblCardsRedResponse?.stats
        val topHblCardsBlue = topHblCardsBlueResponse?.stats
        val topHblGoalkeeperSaves = topHblGoalkeeperSavesResponse?.stats
        val topHblGoalkeeperSavesPercentage = topHblGoalkeeperSavesPercentageResponse?.stats
        val topHblGoalkeeperSaves7m = topHblGoalkeeperSaves7mResponse?.stats
        val topHblGoalkeeperSaves9m = topHblGoalkeeperSaves9mResponse?.stats
        val topHblGoalkeeperSavesWing = topHblGoalkeeperSavesWingResponse?.stats
        val topHblGoalkeeperAssists = topHblGoalkeeperAssistsResponse?.stats
        val topHblGoalkeeperPlaytimePerMatch = topHblGoalkeeperPlaytimePerMatchResponse?.stats
        val topHblGoalkeeperCardsYellow = topHblGoalkeeperCardsYellowResponse?.stats
        val topHblGoalkeeperCardsRed = topHblGoalkeeperCardsRedResponse?.stats
        val topHblGoalkeeperPenaltiesTime = topHblGoalkeeperPenaltiesTimeResponse?.stats
        val topHblMisses = topHblMissesResponse?.stats

        // Bandy merges the form table statistics into the regular team statistics
        val teamStatistics = if (sport == Bandy) {
            // This form-table request is submitted only now, after every other response has been
            // awaited, so it does not overlap with them. It shares the TeamStatistics gate with
            // the regular team statistics.
            val headingStatsFuture = submitIfRequired(createStatsFormtableRequest(config), params, LoadingProperties.TeamStatistics)
            // Holds the form-table response; its mapping goes first in the merge below.
            val headingStatsReponse = headingStatsFuture?.get()?.usedResponse
            val teamStatsResponse = teamStatisticsFuture?.get()?.usedResponse
            timestamps.add(headingStatsReponse?.expiryTimestamp)
            timestamps.add(teamStatsResponse?.expiryTimestamp)
            // Each Bandy team's list starts with its form-table statistics, followed by its
            // regular team statistics; a team found in only one mapping keeps just that list. The
            // result is an empty map, not null, when neither response exists.
            combineTeamStats(headingStatsReponse?.mapping, teamStatsResponse?.mapping)
        } else {
            // Other sports take the team-statistics mapping unchanged, which may be null. Only the
            // Basketball, IceHockey, AmericanFootball, Baseball and Bandy branches store it.
            val teamStatsResponse = teamStatisticsFuture?.get()?.usedResponse
            timestamps.add(teamStatsResponse?.expiryTimestamp)
            teamStatsResponse?.mapping
        }
        // Filled in bracket order with one roster per successful bracket request. This same list
        // instance is later stored on the details object.
        val cupRosters = mutableListOf<FishnetCupRoster<*, *>>()

        // Runs only when the meta response exists and carries bracket IDs. Each bracket request is
        // submitted and awaited before the next, so the wait grows with the number of brackets.
        // Example: for IDs a, b and c, where b's response holds no roster, the list gets two
        // rosters, yet b's expiry still counts.
        bracketsResponse?.bracketIds?.forEach {
            // Gated by the same CupRosters property as the meta request that supplied the IDs.
            val cupRostersFuture = submitIfRequired(FishnetCupBracketsRequest(it, modelResolver, config, environment), params, LoadingProperties.CupRosters)
            val cupRosterResponse = cupRostersFuture?.get()?.usedResponse
            timestamps.add(cupRosterResponse?.expiryTimestamp)
            cupRosterResponse?.cupRoster?.let { cupRoster -> cupRosters.add(cupRoster) }
        }

        // Chooses the details class by season.sport and fills its sport-specific fields. Each as?
        // cast checks only the outer List, Map or MultiValueMap type because generic arguments are
        // erased; null stays null and element types are not verified here. Inside each apply
        // block, names such as goals and cards refer to load's local vals, which shadow the
        // details object's own properties.
        val seasonDetails = when (season.sport) {
            // Soccer stores the four generic top lists and the merged player statistics. Its
            // ranking tables, cup rosters, fixture and teams are set after the when.
            Soccer -> FishnetSoccerSeasonDetails().apply {
                setGoals(goals as? List<PlayerTeamSeasonStats<SoccerTeam, SoccerPlayer, SoccerPlayerStatistics>>)
                setOwnGoals(ownGoals as? List<PlayerTeamSeasonStats<SoccerTeam, SoccerPlayer, SoccerPlayerStatistics>>)
                setCards(cards as? List<PlayerTeamSeasonStats<SoccerTeam, SoccerPlayer, SoccerPlayerStatistics>>)
                setAssists(assists as? List<PlayerTeamSeasonStats<SoccerTeam, SoccerPlayer, SoccerPlayerStatistics>>)
                // For soccer, playerStats is null, so this reduces to the general player
                // statistics copied into a fresh map.
                setPlayerStats(combinePlayerStats(statistics, playerStats) as? MultiValueMap<SoccerPlayer, SoccerPlayerStatistics>)
            }
            // Tennis receives only cup rosters here, through its own typed setter. Its class is
            // not a ranking details class, so the ranking block after the when passes it by and it
            // gets no ranking or live tables.
            Tennis ->
                FishnetTennisSeasonDetails().apply {
                    setCupRosters(cupRosters as? List<CupRoster<TennisMatch, TennisTeam>>)
                }
            // Table tennis keeps only the cards list; goals and assists are not stored even if
            // they were loaded.
            TableTennis -> FishnetTableTennisSeasonDetails().apply {
                setCards(cards as? List<PlayerTeamSeasonStats<TableTennisTeam, TableTennisPlayer, TableTennisPlayerStatistics>>)
            }
            // Basketball merges its NoSet player statistics with the general ones and is one of
            // the five sports that keep team statistics.
            Basketball -> FishnetBasketballSeasonDetails().apply {
                setAssists(assists as? List<PlayerTeamSeasonStats<BasketballTeam, BasketballPlayer, BasketballPlayerStatistics>>)
                setPlayerStats(combinePlayerStats(statistics, playerStats) as? MultiValueMap<BasketballPlayer, BasketballPlayerStatistics>)
                setTeamStatistics(teamStatistics as? Map<BasketballTeam, List<BasketballTeamStatistics>>)
            }
            // Handball takes the four generic lists, the merged player statistics and all 21 HBL
            // lists, each from the local val of the matching name.
            Handball -> FishnetHandballSeasonDetails().apply {
                setGoals(goals as? List<PlayerTeamSeasonStats<HandballTeam, HandballPlayer, HandballPlayerStatistics>>)
                setOwnGoals(ownGoals as? List<PlayerTeamSeasonStats<HandballTeam, HandballPlayer, HandballPlayerStatistics>>)
                setAssists(assists as? List<PlayerTeamSeasonStats<HandballTeam, HandballPlayer, HandballPlayerStatistics>>)
                setCards(cards as? List<PlayerTeamSeasonStats<HandballTeam, HandballPlayer, HandballPlayerStatistics>>)
                setPlayerStats(combinePlayerStats(statistics, playerStats) as? MultiValueMap<HandballPlayer, HandballPlayerStatistics>)
                // From here on, each HBL setter receives the list from its own request, which is
                // null when that property was not requested.
                setGoals2(topHblGoals2 as? List<PlayerTeamSeasonStats<HandballTeam, HandballPlayer, HandballPlayerStatistics>>)
                setShootingPercentage(topHblShootingPercentage as? List<PlayerTeamSeasonStats<HandballTeam, HandballPlayer, HandballPlayerStatistics>>)
                setAssists2(topHblAssists2 as? List<PlayerTeamSeasonStats<HandballTeam, HandballPlayer, HandballPlayerStatistics>>)
                setGoals7m(topHblGoals7m as? List<PlayerTeamSeasonStats<HandballTeam, HandballPlayer, HandballPlayerStatistics>>)
                setGoalsFastbreak(topHblGoalsFastbreak as? List<PlayerTeamSeasonStats<HandballTeam, HandballPlayer, HandballPlayerStatistics>>)
                setTechnicalFaults(topHblTechnicalFaults as? List<PlayerTeamSeasonStats<HandballTeam, HandballPlayer, HandballPlayerStatistics>>)
                setCardsYellow(topHblCardsYellow as? List<PlayerTeamSeasonStats<HandballTeam, HandballPlayer, HandballPlayerStatistics>>)
                setPenaltiesTime(topHblPenaltiesTime as? List<PlayerTeamSeasonStats<HandballTeam, HandballPlayer, HandballPlayerStatistics>>)
                setCardsRed(topHblCardsRed as? List<PlayerTeamSeasonStats<HandballTeam, HandballPlayer, HandballPlayerStatistics>>)
                setCardsBlue(topHblCardsBlue as? List<PlayerTeamSeasonStats<HandballTeam, HandballPlayer, HandballPlayerStatistics>>)
                setGoalkeeperSaves(topHblGoalkeeperSaves as? List<PlayerTeamSeasonStats<HandballTeam, HandballPlayer, HandballPlayerStatistics>>)
                setGoalkeeperSavesPercentage(topHblGoalkeeperSavesPercentage as? List<PlayerTeamSeasonStats<HandballTeam, HandballPlayer, HandballPlayerStatistics>>)
                setGoalkeeperSaves7m(topHblGoalkeeperSaves7m as? List<PlayerTeamSeasonStats<HandballTeam, HandballPlayer, HandballPlayerStatistics>>)
                setGoalkeeperSaves9m(topHblGoalkeeperSaves9m as? List<PlayerTeamSeasonStats<HandballTeam, HandballPlayer, HandballPlayerStatistics>>)
                setGoalkeeperSavesWing(topHblGoalkeeperSavesWing as? List<PlayerTeamSeasonStats<HandballTeam, HandballPlayer, HandballPlayerStatistics>>)
                setGoalkeeperAssists(topHblGoalkeeperAssists as? List<PlayerTeamSeasonStats<HandballTeam, HandballPlayer, HandballPlayerStatistics>>)
                setGoalkeeperPlaytimePerMatch(topHblGoalkeeperPlaytimePerMatch as? List<PlayerTeamSeasonStats<HandballTeam, HandballPlayer, HandballPlayerStatistics>>)
                setGoalkeeperCardsYellow(topHblGoalkeeperCardsYellow as? List<PlayerTeamSeasonStats<HandballTeam, HandballPlayer, HandballPlayerStatistics>>)
                setGoalkeeperCardsRed(topHblGoalkeeperCardsRed as? List<PlayerTeamSeasonStats<HandballTeam, HandballPlayer, HandballPlayerStatistics>>)
                setGoalkeeperPenaltiesTime(topHblGoalkeeperPenaltiesTime as? List<PlayerTeamSeasonStats<HandballTeam, HandballPlayer, HandballPlayerStatistics>>)
                setMisses(topHblMisses as? List<PlayerTeamSeasonStats<HandballTeam, HandballPlayer, HandballPlayerStatistics>>)
            }
            // Ice hockey keeps goals, own goals, assists, team statistics and the
            // skater-plus-goalie player statistics; cards are not stored even if they were loaded.
            IceHockey -> FishnetIceHockeySeasonDetails().apply {
                setGoals(goals as? List<PlayerTeamSeasonStats<IceHockeyTeam, IceHockeyPlayer, IceHockeyPlayerStatistics>>)
                setOwnGoals(ownGoals as? List<PlayerTeamSeasonStats<IceHockeyTeam, IceHockeyPlayer, IceHockeyPlayerStatistics>>)
                setAssists(assists as? List<PlayerTeamSeasonStats<IceHockeyTeam, IceHockeyPlayer, IceHockeyPlayerStatistics>>)
                setTeamStatistics(teamStatistics as? Map<IceHockeyTeam, List<IceHockeyTeamStatistics>>)
                setPlayerStats(combinePlayerStats(statistics, playerStats) as? MultiValueMap<IceHockeyPlayer, IceHockeyPlayerStatistics>)
            }
            FieldHockey -> FishnetFieldHockeySeasonDetails().apply {
                setGoals(goals as? List<PlayerTeamSeasonStats<FieldHockeyTeam, FieldHockeyPlayer, FieldHockeyPlayerStatistics>>)
                setOwnGoals(ownGoals as? List<PlayerTeamSeasonStats<FieldHockeyTeam, FieldHockeyPlayer, FieldHockeyPlayerStatistics>>)
                setAssists(assists as? List<PlayerTeamSeasonStats<FieldHockeyTeam, FieldHockeyPlayer, FieldHockeyPlayerStatistics>>)
                setCards(cards as? List<PlayerTeamSeasonStats<FieldHockeyTeam, FieldHockeyPlayer, FieldHockeyPlayerStatistics>>)
                setPlayerStats(combinePlayerStats(statistics, playerStats) as? MultiValueMap<FieldHockeyPlayer, FieldHockeyPlayerStatistics>)
            }
            Volleyball -> FishnetVolleyBallSeasonDetails().apply {
                setCards(cards as? List<PlayerTeamSeasonStats<VolleyballTeam, VolleyballPlayer, VolleyballPlayerStatistics>>)
                setPlayerStats(combinePlayerStats(statistics, playerStats) as? MultiValueMap<VolleyballPlayer, VolleyballPlayerStatistics>)
            }
            Rugby -> FishnetRugbySeasonDetails().apply {
                setCards(cards as? List<PlayerTeamSeasonStats<RugbyTeam, RugbyPlayer, RugbyPlayerStatistics>>)
                setPlayerStats(combinePlayerStats(statistics, playerStats) as? MultiValueMap<RugbyPlayer, RugbyPlayerStatistics>)
            }
            // American football stores only player statistics, from the NoSet request merged with
            // the general ones, and the team statistics.
            AmericanFootball -> FishnetAmericanFootballSeasonDetails().apply {
                setPlayerStats(combinePlayerStats(statistics, playerStats) as? MultiValueMap<AmericanFootballPlayer, AmericanFootballPlayerStatistics>)
                setTeamStatistics(teamStatistics as? Map<AmericanFootballTeam, List<AmericanFootballTeamStatistics>>)
            }
            // Pesapallo and the three esports below add nothing beyond the ranking tables, cup
            // rosters, fixture and teams set after the when.
            Pesapallo -> FishnetPesapalloSeasonDetails()
            CounterStrike -> FishnetCounterStrikeSeasonDetails()
            Dota -> FishnetDotaSeasonDetails()
            LeagueOfLegends -> FishnetLeagueOfLegendsSeasonDetails()
            // Darts, Snooker and Squash each keep only the merged player statistics.
            Darts -> FishnetDartsSeasonDetails().apply {
                setPlayerStats(combinePlayerStats(statistics, playerStats) as? MultiValueMap<DartsPlayer, DartsPlayerStatistics>)
            }
            // Baseball stores the merged pitching, hitting, fielding and general player statistics
            // plus its team statistics.
            Baseball -> FishnetBaseballSeasonDetails().apply {
                setPlayerStats(combinePlayerStats(statistics, playerStats) as? MultiValueMap<BaseballPlayer, BaseballPlayerStatistics>)
                setTeamStatistics(teamStatistics as? Map<BaseballTeam, List<BaseballTeamStatistics>>)
            }
            Badminton -> FishnetBadmintonSeasonDetails().apply {
                setCards(cards as? List<PlayerTeamSeasonStats<BadmintonTeam, BadmintonPlayer, BadmintonPlayerStatistics>>)
                setPlayerStats(combinePlayerStats(statistics, playerStats) as? MultiValueMap<BadmintonPlayer, BadmintonPlayerStatistics>)
            }
            // Floorball, Futsal, AussieRules and WaterPolo fill the same five fields: goals, own
            // goals, cards, assists and player statistics.
            Floorball -> FishnetFloorballSeasonDetails().apply {
                setGoals(goals as? List<PlayerTeamSeasonStats<FloorballTeam, FloorballPlayer, FloorballPlayerStatistics>>)
                setOwnGoals(ownGoals as? List<PlayerTeamSeasonStats<FloorballTeam, FloorballPlayer, FloorballPlayerStatistics>>)
                setCards(cards as? List<PlayerTeamSeasonStats<FloorballTeam, FloorballPlayer, FloorballPlayerStatistics>>)
                setAssists(assists as? List<PlayerTeamSeasonStats<FloorballTeam, FloorballPlayer, FloorballPlayerStatistics>>)
                setPlayerStats(combinePlayerStats(statistics, playerStats) as? MultiValueMap<FloorballPlayer, FloorballPlayerStatistics>)
            }
            Snooker -> FishnetSnookerSeasonDetails().apply {
                setPlayerStats(combinePlayerStats(statistics, playerStats) as? MultiValueMap<SnookerPlayer, SnookerPlayerStatistics>)
            }
            Futsal -> FishnetFutsalSeasonDetails().apply {
                setGoals(goals as? List<PlayerTeamSeasonStats<FutsalTeam, FutsalPlayer, FutsalPlayerStatistics>>)
                setOwnGoals(ownGoals as? List<PlayerTeamSeasonStats<FutsalTeam, FutsalPlayer, FutsalPlayerStatistics>>)
                setCards(cards as? List<PlayerTeamSeasonStats<FutsalTeam, FutsalPlayer, FutsalPlayerStatistics>>)
                setAssists(assists as? List<PlayerTeamSeasonStats<FutsalTeam, FutsalPlayer, FutsalPlayerStatistics>>)
                setPlayerStats(combinePlayerStats(statistics, playerStats) as? MultiValueMap<FutsalPlayer, FutsalPlayerStatistics>)
            }
            BeachVolley -> FishnetBeachVolleySeasonDetails().apply {
                setCards(cards as? List<PlayerTeamSeasonStats<BeachVolleyTeam, BeachVolleyPlayer, BeachVolleyPlayerStatistics>>)
                setPlayerStats(combinePlayerStats(statistics, playerStats) as? MultiValueMap<BeachVolleyPlayer, BeachVolleyPlayerStatistics>)
            }
            // Bandy fills those five fields plus teamStatistics, which for this sport is the
            // merged form-table and team-statistics map.
            Bandy -> FishnetBandySeasonDetails().apply {
                setGoals(goals as? List<PlayerTeamSeasonStats<BandyTeam, BandyPlayer, BandyPlayerStatistics>>)
                setOwnGoals(ownGoals as? List<PlayerTeamSeasonStats<BandyTeam, BandyPlayer, BandyPlayerStatistics>>)
                setCards(cards as? List<PlayerTeamSeasonStats<BandyTeam, BandyPlayer, BandyPlayerStatistics>>)
                setAssists(assists as? List<PlayerTeamSeasonStats<BandyTeam, BandyPlayer, BandyPlayerStatistics>>)
                setPlayerStats(combinePlayerStats(statistics, playerStats) as? MultiValueMap<BandyPlayer, BandyPlayerStatistics>)
                setTeamStatistics(teamStatistics as? Map<BandyTeam, List<BandyTeamStatistics>>)
            }
            AussieRules -> FishnetAussieRulesSeasonDetails().apply {
                setGoals(goals as? List<PlayerTeamSeasonStats<AussieRulesTeam, AussieRulesPlayer, AussieRulesPlayerStatistics>>)
                setOwnGoals(ownGoals as? List<PlayerTeamSeasonStats<AussieRulesTeam, AussieRulesPlayer, AussieRulesPlayerStatistics>>)
                setCards(cards as? List<PlayerTeamSeasonStats<AussieRulesTeam, AussieRulesPlayer, AussieRulesPlayerStatistics>>)
                setAssists(assists as? List<PlayerTeamSeasonStats<AussieRulesTeam, AussieRulesPlayer, AussieRulesPlayerStatistics>>)
                setPlayerStats(combinePlayerStats(statistics, playerStats) as? MultiValueMap<AussieRulesPlayer, AussieRulesPlayerStatistics>)
            }
            WaterPolo -> FishnetWaterPoloSeasonDetails().apply {
                setGoals(goals as? List<PlayerTeamSeasonStats<WaterPoloTeam, WaterPoloPlayer, WaterPoloPlayerStatistics>>)
                setOwnGoals(ownGoals as? List<PlayerTeamSeasonStats<WaterPoloTeam, WaterPoloPlayer, WaterPoloPlayerStatistics>>)
                setCards(cards as? List<PlayerTeamSeasonStats<WaterPoloTeam, WaterPoloPlayer, WaterPoloPlayerStatistics>>)
                setAssists(assists as? List<PlayerTeamSeasonStats<WaterPoloTeam, WaterPoloPlayer, WaterPoloPlayerStatistics>>)
                setPlayerStats(combinePlayerStats(statistics, playerStats) as? MultiValueMap<WaterPoloPlayer, WaterPoloPlayerStatistics>)
            }
            Squash -> FishnetSquashSeasonDetails().apply {
                setPlayerStats(combinePlayerStats(statistics, playerStats) as? MultiValueMap<SquashPlayer, SquashPlayerStatistics>)
            }
            // Speedway, like the pesapallo and esports branches, gets only the common fields. Any
            // sport not listed falls to the else branch and throws NotImplementedError, after all
            // requests have run.
            Speedway -> FishnetSpeedwaySeasonDetails()
            else ->
                throw NotImplementedError("Unsupported sport: /")
        }

        (seasonDetails as? FishnetSeasonDetails<Match<*, *, *, *, *>>)?.apply {
            // Every details class built above derives from FishnetSeasonDetails, so this cast
            // succeeds for all of them; the Match argument goes unchecked because of erasure.
            // fixture and teams are load's locals, which shadow the object's properties of the
            // same name.
            setFixture(fixture)
            setTeams(teams)
        }
        (seasonDetails as? FishnetRankingSeasonDetails<Match<*, *, *, *, *>, Team<*>>)?.apply {
            // Applies to every sport except tennis, whose class does not extend
            // FishnetRankingSeasonDetails. tables and liveTables may be null when not requested.
            setRankingTables(tables)
            setLiveRankingTables(liveTables)
            // The cup-roster list is set for all 25 ranking sports, so cupRosters is non-null
            // here, possibly empty.
            setCupRosters(cupRosters)
        }

        // The expiry is the smallest non-null timestamp collected, with 0 as the fallback.
        // Example: [null, 1000, 700, null] gives 700; an all-null list gives 0L.
        return DetailsResponse(
            seasonDetails as SD,
            timestamps.filterNotNull().minOrNull() ?: 0L
        )
    }

    /**
     * Base holder for every details object load builds. Fixture and teams live in private vars
     * behind read-only overrides of TeamSeasonDetails, and load writes both once, after the
     * sport-specific fields. Both stay null until set.
     */
    internal abstract class FishnetSeasonDetails<C : Match<*, *, *, *, *>> : TeamSeasonDetails<C> {

        /**
         * Backing field for fixture; only setFixture writes it.
         */
        private var _fixture: SeasonFixture<C>? = null
        override val fixture: SeasonFixture<C>?
            get() = _fixture

        private var _teams: List<Team<*>>? = null
        override val teams: List<Team<*>>?
            get() = _teams

        /**
         * Stores the given reference as it is; passing null clears the fixture.
         */
        fun setFixture(fixture: SeasonFixture<C>?) {
            this._fixture = fixture
        }

        /**
         * Accepts teams of any Team type, so one setter serves every sport; the list reference is
         * stored as given.
         */
        fun setTeams(teams: List<Team<*>>?) {
            this._teams = teams
        }
    }

    /**
     * Adds ranking tables, live ranking tables and cup rosters to the base fields. Every sport
     * class except tennis extends it, which lets load set these three values through a single
     * cast.
     */
    internal abstract class FishnetRankingSeasonDetails<C : Match<*, *, *, *, *>, T : Team<*>> : FishnetSeasonDetails<C>(), RankingSeasonDetails<C, T> {

        /**
         * Holds the standings from the season table request.
         */
        private var _rankingTables: List<RankingTable<T>>? = null
        override val rankingTables: List<RankingTable<T>>?
            get() = _rankingTables

        /**
         * Holds the live tables from the live table request, kept separate from rankingTables.
         */
        private var _liveRankingTables: List<RankingTable<T>>? = null
        override val liveRankingTables: List<RankingTable<T>>?
            get() = _liveRankingTables

        /**
         * The out projections let a list of rosters for subtypes of the match and team types be
         * stored; load passes its collected FishnetCupRoster list.
         */
        private var _cupRosters: List<CupRoster<out C, out T>>? = null
        override val cupRosters: List<CupRoster<out C, out T>>?
            get() = _cupRosters

        /**
         * Replaces the stored standings with the given list, which may be null.
         */
        fun setRankingTables(tables: List<RankingTable<T>>?) {
            this._rankingTables = tables
        }

        /**
         * Replaces the live tables; load calls it right after setRankingTables.
         */
        fun setLiveRankingTables(tables: List<RankingTable<T>>?) {
            this._liveRankingTables = tables
        }

        /**
         * Stores the caller's list reference, so later changes to that list would show through
         * cupRosters.
         */
        fun setCupRosters(rosters: List<CupRoster<out C, out T>>?) {
            this._cupRosters = rosters
        }
    }

    /**
     * Tennis details derive from the base class only, so they carry fixture and teams but no
     * ranking tables. Cup rosters are kept in a field of their own, typed to TennisMatch and
     * TennisTeam.
     */
    internal class FishnetTennisSeasonDetails : FishnetSeasonDetails<TennisMatch>(), TennisSeasonDetails {

        /**
         * Filled from load's Tennis branch through an unchecked cast of the collected roster list.
         */
        private var _cupRosters: List<CupRoster<TennisMatch, TennisTeam>>? = null
        override val cupRosters: List<CupRoster<TennisMatch, TennisTeam>>?
            get() = _cupRosters

        fun setCupRosters(cupRosters: List<CupRoster<TennisMatch, TennisTeam>>?) {
            this._cupRosters = cupRosters
        }
    }

    /**
     * Table tennis adds one list, cards, to the ranking fields.
     */
    internal class FishnetTableTennisSeasonDetails : FishnetRankingSeasonDetails<TableTennisMatch, TableTennisTeam>(),
        TableTennisSeasonDetails {

        /**
         * Null unless the cards request ran for a table tennis season and returned statistics.
         */
        private var _cards: List<PlayerTeamSeasonStats<TableTennisTeam, TableTennisPlayer, TableTennisPlayerStatistics>>? =
            null
        override val cards: List<PlayerTeamSeasonStats<TableTennisTeam, TableTennisPlayer, TableTennisPlayerStatistics>>?
            get() = _cards

        fun setCards(cards: List<PlayerTeamSeasonStats<TableTennisTeam, TableTennisPlayer, TableTennisPlayerStatistics>>?) {
            this._cards = cards
        }
    }

    /**
     * Soccer details hold four top lists and a player-statistics map on top of the ranking fields;
     * load fills them in its Soccer branch.
     */
    internal class FishnetSoccerSeasonDetails : FishnetRankingSeasonDetails<SoccerMatch, SoccerTeam>(),
        SoccerSeasonDetails {

        /**
         * Top scorers list; it stays null when goals were not requested.
         */
        private var _goals: List<PlayerTeamSeasonStats<SoccerTeam, SoccerPlayer, SoccerPlayerStatistics>>? = null
        override val goals: List<PlayerTeamSeasonStats<SoccerTeam, SoccerPlayer, SoccerPlayerStatistics>>?
            get() = _goals

        private var _assists: List<PlayerTeamSeasonStats<SoccerTeam, SoccerPlayer, SoccerPlayerStatistics>>? = null
        override val assists: List<PlayerTeamSeasonStats<SoccerTeam, SoccerPlayer, SoccerPlayerStatistics>>?
            get() = _assists

        private var _ownGoals: List<PlayerTeamSeasonStats<SoccerTeam, SoccerPlayer, SoccerPlayerStatistics>>? = null
        override val ownGoals: List<PlayerTeamSeasonStats<SoccerTeam, SoccerPlayer, SoccerPlayerStatistics>>?
            get() = _ownGoals

        private var _cards: List<PlayerTeamSeasonStats<SoccerTeam, SoccerPlayer, SoccerPlayerStatistics>>? = null
        override val cards: List<PlayerTeamSeasonStats<SoccerTeam, SoccerPlayer, SoccerPlayerStatistics>>?
            get() = _cards

        /**
         * Maps each player to several statistics entries. load always sets a non-null map here
         * because combinePlayerStats never returns null.
         */
        private var _playerStats: MultiValueMap<SoccerPlayer, SoccerPlayerStatistics>? = null
        override val playerStats: MultiValueMap<SoccerPlayer, SoccerPlayerStatistics>?
            get() = _playerStats

        fun setGoals(goals: List<PlayerTeamSeasonStats<SoccerTeam, SoccerPlayer, SoccerPlayerStatistics>>?) {
            this._goals = goals
        }

        fun setAssists(assists: List<PlayerTeamSeasonStats<SoccerTeam, SoccerPlayer, SoccerPlayerStatistics>>?) {
            this._assists = assists
        }

        fun setOwnGoals(ownGoals: List<PlayerTeamSeasonStats<SoccerTeam, SoccerPlayer, SoccerPlayerStatistics>>?) {
            this._ownGoals = ownGoals
        }

        fun setCards(cards: List<PlayerTeamSeasonStats<SoccerTeam, SoccerPlayer, SoccerPlayerStatistics>>?) {
            this._cards = cards
        }

        /**
         * Stores the map it is given; load builds a new map for each call.
         */
        fun setPlayerStats(playerStats: MultiValueMap<SoccerPlayer, SoccerPlayerStatistics>?) {
            this._playerStats = playerStats
        }
    }

    /**
     * Basketball adds assists, player statistics and team statistics. The team statistics come
     * straight from the team-statistics request's mapping.
     */
    internal class FishnetBasketballSeasonDetails :
        FishnetRankingSeasonDetails<BasketballMatch, BasketballTeam>(), BasketballSeasonDetails {

        private var _assists:
                List<PlayerTeamSeasonStats<BasketballTeam, BasketballPlayer, BasketballPlayerStatistics>>? = null
        override val assists: List<PlayerTeamSeasonStats<BasketballTeam, BasketballPlayer, BasketballPlayerStatistics>>?
            get() = _assists

        private var _playerStats: MultiValueMap<BasketballPlayer, BasketballPlayerStatistics>? = null
        override val playerStats: MultiValueMap<BasketballPlayer, BasketballPlayerStatistics>?
            get() = _playerStats

        /**
         * Null when TeamStatistics was not requested or the response held no mapping.
         */
        private var _teamStatistics: Map<BasketballTeam, List<BasketballTeamStatistics>>? = null
        override val teamStatistics: Map<BasketballTeam, List<BasketballTeamStatistics>>?
            get() = _teamStatistics

        fun setAssists(assists: List<PlayerTeamSeasonStats<BasketballTeam, BasketballPlayer, BasketballPlayerStatistics>>?) {
            this._assists = assists
        }

        fun setPlayerStats(playerStats: MultiValueMap<BasketballPlayer, BasketballPlayerStatistics>?) {
            this._playerStats = playerStats
        }

        fun setTeamStatistics(teamStatistics: Map<BasketballTeam, List<BasketballTeamStatistics>>?) {
            this._teamStatistics = teamStatistics
        }
    }

    /**
     * Volleyball keeps cards and player statistics. Its setters assign the backing fields without
     * the this qualifier.
     */
    internal class FishnetVolleyBallSeasonDetails :
        FishnetRankingSeasonDetails<VolleyballMatch, VolleyballTeam>(), VolleyballSeasonDetails {

        private var _playerStats: MultiValueMap<VolleyballPlayer, VolleyballPlayerStatistics>? = null
        override val playerStats: MultiValueMap<VolleyballPlayer, VolleyballPlayerStatistics>?
            get() = _playerStats

        private var _cards: List<PlayerTeamSeasonStats<VolleyballTeam, VolleyballPlayer, VolleyballPlayerStatistics>>? =
            null
        override val cards: List<PlayerTeamSeasonStats<VolleyballTeam, VolleyballPlayer, VolleyballPlayerStatistics>>?
            get() = _cards

        /**
         * Replaces the cards list; null is stored as given.
         */
        fun setCards(
            cards: List<PlayerTeamSeasonStats<VolleyballTeam, VolleyballPlayer, VolleyballPlayerStatistics>>?
        ) {
            _cards = cards
        }

        fun setPlayerStats(playerStats: MultiValueMap<VolleyballPlayer, VolleyballPlayerStatistics>?) {
            _playerStats = playerStats
        }
    }

    /**
     * Handball details expose their lists through overridden getter functions instead of
     * properties, each backed by a private var of the same name. load fills five generic fields
     * and 21 HBL lists; any list whose property was not requested stays null.
     */
    internal class FishnetHandballSeasonDetails :
        FishnetRankingSeasonDetails<HandballMatch, HandballTeam>(), HandballSeasonDetails {

        /**
         * The generic top-scorer list; goals2 further down holds the separate HBL Goals2 list.
         */
        private var goals: List<PlayerTeamSeasonStats<HandballTeam, HandballPlayer, HandballPlayerStatistics>>? = null
        override fun getGoals() = goals

        private var goalkeeperAssists:
                List<PlayerTeamSeasonStats<HandballTeam, HandballPlayer, HandballPlayerStatistics>>? = null
        override fun getGoalkeeperAssists() = goalkeeperAssists

        private var goalkeeperCardsRed:
                List<PlayerTeamSeasonStats<HandballTeam, HandballPlayer, HandballPlayerStatistics>>? = null
        override fun getGoalkeeperCardsRed() = goalkeeperCardsRed

        private var goalkeeperCardsYellow:
                List<PlayerTeamSeasonStats<HandballTeam, HandballPlayer, HandballPlayerStatistics>>? = null
        override fun getGoalkeeperCardsYellow() = goalkeeperCardsYellow

        private var goalkeeperPenaltiesTime:
                List<PlayerTeamSeasonStats<HandballTeam, HandballPlayer, HandballPlayerStatistics>>? = null
        override fun getGoalkeeperPenaltiesTime() = goalkeeperPenaltiesTime

        private var goalkeeperPlaytimePerMatch:
                List<PlayerTeamSeasonStats<HandballTeam, HandballPlayer, HandballPlayerStatistics>>? = null
        override fun getGoalkeeperPlaytimePerMatch() = goalkeeperPlaytimePerMatch

        private var goalkeeperSaves:
                List<PlayerTeamSeasonStats<HandballTeam, HandballPlayer, HandballPlayerStatistics>>? = null
        override fun getGoalkeeperSaves() = goalkeeperSaves

        private var goalkeeperSaves7m:
                List<PlayerTeamSeasonStats<HandballTeam, HandballPlayer, HandballPlayerStatistics>>? = null
        override fun getGoalkeeperSaves7m() = goalkeeperSaves7m

        private var goalkeeperSaves9m:
                List<PlayerTeamSeasonStats<HandballTeam, HandballPlayer, HandballPlayerStatistics>>? = null
        override fun getGoalkeeperSaves9m() = goalkeeperSaves9m

        private var goalkeeperSavesPercentage:
                List<PlayerTeamSeasonStats<HandballTeam, HandballPlayer, HandballPlayerStatistics>>? = null
        override fun getGoalkeeperSavesPercentage() = goalkeeperSavesPercentage

        private var goalkeeperSavesWing:
                List<PlayerTeamSeasonStats<HandballTeam, HandballPlayer, HandballPlayerStatistics>>? = null
        override fun getGoalkeeperSavesWing() = goalkeeperSavesWing

        /**
         * Filled from the HBL Goals2 request, kept apart from goals.
         */
        private var goals2: List<PlayerTeamSeasonStats<HandballTeam, HandballPlayer, HandballPlayerStatistics>>? = null
        override fun getGoals2() = goals2

        private var goals7m: List<PlayerTeamSeasonStats<HandballTeam, HandballPlayer, HandballPlayerStatistics>>? = null
        override fun getGoals7m() = goals7m

        private var goalsFastbreak:
                List<PlayerTeamSeasonStats<HandballTeam, HandballPlayer, HandballPlayerStatistics>>? = null
        override fun getGoalsFastbreak() = goalsFastbreak

        private var misses: List<PlayerTeamSeasonStats<HandballTeam, HandballPlayer, HandballPlayerStatistics>>? = null
        override fun getMisses() = misses

        private var shootingPercentage:
                List<PlayerTeamSeasonStats<HandballTeam, HandballPlayer, HandballPlayerStatistics>>? = null

        override fun getShootingPercentage() = shootingPercentage

        private var technicalFaults:
                List<PlayerTeamSeasonStats<HandballTeam, HandballPlayer, HandballPlayerStatistics>>? = null

        override fun getTechnicalFaults() = technicalFaults

        private var assists:
                List<PlayerTeamSeasonStats<HandballTeam, HandballPlayer, HandballPlayerStatistics>>? = null
        override fun getAssists() = assists

        /**
         * The only map-valued field in this class; it is non-null after load because
         * combinePlayerStats always returns a map.
         */
        private var playerStats: MultiValueMap<HandballPlayer, HandballPlayerStatistics>? = null
        override fun getPlayerStats() = playerStats

        private var penaltiesTime:
                List<PlayerTeamSeasonStats<HandballTeam, HandballPlayer, HandballPlayerStatistics>>? = null

        override fun getPenaltiesTime() = penaltiesTime

        private var cards: List<PlayerTeamSeasonStats<HandballTeam, HandballPlayer, HandballPlayerStatistics>>? = null
        override fun getCards() = cards

        private var cardsYellow:
                List<PlayerTeamSeasonStats<HandballTeam, HandballPlayer, HandballPlayerStatistics>>? = null

        override fun getCardsYellow() = cardsYellow

        private var cardsBlue:
                List<PlayerTeamSeasonStats<HandballTeam, HandballPlayer, HandballPlayerStatistics>>? = null

        override fun getCardsBlue() = cardsBlue

        private var cardsRed: List<PlayerTeamSeasonStats<HandballTeam, HandballPlayer, HandballPlayerStatistics>>? = null
        override fun getCardsRed() = cardsRed

        private var assists2:
                List<PlayerTeamSeasonStats<HandballTeam, HandballPlayer, HandballPlayerStatistics>>? = null

        override fun getAssists2() = assists2

        private var ownGoals: List<PlayerTeamSeasonStats<HandballTeam, HandballPlayer, HandballPlayerStatistics>>? = null
        override fun getOwnGoals() = ownGoals

        /**
         * The setters match the private fields one for one; each replaces the stored list, null
         * included.
         */
        fun setGoalkeeperAssists(
            goalkeeperAssists: List<PlayerTeamSeasonStats<HandballTeam, HandballPlayer, HandballPlayerStatistics>>?
        ) {
            this.goalkeeperAssists = goalkeeperAssists
        }

        fun setGoalkeeperCardsRed(
            goalkeeperCardsRed: List<PlayerTeamSeasonStats<HandballTeam, HandballPlayer, HandballPlayerStatistics>>?
        ) {
            this.goalkeeperCardsRed = goalkeeperCardsRed
        }

        fun setGoalkeeperCardsYellow(
            goalkeeperCardsYellow: List<PlayerTeamSeasonStats<HandballTeam, HandballPlayer, HandballPlayerStatistics>>?
        ) {
            this.goalkeeperCardsYellow = goalkeeperCardsYellow
        }

        fun setGoalkeeperPenaltiesTime(
            goalkeeperPenaltiesTime: List<PlayerTeamSeasonStats<HandballTeam, HandballPlayer, HandballPlayerStatistics>>?
        ) {
            this.goalkeeperPenaltiesTime = goalkeeperPenaltiesTime
        }

        fun setGoalkeeperPlaytimePerMatch(
            goalkeeperPlaytimePerMatch: List<PlayerTeamSeasonStats<HandballTeam, HandballPlayer, HandballPlayerStatistics>>?
        ) {
            this.goalkeeperPlaytimePerMatch = goalkeeperPlaytimePerMatch
        }

        fun setGoalkeeperSaves(
            goalkeeperSaves: List<PlayerTeamSeasonStats<HandballTeam, HandballPlayer, HandballPlayerStatistics>>?
        ) {
            this.goalkeeperSaves = goalkeeperSaves
        }

        fun setGoalkeeperSaves7m(
            goalkeeperSaves7m: List<PlayerTeamSeasonStats<HandballTeam, HandballPlayer, HandballPlayerStatistics>>?
        ) {
            this.goalkeeperSaves7m = goalkeeperSaves7m
        }

        fun setGoalkeeperSaves9m(
            goalkeeperSaves9m: List<PlayerTeamSeasonStats<HandballTeam, HandballPlayer, HandballPlayerStatistics>>?
        ) {
            this.goalkeeperSaves9m = goalkeeperSaves9m
        }

        fun setGoalkeeperSavesPercentage(
            goalkeeperSavesPercentage: List<PlayerTeamSeasonStats<HandballTeam, HandballPlayer, HandballPlayerStatistics>>?
        ) {
            this.goalkeeperSavesPercentage = goalkeeperSavesPercentage
        }

        fun setGoalkeeperSavesWing(
            goalkeeperSavesWing: List<PlayerTeamSeasonStats<HandballTeam, HandballPlayer, HandballPlayerStatistics>>?
        ) {
            this.goalkeeperSavesWing = goalkeeperSavesWing
        }

        fun setGoals(
            goals: List<PlayerTeamSeasonStats<HandballTeam, HandballPlayer, HandballPlayerStatistics>>?
        ) {
            this.goals = goals
        }

        fun setGoals2(
            goals2: List<PlayerTeamSeasonStats<HandballTeam, HandballPlayer, HandballPlayerStatistics>>?
        ) {
            this.goals2 = goals2
        }

        fun setGoals7m(
            goals7m: List<PlayerTeamSeasonStats<HandballTeam, HandballPlayer, HandballPlayerStatistics>>?
        ) {
            this.goals7m = goals7m
        }

        fun setGoalsFastbreak(
            goalsFastbreak: List<PlayerTeamSeasonStats<HandballTeam, HandballPlayer, HandballPlayerStatistics>>?
        ) {
            this.goalsFastbreak = goalsFastbreak
        }

        fun setMisses(
            misses: List<PlayerTeamSeasonStats<HandballTeam, HandballPlayer, HandballPlayerStatistics>>?
        ) {
            this.misses = misses
        }

        fun setShootingPercentage(
            shootingPercentage: List<PlayerTeamSeasonStats<HandballTeam, HandballPlayer, HandballPlayerStatistics>>?
        ) {
            this.shootingPercentage = shootingPercentage
        }

        fun setTechnicalFaults(
            technicalFaults: List<PlayerTeamSeasonStats<HandballTeam, HandballPlayer, HandballPlayerStatistics>>?
        ) {
            this.technicalFaults = technicalFaults
        }

        fun setAssists(
            assists: List<PlayerTeamSeasonStats<HandballTeam, HandballPlayer, HandballPlayerStatistics>>?
        ) {
            this.assists = assists
        }

        fun setPlayerStats(playerStats: MultiValueMap<HandballPlayer, HandballPlayerStatistics>?) {
            this.playerStats = playerStats
        }

        fun setPenaltiesTime(
            penaltiesTime: List<PlayerTeamSeasonStats<HandballTeam, HandballPlayer, HandballPlayerStatistics>>?
        ) {
            this.penaltiesTime = penaltiesTime
        }

        fun setCards(
            cards: List<PlayerTeamSeasonStats<HandballTeam, HandballPlayer, HandballPlayerStatistics>>?
        ) {
            this.cards = cards
        }

        fun setCardsYellow(
            cardsYellow: List<PlayerTeamSeasonStats<HandballTeam, HandballPlayer, HandballPlayerStatistics>>?
        ) {
            this.cardsYellow = cardsYellow
        }

        fun setCardsBlue(
            cardsBlue: List<PlayerTeamSeasonStats<HandballTeam, HandballPlayer, HandballPlayerStatistics>>?
        ) {
            this.cardsBlue = cardsBlue
        }

        fun setCardsRed(
            cardsRed: List<PlayerTeamSeasonStats<HandballTeam, HandballPlayer, HandballPlayerStatistics>>?
        ) {
            this.cardsRed = cardsRed
        }

        fun setAssists2(
            assists2: List<PlayerTeamSeasonStats<HandballTeam, HandballPlayer, HandballPlayerStatistics>>?
        ) {
            this.assists2 = assists2
        }

        fun setOwnGoals(
            ownGoals: List<PlayerTeamSeasonStats<HandballTeam, HandballPlayer, HandballPlayerStatistics>>?
        ) {
            this.ownGoals = ownGoals
        }
    }

    /**
     * Ice hockey adds goals, assists, own goals, player statistics and team statistics; the player
     * statistics include both the skater and goalie sets.
     */
    internal class FishnetIceHockeySeasonDetails :
        FishnetRankingSeasonDetails<IceHockeyMatch, IceHockeyTeam>(), IceHockeySeasonDetails {

        private var _goals: List<PlayerTeamSeasonStats<IceHockeyTeam, IceHockeyPlayer, IceHockeyPlayerStatistics>>? =
            null
        override val goals: List<PlayerTeamSeasonStats<IceHockeyTeam, IceHockeyPlayer, IceHockeyPlayerStatistics>>?
            get() = _goals

        private var _assists: List<PlayerTeamSeasonStats<IceHockeyTeam, IceHockeyPlayer, IceHockeyPlayerStatistics>>? =
            null
        override val assists: List<PlayerTeamSeasonStats<IceHockeyTeam, IceHockeyPlayer, IceHockeyPlayerStatistics>>?
            get() = _assists

        private var _ownGoals: List<PlayerTeamSeasonStats<IceHockeyTeam, IceHockeyPlayer, IceHockeyPlayerStatistics>>? =
            null
        override val ownGoals: List<PlayerTeamSeasonStats<IceHockeyTeam, IceHockeyPlayer, IceHockeyPlayerStatistics>>?
            get() = _ownGoals

        private var _playerStats: MultiValueMap<IceHockeyPlayer, IceHockeyPlayerStatistics>? = null
        override val playerStats: MultiValueMap<IceHockeyPlayer, IceHockeyPlayerStatistics>?
            get() = _playerStats

        /**
         * Set from the plain team-statistics mapping; no form table is merged in for this sport.
         */
        private var _teamStatistics: Map<IceHockeyTeam, List<IceHockeyTeamStatistics>>? = null
        override val teamStatistics: Map<IceHockeyTeam, List<IceHockeyTeamStatistics>>?
            get() = _teamStatistics

        fun setGoals(
            goals: List<PlayerTeamSeasonStats<IceHockeyTeam, IceHockeyPlayer, IceHockeyPlayerStatistics>>?
        ) {
            this._goals = goals
        }

        fun setAssists(
            assists: List<PlayerTeamSeasonStats<IceHockeyTeam, IceHockeyPlayer, IceHockeyPlayerStatistics>>?
        ) {
            this._assists = assists
        }

        fun setOwnGoals(
            ownGoals: List<PlayerTeamSeasonStats<IceHockeyTeam, IceHockeyPlayer, IceHockeyPlayerStatistics>>?
        ) {
            this._ownGoals = ownGoals
        }

        fun setPlayerStats(playerStats: MultiValueMap<IceHockeyPlayer, IceHockeyPlayerStatistics>?) {
            this._playerStats = playerStats
        }

        fun setTeamStatistics(teamStatistics: Map<IceHockeyTeam, List<IceHockeyTeamStatistics>>?) {
            this._teamStatistics = teamStatistics
        }
    }

    /**
     * Field hockey keeps goals, assists, own goals, cards and player statistics, the same fields
     * as the soccer details.
     */
    internal class FishnetFieldHockeySeasonDetails :
        FishnetRankingSeasonDetails<FieldHockeyMatch, FieldHockeyTeam>(), FieldHockeySeasonDetails {

        private var _goals: List<PlayerTeamSeasonStats<FieldHockeyTeam, FieldHockeyPlayer, FieldHockeyPlayerStatistics>>? =
            null
        override val goals: List<PlayerTeamSeasonStats<FieldHockeyTeam, FieldHockeyPlayer, FieldHockeyPlayerStatistics>>?
            get() = _goals

        private var _assists: List<PlayerTeamSeasonStats<FieldHockeyTeam, FieldHockeyPlayer, FieldHockeyPlayerStatistics>>? =
            null
        override val assists: List<PlayerTeamSeasonStats<FieldHockeyTeam, FieldHockeyPlayer, FieldHockeyPlayerStatistics>>?
            get() = _assists

        private var _ownGoals: List<PlayerTeamSeasonStats<FieldHockeyTeam, FieldHockeyPlayer, FieldHockeyPlayerStatistics>>? =
            null
        override val ownGoals: List<PlayerTeamSeasonStats<FieldHockeyTeam, FieldHockeyPlayer, FieldHockeyPlayerStatistics>>?
            get() = _ownGoals

        private var _cards: List<PlayerTeamSeasonStats<FieldHockeyTeam, FieldHockeyPlayer, FieldHockeyPlayerStatistics>>? =
            null
        override val cards: List<PlayerTeamSeasonStats<FieldHockeyTeam, FieldHockeyPlayer, FieldHockeyPlayerStatistics>>?
            get() = _cards

        private var _playerStats: MultiValueMap<FieldHockeyPlayer, FieldHockeyPlayerStatistics>? = null
        override val playerStats: MultiValueMap<FieldHockeyPlayer, FieldHockeyPlayerStatistics>?
            get() = _playerStats

        fun setGoals(
            goals: List<PlayerTeamSeasonStats<FieldHockeyTeam, FieldHockeyPlayer, FieldHockeyPlayerStatistics>>?
        ) {
            this._goals = goals
        }

        fun setAssists(
            assists: List<PlayerTeamSeasonStats<FieldHockeyTeam, FieldHockeyPlayer, FieldHockeyPlayerStatistics>>?
        ) {
            this._assists = assists
        }

        fun setOwnGoals(
            ownGoals: List<PlayerTeamSeasonStats<FieldHockeyTeam, FieldHockeyPlayer, FieldHockeyPlayerStatistics>>?
        ) {
            this._ownGoals = ownGoals
        }

        fun setCards(
            cards: List<PlayerTeamSeasonStats<FieldHockeyTeam, FieldHockeyPlayer, FieldHockeyPlayerStatistics>>?
        ) {
            this._cards = cards
        }

        fun setPlayerStats(playerStats: MultiValueMap<FieldHockeyPlayer, FieldHockeyPlayerStatistics>?) {
            this._playerStats = playerStats
        }
    }

    /**
     * Pesapallo adds no fields; only the inherited ranking, cup-roster, fixture and teams values
     * are set.
     */
    internal class FishnetPesapalloSeasonDetails : FishnetRankingSeasonDetails<PesapalloMatch, PesapalloTeam>(), PesapalloSeasonDetails

    /**
     * Rugby keeps player statistics and cards.
     */
    internal class FishnetRugbySeasonDetails : FishnetRankingSeasonDetails<RugbyMatch, RugbyTeam>(), RugbySeasonDetails {

        private var _playerStats: MultiValueMap<RugbyPlayer, RugbyPlayerStatistics>? = null
        override val playerStats: MultiValueMap<RugbyPlayer, RugbyPlayerStatistics>?
            get() = _playerStats

        private var _cards: List<PlayerTeamSeasonStats<RugbyTeam, RugbyPlayer, RugbyPlayerStatistics>>? = null
        override val cards: List<PlayerTeamSeasonStats<RugbyTeam, RugbyPlayer, RugbyPlayerStatistics>>?
            get() = _cards

        fun setCards(cards: List<PlayerTeamSeasonStats<RugbyTeam, RugbyPlayer, RugbyPlayerStatistics>>?) {
            _cards = cards
        }

        fun setPlayerStats(playerStats: MultiValueMap<RugbyPlayer, RugbyPlayerStatistics>?) {
            _playerStats = playerStats
        }
    }

    /**
     * American football keeps player statistics, from its NoSet request merged with the general
     * ones, and team statistics.
     */
    internal class FishnetAmericanFootballSeasonDetails : FishnetRankingSeasonDetails<AmericanFootballMatch, AmericanFootballTeam>(), AmericanFootballSeasonDetails {

        private var _playerStats: MultiValueMap<AmericanFootballPlayer, AmericanFootballPlayerStatistics>? = null
        override val playerStats: MultiValueMap<AmericanFootballPlayer, AmericanFootballPlayerStatistics>?
            get() = _playerStats

        private var _teamStatistics: Map<AmericanFootballTeam, List<AmericanFootballTeamStatistics>>? = null
        override val teamStatistics: Map<AmericanFootballTeam, List<AmericanFootballTeamStatistics>>?
            get() = _teamStatistics

        fun setPlayerStats(playerStats: MultiValueMap<AmericanFootballPlayer, AmericanFootballPlayerStatistics>?) {
            _playerStats = playerStats
        }

        fun setTeamStatistics(teamStatistics: Map<AmericanFootballTeam, List<AmericanFootballTeamStatistics>>?) {
            _teamStatistics = teamStatistics
        }
    }

    /**
     * Counter-Strike details carry only the inherited fields.
     */
    internal class FishnetCounterStrikeSeasonDetails : FishnetRankingSeasonDetails<CounterStrikeMatch, CounterStrikeTeam>(), CounterStrikeSeasonDetails

    /**
     * Dota details also carry only the inherited fields.
     */
    internal class FishnetDotaSeasonDetails : FishnetRankingSeasonDetails<DotaMatch, DotaTeam>(), DotaSeasonDetails

    /**
     * League of Legends details likewise carry only the inherited fields.
     */
    internal class FishnetLeagueOfLegendsSeasonDetails : FishnetRankingSeasonDetails<LeagueOfLegendsMatch, LeagueOfLegendsTeam>(), LeagueOfLegendsSeasonDetails

    /**
     * Darts keeps one extra field, the player statistics map.
     */
    internal class FishnetDartsSeasonDetails : FishnetRankingSeasonDetails<DartsMatch, DartsTeam>(), DartsSeasonDetails {

        private var _playerStats: MultiValueMap<DartsPlayer, DartsPlayerStatistics>? = null
        override val playerStats: MultiValueMap<DartsPlayer, DartsPlayerStatistics>?
            get() = _playerStats

        fun setPlayerStats(playerStats: MultiValueMap<DartsPlayer, DartsPlayerStatistics>?) {
            _playerStats = playerStats
        }
    }

    /**
     * Baseball keeps player statistics from the pitching, hitting and fielding sets together with
     * its team statistics.
     */
    internal class FishnetBaseballSeasonDetails : FishnetRankingSeasonDetails<BaseballMatch, BaseballTeam>(), BaseballSeasonDetails {

        private var _playerStats: MultiValueMap<BaseballPlayer, BaseballPlayerStatistics>? = null
        override val playerStats: MultiValueMap<BaseballPlayer, BaseballPlayerStatistics>?
            get() = _playerStats

        private var _teamStatistics: Map<BaseballTeam, List<BaseballTeamStatistics>>? = null
        override val teamStatistics: Map<BaseballTeam, List<BaseballTeamStatistics>>?
            get() = _teamStatistics

        fun setPlayerStats(playerStats: MultiValueMap<BaseballPlayer, BaseballPlayerStatistics>?) {
            _playerStats = playerStats
        }

        fun setTeamStatistics(teamStatistics: Map<BaseballTeam, List<BaseballTeamStatistics>>?) {
            _teamStatistics = teamStatistics
        }
    }

    /**
     * Badminton keeps player statistics and cards.
     */
    internal class FishnetBadmintonSeasonDetails : FishnetRankingSeasonDetails<BadmintonMatch, BadmintonTeam>(), BadmintonSeasonDetails {

        private var _playerStats: MultiValueMap<BadmintonPlayer, BadmintonPlayerStatistics>? = null
        override val playerStats: MultiValueMap<BadmintonPlayer, BadmintonPlayerStatistics>?
            get() = _playerStats

        private var _cards: List<PlayerTeamSeasonStats<BadmintonTeam, BadmintonPlayer, BadmintonPlayerStatistics>>? = null
        override val cards: List<PlayerTeamSeasonStats<BadmintonTeam, BadmintonPlayer, BadmintonPlayerStatistics>>?
            get() = _cards

        fun setPlayerStats(playerStats: MultiValueMap<BadmintonPlayer, BadmintonPlayerStatistics>?) {
            _playerStats = playerStats
        }

        fun setCards(cards: List<PlayerTeamSeasonStats<BadmintonTeam, BadmintonPlayer, BadmintonPlayerStatistics>>?) {
            _cards = cards
        }
    }

    /**
     * Floorball keeps goals, assists, own goals, cards and player statistics.
     */
    internal class FishnetFloorballSeasonDetails : FishnetRankingSeasonDetails<FloorballMatch, FloorballTeam>(), FloorballSeasonDetails {

        private var _goals: List<PlayerTeamSeasonStats<FloorballTeam, FloorballPlayer, FloorballPlayerStatistics>>? =
            null
        override val goals: List<PlayerTeamSeasonStats<FloorballTeam, FloorballPlayer, FloorballPlayerStatistics>>?
            get() = _goals

        private var _assists: List<PlayerTeamSeasonStats<FloorballTeam, FloorballPlayer, FloorballPlayerStatistics>>? =
            null
        override val assists: List<PlayerTeamSeasonStats<FloorballTeam, FloorballPlayer, FloorballPlayerStatistics>>?
            get() = _assists

        private var _ownGoals: List<PlayerTeamSeasonStats<FloorballTeam, FloorballPlayer, FloorballPlayerStatistics>>? =
            null
        override val ownGoals: List<PlayerTeamSeasonStats<FloorballTeam, FloorballPlayer, FloorballPlayerStatistics>>?
            get() = _ownGoals

        private var _cards: List<PlayerTeamSeasonStats<FloorballTeam, FloorballPlayer, FloorballPlayerStatistics>>? =
            null
        override val cards: List<PlayerTeamSeasonStats<FloorballTeam, FloorballPlayer, FloorballPlayerStatistics>>?
            get() = _cards

        private var _playerStats: MultiValueMap<FloorballPlayer, FloorballPlayerStatistics>? = null
        override val playerStats: MultiValueMap<FloorballPlayer, FloorballPlayerStatistics>?
            get() = _playerStats

        fun setGoals(
            goals: List<PlayerTeamSeasonStats<FloorballTeam, FloorballPlayer, FloorballPlayerStatistics>>?
        ) {
            this._goals = goals
        }

        fun setAssists(
            assists: List<PlayerTeamSeasonStats<FloorballTeam, FloorballPlayer, FloorballPlayerStatistics>>?
        ) {
            this._assists = assists
        }

        fun setOwnGoals(
            ownGoals: List<PlayerTeamSeasonStats<FloorballTeam, FloorballPlayer, FloorballPlayerStatistics>>?
        ) {
            this._ownGoals = ownGoals
        }

        fun setCards(
            cards: List<PlayerTeamSeasonStats<FloorballTeam, FloorballPlayer, FloorballPlayerStatistics>>?
        ) {
            this._cards = cards
        }

        fun setPlayerStats(playerStats: MultiValueMap<FloorballPlayer, FloorballPlayerStatistics>?) {
            this._playerStats = playerStats
        }
    }

    /**
     * Snooker keeps only the player statistics map.
     */
    internal class FishnetSnookerSeasonDetails : FishnetRankingSeasonDetails<SnookerMatch, SnookerTeam>(), SnookerSeasonDetails {

        private var _playerStats: MultiValueMap<SnookerPlayer, SnookerPlayerStatistics>? = null
        override val playerStats: MultiValueMap<SnookerPlayer, SnookerPlayerStatistics>?
            get() = _playerStats

        fun setPlayerStats(playerStats: MultiValueMap<SnookerPlayer, SnookerPlayerStatistics>?) {
            _playerStats = playerStats
        }
    }

    /**
     * Futsal keeps goals, assists, own goals, cards and player statistics.
     */
    internal class FishnetFutsalSeasonDetails : FishnetRankingSeasonDetails<FutsalMatch, FutsalTeam>(), FutsalSeasonDetails {

        private var _goals: List<PlayerTeamSeasonStats<FutsalTeam, FutsalPlayer, FutsalPlayerStatistics>>? = null
        override val goals: List<PlayerTeamSeasonStats<FutsalTeam, FutsalPlayer, FutsalPlayerStatistics>>?
            get() = _goals

        private var _assists: List<PlayerTeamSeasonStats<FutsalTeam, FutsalPlayer, FutsalPlayerStatistics>>? = null
        override val assists: List<PlayerTeamSeasonStats<FutsalTeam, FutsalPlayer, FutsalPlayerStatistics>>?
            get() = _assists

        private var _ownGoals: List<PlayerTeamSeasonStats<FutsalTeam, FutsalPlayer, FutsalPlayerStatistics>>? = null
        override val ownGoals: List<PlayerTeamSeasonStats<FutsalTeam, FutsalPlayer, FutsalPlayerStatistics>>?
            get() = _ownGoals

        private var _cards: List<PlayerTeamSeasonStats<FutsalTeam, FutsalPlayer, FutsalPlayerStatistics>>? = null
        override val cards: List<PlayerTeamSeasonStats<FutsalTeam, FutsalPlayer, FutsalPlayerStatistics>>?
            get() = _cards

        private var _playerStats: MultiValueMap<FutsalPlayer, FutsalPlayerStatistics>? = null
        override val playerStats: MultiValueMap<FutsalPlayer, FutsalPlayerStatistics>?
            get() = _playerStats

        fun setGoals(
            goals: List<PlayerTeamSeasonStats<FutsalTeam, FutsalPlayer, FutsalPlayerStatistics>>?
        ) {
            this._goals = goals
        }

        fun setAssists(
            assists: List<PlayerTeamSeasonStats<FutsalTeam, FutsalPlayer, FutsalPlayerStatistics>>?
        ) {
            this._assists = assists
        }

        fun setOwnGoals(
            ownGoals: List<PlayerTeamSeasonStats<FutsalTeam, FutsalPlayer, FutsalPlayerStatistics>>?
        ) {
            this._ownGoals = ownGoals
        }

        fun setCards(
            cards: List<PlayerTeamSeasonStats<FutsalTeam, FutsalPlayer, FutsalPlayerStatistics>>?
        ) {
            this._cards = cards
        }

        fun setPlayerStats(playerStats: MultiValueMap<FutsalPlayer, FutsalPlayerStatistics>?) {
            this._playerStats = playerStats
        }
    }

    /**
     * Beach volley keeps player statistics and cards.
     */
    internal class FishnetBeachVolleySeasonDetails : FishnetRankingSeasonDetails<BeachVolleyMatch, BeachVolleyTeam>(), BeachVolleySeasonDetails {

        private var _playerStats: MultiValueMap<BeachVolleyPlayer, BeachVolleyPlayerStatistics>? = null
        override val playerStats: MultiValueMap<BeachVolleyPlayer, BeachVolleyPlayerStatistics>?
            get() = _playerStats

        private var _cards: List<PlayerTeamSeasonStats<BeachVolleyTeam, BeachVolleyPlayer, BeachVolleyPlayerStatistics>>? =
            null
        override val cards: List<PlayerTeamSeasonStats<BeachVolleyTeam, BeachVolleyPlayer, BeachVolleyPlayerStatistics>>?
            get() = _cards

        fun setCards(cards: List<PlayerTeamSeasonStats<BeachVolleyTeam, BeachVolleyPlayer, BeachVolleyPlayerStatistics>>?) {
            _cards = cards
        }

        fun setPlayerStats(playerStats: MultiValueMap<BeachVolleyPlayer, BeachVolleyPlayerStatistics>?) {
            _playerStats = playerStats
        }
    }

    /**
     * Bandy is the only class whose team statistics are a merged map, built from the form table
     * followed by the regular team statistics.
     */
    internal class FishnetBandySeasonDetails : FishnetRankingSeasonDetails<BandyMatch, BandyTeam>(), BandySeasonDetails {

        private var _goals: List<PlayerTeamSeasonStats<BandyTeam, BandyPlayer, BandyPlayerStatistics>>? = null
        override val goals: List<PlayerTeamSeasonStats<BandyTeam, BandyPlayer, BandyPlayerStatistics>>?
            get() = _goals

        private var _assists: List<PlayerTeamSeasonStats<BandyTeam, BandyPlayer, BandyPlayerStatistics>>? = null
        override val assists: List<PlayerTeamSeasonStats<BandyTeam, BandyPlayer, BandyPlayerStatistics>>?
            get() = _assists

        private var _ownGoals: List<PlayerTeamSeasonStats<BandyTeam, BandyPlayer, BandyPlayerStatistics>>? = null
        override val ownGoals: List<PlayerTeamSeasonStats<BandyTeam, BandyPlayer, BandyPlayerStatistics>>?
            get() = _ownGoals

        private var _cards: List<PlayerTeamSeasonStats<BandyTeam, BandyPlayer, BandyPlayerStatistics>>? = null
        override val cards: List<PlayerTeamSeasonStats<BandyTeam, BandyPlayer, BandyPlayerStatistics>>?
            get() = _cards

        private var _playerStats: MultiValueMap<BandyPlayer, BandyPlayerStatistics>? = null
        override val playerStats: MultiValueMap<BandyPlayer, BandyPlayerStatistics>?
            get() = _playerStats

        private var _teamStatistics: Map<BandyTeam, List<BandyTeamStatistics>>? = null
        override val teamStatistics: Map<BandyTeam, List<BandyTeamStatistics>>?
            get() = _teamStatistics

        fun setGoals(
            goals: List<PlayerTeamSeasonStats<BandyTeam, BandyPlayer, BandyPlayerStatistics>>?
        ) {
            this._goals = goals
        }

        fun setAssists(
            assists: List<PlayerTeamSeasonStats<BandyTeam, BandyPlayer, BandyPlayerStatistics>>?
        ) {
            this._assists = assists
        }

        fun setOwnGoals(
            ownGoals: List<PlayerTeamSeasonStats<BandyTeam, BandyPlayer, BandyPlayerStatistics>>?
        ) {
            this._ownGoals = ownGoals
        }

        fun setCards(
            cards: List<PlayerTeamSeasonStats<BandyTeam, BandyPlayer, BandyPlayerStatistics>>?
        ) {
            this._cards = cards
        }

        fun setPlayerStats(playerStats: MultiValueMap<BandyPlayer, BandyPlayerStatistics>?) {
            this._playerStats = playerStats
        }

        /**
         * Receives the map from combineTeamStats, so it is non-null after load even when neither
         * team-statistics request ran.
         */
        fun setTeamStatistics(teamStatistics: Map<BandyTeam, List<BandyTeamStatistics>>?) {
            _teamStatistics = teamStatistics
        }
    }

    /**
     * Aussie rules keeps goals, assists, own goals, cards and player statistics.
     */
    internal class FishnetAussieRulesSeasonDetails : FishnetRankingSeasonDetails<AussieRulesMatch, AussieRulesTeam>(), AussieRulesSeasonDetails {

        private var _goals: List<PlayerTeamSeasonStats<AussieRulesTeam, AussieRulesPlayer, AussieRulesPlayerStatistics>>? =
            null
        override val goals: List<PlayerTeamSeasonStats<AussieRulesTeam, AussieRulesPlayer, AussieRulesPlayerStatistics>>?
            get() = _goals

        private var _assists: List<PlayerTeamSeasonStats<AussieRulesTeam, AussieRulesPlayer, AussieRulesPlayerStatistics>>? =
            null
        override val assists: List<PlayerTeamSeasonStats<AussieRulesTeam, AussieRulesPlayer, AussieRulesPlayerStatistics>>?
            get() = _assists

        private var _ownGoals: List<PlayerTeamSeasonStats<AussieRulesTeam, AussieRulesPlayer, AussieRulesPlayerStatistics>>? =
            null
        override val ownGoals: List<PlayerTeamSeasonStats<AussieRulesTeam, AussieRulesPlayer, AussieRulesPlayerStatistics>>?
            get() = _ownGoals

        private var _cards: List<PlayerTeamSeasonStats<AussieRulesTeam, AussieRulesPlayer, AussieRulesPlayerStatistics>>? =
            null
        override val cards: List<PlayerTeamSeasonStats<AussieRulesTeam, AussieRulesPlayer, AussieRulesPlayerStatistics>>?
            get() = _cards

        private var _playerStats: MultiValueMap<AussieRulesPlayer, AussieRulesPlayerStatistics>? = null
        override val playerStats: MultiValueMap<AussieRulesPlayer, AussieRulesPlayerStatistics>?
            get() = _playerStats

        fun setGoals(
            goals: List<PlayerTeamSeasonStats<AussieRulesTeam, AussieRulesPlayer, AussieRulesPlayerStatistics>>?
        ) {
            this._goals = goals
        }

        fun setAssists(
            assists: List<PlayerTeamSeasonStats<AussieRulesTeam, AussieRulesPlayer, AussieRulesPlayerStatistics>>?
        ) {
            this._assists = assists
        }

        fun setOwnGoals(
            ownGoals: List<PlayerTeamSeasonStats<AussieRulesTeam, AussieRulesPlayer, AussieRulesPlayerStatistics>>?
        ) {
            this._ownGoals = ownGoals
        }

        fun setCards(
            cards: List<PlayerTeamSeasonStats<AussieRulesTeam, AussieRulesPlayer, AussieRulesPlayerStatistics>>?
        ) {
            this._cards = cards
        }

        fun setPlayerStats(playerStats: MultiValueMap<AussieRulesPlayer, AussieRulesPlayerStatistics>?) {
            this._playerStats = playerStats
        }
    }

    /**
     * Water polo keeps the same five fields as aussie rules.
     */
    internal class FishnetWaterPoloSeasonDetails : FishnetRankingSeasonDetails<WaterPoloMatch, WaterPoloTeam>(), WaterPoloSeasonDetails {

        private var _goals: List<PlayerTeamSeasonStats<WaterPoloTeam, WaterPoloPlayer, WaterPoloPlayerStatistics>>? =
            null
        override val goals: List<PlayerTeamSeasonStats<WaterPoloTeam, WaterPoloPlayer, WaterPoloPlayerStatistics>>?
            get() = _goals

        private var _assists: List<PlayerTeamSeasonStats<WaterPoloTeam, WaterPoloPlayer, WaterPoloPlayerStatistics>>? =
            null
        override val assists: List<PlayerTeamSeasonStats<WaterPoloTeam, WaterPoloPlayer, WaterPoloPlayerStatistics>>?
            get() = _assists

        private var _ownGoals: List<PlayerTeamSeasonStats<WaterPoloTeam, WaterPoloPlayer, WaterPoloPlayerStatistics>>? =
            null
        override val ownGoals: List<PlayerTeamSeasonStats<WaterPoloTeam, WaterPoloPlayer, WaterPoloPlayerStatistics>>?
            get() = _ownGoals

        private var _cards: List<PlayerTeamSeasonStats<WaterPoloTeam, WaterPoloPlayer, WaterPoloPlayerStatistics>>? =
            null
        override val cards: List<PlayerTeamSeasonStats<WaterPoloTeam, WaterPoloPlayer, WaterPoloPlayerStatistics>>?
            get() = _cards

        private var _playerStats: MultiValueMap<WaterPoloPlayer, WaterPoloPlayerStatistics>? = null
        override val playerStats: MultiValueMap<WaterPoloPlayer, WaterPoloPlayerStatistics>?
            get() = _playerStats

        fun setGoals(
            goals: List<PlayerTeamSeasonStats<WaterPoloTeam, WaterPoloPlayer, WaterPoloPlayerStatistics>>?
        ) {
            this._goals = goals
        }

        fun setAssists(
            assists: List<PlayerTeamSeasonStats<WaterPoloTeam, WaterPoloPlayer, WaterPoloPlayerStatistics>>?
        ) {
            this._assists = assists
        }

        fun setOwnGoals(
            ownGoals: List<PlayerTeamSeasonStats<WaterPoloTeam, WaterPoloPlayer, WaterPoloPlayerStatistics>>?
        ) {
            this._ownGoals = ownGoals
        }

        fun setCards(
            cards: List<PlayerTeamSeasonStats<WaterPoloTeam, WaterPoloPlayer, WaterPoloPlayerStatistics>>?
        ) {
            this._cards = cards
        }

        fun setPlayerStats(playerStats: MultiValueMap<WaterPoloPlayer, WaterPoloPlayerStatistics>?) {
            this._playerStats = playerStats
        }
    }

    /**
     * Squash keeps only the player statistics map.
     */
    internal class FishnetSquashSeasonDetails : FishnetRankingSeasonDetails<SquashMatch, SquashTeam>(), SquashSeasonDetails {

        private var _playerStats: MultiValueMap<SquashPlayer, SquashPlayerStatistics>? = null
        override val playerStats: MultiValueMap<SquashPlayer, SquashPlayerStatistics>?
            get() = _playerStats

        fun setPlayerStats(playerStats: MultiValueMap<SquashPlayer, SquashPlayerStatistics>?) {
            this._playerStats = playerStats
        }
    }

    /**
     * Speedway is parameterised by SpeedwayRace in place of a match type and adds no fields of its
     * own.
     */
    internal class FishnetSpeedwaySeasonDetails : FishnetRankingSeasonDetails<SpeedwayRace, SpeedwayTeam>(), SpeedwaySeasonDetails
}
