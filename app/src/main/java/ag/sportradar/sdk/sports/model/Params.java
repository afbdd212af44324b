/*
 * Hands out freshly built, sport-specific detail parameter objects from one shared entry point. A
 * single static Params is created when the class is initialised and returned by getINSTANCE. Every
 * other method takes no arguments and just calls the no-argument constructor of one concrete
 * params type. The method name picks the sport and the kind of entity: player, team, match,
 * tournament or season, or for motor sports, speedway and cycling such kinds as event, race stage,
 * driver, race or stage discipline. Params has no instance fields, so calls may happen in any
 * order and any number of times.
 */
package ag.sportradar.sdk.sports.model;

import ag.sportradar.sdk.sports.model.americanfootball.AmericanFootballMatchDetailsParams;
import ag.sportradar.sdk.sports.model.americanfootball.AmericanFootballPlayerDetailsParams;
import ag.sportradar.sdk.sports.model.americanfootball.AmericanFootballSeasonDetailsParams;
import ag.sportradar.sdk.sports.model.americanfootball.AmericanFootballTeamDetailsParams;
import ag.sportradar.sdk.sports.model.americanfootball.AmericanFootballTournamentDetailsParams;
import ag.sportradar.sdk.sports.model.aussierules.AussieRulesMatchDetailsParams;
import ag.sportradar.sdk.sports.model.aussierules.AussieRulesPlayerDetailsParams;
import ag.sportradar.sdk.sports.model.aussierules.AussieRulesSeasonDetailsParams;
import ag.sportradar.sdk.sports.model.aussierules.AussieRulesTeamDetailsParams;
import ag.sportradar.sdk.sports.model.aussierules.AussieRulesTournamentDetailsParams;
import ag.sportradar.sdk.sports.model.badminton.BadmintonMatchDetailsParams;
import ag.sportradar.sdk.sports.model.badminton.BadmintonPlayerDetailsParams;
import ag.sportradar.sdk.sports.model.badminton.BadmintonSeasonDetailsParams;
import ag.sportradar.sdk.sports.model.badminton.BadmintonTeamDetailsParams;
import ag.sportradar.sdk.sports.model.badminton.BadmintonTournamentDetailsParams;
import ag.sportradar.sdk.sports.model.bandy.BandyMatchDetailsParams;
import ag.sportradar.sdk.sports.model.bandy.BandyPlayerDetailsParams;
import ag.sportradar.sdk.sports.model.bandy.BandySeasonDetailsParams;
import ag.sportradar.sdk.sports.model.bandy.BandyTeamDetailsParams;
import ag.sportradar.sdk.sports.model.bandy.BandyTournamentDetailsParams;
import ag.sportradar.sdk.sports.model.baseball.BaseballMatchDetailsParams;
import ag.sportradar.sdk.sports.model.baseball.BaseballPlayerDetailsParams;
import ag.sportradar.sdk.sports.model.baseball.BaseballSeasonDetailsParams;
import ag.sportradar.sdk.sports.model.baseball.BaseballTeamDetailsParams;
import ag.sportradar.sdk.sports.model.baseball.BaseballTournamentDetailsParams;
import ag.sportradar.sdk.sports.model.basketball.BasketballMatchDetailsParams;
import ag.sportradar.sdk.sports.model.basketball.BasketballPlayerDetailsParams;
import ag.sportradar.sdk.sports.model.basketball.BasketballSeasonDetailsParams;
import ag.sportradar.sdk.sports.model.basketball.BasketballTeamDetailsParams;
import ag.sportradar.sdk.sports.model.basketball.BasketballTournamentDetailsParams;
import ag.sportradar.sdk.sports.model.beachvolley.BeachVolleyMatchDetailsParams;
import ag.sportradar.sdk.sports.model.beachvolley.BeachVolleyPlayerDetailsParams;
import ag.sportradar.sdk.sports.model.beachvolley.BeachVolleySeasonDetailsParams;
import ag.sportradar.sdk.sports.model.beachvolley.BeachVolleyTeamDetailsParams;
import ag.sportradar.sdk.sports.model.beachvolley.BeachVolleyTournamentDetailsParams;
import ag.sportradar.sdk.sports.model.counterstrike.CounterStrikeMatchDetailsParams;
import ag.sportradar.sdk.sports.model.counterstrike.CounterStrikePlayerDetailsParams;
import ag.sportradar.sdk.sports.model.counterstrike.CounterStrikeSeasonDetailsParams;
import ag.sportradar.sdk.sports.model.counterstrike.CounterStrikeTeamDetailsParams;
import ag.sportradar.sdk.sports.model.counterstrike.CounterStrikeTournamentDetailsParams;
import ag.sportradar.sdk.sports.model.cycling.CyclingRaceStageDetailsParams;
import ag.sportradar.sdk.sports.model.cycling.CyclingSeasonDetailsParams;
import ag.sportradar.sdk.sports.model.cycling.CyclingStageDisciplineDetailsParams;
import ag.sportradar.sdk.sports.model.darts.DartsMatchDetailsParams;
import ag.sportradar.sdk.sports.model.darts.DartsPlayerDetailsParams;
import ag.sportradar.sdk.sports.model.darts.DartsSeasonDetailsParams;
import ag.sportradar.sdk.sports.model.darts.DartsTeamDetailsParams;
import ag.sportradar.sdk.sports.model.darts.DartsTournamentDetailsParams;
import ag.sportradar.sdk.sports.model.dota.DotaMatchDetailsParams;
import ag.sportradar.sdk.sports.model.dota.DotaPlayerDetailsParams;
import ag.sportradar.sdk.sports.model.dota.DotaSeasonDetailsParams;
import ag.sportradar.sdk.sports.model.dota.DotaTeamDetailsParams;
import ag.sportradar.sdk.sports.model.dota.DotaTournamentDetailsParams;
import ag.sportradar.sdk.sports.model.fieldhockey.FieldHockeyMatchDetailsParams;
import ag.sportradar.sdk.sports.model.fieldhockey.FieldHockeyPlayerDetailsParams;
import ag.sportradar.sdk.sports.model.fieldhockey.FieldHockeySeasonDetailsParams;
import ag.sportradar.sdk.sports.model.fieldhockey.FieldHockeyTeamDetailsParams;
import ag.sportradar.sdk.sports.model.fieldhockey.FieldHockeyTournamentDetailsParams;
import ag.sportradar.sdk.sports.model.floorball.FloorballMatchDetailsParams;
import ag.sportradar.sdk.sports.model.floorball.FloorballPlayerDetailsParams;
import ag.sportradar.sdk.sports.model.floorball.FloorballSeasonDetailsParams;
import ag.sportradar.sdk.sports.model.floorball.FloorballTeamDetailsParams;
import ag.sportradar.sdk.sports.model.floorball.FloorballTournamentDetailsParams;
import ag.sportradar.sdk.sports.model.futsal.FutsalMatchDetailsParams;
import ag.sportradar.sdk.sports.model.futsal.FutsalPlayerDetailsParams;
import ag.sportradar.sdk.sports.model.futsal.FutsalSeasonDetailsParams;
import ag.sportradar.sdk.sports.model.futsal.FutsalTeamDetailsParams;
import ag.sportradar.sdk.sports.model.futsal.FutsalTournamentDetailsParams;
import ag.sportradar.sdk.sports.model.handball.HandballMatchDetailsParams;
import ag.sportradar.sdk.sports.model.handball.HandballPlayerDetailsParams;
import ag.sportradar.sdk.sports.model.handball.HandballSeasonDetailsParams;
import ag.sportradar.sdk.sports.model.handball.HandballTeamDetailsParams;
import ag.sportradar.sdk.sports.model.handball.HandballTournamentDetailsParams;
import ag.sportradar.sdk.sports.model.icehockey.IceHockeyMatchDetailsParams;
import ag.sportradar.sdk.sports.model.icehockey.IceHockeyPlayerDetailsParams;
import ag.sportradar.sdk.sports.model.icehockey.IceHockeySeasonDetailsParams;
import ag.sportradar.sdk.sports.model.icehockey.IceHockeyTeamDetailsParams;
import ag.sportradar.sdk.sports.model.icehockey.IceHockeyTournamentDetailsParams;
import ag.sportradar.sdk.sports.model.lol.LeagueOfLegendsMatchDetailsParams;
import ag.sportradar.sdk.sports.model.lol.LeagueOfLegendsPlayerDetailsParams;
import ag.sportradar.sdk.sports.model.lol.LeagueOfLegendsSeasonDetailsParams;
import ag.sportradar.sdk.sports.model.lol.LeagueOfLegendsTeamDetailsParams;
import ag.sportradar.sdk.sports.model.lol.LeagueOfLegendsTournamentDetailsParams;
import ag.sportradar.sdk.sports.model.motorsport.formulaone.FormulaOneEventDetailsParams;
import ag.sportradar.sdk.sports.model.motorsport.formulaone.FormulaOneRaceStageDetailsParams;
import ag.sportradar.sdk.sports.model.motorsport.formulaone.FormulaOneSeasonDetailsParams;
import ag.sportradar.sdk.sports.model.motorsport.motorbikes.MotorbikesEventDetailsParams;
import ag.sportradar.sdk.sports.model.motorsport.motorbikes.MotorbikesRaceStageDetailsParams;
import ag.sportradar.sdk.sports.model.motorsport.motorbikes.MotorbikesSeasonDetailsParams;
import ag.sportradar.sdk.sports.model.motorsport.nascar.NascarRaceStageDetailsParams;
import ag.sportradar.sdk.sports.model.motorsport.nascar.NascarSeasonDetailsParams;
import ag.sportradar.sdk.sports.model.motorsport.rally.RallyRaceStageDetailsParams;
import ag.sportradar.sdk.sports.model.motorsport.rally.RallySeasonDetailsParams;
import ag.sportradar.sdk.sports.model.pesapallo.PesapalloMatchDetailsParams;
import ag.sportradar.sdk.sports.model.pesapallo.PesapalloPlayerDetailsParams;
import ag.sportradar.sdk.sports.model.pesapallo.PesapalloSeasonDetailsParams;
import ag.sportradar.sdk.sports.model.pesapallo.PesapalloTeamDetailsParams;
import ag.sportradar.sdk.sports.model.pesapallo.PesapalloTournamentDetailsParams;
import ag.sportradar.sdk.sports.model.rugby.RugbyMatchDetailsParams;
import ag.sportradar.sdk.sports.model.rugby.RugbyPlayerDetailsParams;
import ag.sportradar.sdk.sports.model.rugby.RugbySeasonDetailsParams;
import ag.sportradar.sdk.sports.model.rugby.RugbyTeamDetailsParams;
import ag.sportradar.sdk.sports.model.rugby.RugbyTournamentDetailsParams;
import ag.sportradar.sdk.sports.model.snooker.SnookerMatchDetailsParams;
import ag.sportradar.sdk.sports.model.snooker.SnookerPlayerDetailsParams;
import ag.sportradar.sdk.sports.model.snooker.SnookerSeasonDetailsParams;
import ag.sportradar.sdk.sports.model.snooker.SnookerTeamDetailsParams;
import ag.sportradar.sdk.sports.model.snooker.SnookerTournamentDetailsParams;
import ag.sportradar.sdk.sports.model.soccer.SoccerMatchDetailsParams;
import ag.sportradar.sdk.sports.model.soccer.SoccerPlayerDetailsParams;
import ag.sportradar.sdk.sports.model.soccer.SoccerSeasonDetailsParams;
import ag.sportradar.sdk.sports.model.soccer.SoccerTeamDetailsParams;
import ag.sportradar.sdk.sports.model.soccer.SoccerTournamentDetailsParams;
import ag.sportradar.sdk.sports.model.speedway.SpeedwayDriverDetailsParams;
import ag.sportradar.sdk.sports.model.speedway.SpeedwayRaceDetailsParams;
import ag.sportradar.sdk.sports.model.speedway.SpeedwaySeasonDetailsParams;
import ag.sportradar.sdk.sports.model.speedway.SpeedwayTeamDetailsParams;
import ag.sportradar.sdk.sports.model.speedway.SpeedwayTournamentDetailsParams;
import ag.sportradar.sdk.sports.model.squash.SquashMatchDetailsParams;
import ag.sportradar.sdk.sports.model.squash.SquashPlayerDetailsParams;
import ag.sportradar.sdk.sports.model.squash.SquashSeasonDetailsParams;
import ag.sportradar.sdk.sports.model.squash.SquashTeamDetailsParams;
import ag.sportradar.sdk.sports.model.squash.SquashTournamentDetailsParams;
import ag.sportradar.sdk.sports.model.tabletennis.TableTennisMatchDetailsParams;
import ag.sportradar.sdk.sports.model.tabletennis.TableTennisSeasonDetailsParams;
import ag.sportradar.sdk.sports.model.tabletennis.TableTennisTeamDetailsParams;
import ag.sportradar.sdk.sports.model.tabletennis.TableTennisTournamentDetailsParams;
import ag.sportradar.sdk.sports.model.tennis.TennisMatchDetailsParams;
import ag.sportradar.sdk.sports.model.tennis.TennisPlayerDetailsParams;
import ag.sportradar.sdk.sports.model.tennis.TennisSeasonDetailsParams;
import ag.sportradar.sdk.sports.model.tennis.TennisTeamDetailsParams;
import ag.sportradar.sdk.sports.model.tennis.TennisTournamentDetailsParams;
import ag.sportradar.sdk.sports.model.volleyball.VolleyballMatchDetailsParams;
import ag.sportradar.sdk.sports.model.volleyball.VolleyballPlayerDetailsParams;
import ag.sportradar.sdk.sports.model.volleyball.VolleyballSeasonDetailsParams;
import ag.sportradar.sdk.sports.model.volleyball.VolleyballTeamDetailsParams;
import ag.sportradar.sdk.sports.model.volleyball.VolleyballTournamentDetailsParams;
import ag.sportradar.sdk.sports.model.waterpolo.WaterPoloMatchDetailsParams;
import ag.sportradar.sdk.sports.model.waterpolo.WaterPoloPlayerDetailsParams;
import ag.sportradar.sdk.sports.model.waterpolo.WaterPoloSeasonDetailsParams;
import ag.sportradar.sdk.sports.model.waterpolo.WaterPoloTeamDetailsParams;
import ag.sportradar.sdk.sports.model.waterpolo.WaterPoloTournamentDetailsParams;

