/*
 * Builds a sport-specific team details object for one team from up to five data requests: upcoming
 * matches, past matches, team info, squad, and tennis surface and ranking stats. Each request is
 * submitted only through submitIfRequired, which receives the caller's params and the loading
 * properties tied to that request. load submits every request first and then reads each result. It
 * then picks a mutable holder class by the team's sport and fills it in three passes: tennis-only
 * fields, fields common to FishnetTeamDetails, and squad fields for FishnetSquadTeamDetails
 * subclasses. The returned expiry is the earliest expiry among the responses that came back.
 */
package ag.sportradar.sdk.fishnet.datasource

import ag.sportradar.sdk.core.ExecutorWrapper
import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.model.Competition
import ag.sportradar.sdk.core.model.Country
import ag.sportradar.sdk.core.model.DetailsParams
import ag.sportradar.sdk.core.model.Manager
import ag.sportradar.sdk.core.model.ModelDetails
import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.core.model.Stadium
import ag.sportradar.sdk.core.model.TournamentStage
import ag.sportradar.sdk.core.model.teammodels.Match
import ag.sportradar.sdk.core.model.teammodels.SquadTeamDetails
import ag.sportradar.sdk.core.model.teammodels.Team
import ag.sportradar.sdk.core.model.teammodels.TeamDetails
import ag.sportradar.sdk.core.model.teammodels.TeamPlayer
import ag.sportradar.sdk.core.model.teammodels.TeamPlayerRole
import ag.sportradar.sdk.core.response.ContestsResponse
import ag.sportradar.sdk.core.response.DetailsResponse
import ag.sportradar.sdk.core.response.SquadResponse
import ag.sportradar.sdk.fishnet.CrossRequestModelResolver
import ag.sportradar.sdk.fishnet.FishnetConfiguration
import ag.sportradar.sdk.fishnet.request.team.FishnetTeamInfoRequest
import ag.sportradar.sdk.fishnet.request.team.FishnetTeamLastNextMatchesRequest
import ag.sportradar.sdk.fishnet.request.team.FishnetTeamSquadRequest
import ag.sportradar.sdk.fishnet.request.team.MatchesLoadType
import ag.sportradar.sdk.fishnet.request.team.TeamInfoResponse
import ag.sportradar.sdk.fishnet.request.tennis.FishnetTennisTeamSurfaceStatsRequest
import ag.sportradar.sdk.fishnet.request.tennis.TeamSurfaceStatsResponse
import ag.sportradar.sdk.sports.model.LoadingProperties
import ag.sportradar.sdk.sports.model.americanfootball.AmericanFootball
import ag.sportradar.sdk.sports.model.americanfootball.AmericanFootballMatch
import ag.sportradar.sdk.sports.model.americanfootball.AmericanFootballPlayer
import ag.sportradar.sdk.sports.model.americanfootball.AmericanFootballStage
import ag.sportradar.sdk.sports.model.americanfootball.AmericanFootballTeam
import ag.sportradar.sdk.sports.model.americanfootball.AmericanFootballTeamDetails
import ag.sportradar.sdk.sports.model.americanfootball.AmericanFootballTeamDetailsParams
import ag.sportradar.sdk.sports.model.aussierules.AussieRules
import ag.sportradar.sdk.sports.model.aussierules.AussieRulesMatch
import ag.sportradar.sdk.sports.model.aussierules.AussieRulesPlayer
import ag.sportradar.sdk.sports.model.aussierules.AussieRulesStage
import ag.sportradar.sdk.sports.model.aussierules.AussieRulesTeam
import ag.sportradar.sdk.sports.model.aussierules.AussieRulesTeamDetails
import ag.sportradar.sdk.sports.model.aussierules.AussieRulesTeamDetailsParams
import ag.sportradar.sdk.sports.model.badminton.Badminton
import ag.sportradar.sdk.sports.model.badminton.BadmintonMatch
import ag.sportradar.sdk.sports.model.badminton.BadmintonPlayer
import ag.sportradar.sdk.sports.model.badminton.BadmintonStage
import ag.sportradar.sdk.sports.model.badminton.BadmintonTeam
import ag.sportradar.sdk.sports.model.badminton.BadmintonTeamDetails
import ag.sportradar.sdk.sports.model.badminton.BadmintonTeamDetailsParams
import ag.sportradar.sdk.sports.model.bandy.Bandy
import ag.sportradar.sdk.sports.model.bandy.BandyMatch
import ag.sportradar.sdk.sports.model.bandy.BandyPlayer
import ag.sportradar.sdk.sports.model.bandy.BandyStage
import ag.sportradar.sdk.sports.model.bandy.BandyTeam
import ag.sportradar.sdk.sports.model.bandy.BandyTeamDetails
import ag.sportradar.sdk.sports.model.bandy.BandyTeamDetailsParams
import ag.sportradar.sdk.sports.model.baseball.Baseball
import ag.sportradar.sdk.sports.model.baseball.BaseballMatch
import ag.sportradar.sdk.sports.model.baseball.BaseballPlayer
import ag.sportradar.sdk.sports.model.baseball.BaseballStage
import ag.sportradar.sdk.sports.model.baseball.BaseballTeam
import ag.sportradar.sdk.sports.model.baseball.BaseballTeamDetails
import ag.sportradar.sdk.sports.model.baseball.BaseballTeamDetailsParams
import ag.sportradar.sdk.sports.model.basketball.Basketball
import ag.sportradar.sdk.sports.model.basketball.BasketballMatch
import ag.sportradar.sdk.sports.model.basketball.BasketballPlayer
import ag.sportradar.sdk.sports.model.basketball.BasketballStage
import ag.sportradar.sdk.sports.model.basketball.BasketballTeam
import ag.sportradar.sdk.sports.model.basketball.BasketballTeamDetails
import ag.sportradar.sdk.sports.model.basketball.BasketballTeamDetailsParams
import ag.sportradar.sdk.sports.model.beachvolley.BeachVolley
import ag.sportradar.sdk.sports.model.beachvolley.BeachVolleyMatch
import ag.sportradar.sdk.sports.model.beachvolley.BeachVolleyPlayer
import ag.sportradar.sdk.sports.model.beachvolley.BeachVolleyStage
import ag.sportradar.sdk.sports.model.beachvolley.BeachVolleyTeam
import ag.sportradar.sdk.sports.model.beachvolley.BeachVolleyTeamDetails
import ag.sportradar.sdk.sports.model.beachvolley.BeachVolleyTeamDetailsParams
import ag.sportradar.sdk.sports.model.counterstrike.CounterStrike
import ag.sportradar.sdk.sports.model.counterstrike.CounterStrikeMatch
import ag.sportradar.sdk.sports.model.counterstrike.CounterStrikePlayer
import ag.sportradar.sdk.sports.model.counterstrike.CounterStrikeStage
import ag.sportradar.sdk.sports.model.counterstrike.CounterStrikeTeam
import ag.sportradar.sdk.sports.model.counterstrike.CounterStrikeTeamDetails
import ag.sportradar.sdk.sports.model.counterstrike.CounterStrikeTeamDetailsParams
import ag.sportradar.sdk.sports.model.darts.Darts
import ag.sportradar.sdk.sports.model.darts.DartsMatch
import ag.sportradar.sdk.sports.model.darts.DartsStage
import ag.sportradar.sdk.sports.model.darts.DartsTeamDetails
import ag.sportradar.sdk.sports.model.darts.DartsTeamDetailsParams
import ag.sportradar.sdk.sports.model.dota.Dota
import ag.sportradar.sdk.sports.model.dota.DotaMatch
import ag.sportradar.sdk.sports.model.dota.DotaPlayer
import ag.sportradar.sdk.sports.model.dota.DotaStage
import ag.sportradar.sdk.sports.model.dota.DotaTeam
import ag.sportradar.sdk.sports.model.dota.DotaTeamDetails
import ag.sportradar.sdk.sports.model.dota.DotaTeamDetailsParams
import ag.sportradar.sdk.sports.model.fieldhockey.FieldHockey
import ag.sportradar.sdk.sports.model.fieldhockey.FieldHockeyMatch
import ag.sportradar.sdk.sports.model.fieldhockey.FieldHockeyPlayer
import ag.sportradar.sdk.sports.model.fieldhockey.FieldHockeyStage
import ag.sportradar.sdk.sports.model.fieldhockey.FieldHockeyTeam
import ag.sportradar.sdk.sports.model.fieldhockey.FieldHockeyTeamDetails
import ag.sportradar.sdk.sports.model.fieldhockey.FieldHockeyTeamDetailsParams
import ag.sportradar.sdk.sports.model.floorball.Floorball
import ag.sportradar.sdk.sports.model.floorball.FloorballMatch
import ag.sportradar.sdk.sports.model.floorball.FloorballPlayer
import ag.sportradar.sdk.sports.model.floorball.FloorballStage
import ag.sportradar.sdk.sports.model.floorball.FloorballTeam
import ag.sportradar.sdk.sports.model.floorball.FloorballTeamDetails
import ag.sportradar.sdk.sports.model.floorball.FloorballTeamDetailsParams
import ag.sportradar.sdk.sports.model.futsal.Futsal
import ag.sportradar.sdk.sports.model.futsal.FutsalMatch
import ag.sportradar.sdk.sports.model.futsal.FutsalPlayer
import ag.sportradar.sdk.sports.model.futsal.FutsalStage
import ag.sportradar.sdk.sports.model.futsal.FutsalTeam
import ag.sportradar.sdk.sports.model.futsal.FutsalTeamDetails
import ag.sportradar.sdk.sports.model.futsal.FutsalTeamDetailsParams
import ag.sportradar.sdk.sports.model.handball.Handball
import ag.sportradar.sdk.sports.model.handball.HandballMatch
import ag.sportradar.sdk.sports.model.handball.HandballPlayer
import ag.sportradar.sdk.sports.model.handball.HandballStage
import ag.sportradar.sdk.sports.model.handball.HandballTeam
import ag.sportradar.sdk.sports.model.handball.HandballTeamDetails
import ag.sportradar.sdk.sports.model.handball.HandballTeamDetailsParams
import ag.sportradar.sdk.sports.model.icehockey.IceHockey
import ag.sportradar.sdk.sports.model.icehockey.IceHockeyMatch
import ag.sportradar.sdk.sports.model.icehockey.IceHockeyPlayer
import ag.sportradar.sdk.sports.model.icehockey.IceHockeyStage
import ag.sportradar.sdk.sports.model.icehockey.IceHockeyTeam
import ag.sportradar.sdk.sports.model.icehockey.IceHockeyTeamDetails
import ag.sportradar.sdk.sports.model.icehockey.IceHockeyTeamDetailsParams
import ag.sportradar.sdk.sports.model.lol.LeagueOfLegends
import ag.sportradar.sdk.sports.model.lol.LeagueOfLegendsMatch
import ag.sportradar.sdk.sports.model.lol.LeagueOfLegendsPlayer
import ag.sportradar.sdk.sports.model.lol.LeagueOfLegendsStage
import ag.sportradar.sdk.sports.model.lol.LeagueOfLegendsTeam
import ag.sportradar.sdk.sports.model.lol.LeagueOfLegendsTeamDetails
import ag.sportradar.sdk.sports.model.lol.LeagueOfLegendsTeamDetailsParams
import ag.sportradar.sdk.sports.model.pesapallo.Pesapallo
import ag.sportradar.sdk.sports.model.pesapallo.PesapalloMatch
import ag.sportradar.sdk.sports.model.pesapallo.PesapalloPlayer
import ag.sportradar.sdk.sports.model.pesapallo.PesapalloStage
import ag.sportradar.sdk.sports.model.pesapallo.PesapalloTeam
import ag.sportradar.sdk.sports.model.pesapallo.PesapalloTeamDetails
import ag.sportradar.sdk.sports.model.pesapallo.PesapalloTeamDetailsParams
import ag.sportradar.sdk.sports.model.rugby.Rugby
import ag.sportradar.sdk.sports.model.rugby.RugbyMatch
import ag.sportradar.sdk.sports.model.rugby.RugbyPlayer
import ag.sportradar.sdk.sports.model.rugby.RugbyStage
import ag.sportradar.sdk.sports.model.rugby.RugbyTeam
import ag.sportradar.sdk.sports.model.rugby.RugbyTeamDetails
import ag.sportradar.sdk.sports.model.rugby.RugbyTeamDetailsParams
import ag.sportradar.sdk.sports.model.snooker.Snooker
import ag.sportradar.sdk.sports.model.snooker.SnookerMatch
import ag.sportradar.sdk.sports.model.snooker.SnookerPlayer
import ag.sportradar.sdk.sports.model.snooker.SnookerStage
import ag.sportradar.sdk.sports.model.snooker.SnookerTeam
import ag.sportradar.sdk.sports.model.snooker.SnookerTeamDetails
import ag.sportradar.sdk.sports.model.snooker.SnookerTeamDetailsParams
import ag.sportradar.sdk.sports.model.soccer.Soccer
import ag.sportradar.sdk.sports.model.soccer.SoccerMatch
import ag.sportradar.sdk.sports.model.soccer.SoccerPlayer
import ag.sportradar.sdk.sports.model.soccer.SoccerStage
import ag.sportradar.sdk.sports.model.soccer.SoccerTeam
import ag.sportradar.sdk.sports.model.soccer.SoccerTeamDetails
import ag.sportradar.sdk.sports.model.soccer.SoccerTeamDetailsParams
import ag.sportradar.sdk.sports.model.speedway.Speedway
import ag.sportradar.sdk.sports.model.speedway.SpeedwayRace
import ag.sportradar.sdk.sports.model.speedway.SpeedwayStage
import ag.sportradar.sdk.sports.model.speedway.SpeedwayTeamDetails
import ag.sportradar.sdk.sports.model.speedway.SpeedwayTeamDetailsParams
import ag.sportradar.sdk.sports.model.squash.Squash
import ag.sportradar.sdk.sports.model.squash.SquashMatch
import ag.sportradar.sdk.sports.model.squash.SquashStage
import ag.sportradar.sdk.sports.model.squash.SquashTeamDetails
import ag.sportradar.sdk.sports.model.squash.SquashTeamDetailsParams
import ag.sportradar.sdk.sports.model.tabletennis.TableTennis
import ag.sportradar.sdk.sports.model.tabletennis.TableTennisMatch
import ag.sportradar.sdk.sports.model.tabletennis.TableTennisTeamDetails
import ag.sportradar.sdk.sports.model.tabletennis.TableTennisTeamDetailsParams
import ag.sportradar.sdk.sports.model.tennis.PreferredHand
import ag.sportradar.sdk.sports.model.tennis.Tennis
import ag.sportradar.sdk.sports.model.tennis.TennisGround
import ag.sportradar.sdk.sports.model.tennis.TennisMatch
import ag.sportradar.sdk.sports.model.tennis.TennisPlayerStatistics
import ag.sportradar.sdk.sports.model.tennis.TennisRanking
import ag.sportradar.sdk.sports.model.tennis.TennisTeamDetails
import ag.sportradar.sdk.sports.model.tennis.TennisTeamDetailsParams
import ag.sportradar.sdk.sports.model.tennis.TennisTeamRank
import ag.sportradar.sdk.sports.model.tennis.TennisTournamentStage
import ag.sportradar.sdk.sports.model.volleyball.Volleyball
import ag.sportradar.sdk.sports.model.volleyball.VolleyballMatch
import ag.sportradar.sdk.sports.model.volleyball.VolleyballPlayer
import ag.sportradar.sdk.sports.model.volleyball.VolleyballStage
import ag.sportradar.sdk.sports.model.volleyball.VolleyballTeam
import ag.sportradar.sdk.sports.model.volleyball.VolleyballTeamDetails
import ag.sportradar.sdk.sports.model.volleyball.VolleyballTeamDetailsParams
import ag.sportradar.sdk.sports.model.waterpolo.WaterPolo
import ag.sportradar.sdk.sports.model.waterpolo.WaterPoloMatch
import ag.sportradar.sdk.sports.model.waterpolo.WaterPoloPlayer
import ag.sportradar.sdk.sports.model.waterpolo.WaterPoloStage
import ag.sportradar.sdk.sports.model.waterpolo.WaterPoloTeam
import ag.sportradar.sdk.sports.model.waterpolo.WaterPoloTeamDetails
import ag.sportradar.sdk.sports.model.waterpolo.WaterPoloTeamDetailsParams

