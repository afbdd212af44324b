/*
 * Builds the details object for one team player by submitting data requests as futures, waiting on
 * their results and copying them into a details class for the player's sport. A player-facts
 * request is always considered. When the player is a FishnetTennisTeamPlayer, four more requests
 * keyed by the player's team are considered: team info, next matches, last matches and surface
 * statistics. After all submissions, load blocks on each future in turn, takes the earliest expiry
 * among the responses, creates the sport's details instance, fills the tennis-only fields where
 * relevant, and then sets the six fields every details class shares. The nested classes are the
 * mutable holders that load returns, one per sport, all built on one abstract base.
 */
package ag.sportradar.sdk.fishnet.datasource

import ag.sportradar.sdk.core.ExecutorWrapper
import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.model.Country
import ag.sportradar.sdk.core.model.DetailsParams
import ag.sportradar.sdk.core.model.Manager
import ag.sportradar.sdk.core.model.ModelDetails
import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.core.model.teammodels.Match
import ag.sportradar.sdk.core.model.Contest
import ag.sportradar.sdk.core.model.teammodels.Team
import ag.sportradar.sdk.core.model.teammodels.TeamPlayer
import ag.sportradar.sdk.core.model.teammodels.TeamPlayerDetails
import ag.sportradar.sdk.core.model.teammodels.TeamPlayerRole
import ag.sportradar.sdk.core.model.teammodels.TeamSeason
import ag.sportradar.sdk.core.model.teammodels.TeamTournament
import ag.sportradar.sdk.core.model.teammodels.statistics.PlayerStatistics
import ag.sportradar.sdk.core.response.ContestsResponse
import ag.sportradar.sdk.core.response.DetailsResponse
import ag.sportradar.sdk.fishnet.CrossRequestModelResolver
import ag.sportradar.sdk.fishnet.FishnetConfiguration
import ag.sportradar.sdk.fishnet.model.FishnetTennisTeamPlayer
import ag.sportradar.sdk.fishnet.request.FishnetPlayerFactsRequest
import ag.sportradar.sdk.fishnet.request.PlayerFactsResponse
import ag.sportradar.sdk.fishnet.request.team.FishnetTeamInfoRequest
import ag.sportradar.sdk.fishnet.request.team.FishnetTeamLastNextMatchesRequest
import ag.sportradar.sdk.fishnet.request.team.MatchesLoadType
import ag.sportradar.sdk.fishnet.request.team.TeamInfoResponse
import ag.sportradar.sdk.fishnet.request.tennis.FishnetTennisTeamSurfaceStatsRequest
import ag.sportradar.sdk.fishnet.request.tennis.TeamSurfaceStatsResponse
import ag.sportradar.sdk.sports.model.LoadingProperties
import ag.sportradar.sdk.sports.model.americanfootball.AmericanFootball
import ag.sportradar.sdk.sports.model.americanfootball.AmericanFootballMatch
import ag.sportradar.sdk.sports.model.americanfootball.AmericanFootballPlayerDetails
import ag.sportradar.sdk.sports.model.americanfootball.AmericanFootballPlayerDetailsParams
import ag.sportradar.sdk.sports.model.americanfootball.AmericanFootballPlayerStatistics
import ag.sportradar.sdk.sports.model.americanfootball.AmericanFootballSeason
import ag.sportradar.sdk.sports.model.americanfootball.AmericanFootballTeam
import ag.sportradar.sdk.sports.model.americanfootball.AmericanFootballTournament
import ag.sportradar.sdk.sports.model.aussierules.AussieRules
import ag.sportradar.sdk.sports.model.aussierules.AussieRulesMatch
import ag.sportradar.sdk.sports.model.aussierules.AussieRulesPlayerDetails
import ag.sportradar.sdk.sports.model.aussierules.AussieRulesPlayerDetailsParams
import ag.sportradar.sdk.sports.model.aussierules.AussieRulesPlayerStatistics
import ag.sportradar.sdk.sports.model.aussierules.AussieRulesSeason
import ag.sportradar.sdk.sports.model.aussierules.AussieRulesTeam
import ag.sportradar.sdk.sports.model.aussierules.AussieRulesTournament
import ag.sportradar.sdk.sports.model.badminton.Badminton
import ag.sportradar.sdk.sports.model.badminton.BadmintonMatch
import ag.sportradar.sdk.sports.model.badminton.BadmintonPlayerDetails
import ag.sportradar.sdk.sports.model.badminton.BadmintonPlayerDetailsParams
import ag.sportradar.sdk.sports.model.badminton.BadmintonPlayerStatistics
import ag.sportradar.sdk.sports.model.badminton.BadmintonSeason
import ag.sportradar.sdk.sports.model.badminton.BadmintonTeam
import ag.sportradar.sdk.sports.model.badminton.BadmintonTournament
import ag.sportradar.sdk.sports.model.bandy.Bandy
import ag.sportradar.sdk.sports.model.bandy.BandyMatch
import ag.sportradar.sdk.sports.model.bandy.BandyPlayerDetails
import ag.sportradar.sdk.sports.model.bandy.BandyPlayerDetailsParams
import ag.sportradar.sdk.sports.model.bandy.BandyPlayerStatistics
import ag.sportradar.sdk.sports.model.bandy.BandySeason
import ag.sportradar.sdk.sports.model.bandy.BandyTeam
import ag.sportradar.sdk.sports.model.bandy.BandyTournament
import ag.sportradar.sdk.sports.model.baseball.Baseball
import ag.sportradar.sdk.sports.model.baseball.BaseballMatch
import ag.sportradar.sdk.sports.model.baseball.BaseballPlayerDetails
import ag.sportradar.sdk.sports.model.baseball.BaseballPlayerDetailsParams
import ag.sportradar.sdk.sports.model.baseball.BaseballPlayerStatistics
import ag.sportradar.sdk.sports.model.baseball.BaseballSeason
import ag.sportradar.sdk.sports.model.baseball.BaseballTeam
import ag.sportradar.sdk.sports.model.baseball.BaseballTournament
import ag.sportradar.sdk.sports.model.basketball.Basketball
import ag.sportradar.sdk.sports.model.basketball.BasketballMatch
import ag.sportradar.sdk.sports.model.basketball.BasketballPlayerDetails
import ag.sportradar.sdk.sports.model.basketball.BasketballPlayerDetailsParams
import ag.sportradar.sdk.sports.model.basketball.BasketballPlayerStatistics
import ag.sportradar.sdk.sports.model.basketball.BasketballSeason
import ag.sportradar.sdk.sports.model.basketball.BasketballTeam
import ag.sportradar.sdk.sports.model.basketball.BasketballTournament
import ag.sportradar.sdk.sports.model.beachvolley.BeachVolley
import ag.sportradar.sdk.sports.model.beachvolley.BeachVolleyMatch
import ag.sportradar.sdk.sports.model.beachvolley.BeachVolleyPlayerDetails
import ag.sportradar.sdk.sports.model.beachvolley.BeachVolleyPlayerDetailsParams
import ag.sportradar.sdk.sports.model.beachvolley.BeachVolleyPlayerStatistics
import ag.sportradar.sdk.sports.model.beachvolley.BeachVolleySeason
import ag.sportradar.sdk.sports.model.beachvolley.BeachVolleyTeam
import ag.sportradar.sdk.sports.model.beachvolley.BeachVolleyTournament
import ag.sportradar.sdk.sports.model.counterstrike.CounterStrike
import ag.sportradar.sdk.sports.model.counterstrike.CounterStrikeMatch
import ag.sportradar.sdk.sports.model.counterstrike.CounterStrikePlayerDetails
import ag.sportradar.sdk.sports.model.counterstrike.CounterStrikePlayerDetailsParams
import ag.sportradar.sdk.sports.model.counterstrike.CounterStrikeSeason
import ag.sportradar.sdk.sports.model.counterstrike.CounterStrikeTeam
import ag.sportradar.sdk.sports.model.counterstrike.CounterStrikeTournament
import ag.sportradar.sdk.sports.model.darts.Darts
import ag.sportradar.sdk.sports.model.darts.DartsMatch
import ag.sportradar.sdk.sports.model.darts.DartsPlayerDetails
import ag.sportradar.sdk.sports.model.darts.DartsPlayerDetailsParams
import ag.sportradar.sdk.sports.model.darts.DartsPlayerStatistics
import ag.sportradar.sdk.sports.model.darts.DartsSeason
import ag.sportradar.sdk.sports.model.darts.DartsTeam
import ag.sportradar.sdk.sports.model.darts.DartsTournament
import ag.sportradar.sdk.sports.model.dota.Dota
import ag.sportradar.sdk.sports.model.dota.DotaMatch
import ag.sportradar.sdk.sports.model.dota.DotaPlayerDetails
import ag.sportradar.sdk.sports.model.dota.DotaPlayerDetailsParams
import ag.sportradar.sdk.sports.model.dota.DotaSeason
import ag.sportradar.sdk.sports.model.dota.DotaTeam
import ag.sportradar.sdk.sports.model.dota.DotaTournament
import ag.sportradar.sdk.sports.model.fieldhockey.FieldHockey
import ag.sportradar.sdk.sports.model.fieldhockey.FieldHockeyMatch
import ag.sportradar.sdk.sports.model.fieldhockey.FieldHockeyPlayerDetails
import ag.sportradar.sdk.sports.model.fieldhockey.FieldHockeyPlayerDetailsParams
import ag.sportradar.sdk.sports.model.fieldhockey.FieldHockeyPlayerStatistics
import ag.sportradar.sdk.sports.model.fieldhockey.FieldHockeySeason
import ag.sportradar.sdk.sports.model.fieldhockey.FieldHockeyTeam
import ag.sportradar.sdk.sports.model.fieldhockey.FieldHockeyTournament
import ag.sportradar.sdk.sports.model.floorball.Floorball
import ag.sportradar.sdk.sports.model.floorball.FloorballMatch
import ag.sportradar.sdk.sports.model.floorball.FloorballPlayerDetails
import ag.sportradar.sdk.sports.model.floorball.FloorballPlayerDetailsParams
import ag.sportradar.sdk.sports.model.floorball.FloorballPlayerStatistics
import ag.sportradar.sdk.sports.model.floorball.FloorballSeason
import ag.sportradar.sdk.sports.model.floorball.FloorballTeam
import ag.sportradar.sdk.sports.model.floorball.FloorballTournament
import ag.sportradar.sdk.sports.model.futsal.Futsal
import ag.sportradar.sdk.sports.model.futsal.FutsalMatch
import ag.sportradar.sdk.sports.model.futsal.FutsalPlayerDetails
import ag.sportradar.sdk.sports.model.futsal.FutsalPlayerDetailsParams
import ag.sportradar.sdk.sports.model.futsal.FutsalPlayerStatistics
import ag.sportradar.sdk.sports.model.futsal.FutsalSeason
import ag.sportradar.sdk.sports.model.futsal.FutsalTeam
import ag.sportradar.sdk.sports.model.futsal.FutsalTournament
import ag.sportradar.sdk.sports.model.handball.Handball
import ag.sportradar.sdk.sports.model.handball.HandballMatch
import ag.sportradar.sdk.sports.model.handball.HandballPlayerDetails
import ag.sportradar.sdk.sports.model.handball.HandballPlayerDetailsParams
import ag.sportradar.sdk.sports.model.handball.HandballPlayerStatistics
import ag.sportradar.sdk.sports.model.handball.HandballSeason
import ag.sportradar.sdk.sports.model.handball.HandballTeam
import ag.sportradar.sdk.sports.model.handball.HandballTournament
import ag.sportradar.sdk.sports.model.icehockey.IceHockey
import ag.sportradar.sdk.sports.model.icehockey.IceHockeyMatch
import ag.sportradar.sdk.sports.model.icehockey.IceHockeyPlayerDetails
import ag.sportradar.sdk.sports.model.icehockey.IceHockeyPlayerDetailsParams
import ag.sportradar.sdk.sports.model.icehockey.IceHockeyPlayerStatistics
import ag.sportradar.sdk.sports.model.icehockey.IceHockeySeason
import ag.sportradar.sdk.sports.model.icehockey.IceHockeyTeam
import ag.sportradar.sdk.sports.model.icehockey.IceHockeyTournament
import ag.sportradar.sdk.sports.model.lol.LeagueOfLegends
import ag.sportradar.sdk.sports.model.lol.LeagueOfLegendsMatch
import ag.sportradar.sdk.sports.model.lol.LeagueOfLegendsPlayerDetails
import ag.sportradar.sdk.sports.model.lol.LeagueOfLegendsPlayerDetailsParams
import ag.sportradar.sdk.sports.model.lol.LeagueOfLegendsSeason
import ag.sportradar.sdk.sports.model.lol.LeagueOfLegendsTeam
import ag.sportradar.sdk.sports.model.lol.LeagueOfLegendsTournament
import ag.sportradar.sdk.sports.model.pesapallo.Pesapallo
import ag.sportradar.sdk.sports.model.pesapallo.PesapalloMatch
import ag.sportradar.sdk.sports.model.pesapallo.PesapalloPlayerDetails
import ag.sportradar.sdk.sports.model.pesapallo.PesapalloPlayerDetailsParams
import ag.sportradar.sdk.sports.model.pesapallo.PesapalloPlayerStatistics
import ag.sportradar.sdk.sports.model.pesapallo.PesapalloSeason
import ag.sportradar.sdk.sports.model.pesapallo.PesapalloTeam
import ag.sportradar.sdk.sports.model.pesapallo.PesapalloTournament
import ag.sportradar.sdk.sports.model.rugby.Rugby
import ag.sportradar.sdk.sports.model.rugby.RugbyMatch
import ag.sportradar.sdk.sports.model.rugby.RugbyPlayerDetails
import ag.sportradar.sdk.sports.model.rugby.RugbyPlayerDetailsParams
import ag.sportradar.sdk.sports.model.rugby.RugbyPlayerStatistics
import ag.sportradar.sdk.sports.model.rugby.RugbySeason
import ag.sportradar.sdk.sports.model.rugby.RugbyTeam
import ag.sportradar.sdk.sports.model.rugby.RugbyTournament
import ag.sportradar.sdk.sports.model.snooker.Snooker
import ag.sportradar.sdk.sports.model.snooker.SnookerMatch
import ag.sportradar.sdk.sports.model.snooker.SnookerPlayerDetails
import ag.sportradar.sdk.sports.model.snooker.SnookerPlayerDetailsParams
import ag.sportradar.sdk.sports.model.snooker.SnookerPlayerStatistics
import ag.sportradar.sdk.sports.model.snooker.SnookerSeason
import ag.sportradar.sdk.sports.model.snooker.SnookerTeam
import ag.sportradar.sdk.sports.model.snooker.SnookerTournament
import ag.sportradar.sdk.sports.model.soccer.Soccer
import ag.sportradar.sdk.sports.model.soccer.SoccerMatch
import ag.sportradar.sdk.sports.model.soccer.SoccerPlayerDetails
import ag.sportradar.sdk.sports.model.soccer.SoccerPlayerDetailsParams
import ag.sportradar.sdk.sports.model.soccer.SoccerPlayerStatistics
import ag.sportradar.sdk.sports.model.soccer.SoccerSeason
import ag.sportradar.sdk.sports.model.soccer.SoccerTeam
import ag.sportradar.sdk.sports.model.soccer.SoccerTournament
import ag.sportradar.sdk.sports.model.speedway.Speedway
import ag.sportradar.sdk.sports.model.speedway.SpeedwayDriverDetails
import ag.sportradar.sdk.sports.model.speedway.SpeedwayDriverDetailsParams
import ag.sportradar.sdk.sports.model.speedway.SpeedwayDriverStatistics
import ag.sportradar.sdk.sports.model.speedway.SpeedwayRace
import ag.sportradar.sdk.sports.model.speedway.SpeedwaySeason
import ag.sportradar.sdk.sports.model.speedway.SpeedwayTeam
import ag.sportradar.sdk.sports.model.speedway.SpeedwayTournament
import ag.sportradar.sdk.sports.model.squash.Squash
import ag.sportradar.sdk.sports.model.squash.SquashMatch
import ag.sportradar.sdk.sports.model.squash.SquashPlayerDetails
import ag.sportradar.sdk.sports.model.squash.SquashPlayerDetailsParams
import ag.sportradar.sdk.sports.model.squash.SquashPlayerStatistics
import ag.sportradar.sdk.sports.model.squash.SquashSeason
import ag.sportradar.sdk.sports.model.squash.SquashTeam
import ag.sportradar.sdk.sports.model.squash.SquashTournament
import ag.sportradar.sdk.sports.model.tennis.PreferredHand
import ag.sportradar.sdk.sports.model.tennis.Tennis
import ag.sportradar.sdk.sports.model.tennis.TennisGround
import ag.sportradar.sdk.sports.model.tennis.TennisMatch
import ag.sportradar.sdk.sports.model.tennis.TennisPlayerDetails
import ag.sportradar.sdk.sports.model.tennis.TennisPlayerStatistics
import ag.sportradar.sdk.sports.model.tennis.TennisRanking
import ag.sportradar.sdk.sports.model.tennis.TennisSeason
import ag.sportradar.sdk.sports.model.tennis.TennisTeam
import ag.sportradar.sdk.sports.model.tennis.TennisTeamRank
import ag.sportradar.sdk.sports.model.tennis.TennisTournament
import ag.sportradar.sdk.sports.model.tennis.TennisTournamentStage
import ag.sportradar.sdk.sports.model.volleyball.Volleyball
import ag.sportradar.sdk.sports.model.volleyball.VolleyballMatch
import ag.sportradar.sdk.sports.model.volleyball.VolleyballPlayerDetails
import ag.sportradar.sdk.sports.model.volleyball.VolleyballPlayerDetailsParams
import ag.sportradar.sdk.sports.model.volleyball.VolleyballPlayerStatistics
import ag.sportradar.sdk.sports.model.volleyball.VolleyballSeason
import ag.sportradar.sdk.sports.model.volleyball.VolleyballTeam
import ag.sportradar.sdk.sports.model.volleyball.VolleyballTournament
import ag.sportradar.sdk.sports.model.waterpolo.WaterPolo
import ag.sportradar.sdk.sports.model.waterpolo.WaterPoloMatch
import ag.sportradar.sdk.sports.model.waterpolo.WaterPoloPlayerDetails
import ag.sportradar.sdk.sports.model.waterpolo.WaterPoloPlayerDetailsParams
import ag.sportradar.sdk.sports.model.waterpolo.WaterPoloPlayerStatistics
import ag.sportradar.sdk.sports.model.waterpolo.WaterPoloSeason
import ag.sportradar.sdk.sports.model.waterpolo.WaterPoloTeam
import ag.sportradar.sdk.sports.model.waterpolo.WaterPoloTournament