/**
 * Params is a convenience class that provides type-safe access to all
 * sports-specific detail params classes. Each getter returns a new instance.
 */
public final class Params {
    /**
     * Built once during class initialisation, which the JVM runs a single time per class loader,
     * so every getINSTANCE call in that loader sees this same object, and final keeps it from
     * being replaced. No constructor is declared, so the default public one still exists and other
     * code can build more Params objects; they behave exactly like this one because no getter
     * reads instance state.
     */
    private final static Params INSTANCE = new Params();

    /**
     * Hands back the shared object instead of building one, so getINSTANCE() == getINSTANCE()
     * holds. It cannot return null once class initialisation has finished, because the static
     * initialiser assigns INSTANCE and nothing reassigns it.
     */
    public static Params getINSTANCE() {
        return INSTANCE;
    }

    /* Convenience getters */

    public AmericanFootballPlayerDetailsParams getAmericanFootballPlayer() {
        // Nothing is cached, so getAmericanFootballPlayer() != getAmericanFootballPlayer().
        // Changes one caller makes to its result never show up in another caller's object, and no
        // caller needs to reset a result before handing it on.
        return new AmericanFootballPlayerDetailsParams();
    }

    /**
     * The value comes straight from a new expression, so it is never null and needs no null check.
     * Any exception thrown by the params constructor reaches the caller unchanged, since nothing
     * here catches it.
     */
    public AmericanFootballTeamDetailsParams getAmericanFootballTeam() {
        return new AmericanFootballTeamDetailsParams();
    }