import java.util.Calendar

/**
 * Loads details for exactly one team, given at construction; the team's id and sport are used by
 * every request that load submits, so each loader instance serves only that team.
 */
class TeamDetailsLoader(
    private val team: Team<*>,
    val modelResolver: CrossRequestModelResolver,
    executor: ExecutorWrapper,
    private val environment: LoadableEnvironment
) : AbstractDetailsLoader(executor) {

    /**
     * Taken from the team, so the sport-dependent choices in load and in the base loader all
     * follow the team being loaded.
     */
    override val sport: Sport<*, *, *, *, *> = team.sport

    /**
     * Result assembly runs in a fixed order. All requests are submitted, then every response is
     * read, then the holder is created and filled. Tennis fields are set before the common block
     * so that team-info stages can be appended to the tennis doubles tournaments rather than
     * replace them. Squad fields are set last and only on squad-capable holders. The caller's type
     * CD is not checked against the sport: the holder chosen by team.sport is cast to CD on
     * return. A sport outside the when branches throws NotImplementedError before any field is
     * filled.
     */
    fun <CD : ModelDetails> load(detailsParams: DetailsParams<CD>, config: FishnetConfiguration): DetailsResponse<CD> {
        // These params are the set that every submitIfRequired and setIfRequired call below checks
        // its loading properties against.
        val attributes = detailsParams.params

        // The size is read from the NextMatches attribute, and that value is passed further down
        // to the request with MatchesLoadType.Next. For example, a NextMatches attribute of 5 asks
        // the Next request for 5 matches.
        val rawLastMatchesLoadingSize = detailsParams.paramAttributes.getFirst(LoadingProperties.NextMatches.name)?.value
        // Only an Int value is used as a size. An absent attribute, a null value or any other type
        // gives null, and the request is then built without an explicit size.
        val lastMatchesLoadingSize = if (rawLastMatchesLoadingSize is Int) {
            rawLastMatchesLoadingSize
        } else {
            null
        }

        // This one is read from the LastMatches attribute, and the value is passed to the
        // MatchesLoadType.Last request, so each direction gets the size of its own attribute.
        val rawNextMatchesLoadingSize = detailsParams.paramAttributes.getFirst(LoadingProperties.LastMatches.name)?.value
        // The same Int-only rule applies here: anything else becomes null.
        val nextMatchesLoadingSize = if (rawNextMatchesLoadingSize is Int) {
            rawNextMatchesLoadingSize
        } else {
            null
        }

        //fetch all contests first
        val nextMatchesResponse = submitIfRequired(
            FishnetTeamLastNextMatchesRequest(
                team.id,
                team.sport,
                MatchesLoadType.Next,
                lastMatchesLoadingSize,
                config,
                modelResolver,
                environment
            ),
            attributes, LoadingProperties.NextMatches
        )

        // This builds the same request type as the one above with MatchesLoadType.Last, and it is
        // tied to LoadingProperties.LastMatches.
        val lastMatchesResponse = submitIfRequired(
            FishnetTeamLastNextMatchesRequest(
                team.id,
                team.sport,
                MatchesLoadType.Last,
                nextMatchesLoadingSize,
                config,
                modelResolver,
                environment
            ),
            attributes, LoadingProperties.LastMatches
        )

        // The tennis info properties are joined with the manager, venue, tournament, stage and
        // competition properties. The combined set is spread into the vararg, so every one of
        // these properties is tied to the single team info request.
        val tennisAttributes = tennisInfoParams
        // The team info response feeds several fields later on: tennis profile data, manager,
        // stages, competitions and home venue. Each of those fields is still gated on its own
        // property by setIfRequired.
        val teamInfoResponse = submitIfRequired(
            FishnetTeamInfoRequest<Team<*>>(
                team.id,
                team.sport,
                config,
                modelResolver,
                environment
            ),
            attributes, *((tennisAttributes + setOf(
                managerProperty,
                LoadingProperties.HomeVenue,
                LoadingProperties.Tournaments,
                LoadingProperties.Stages,
                LoadingProperties.Competitions
            )).toTypedArray())
        )

        // The squad request takes the whole team object rather than its id. Its players and roles
        // are only copied into holders that extend FishnetSquadTeamDetails.
        val squadResponse = submitIfRequired(
            FishnetTeamSquadRequest(team, config, environment, modelResolver),
            attributes, LoadingProperties.Squad
        )

        // This request is submitted for any team whose params include one of the six surface or
        // ranking-by-year properties. Only the Tennis branch reads its response.
        val surfaceStatsRequest = submitIfRequired(
            FishnetTennisTeamSurfaceStatsRequest(team.id, config),
            attributes,
            LoadingProperties.SinglesSurfaceStats,
            LoadingProperties.DoublesSurfaceStats,
            LoadingProperties.MixedSurfaceStats,
            LoadingProperties.SinglesRankingByYear,
            LoadingProperties.DoublesRankingByYear,
            LoadingProperties.MixedRankingByYear
        )

        // The get calls come only after all five submissions, so no response is read before every
        // request has been handed off. A null from submitIfRequired, or a used response of another
        // type, gives null through the safe call or the nullable cast, and every later use of that
        // response then yields null.
        val nextMatches = nextMatchesResponse?.get()?.usedResponse as ContestsResponse<*>?
        val lastMatches = lastMatchesResponse?.get()?.usedResponse as ContestsResponse<*>?
        val infoResponse = teamInfoResponse?.get()?.usedResponse as TeamInfoResponse<*>?
        val squad = squadResponse?.get()?.usedResponse as SquadResponse?
        val surfaceStatsResponse =
            surfaceStatsRequest?.get()?.usedResponse as TeamSurfaceStatsResponse?

        val createInstance: FishnetTeamDetails<*, *>? = when (team.sport) {
            Soccer -> {
                FishnetSoccerTeamDetails()
            }
            Basketball -> {
                FishnetBasketballTeamDetails()
            }
            Handball -> {
                FishnetHandballTeamDetails()
            }
            Tennis -> {
                // Tennis uses a holder without squad fields. Profile and statistics values are
                // copied here, before the common block runs, so the stages set here can be
                // extended there.
                FishnetTennisTeamDetails().apply {
                    // Profile fields are copied only when the info response exists and carries
                    // tennis team info. If either is null, every field here stays at its null
                    // default.
                    infoResponse?.also { srTennisTeamInfo ->
                        srTennisTeamInfo.tennisTeamInfo?.also {
                            yearTurnedPro = it.yearTurnedPro
                            birthDate = it.birthDate
                            nationality = it.nationality
                            height = it.height
                            weight = it.weight
                            favouriteSurface = it.favouriteSurface
                            highestSinglesRanking = it.highestSinglesRanking
                            highestDoublesRanking = it.highestDoublesRanking
                            preferredHand = it.preferredHand
                            ageTurnedPro = it.ageTurnedPro
                            ageStarted = it.ageStarted
                            groundStats = it.groundStats
                            singlesRanking = it.singlesRanking
                            doublesRanking = it.doublesRanking
                            // Stages start out as the doubles tournaments. They are set only when
                            // Stages or Competitions is required, and the as? cast gives null when
                            // the value is not a List.
                            stages = setIfRequired(
                                it.doublesTournaments as? List<TennisTournamentStage>,
                                attributes,
                                LoadingProperties.Stages,
                                LoadingProperties.Competitions
                            )
                        }
                    }
                    // Each of these six statistics fields is gated on its own property. A missing
                    // surface stats response leaves the field null even when the property was
                    // required.
                    singlesSurfaceStats = setIfRequired(
                        surfaceStatsResponse?.singles,
                        attributes, LoadingProperties.SinglesSurfaceStats
                    )
                    doublesSurfaceStats = setIfRequired(
                        surfaceStatsResponse?.doubles,
                        attributes, LoadingProperties.DoublesSurfaceStats
                    )
                    mixedSurfaceStats = setIfRequired(
                        surfaceStatsResponse?.mixed,
                        attributes, LoadingProperties.MixedSurfaceStats
                    )
                    singlesRankingByYear = setIfRequired(
                        surfaceStatsResponse?.singlesRanking,
                        attributes, LoadingProperties.SinglesRankingByYear
                    )
                    doublesRankingByYear = setIfRequired(
                        surfaceStatsResponse?.doublesRanking,
                        attributes, LoadingProperties.DoublesRankingByYear
                    )
                    mixedRankingByYear = setIfRequired(
                        surfaceStatsResponse?.mixedRanking,
                        attributes, LoadingProperties.MixedRankingByYear
                    )
                }
            }
            IceHockey -> {
                FishnetIceHockeyTeamDetails()
            }
            FieldHockey -> {
                FishnetFieldHockeyTeamDetails()
            }
            Volleyball -> {
                FishnetVolleyballTeamDetails()
            }
            TableTennis -> {
                FishnetTableTennisTeamDetails()
            }
            Pesapallo -> {
                FishnetPesapalloTeamDetails()
            }
            CounterStrike -> {
                FishnetCounterStrikeTeamDetails()
            }
            Dota -> {
                FishnetDotaTeamDetails()
            }
            LeagueOfLegends -> {
                FishnetLeagueOfLegendsTeamDetails()
            }
            Rugby -> {
                FishnetRugbyTeamDetails()
            }
            AmericanFootball -> {
                FishnetAmericanFootballTeamDetails()
            }
            Darts -> {
                FishnetDartsTeamDetails()
            }
            Baseball -> {
                FishnetBaseballTeamDetails()
            }
            Badminton -> {
                FishnetBadmintonTeamDetails()
            }
            Floorball -> {
                FishnetFloorballTeamDetails()
            }
            Snooker -> {
                FishnetSnookerTeamDetails()
            }
            Futsal -> {
                FishnetFutsalTeamDetails()
            }
            BeachVolley -> {
                FishnetBeachVolleyTeamDetails()
            }
            Bandy -> {
                FishnetBandyTeamDetails()
            }
            AussieRules -> {
                FishnetAussieRulesTeamDetails()
            }
            WaterPolo -> {
                FishnetWaterPoloTeamDetails()
            }
            Squash -> {
                FishnetSquashTeamDetails()
            }
            Speedway -> {
                FishnetSpeedwayTeamDetails()
            }
            else -> {
                // This branch is reached for any sport not listed above, so load fails by throwing
                // rather than by returning an empty holder.
                throw NotImplementedError("Unsupported sport: /")
            }
        }
        (createInstance as? FishnetTeamDetails<Match<*, *, *, *, *>, TournamentStage>)?.also {
            // The common fields are filled on every holder. The cast to the widest generic form
            // lets one block serve all sports. Matches come from the contests lists, and they are
            // null when a response is absent or its contests are not a List.
            it.lastMatches = lastMatches?.contests as? List<Match<*, *, *, *, *>>
            it.nextMatches = nextMatches?.contests as? List<Match<*, *, *, *, *>>
            // The manager is copied only when the manager property is required, and it stays null
            // when the info response is missing.
            it.manager = setIfRequired(infoResponse?.manager, attributes, managerProperty)
            // team stages are appended to any stages already set (e.g. tennis doubles tournaments)
            setIfRequired(
                infoResponse?.stages as? List<TournamentStage>, attributes,
                LoadingProperties.Stages, LoadingProperties.Competitions
            )?.also { sportStages ->
                if (it.stages != null) {
                    // Tennis already has doubles tournaments at this point, so the team stages are
                    // added after them in a new mutable copy. For example, existing [A] and team
                    // stages [B, C] give [A, B, C]. The list is not checked for duplicates.
                    it.stages = it.stages?.toMutableList()?.also { stages ->
                        stages.addAll(sportStages)
                    }
                } else {
                    // For every other sport, and for tennis without doubles tournaments, the team
                    // stages become the whole stages list.
                    it.stages = sportStages
                }
            }
            // Competitions are derived from the info response's stages, not from the merged stages
            // list. Stages for which the mapping yields null are dropped, and distinct removes
            // repeats. For example, three stages that map to competitions X, X and null give [X].
            it.competitions = setIfRequired(
                infoResponse?.stages?.asSequence()?.mapNotNull(
                    TeamDetailsLoaderLoadClosure1x2
                )?.distinct()?.toList(), attributes, LoadingProperties.Competitions
            )
        }
        (createInstance as? FishnetSquadTeamDetails<Team<*>, Match<*, *, *, *, *>, TournamentStage, TeamPlayer<*>>)?.apply {
            // Squad fields apply only to holders that extend FishnetSquadTeamDetails. Tennis,
            // table tennis, darts, squash and speedway skip this block even if a squad response
            // was loaded. Players and roles are copied whenever the squad response exists, without
            // a per-field property check.
            this.squad = squad?.players
            this.roles = squad?.roles
            // The home venue comes from the team info stadium, not from the squad response, and it
            // is gated on the HomeVenue property.
            this.homeVenue = setIfRequired(
                infoResponse?.stadium, attributes, LoadingProperties.HomeVenue
            )
        }

        // The earliest non-null expiry wins, so the details expire as soon as any part of them
        // does. For example, expiries 1000, 500 and null give 500. When no response carries an
        // expiry, the result is 0L.
        val expiryTimestamp =
            listOf(
                nextMatches?.expiryTimestamp,
                lastMatches?.expiryTimestamp,
                infoResponse?.expiryTimestamp,
                squad?.expiryTimestamp,
                surfaceStatsResponse?.expiryTimestamp
            ).filterNotNull().min() ?: 0L

        // The holder chosen by sport is returned as the caller's CD type without a check. The
        // caller is therefore expected to pass params whose details type matches the team's sport.
        return DetailsResponse(createInstance as CD, expiryTimestamp)
    }

    /**
     * This maps a sport to its team details params with every property enabled. It returns null
     * for sports not listed, and those are the same sports that make load throw.
     */
    override fun getSportSpecificDetailsParams(sport: Sport<*, *, *, *, *>): DetailsParams<*>? {
        return when (sport) {
            Soccer -> SoccerTeamDetailsParams().all()
            Basketball -> BasketballTeamDetailsParams().all()
            Handball -> HandballTeamDetailsParams().all()
            Tennis -> TennisTeamDetailsParams().all()
            IceHockey -> IceHockeyTeamDetailsParams().all()
            FieldHockey -> FieldHockeyTeamDetailsParams().all()
            Pesapallo -> PesapalloTeamDetailsParams().all()
            CounterStrike -> CounterStrikeTeamDetailsParams().all()
            Dota -> DotaTeamDetailsParams().all()
            LeagueOfLegends -> LeagueOfLegendsTeamDetailsParams().all()
            Volleyball -> VolleyballTeamDetailsParams().all()
            TableTennis -> TableTennisTeamDetailsParams().all()
            Rugby -> RugbyTeamDetailsParams().all()
            AmericanFootball -> AmericanFootballTeamDetailsParams().all()
            Darts -> DartsTeamDetailsParams().all()
            Baseball -> BaseballTeamDetailsParams().all()
            Badminton -> BadmintonTeamDetailsParams().all()
            Floorball -> FloorballTeamDetailsParams().all()
            Snooker -> SnookerTeamDetailsParams().all()
            Futsal -> FutsalTeamDetailsParams().all()
            BeachVolley -> BeachVolleyTeamDetailsParams().all()
            Bandy -> BandyTeamDetailsParams().all()
            AussieRules -> AussieRulesTeamDetailsParams().all()
            WaterPolo -> WaterPoloTeamDetailsParams().all()
            Squash -> SquashTeamDetailsParams().all()
            Speedway -> SpeedwayTeamDetailsParams().all()
            else -> null
        }
    }

    /**
     * This is a mutable holder that load fills in after construction. Every field defaults to
     * null, so a field whose request or property was skipped is left null rather than empty.
     */
    open class FishnetTeamDetails<T : Match<*, *, *, *, *>, S : TournamentStage> : TeamDetails<T, S> {
        override var manager: Manager? = null
        override var lastMatches: List<T>? = null
        override var nextMatches: List<T>? = null
        override var stages: List<S>? = null
        override var competitions: List<Competition>? = null
    }

    /**
     * This holder adds squad players, player roles and home venue to the common fields. load fills
     * these only through its cast to this class.
     */
    open class FishnetSquadTeamDetails<TM : Team<*>, T : Match<*, *, *, *, *>, S : TournamentStage, P : TeamPlayer<*>> :
        FishnetTeamDetails<T, S>(), SquadTeamDetails<TM, T, S, P> {
        override var homeVenue: Stadium? = null
        override var squad: List<P>? = null
        override var roles: Map<P, List<TeamPlayerRole<TM>>>? = null
    }

    /**
     * This and the other sport holders below only bind generic types to their sport's team, match,
     * stage and player types, and they add that sport's details interface. Whether a holder gets
     * squad fields depends only on whether it extends FishnetSquadTeamDetails.
     */
    class FishnetSoccerTeamDetails :
        FishnetSquadTeamDetails<SoccerTeam, SoccerMatch, SoccerStage, SoccerPlayer>(), SoccerTeamDetails

    class FishnetVolleyballTeamDetails :
        FishnetSquadTeamDetails<VolleyballTeam, VolleyballMatch, VolleyballStage, VolleyballPlayer>(),
        VolleyballTeamDetails

    class FishnetRugbyTeamDetails :
        FishnetSquadTeamDetails<RugbyTeam, RugbyMatch, RugbyStage, RugbyPlayer>(), RugbyTeamDetails

    class FishnetAmericanFootballTeamDetails :
        FishnetSquadTeamDetails<AmericanFootballTeam, AmericanFootballMatch, AmericanFootballStage, AmericanFootballPlayer>(),
        AmericanFootballTeamDetails

    class FishnetBasketballTeamDetails :
        FishnetSquadTeamDetails<BasketballTeam, BasketballMatch, BasketballStage, BasketballPlayer>(),
        BasketballTeamDetails

    class FishnetHandballTeamDetails :
        FishnetSquadTeamDetails<HandballTeam, HandballMatch, HandballStage, HandballPlayer>(), HandballTeamDetails

    class FishnetIceHockeyTeamDetails :
        FishnetSquadTeamDetails<IceHockeyTeam, IceHockeyMatch, IceHockeyStage, IceHockeyPlayer>(),
        IceHockeyTeamDetails

    class FishnetFieldHockeyTeamDetails :
        FishnetSquadTeamDetails<FieldHockeyTeam, FieldHockeyMatch, FieldHockeyStage, FieldHockeyPlayer>(),
        FieldHockeyTeamDetails

    /**
     * The tennis holder carries profile, ranking and statistics fields on top of the common ones.
     * All of these fields are filled in the Tennis branch of load, and the yearly maps there are
     * filled from the surface stats response.
     */
    class FishnetTennisTeamDetails : FishnetTeamDetails<TennisMatch, TennisTournamentStage>(), TennisTeamDetails {
        override var birthDate: Calendar? = null
        override var nationality: Country? = null
        override var height: Int? = null
        override var weight: Int? = null
        override var preferredHand: PreferredHand? = null
        override var yearTurnedPro: Int? = null
        override var highestSinglesRanking: TennisRanking? = null
        override var highestDoublesRanking: TennisRanking? = null
        override var singlesRanking: TennisTeamRank? = null
        override var doublesRanking: TennisTeamRank? = null
        override var ageTurnedPro: Int? = null
        override var ageStarted: Int? = null
        override var favouriteSurface: TennisGround? = null
        override var groundStats: Map<TennisGround, List<TennisPlayerStatistics>>? = null
        /**
         * This map is keyed first by an Int and then by ground type, following the shape of the
         * surface stats response it is copied from.
         */
        override var singlesSurfaceStats: Map<Int, Map<TennisGround, List<TennisPlayerStatistics>>>? = null
        override var doublesSurfaceStats: Map<Int, Map<TennisGround, List<TennisPlayerStatistics>>>? = null
        override var mixedSurfaceStats: Map<Int, Map<TennisGround, List<TennisPlayerStatistics>>>? = null
        /**
         * These Int-to-Int maps are copied as-is from the ranking fields of the surface stats
         * response.
         */
        override var singlesRankingByYear: Map<Int, Int>? = null
        override var doublesRankingByYear: Map<Int, Int>? = null
        override var mixedRankingByYear: Map<Int, Int>? = null
    }

    /**
     * Table tennis, darts, squash and speedway extend only FishnetTeamDetails, so they never
     * receive squad, roles or home venue.
     */
    class FishnetTableTennisTeamDetails :
        FishnetTeamDetails<TableTennisMatch, TournamentStage>(), TableTennisTeamDetails

    class FishnetPesapalloTeamDetails :
        FishnetSquadTeamDetails<PesapalloTeam, PesapalloMatch, PesapalloStage, PesapalloPlayer>(),
        PesapalloTeamDetails

    class FishnetCounterStrikeTeamDetails :
        FishnetSquadTeamDetails<CounterStrikeTeam, CounterStrikeMatch, CounterStrikeStage, CounterStrikePlayer>(),
        CounterStrikeTeamDetails

    class FishnetLeagueOfLegendsTeamDetails :
        FishnetSquadTeamDetails<LeagueOfLegendsTeam, LeagueOfLegendsMatch, LeagueOfLegendsStage, LeagueOfLegendsPlayer>(),
        LeagueOfLegendsTeamDetails

    class FishnetDotaTeamDetails :
        FishnetSquadTeamDetails<DotaTeam, DotaMatch, DotaStage, DotaPlayer>(), DotaTeamDetails

    class FishnetDartsTeamDetails : FishnetTeamDetails<DartsMatch, DartsStage>(), DartsTeamDetails

    class FishnetBaseballTeamDetails :
        FishnetSquadTeamDetails<BaseballTeam, BaseballMatch, BaseballStage, BaseballPlayer>(),
        BaseballTeamDetails

    class FishnetBadmintonTeamDetails :
        FishnetSquadTeamDetails<BadmintonTeam, BadmintonMatch, BadmintonStage, BadmintonPlayer>(),
        BadmintonTeamDetails

    class FishnetFloorballTeamDetails :
        FishnetSquadTeamDetails<FloorballTeam, FloorballMatch, FloorballStage, FloorballPlayer>(),
        FloorballTeamDetails

    class FishnetSnookerTeamDetails :
        FishnetSquadTeamDetails<SnookerTeam, SnookerMatch, SnookerStage, SnookerPlayer>(),
        SnookerTeamDetails

    class FishnetFutsalTeamDetails :
        FishnetSquadTeamDetails<FutsalTeam, FutsalMatch, FutsalStage, FutsalPlayer>(),
        FutsalTeamDetails

    class FishnetBeachVolleyTeamDetails :
        FishnetSquadTeamDetails<BeachVolleyTeam, BeachVolleyMatch, BeachVolleyStage, BeachVolleyPlayer>(),
        BeachVolleyTeamDetails

    class FishnetBandyTeamDetails :
        FishnetSquadTeamDetails<BandyTeam, BandyMatch, BandyStage, BandyPlayer>(), BandyTeamDetails

    class FishnetAussieRulesTeamDetails :
        FishnetSquadTeamDetails<AussieRulesTeam, AussieRulesMatch, AussieRulesStage, AussieRulesPlayer>(),
        AussieRulesTeamDetails

    class FishnetWaterPoloTeamDetails :
        FishnetSquadTeamDetails<WaterPoloTeam, WaterPoloMatch, WaterPoloStage, WaterPoloPlayer>(),
        WaterPoloTeamDetails

    class FishnetSquashTeamDetails :
        FishnetTeamDetails<SquashMatch, SquashStage>(), SquashTeamDetails

    class FishnetSpeedwayTeamDetails :
        FishnetTeamDetails<SpeedwayRace, SpeedwayStage>(), SpeedwayTeamDetails

    companion object {

        /**
         * This is one shared property value. load uses it both when tying the team info request
         * and when gating the manager field, so the request and the field stay linked to the same
         * property.
         */
        internal val managerProperty = LoadingProperties.Manager

        /**
         * The tennis info properties are built lazily on first use and then reused by every loader
         * instance. Each load call joins them with the other info properties before submitting the
         * team info request.
         */
        internal val tennisInfoParams: Set<LoadingProperties> by lazy(TeamDetailsLoaderCompanionTennisInfoParamsClosure2)
    }

}