import java.util.Calendar

/**
 * The player is fixed for the lifetime of the loader, and every request in load is built from its
 * id, team id or sport. modelResolver and environment are passed to every request here except the
 * surface-stats request, which takes only a team id and the configuration. The executor goes to
 * AbstractDetailsLoader.
 */
class TeamPlayerDetailsLoader(private val player: TeamPlayer<*>, val modelResolver: CrossRequestModelResolver, executor: ExecutorWrapper, private val environment: LoadableEnvironment) : AbstractDetailsLoader(executor) {

    /**
     * The loader's sport is the player's own sport, so the same value drives the params lookup
     * below and the choice of details class in load.
     */
    override val sport = player.sport

    /**
     * Maps a sport object to that sport's player-details params with all() applied. Any sport not
     * listed, Tennis and its absent branch included, yields null. Speedway is the one case that
     * uses driver params rather than player params.
     */
    override fun getSportSpecificDetailsParams(sport: Sport<*, *, *, *, *>): DetailsParams<*>? = when (sport) {
        Soccer -> SoccerPlayerDetailsParams().all()
        Basketball -> BasketballPlayerDetailsParams().all()
        Handball -> HandballPlayerDetailsParams().all()
        IceHockey -> IceHockeyPlayerDetailsParams().all()
        FieldHockey -> FieldHockeyPlayerDetailsParams().all()
        Pesapallo -> PesapalloPlayerDetailsParams().all()
        CounterStrike -> CounterStrikePlayerDetailsParams().all()
        Dota -> DotaPlayerDetailsParams().all()
        LeagueOfLegends -> LeagueOfLegendsPlayerDetailsParams().all()
        Volleyball -> VolleyballPlayerDetailsParams().all()
        Rugby -> RugbyPlayerDetailsParams().all()
        AmericanFootball -> AmericanFootballPlayerDetailsParams().all()
        Darts -> DartsPlayerDetailsParams().all()
        Baseball -> BaseballPlayerDetailsParams().all()
        Badminton -> BadmintonPlayerDetailsParams().all()
        Floorball -> FloorballPlayerDetailsParams().all()
        Snooker -> SnookerPlayerDetailsParams().all()
        Futsal -> FutsalPlayerDetailsParams().all()
        BeachVolley -> BeachVolleyPlayerDetailsParams().all()
        Bandy -> BandyPlayerDetailsParams().all()
        AussieRules -> AussieRulesPlayerDetailsParams().all()
        WaterPolo -> WaterPoloPlayerDetailsParams().all()
        Squash -> SquashPlayerDetailsParams().all()
        Speedway -> SpeedwayDriverDetailsParams().all()
        else -> null
    }