    /**
     * The declared return type is the concrete class rather than a shared supertype, so the caller
     * can use sport-specific members of the result without a cast.
     */
    public AmericanFootballMatchDetailsParams getAmericanFootballMatch() {
        return new AmericanFootballMatchDetailsParams();
    }

    /**
     * Choosing the class is fixed at compile time by which method is called. There is no runtime
     * lookup by sport name that could fail, and a misspelt getter name is a compile error rather
     * than a null or an exception.
     */
    public AmericanFootballTournamentDetailsParams getAmericanFootballTournament() {
        return new AmericanFootballTournamentDetailsParams();
    }

    public AmericanFootballSeasonDetailsParams getAmericanFootballSeason() {
        return new AmericanFootballSeasonDetailsParams();
    }

    /**
     * Snooker gets the same five kinds as most team sports here: team, player, match, tournament
     * and season. Each differs from the others only in the class it instantiates, so adding a kind
     * for this sport takes one import and one method of this same shape.
     */
    public SnookerTeamDetailsParams getSnookerTeam() {
        return new SnookerTeamDetailsParams();
    }

    public SnookerPlayerDetailsParams getSnookerPlayer() {
        return new SnookerPlayerDetailsParams();
    }

    public SnookerMatchDetailsParams getSnookerMatch() {
        return new SnookerMatchDetailsParams();
    }

    public SnookerTournamentDetailsParams getSnookerTournament() {
        return new SnookerTournamentDetailsParams();
    }

    public SnookerSeasonDetailsParams getSnookerSeason() {
        return new SnookerSeasonDetailsParams();
    }

    /**
     * Within a sport the getters follow no fixed order of kinds; field hockey starts with season
     * while snooker starts with team. Find a getter by its name, not by its position in the class.
     */
    public FieldHockeySeasonDetailsParams getFieldHockeySeason() {
        return new FieldHockeySeasonDetailsParams();
    }

    public FieldHockeyMatchDetailsParams getFieldHockeyMatch() {
        return new FieldHockeyMatchDetailsParams();
    }

    public FieldHockeyTournamentDetailsParams getFieldHockeyTournament() {
        return new FieldHockeyTournamentDetailsParams();
    }

    public FieldHockeyPlayerDetailsParams getFieldHockeyPlayer() {
        return new FieldHockeyPlayerDetailsParams();
    }

    public FieldHockeyTeamDetailsParams getFieldHockeyTeam() {
        return new FieldHockeyTeamDetailsParams();
    }

    /**
     * Floorball, like every sport in this class, has its params types in its own subpackage of
     * ag.sportradar.sdk.sports.model. Each such type needs its own import above before a getter
     * can name it.
     */
    public FloorballTournamentDetailsParams getFloorballTournament() {
        return new FloorballTournamentDetailsParams();
    }

    public FloorballMatchDetailsParams getFloorballMatch() {
        return new FloorballMatchDetailsParams();
    }

    public FloorballSeasonDetailsParams getFloorballSeason() {
        return new FloorballSeasonDetailsParams();
    }

    public FloorballTeamDetailsParams getFloorballTeam() {
        return new FloorballTeamDetailsParams();
    }

    public FloorballPlayerDetailsParams getFloorballPlayer() {
        return new FloorballPlayerDetailsParams();
    }

    /**
     * Speedway names its kinds Driver and Race where most sports here use Player and Match. There
     * is no getSpeedwayPlayer or getSpeedwayMatch, so callers must use these names; team, season
     * and tournament follow the usual pattern.
     */
    public SpeedwayDriverDetailsParams getSpeedwayDriver() {
        return new SpeedwayDriverDetailsParams();
    }