    /**
     * detailsParams.params is the set of requested properties; it is passed to every
     * submitIfRequired and setIfRequired call, so one set decides both which requests are sent and
     * which fields are filled. CD is chosen by the caller and is not checked against the sport
     * here.
     */
    fun <CD : ModelDetails> load(detailsParams: DetailsParams<CD>, config: FishnetConfiguration): DetailsResponse<CD> {
        val params = detailsParams.params

        // Each count is read from the first attribute named after its loading property. The as?
        // Int turns a missing attribute or a non-Int value into null, and that null goes unchanged
        // into the matches request. For example, an attribute value of 5 gives 5, while a String
        // "5" gives null.
        val nextMatchesCount: Int? = detailsParams.paramAttributes.getFirst(LoadingProperties.NextMatches.name)?.value as? Int
        val lastMatchesCount: Int? = detailsParams.paramAttributes.getFirst(LoadingProperties.LastMatches.name)?.value as? Int

        // One facts request supplies the data for six properties, so it is submitted with the full
        // params and all six of them. Its result is nullable, and every later read uses ?., so a
        // null future leaves all six fact-based fields null.
        val playerFactsFuture = submitIfRequired(FishnetPlayerFactsRequest(player.id, player.sport, config, modelResolver, environment), params,
                LoadingProperties.TotalStats,
                LoadingProperties.TeamStatistics,
                LoadingProperties.Seasons,
                LoadingProperties.Tournaments,
                LoadingProperties.Teams,
                LoadingProperties.Roles
        )

        // These start as null so that for a player who is not a FishnetTennisTeamPlayer the team
        // requests are skipped, and the reads after the if block just yield null.
        var teamInfoFuture: CachedFuture<TeamInfoResponse<out Team<*>>>? = null
        var lastMatchesFuture: CachedFuture<ContestsResponse<out Contest<*, *, *, *>>>? = null
        var nextMatchesFuture: CachedFuture<ContestsResponse<out Contest<*, *, *, *>>>? = null
        var surfaceStatsFuture: CachedFuture<TeamSurfaceStatsResponse>? = null
        // Team-level requests are only made for tennis players, who are represented by a team
        if (player is FishnetTennisTeamPlayer) {
            // The team info request is tied to the tennis info properties plus the manager, Stages
            // and Competitions properties, because the tennis block reads manager and stages from
            // this response and derives competitions from stages.
            val teamInfoParams = TeamDetailsLoader.tennisInfoParams + setOf(TeamDetailsLoader.managerProperty, LoadingProperties.Stages, LoadingProperties.Competitions)
            // All four team requests use the team id, not the player id. Only the facts request
            // uses player.id.
            val playerTeamId = player.teamId
            teamInfoFuture = submitIfRequired(FishnetTeamInfoRequest<Team<*>>(playerTeamId, player.sport, config, modelResolver, environment), params, *(teamInfoParams.toTypedArray()))
            // Next and last matches use the same request class, told apart by MatchesLoadType and
            // by the count read from the attributes. Each one is tied only to its own property.
            nextMatchesFuture = submitIfRequired(FishnetTeamLastNextMatchesRequest(playerTeamId, player.sport, MatchesLoadType.Next, nextMatchesCount, config, modelResolver, environment), params, LoadingProperties.NextMatches)
            lastMatchesFuture = submitIfRequired(FishnetTeamLastNextMatchesRequest(playerTeamId, player.sport, MatchesLoadType.Last, lastMatchesCount, config, modelResolver, environment), params, LoadingProperties.LastMatches)
            // One surface-stats request serves six properties: the three surface-statistics maps
            // and the three ranking-by-year maps filled in the tennis block.
            surfaceStatsFuture = submitIfRequired(
                request = FishnetTennisTeamSurfaceStatsRequest(teamId = playerTeamId, config = config),
                allParams = params,
                LoadingProperties.SinglesSurfaceStats,
                LoadingProperties.DoublesSurfaceStats,
                LoadingProperties.MixedSurfaceStats,
                LoadingProperties.SinglesRankingByYear,
                LoadingProperties.DoublesRankingByYear,
                LoadingProperties.MixedRankingByYear
            )
        }

        // get() is called only after every request has been submitted, so waiting on the facts
        // result does not delay the submission of the team requests. Each read takes usedResponse
        // from the future's result.
        val playerFacts = playerFactsFuture?.get()?.usedResponse
        val teamInfo = teamInfoFuture?.get()?.usedResponse
        val nextMatchesResponse = nextMatchesFuture?.get()?.usedResponse
        val lastMatchesResponse = lastMatchesFuture?.get()?.usedResponse
        val surfaceStats = surfaceStatsFuture?.get()?.usedResponse

        // The combined response expires as soon as its earliest part does, so the minimum non-null
        // expiry is used. Example: facts 5000, team info 3000, the rest null gives 3000. If no
        // response gives a timestamp, 0L is used.
        val timestamp = listOf(
                playerFacts?.expiryTimestamp,
                teamInfo?.expiryTimestamp,
                nextMatchesResponse?.expiryTimestamp,
                lastMatchesResponse?.expiryTimestamp,
                surfaceStats?.expiryTimestamp
        ).filterNotNull().minOrNull() ?: 0L

        // facts is null when the request was not submitted or the response carries no data. Each
        // setIfRequired call below then receives null.
        val facts = playerFacts?.playerData?.data

        // Each fact field is paired with the same property it was requested under at the facts
        // submission, so the property lists there and here must stay in step.
        val totalStats = facts?.totalStats.setIfRequired(params, LoadingProperties.TotalStats)
        val teamStats = facts?.teamStats.setIfRequired(params, LoadingProperties.TeamStatistics)
        val seasons = facts?.seasons.setIfRequired(params, LoadingProperties.Seasons)
        val tournaments = facts?.tournaments.setIfRequired(params, LoadingProperties.Tournaments)
        val teams = facts?.teams.setIfRequired(params, LoadingProperties.Teams)
        val roles = facts?.roles.setIfRequired(params, LoadingProperties.Roles)

        // The instance is picked by the player's sport. Tennis is the only branch that fills
        // fields here; every other branch returns an empty holder that is filled by the shared
        // block below. Any sport not listed throws NotImplementedError, so a new sport needs a
        // branch here and a nested class.
        val details = when (player.sport) {
            Soccer -> FishnetSoccerPlayerDetails()
            Basketball -> FishnetBasketballPlayerDetails()
            Handball -> FishnetHandballPlayerDetails()
            IceHockey -> FishnetIceHockeyPlayerDetails()
            FieldHockey -> FishnetFieldHockeyPlayerDetails()
            Volleyball -> FishnetVolleyballPlayerDetails()
            Rugby -> FishnetRugbyPlayerDetails()
            AmericanFootball -> FishnetAmericanFootballPlayerDetails()
            Tennis -> FishnetTennisPlayerDetails().apply {
                // The profile fields are copied only when team info carries tennisTeamInfo;
                // otherwise they stay null. stages is first set from doublesTournaments, gated by
                // both Stages and Competitions, because competitions are derived from stages.
                teamInfo?.tennisTeamInfo?.let { tennisTeamInfo ->
                    this.yearTurnedPro = tennisTeamInfo.yearTurnedPro
                    this.birthDate = tennisTeamInfo.birthDate
                    this.nationality = tennisTeamInfo.nationality
                    this.height = tennisTeamInfo.height
                    this.weight = tennisTeamInfo.weight
                    this.favouriteSurface = tennisTeamInfo.favouriteSurface
                    this.highestSinglesRanking = tennisTeamInfo.highestSinglesRanking
                    this.highestDoublesRanking = tennisTeamInfo.highestDoublesRanking
                    this.preferredHand = tennisTeamInfo.preferredHand
                    this.ageTurnedPro = tennisTeamInfo.ageTurnedPro
                    this.ageStarted = tennisTeamInfo.ageStarted
                    this.groundStats = tennisTeamInfo.groundStats
                    this.singlesRanking = tennisTeamInfo.singlesRanking
                    this.doublesRanking = tennisTeamInfo.doublesRanking
                    this.stages = (tennisTeamInfo.doublesTournaments as? List<TennisTournamentStage>).setIfRequired(params, LoadingProperties.Stages, LoadingProperties.Competitions)
                }
                // The team info's own stages are gated by the same two properties and appended
                // after the doubles tournaments. Example: doublesTournaments [A, B] and stages [C]
                // give [A, B, C]; with no doubles list, stages becomes [C].
                val stageInfo = (teamInfo?.stages as? List<TennisTournamentStage>).setIfRequired(params, LoadingProperties.Stages, LoadingProperties.Competitions)
                stageInfo?.let {
                    // toMutableList builds a new list, so the list taken from tennisTeamInfo is
                    // not modified by addAll.
                    if (stages != null) stages = stages?.toMutableList()?.apply { addAll(it) }
                    else stages = it
                }

                // Competitions are derived from the merged stages. Each stage is mapped through
                // the closure, null results are dropped, only TennisTournament instances are kept,
                // and duplicates are removed by equality. Example: mapped values [T1, T1, null,
                // T2] give [T1, T2]. The result is null when stages is null.
                this.competitions = stages?.asSequence()?.mapNotNull(TeamPlayerDetailsLoaderLoadResultClosure1x3)?.filterIsInstance<TennisTournament>()?.distinct()?.toList().setIfRequired(
                    params,
                    LoadingProperties.Competitions
                )

                // The manager is gated by TeamDetailsLoader.managerProperty, the same property
                // added to the team info request above.
                manager = teamInfo?.manager.setIfRequired(params, TeamDetailsLoader.managerProperty)
                // The match lists skip setIfRequired and depend only on whether their future was
                // submitted. The as? checks only that contests is a List; element types are erased
                // and not checked.
                lastMatches = lastMatchesResponse?.contests as? List<TennisMatch>
                nextMatches = nextMatchesResponse?.contests as? List<TennisMatch>

                // Each surface-statistics map is gated by its own property, matching the property
                // list of the surface-stats submission.
                singlesSurfaceStats = surfaceStats?.singles.setIfRequired(params, LoadingProperties.SinglesSurfaceStats)
                doublesSurfaceStats  = surfaceStats?.doubles.setIfRequired(params, LoadingProperties.DoublesSurfaceStats)
                mixedSurfaceStats = surfaceStats?.mixed.setIfRequired(params, LoadingProperties.MixedSurfaceStats)

                // The ranking-by-year maps come from the same response and are gated by their own
                // properties.
                singlesRankingByYear = surfaceStats?.singlesRanking.setIfRequired(params, LoadingProperties.SinglesRankingByYear)
                doublesRankingByYear = surfaceStats?.doublesRanking.setIfRequired(params, LoadingProperties.DoublesRankingByYear)
                mixedRankingByYear = surfaceStats?.mixedRanking.setIfRequired(params, LoadingProperties.MixedRankingByYear)
            }
            Pesapallo -> FishnetPesapalloPlayerDetails()
            CounterStrike -> FishnetCounterStrikePlayerDetails()
            Dota -> FishnetDotaPlayerDetails()
            LeagueOfLegends -> FishnetLeagueOfLegendsPlayerDetails()
            Darts -> FishnetDartsPlayerDetails()
            Baseball -> FishnetBaseballPlayerDetails()
            Badminton -> FishnetBadmintonPlayerDetails()
            Floorball -> FishnetFloorballPlayerDetails()
            Snooker -> FishnetSnookerPlayerDetails()
            Futsal -> FishnetFutsalPlayerDetails()
            BeachVolley -> FishnetBeachVolleyPlayerDetails()
            Bandy -> FishnetBandyPlayerDetails()
            AussieRules -> FishnetAussieRulesPlayerDetails()
            WaterPolo -> FishnetWaterPoloPlayerDetails()
            Squash -> FishnetSquashPlayerDetails()
            Speedway -> FishnetSpeedwayDriverDetails()
            else -> throw NotImplementedError("Unsupported sport: /")
        }
        (details as? FishnetTeamPlayerDetails<Match<Team<*>, *, *, *, *>, Team<*>, TeamSeason<Match<Team<*>, *, *, *, *>, *>, TeamTournament<Match<Team<*>, *, *, *, *>, Team<*>, *>, PlayerStatistics>)?.run {
            this.totalStats = totalStats
            // These as? casts check only Map or List at runtime. The nested key and element types
            // are not verified.
            this.teamStatistics = teamStats as? Map<Team<*>, Map<TeamSeason<Match<Team<*>, *, *, *, *>, *>, List<PlayerStatistics>>>
            this.seasons = seasons as? List<TeamSeason<Match<Team<*>, *, *, *, *>, *>>
            this.tournaments = tournaments as? List<TeamTournament<Match<Team<*>, *, *, *, *>, Team<*>, *>>
            this.teams = teams
            this.roles = roles
        }
        // CD is erased, so this cast is unchecked here. A mismatch between the caller's CD and the
        // sport's details class shows up only where the caller uses the result.
        return DetailsResponse(details as CD, timestamp)
    }