    public SpeedwayRaceDetailsParams getSpeedwayRace() {
        return new SpeedwayRaceDetailsParams();
    }

    public SpeedwayTeamDetailsParams getSpeedwayTeam() {
        return new SpeedwayTeamDetailsParams();
    }

    public SpeedwaySeasonDetailsParams getSpeedwaySeason() {
        return new SpeedwaySeasonDetailsParams();
    }

    public SpeedwayTournamentDetailsParams getSpeedwayTournament() {
        return new SpeedwayTournamentDetailsParams();
    }

    /**
     * Each futsal call allocates one object and runs its constructor, and that is the whole cost.
     * A caller that wants to reuse a result may keep it, but then every user of that reference
     * shares its state.
     */
    public FutsalMatchDetailsParams getFutsalMatch() {
        return new FutsalMatchDetailsParams();
    }

    public FutsalPlayerDetailsParams getFutsalPlayer() {
        return new FutsalPlayerDetailsParams();
    }

    public FutsalTournamentDetailsParams getFutsalTournament() {
        return new FutsalTournamentDetailsParams();
    }

    public FutsalSeasonDetailsParams getFutsalSeason() {
        return new FutsalSeasonDetailsParams();
    }

    public FutsalTeamDetailsParams getFutsalTeam() {
        return new FutsalTeamDetailsParams();
    }

    /**
     * Formula One has three getters here: season, event and race stage. Its types come from the
     * motorsport.formulaone subpackage, one level deeper than the ball-sport packages.
     */
    public FormulaOneSeasonDetailsParams getFormulaOneSeason() {
        return new FormulaOneSeasonDetailsParams();
    }

    public FormulaOneEventDetailsParams getFormulaOneEvent() {
        return new FormulaOneEventDetailsParams();
    }

    public FormulaOneRaceStageDetailsParams getFormulaOneRaceStage() {
        return new FormulaOneRaceStageDetailsParams();
    }

    /**
     * Motorbikes offers the same three kinds as Formula One: season, race stage and event,
     * declared here in that order. Its types come from the motorsport.motorbikes subpackage.
     */
    public MotorbikesSeasonDetailsParams getMotorbikesSeason() {
        return new MotorbikesSeasonDetailsParams();
    }

    public MotorbikesRaceStageDetailsParams getMotorbikesRaceStage() {
        return new MotorbikesRaceStageDetailsParams();
    }

    public MotorbikesEventDetailsParams getMotorbikesEvent() {
        return new MotorbikesEventDetailsParams();
    }

    /**
     * Rally has two getters, season and race stage, both built from the motorsport.rally
     * subpackage in the same no-argument way.
     */
    public RallySeasonDetailsParams getRallySeason() {
        return new RallySeasonDetailsParams();
    }

    public RallyRaceStageDetailsParams getRallyRaceStage() {
        return new RallyRaceStageDetailsParams();
    }

    /**
     * Nascar mirrors rally with season and race stage only. Its types come from the
     * motorsport.nascar subpackage.
     */
    public NascarSeasonDetailsParams getNascarSeason() {
        return new NascarSeasonDetailsParams();
    }

    public NascarRaceStageDetailsParams getNascarRaceStage() {
        return new NascarRaceStageDetailsParams();
    }

    /**
     * For example, Params.getINSTANCE().getSoccerPlayer() yields a SoccerPlayerDetailsParams in
     * whatever state its own constructor gives it. This class sets nothing further on it.
     */
    public SoccerPlayerDetailsParams getSoccerPlayer() {
        return new SoccerPlayerDetailsParams();
    }

    /**
     * The season object is independent of any soccer player, match or team object obtained
     * earlier. Getters here take no arguments, so nothing links one result to another.
     */
    public SoccerSeasonDetailsParams getSoccerSeason() {
        return new SoccerSeasonDetailsParams();
    }

    public SoccerTournamentDetailsParams getSoccerTournament() {
        return new SoccerTournamentDetailsParams();
    }

    public SoccerMatchDetailsParams getSoccerMatch() {
        return new SoccerMatchDetailsParams();
    }

    public SoccerTeamDetailsParams getSoccerTeam() {
        return new SoccerTeamDetailsParams();
    }

    /**
     * No getter reads or writes a field of Params, so concurrent callers sharing INSTANCE touch no
     * common state inside this class. Whatever sharing exists is limited to what the returned
     * params objects themselves do.
     */
    public WaterPoloMatchDetailsParams getWaterPoloMatch() {
        return new WaterPoloMatchDetailsParams();
    }

    public WaterPoloTournamentDetailsParams getWaterPoloTournament() {
        return new WaterPoloTournamentDetailsParams();
    }

    public WaterPoloTeamDetailsParams getWaterPoloTeam() {
        return new WaterPoloTeamDetailsParams();
    }

    public WaterPoloPlayerDetailsParams getWaterPoloPlayer() {
        return new WaterPoloPlayerDetailsParams();
    }