    /**
     * Holds the six fields load sets for every sport. All of them are null until load assigns
     * them, and any may stay null when its property was not requested or its data was absent.
     */
    abstract class FishnetTeamPlayerDetails<C : Match<T, *, *, *, *>,
            T : Team<*>,
            S : TeamSeason<out C, *>,
            TOUR : TeamTournament<out C, out T, *>,
            STAT : PlayerStatistics>() : TeamPlayerDetails<C, T, S, TOUR, STAT> {
        override var totalStats: List<STAT>? = null
        /**
         * Statistics are nested by team, then by season, with a list of statistics for each pair.
         */
        override var teamStatistics: Map<T, Map<S, List<STAT>>>? = null
        override var seasons: List<S>? = null
        override var tournaments: List<TOUR>? = null
        override var teams: List<T>? = null
        /**
         * Each role is typed by the same team type T as the other fields.
         */
        override var roles: List<TeamPlayerRole<T>>? = null
    }

    /**
     * Each sport class only binds the base's generic arguments to that sport's types and adds that
     * sport's details interface; it declares no members of its own.
     */
    class FishnetSoccerPlayerDetails : FishnetTeamPlayerDetails<SoccerMatch, SoccerTeam, SoccerSeason, SoccerTournament, SoccerPlayerStatistics>(), SoccerPlayerDetails

    class FishnetBasketballPlayerDetails : FishnetTeamPlayerDetails<BasketballMatch, BasketballTeam, BasketballSeason, BasketballTournament, BasketballPlayerStatistics>(), BasketballPlayerDetails

    class FishnetHandballPlayerDetails : FishnetTeamPlayerDetails<HandballMatch, HandballTeam, HandballSeason, HandballTournament, HandballPlayerStatistics>(), HandballPlayerDetails

    class FishnetIceHockeyPlayerDetails : FishnetTeamPlayerDetails<IceHockeyMatch, IceHockeyTeam, IceHockeySeason, IceHockeyTournament, IceHockeyPlayerStatistics>(), IceHockeyPlayerDetails

    class FishnetFieldHockeyPlayerDetails : FishnetTeamPlayerDetails<FieldHockeyMatch, FieldHockeyTeam, FieldHockeySeason, FieldHockeyTournament, FieldHockeyPlayerStatistics>(), FieldHockeyPlayerDetails

    class FishnetVolleyballPlayerDetails : FishnetTeamPlayerDetails<VolleyballMatch, VolleyballTeam, VolleyballSeason, VolleyballTournament, VolleyballPlayerStatistics>(), VolleyballPlayerDetails

    class FishnetRugbyPlayerDetails : FishnetTeamPlayerDetails<RugbyMatch, RugbyTeam, RugbySeason, RugbyTournament, RugbyPlayerStatistics>(), RugbyPlayerDetails