    public WaterPoloSeasonDetailsParams getWaterPoloSeason() {
        return new WaterPoloSeasonDetailsParams();
    }

    /**
     * Baseball follows the five-kind pattern. Because the sport is encoded in the method name and
     * not passed as a value, there is no branch here that could pick the wrong class for a given
     * sport.
     */
    public BaseballTournamentDetailsParams getBaseballTournament() {
        return new BaseballTournamentDetailsParams();
    }

    public BaseballTeamDetailsParams getBaseballTeam() {
        return new BaseballTeamDetailsParams();
    }

    public BaseballSeasonDetailsParams getBaseballSeason() {
        return new BaseballSeasonDetailsParams();
    }

    public BaseballPlayerDetailsParams getBaseballPlayer() {
        return new BaseballPlayerDetailsParams();
    }

    public BaseballMatchDetailsParams getBaseballMatch() {
        return new BaseballMatchDetailsParams();
    }

    /**
     * Volleyball and beach volley live in separate packages with separate classes.
     * getVolleyballMatch therefore always yields a volleyball type, never a BeachVolley one.
     */
    public VolleyballTournamentDetailsParams getVolleyballTournament() {
        return new VolleyballTournamentDetailsParams();
    }

    public VolleyballMatchDetailsParams getVolleyballMatch() {
        return new VolleyballMatchDetailsParams();
    }

    public VolleyballTeamDetailsParams getVolleyballTeam() {
        return new VolleyballTeamDetailsParams();
    }

    public VolleyballPlayerDetailsParams getVolleyballPlayer() {
        return new VolleyballPlayerDetailsParams();
    }

    public VolleyballSeasonDetailsParams getVolleyballSeason() {
        return new VolleyballSeasonDetailsParams();
    }

    /**
     * Calls have no side effects on Params, so a rugby season can be requested before or after a
     * rugby team or match with the same outcome.
     */
    public RugbySeasonDetailsParams getRugbySeason() {
        return new RugbySeasonDetailsParams();
    }

    public RugbyTeamDetailsParams getRugbyTeam() {
        return new RugbyTeamDetailsParams();
    }

    public RugbyMatchDetailsParams getRugbyMatch() {
        return new RugbyMatchDetailsParams();
    }

    public RugbyPlayerDetailsParams getRugbyPlayer() {
        return new RugbyPlayerDetailsParams();
    }

    public RugbyTournamentDetailsParams getRugbyTournament() {
        return new RugbyTournamentDetailsParams();
    }

    /**
     * Basketball begins its group with team. The order of getters inside a group has no effect on
     * behaviour; it only matters to someone reading the class.
     */
    public BasketballTeamDetailsParams getBasketballTeam() {
        return new BasketballTeamDetailsParams();
    }

    public BasketballSeasonDetailsParams getBasketballSeason() {
        return new BasketballSeasonDetailsParams();
    }

    public BasketballMatchDetailsParams getBasketballMatch() {
        return new BasketballMatchDetailsParams();
    }

    public BasketballTournamentDetailsParams getBasketballTournament() {
        return new BasketballTournamentDetailsParams();
    }

    public BasketballPlayerDetailsParams getBasketballPlayer() {
        return new BasketballPlayerDetailsParams();
    }

    /**
     * Beach volley's five getters build types from the beachvolley subpackage, kept apart from the
     * volleyball ones above.
     */
    public BeachVolleyTeamDetailsParams getBeachVolleyTeam() {
        return new BeachVolleyTeamDetailsParams();
    }

    public BeachVolleyTournamentDetailsParams getBeachVolleyTournament() {
        return new BeachVolleyTournamentDetailsParams();
    }

    public BeachVolleySeasonDetailsParams getBeachVolleySeason() {
        return new BeachVolleySeasonDetailsParams();
    }

    public BeachVolleyPlayerDetailsParams getBeachVolleyPlayer() {
        return new BeachVolleyPlayerDetailsParams();
    }

    public BeachVolleyMatchDetailsParams getBeachVolleyMatch() {
        return new BeachVolleyMatchDetailsParams();
    }

    /**
     * Bandy follows the five-kind pattern, starting with tournament. As elsewhere, each result
     * belongs solely to the caller that asked for it.
     */
    public BandyTournamentDetailsParams getBandyTournament() {
        return new BandyTournamentDetailsParams();
    }

    public BandySeasonDetailsParams getBandySeason() {
        return new BandySeasonDetailsParams();
    }

    public BandyPlayerDetailsParams getBandyPlayer() {
        return new BandyPlayerDetailsParams();
    }

    public BandyTeamDetailsParams getBandyTeam() {
        return new BandyTeamDetailsParams();
    }

    public BandyMatchDetailsParams getBandyMatch() {
        return new BandyMatchDetailsParams();
    }

    /**
     * Pesapallo offers match, tournament, season, team and player. Each one is a plain
     * construction with no extra setup step in between.
     */
    public PesapalloMatchDetailsParams getPesapalloMatch() {
        return new PesapalloMatchDetailsParams();
    }