    class FishnetAmericanFootballPlayerDetails : FishnetTeamPlayerDetails<AmericanFootballMatch, AmericanFootballTeam, AmericanFootballSeason, AmericanFootballTournament, AmericanFootballPlayerStatistics>(), AmericanFootballPlayerDetails

    /**
     * Adds the tennis profile, ranking, stage, match and surface fields. All of them start null,
     * and in load only this class receives data from the team-level responses.
     */
    class FishnetTennisPlayerDetails : FishnetTeamPlayerDetails<TennisMatch, TennisTeam, TennisSeason, TennisTournament, TennisPlayerStatistics>(), TennisPlayerDetails {
        override var yearTurnedPro: Int? = null
        override var birthDate: Calendar? = null
        override var nationality: Country? = null
        override var height: Int? = null
        override var weight: Int? = null
        override var favouriteSurface: TennisGround? = null
        override var highestSinglesRanking: TennisRanking? = null
        override var highestDoublesRanking: TennisRanking? = null
        override var preferredHand: PreferredHand? = null
        override var ageTurnedPro: Int? = null
        override var ageStarted: Int? = null
        /**
         * Filled from tennisTeamInfo, keyed by ground type.
         */
        override var groundStats: Map<TennisGround, List<TennisPlayerStatistics>>? = null
        override var singlesRanking: TennisTeamRank? = null
        override var doublesRanking: TennisTeamRank? = null
        /**
         * Holds the merged list built in load: doubles tournaments first, then the team info
         * stages.
         */
        override var stages: List<TennisTournamentStage>? = null
        override var manager: Manager? = null
        override var lastMatches: List<TennisMatch>? = null
        override var nextMatches: List<TennisMatch>? = null

        /**
         * Keyed by an Int first and then by ground. These maps are filled from the surface-stats
         * response, not from team info.
         */
        override var singlesSurfaceStats: Map<Int, Map<TennisGround, List<TennisPlayerStatistics>>>? = null
        override var doublesSurfaceStats: Map<Int, Map<TennisGround, List<TennisPlayerStatistics>>>? = null
        override var mixedSurfaceStats: Map<Int, Map<TennisGround, List<TennisPlayerStatistics>>>? = null

        /**
         * Int-to-Int maps copied unchanged from the rankings in the surface-stats response.
         */
        override var singlesRankingByYear: Map<Int, Int>? = null
        override var doublesRankingByYear: Map<Int, Int>? = null
        override var mixedRankingByYear: Map<Int, Int>? = null

        /**
         * Derived in load from stages, never read directly from a response.
         */
        override var competitions: List<TennisTournament>? = null
    }

    class FishnetPesapalloPlayerDetails : FishnetTeamPlayerDetails<PesapalloMatch, PesapalloTeam, PesapalloSeason, PesapalloTournament, PesapalloPlayerStatistics>(), PesapalloPlayerDetails

    /**
     * The three esports classes use plain PlayerStatistics as their statistics type instead of a
     * sport-specific one.
     */
    class FishnetCounterStrikePlayerDetails : FishnetTeamPlayerDetails<CounterStrikeMatch, CounterStrikeTeam, CounterStrikeSeason, CounterStrikeTournament, PlayerStatistics>(), CounterStrikePlayerDetails