    public PesapalloTournamentDetailsParams getPesapalloTournament() {
        return new PesapalloTournamentDetailsParams();
    }

    public PesapalloSeasonDetailsParams getPesapalloSeason() {
        return new PesapalloSeasonDetailsParams();
    }

    public PesapalloTeamDetailsParams getPesapalloTeam() {
        return new PesapalloTeamDetailsParams();
    }

    public PesapalloPlayerDetailsParams getPesapalloPlayer() {
        return new PesapalloPlayerDetailsParams();
    }

    /**
     * Dota uses the same five kinds as the field sports, with its types in the dota subpackage.
     */
    public DotaTournamentDetailsParams getDotaTournament() {
        return new DotaTournamentDetailsParams();
    }

    public DotaSeasonDetailsParams getDotaSeason() {
        return new DotaSeasonDetailsParams();
    }

    public DotaMatchDetailsParams getDotaMatch() {
        return new DotaMatchDetailsParams();
    }

    public DotaTeamDetailsParams getDotaTeam() {
        return new DotaTeamDetailsParams();
    }

    public DotaPlayerDetailsParams getDotaPlayer() {
        return new DotaPlayerDetailsParams();
    }

    /**
     * Handball's getters are built the same way. Any failure inside a params constructor surfaces
     * at the getter call, not later.
     */
    public HandballMatchDetailsParams getHandballMatch() {
        return new HandballMatchDetailsParams();
    }

    public HandballSeasonDetailsParams getHandballSeason() {
        return new HandballSeasonDetailsParams();
    }

    public HandballTournamentDetailsParams getHandballTournament() {
        return new HandballTournamentDetailsParams();
    }

    public HandballPlayerDetailsParams getHandballPlayer() {
        return new HandballPlayerDetailsParams();
    }

    public HandballTeamDetailsParams getHandballTeam() {
        return new HandballTeamDetailsParams();
    }

    /**
     * League of Legends types are imported from the lol subpackage even though the getters spell
     * out LeagueOfLegends. Keep that package name when adding a kind here.
     */
    public LeagueOfLegendsSeasonDetailsParams getLeagueOfLegendsSeason() {
        return new LeagueOfLegendsSeasonDetailsParams();
    }

    public LeagueOfLegendsTournamentDetailsParams getLeagueOfLegendsTournament() {
        return new LeagueOfLegendsTournamentDetailsParams();
    }

    public LeagueOfLegendsPlayerDetailsParams getLeagueOfLegendsPlayer() {
        return new LeagueOfLegendsPlayerDetailsParams();
    }

    public LeagueOfLegendsTeamDetailsParams getLeagueOfLegendsTeam() {
        return new LeagueOfLegendsTeamDetailsParams();
    }

    public LeagueOfLegendsMatchDetailsParams getLeagueOfLegendsMatch() {
        return new LeagueOfLegendsMatchDetailsParams();
    }

    /**
     * Squash offers player, match, team, tournament and season. Two calls to the same squash
     * getter give two objects that compare unequal by reference.
     */
    public SquashPlayerDetailsParams getSquashPlayer() {
        return new SquashPlayerDetailsParams();
    }

    public SquashMatchDetailsParams getSquashMatch() {
        return new SquashMatchDetailsParams();
    }

    public SquashTeamDetailsParams getSquashTeam() {
        return new SquashTeamDetailsParams();
    }

    public SquashTournamentDetailsParams getSquashTournament() {
        return new SquashTournamentDetailsParams();
    }

    public SquashSeasonDetailsParams getSquashSeason() {
        return new SquashSeasonDetailsParams();
    }

    /**
     * Badminton follows the five-kind pattern. Nothing in this class validates or fills in the
     * returned object, so any required values must be set by the caller or by the params class
     * itself.
     */
    public BadmintonTournamentDetailsParams getBadmintonTournament() {
        return new BadmintonTournamentDetailsParams();
    }

    public BadmintonPlayerDetailsParams getBadmintonPlayer() {
        return new BadmintonPlayerDetailsParams();
    }

    public BadmintonTeamDetailsParams getBadmintonTeam() {
        return new BadmintonTeamDetailsParams();
    }

    public BadmintonMatchDetailsParams getBadmintonMatch() {
        return new BadmintonMatchDetailsParams();
    }

    public BadmintonSeasonDetailsParams getBadmintonSeason() {
        return new BadmintonSeasonDetailsParams();
    }

    /**
     * Counter-Strike types come from the counterstrike subpackage and follow the same five kinds
     * as the other team sports.
     */
    public CounterStrikeMatchDetailsParams getCounterStrikeMatch() {
        return new CounterStrikeMatchDetailsParams();
    }

    public CounterStrikePlayerDetailsParams getCounterStrikePlayer() {
        return new CounterStrikePlayerDetailsParams();
    }

    public CounterStrikeTournamentDetailsParams getCounterStrikeTournament() {
        return new CounterStrikeTournamentDetailsParams();
    }

    public CounterStrikeTeamDetailsParams getCounterStrikeTeam() {
        return new CounterStrikeTeamDetailsParams();
    }

    public CounterStrikeSeasonDetailsParams getCounterStrikeSeason() {
        return new CounterStrikeSeasonDetailsParams();
    }

    /**
     * Darts lists season first, then player, tournament, team and match. Every one of them returns
     * a newly constructed object.
     */
    public DartsSeasonDetailsParams getDartsSeason() {
        return new DartsSeasonDetailsParams();
    }

    public DartsPlayerDetailsParams getDartsPlayer() {
        return new DartsPlayerDetailsParams();
    }

    public DartsTournamentDetailsParams getDartsTournament() {
        return new DartsTournamentDetailsParams();
    }

    public DartsTeamDetailsParams getDartsTeam() {
        return new DartsTeamDetailsParams();
    }

    public DartsMatchDetailsParams getDartsMatch() {
        return new DartsMatchDetailsParams();
    }

    /**
     * Aussie rules types come from the aussierules subpackage. The getter names keep the
     * AussieRules spelling, so search for that spelling when looking for them.
     */
    public AussieRulesMatchDetailsParams getAussieRulesMatch() {
        return new AussieRulesMatchDetailsParams();
    }

    public AussieRulesPlayerDetailsParams getAussieRulesPlayer() {
        return new AussieRulesPlayerDetailsParams();
    }

    public AussieRulesSeasonDetailsParams getAussieRulesSeason() {
        return new AussieRulesSeasonDetailsParams();
    }

    public AussieRulesTeamDetailsParams getAussieRulesTeam() {
        return new AussieRulesTeamDetailsParams();
    }

    public AussieRulesTournamentDetailsParams getAussieRulesTournament() {
        return new AussieRulesTournamentDetailsParams();
    }

    /**
     * Tennis has the full five kinds, including team. Each getter takes no arguments, so the
     * caller cannot tell it which player, team or match is meant; any such choice must be made on
     * the returned object or elsewhere.
     */
    public TennisPlayerDetailsParams getTennisPlayer() {
        return new TennisPlayerDetailsParams();
    }

    public TennisTeamDetailsParams getTennisTeam() {
        return new TennisTeamDetailsParams();
    }

    public TennisMatchDetailsParams getTennisMatch() {
        return new TennisMatchDetailsParams();
    }

    public TennisTournamentDetailsParams getTennisTournament() {
        return new TennisTournamentDetailsParams();
    }

    public TennisSeasonDetailsParams getTennisSeason() {
        return new TennisSeasonDetailsParams();
    }

    /**
     * Ice hockey's getters build types from the icehockey subpackage, one new object per call.
     */
    public IceHockeyPlayerDetailsParams getIceHockeyPlayer() {
        return new IceHockeyPlayerDetailsParams();
    }

    public IceHockeyMatchDetailsParams getIceHockeyMatch() {
        return new IceHockeyMatchDetailsParams();
    }

    public IceHockeyTournamentDetailsParams getIceHockeyTournament() {
        return new IceHockeyTournamentDetailsParams();
    }

    public IceHockeyTeamDetailsParams getIceHockeyTeam() {
        return new IceHockeyTeamDetailsParams();
    }

    public IceHockeySeasonDetailsParams getIceHockeySeason() {
        return new IceHockeySeasonDetailsParams();
    }

    /**
     * Cycling has three getters: season, stage discipline and race stage. Its types come from the
     * cycling subpackage, not from motorsport.
     */
    public CyclingSeasonDetailsParams getCyclingSeason() {
        return new CyclingSeasonDetailsParams();
    }

    /**
     * The stage discipline kind appears only for cycling in this class. No other sport here has a
     * getter with that kind in its name.
     */
    public CyclingStageDisciplineDetailsParams getCyclingStageDiscipline() {
        return new CyclingStageDisciplineDetailsParams();
    }

    public CyclingRaceStageDetailsParams getCyclingRaceStage() {
        return new CyclingRaceStageDetailsParams();
    }

    /**
     * Table tennis has four getters: match, season, team and tournament. No table tennis player
     * params type is imported here.
     */
    public TableTennisMatchDetailsParams getTableTennisMatch() {
        return new TableTennisMatchDetailsParams();
    }

    public TableTennisSeasonDetailsParams getTableTennisSeason() {
        return new TableTennisSeasonDetailsParams();
    }

    public TableTennisTeamDetailsParams getTableTennisTeam() {
        return new TableTennisTeamDetailsParams();
    }

    /**
     * Last getter in the class. A new sport or kind can be added anywhere among the methods,
     * because order has no effect, as long as its import is added and the method returns a fresh
     * instance like the rest.
     */
    public TableTennisTournamentDetailsParams getTableTennisTournament() {
        return new TableTennisTournamentDetailsParams();
    }
}