    class FishnetDotaPlayerDetails : FishnetTeamPlayerDetails<DotaMatch, DotaTeam, DotaSeason, DotaTournament, PlayerStatistics>(), DotaPlayerDetails

    class FishnetLeagueOfLegendsPlayerDetails : FishnetTeamPlayerDetails<LeagueOfLegendsMatch, LeagueOfLegendsTeam, LeagueOfLegendsSeason, LeagueOfLegendsTournament, PlayerStatistics>(), LeagueOfLegendsPlayerDetails

    class FishnetDartsPlayerDetails : FishnetTeamPlayerDetails<DartsMatch, DartsTeam, DartsSeason, DartsTournament, DartsPlayerStatistics>(), DartsPlayerDetails

    class FishnetBaseballPlayerDetails : FishnetTeamPlayerDetails<BaseballMatch, BaseballTeam, BaseballSeason, BaseballTournament, BaseballPlayerStatistics>(), BaseballPlayerDetails

    class FishnetBadmintonPlayerDetails : FishnetTeamPlayerDetails<BadmintonMatch, BadmintonTeam, BadmintonSeason, BadmintonTournament, BadmintonPlayerStatistics>(), BadmintonPlayerDetails

    class FishnetFloorballPlayerDetails : FishnetTeamPlayerDetails<FloorballMatch, FloorballTeam, FloorballSeason, FloorballTournament, FloorballPlayerStatistics>(), FloorballPlayerDetails

    class FishnetSnookerPlayerDetails : FishnetTeamPlayerDetails<SnookerMatch, SnookerTeam, SnookerSeason, SnookerTournament, SnookerPlayerStatistics>(), SnookerPlayerDetails

    class FishnetFutsalPlayerDetails : FishnetTeamPlayerDetails<FutsalMatch, FutsalTeam, FutsalSeason, FutsalTournament, FutsalPlayerStatistics>(), FutsalPlayerDetails

    class FishnetBeachVolleyPlayerDetails : FishnetTeamPlayerDetails<BeachVolleyMatch, BeachVolleyTeam, BeachVolleySeason, BeachVolleyTournament, BeachVolleyPlayerStatistics>(), BeachVolleyPlayerDetails

    class FishnetBandyPlayerDetails : FishnetTeamPlayerDetails<BandyMatch, BandyTeam, BandySeason, BandyTournament, BandyPlayerStatistics>(), BandyPlayerDetails

    class FishnetAussieRulesPlayerDetails : FishnetTeamPlayerDetails<AussieRulesMatch, AussieRulesTeam, AussieRulesSeason, AussieRulesTournament, AussieRulesPlayerStatistics>(), AussieRulesPlayerDetails

    class FishnetWaterPoloPlayerDetails : FishnetTeamPlayerDetails<WaterPoloMatch, WaterPoloTeam, WaterPoloSeason, WaterPoloTournament, WaterPoloPlayerStatistics>(), WaterPoloPlayerDetails

    class FishnetSquashPlayerDetails : FishnetTeamPlayerDetails<SquashMatch, SquashTeam, SquashSeason, SquashTournament, SquashPlayerStatistics>(), SquashPlayerDetails

    /**
     * Speedway binds race and driver types in place of match and player types but is created and
     * filled like the others.
     */
    class FishnetSpeedwayDriverDetails : FishnetTeamPlayerDetails<SpeedwayRace, SpeedwayTeam, SpeedwaySeason, SpeedwayTournament, SpeedwayDriverStatistics>(), SpeedwayDriverDetails
}
