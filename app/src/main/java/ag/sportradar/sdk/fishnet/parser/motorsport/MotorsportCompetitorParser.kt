/*
 * Turns Gson JSON objects for racing competitors into the SDK's sport-specific driver, rider and
 * team models, choosing the model class from the sport passed in. Both mappers read shared fields
 * first (id, uid, names, abbreviation, country), then branch on the sport to build and fill one
 * concrete instance. Driver parsing may first build a team object from the team fields embedded in
 * the driver JSON and attach it. Each mapper returns null when the id is absent or the sport has
 * no branch.
 */
package ag.sportradar.sdk.fishnet.parser.motorsport

import ag.sportradar.sdk.core.model.Contester
import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.fishnet.model.cycling.FishnetCyclingRider
import ag.sportradar.sdk.fishnet.model.cycling.FishnetCyclingTeam
import ag.sportradar.sdk.fishnet.model.motorsport.formulaone.FishnetFormulaOneDriver
import ag.sportradar.sdk.fishnet.model.motorsport.formulaone.FishnetFormulaOneTeam
import ag.sportradar.sdk.fishnet.model.motorsport.motorbikes.FishnetMotorbikesDriver
import ag.sportradar.sdk.fishnet.model.motorsport.motorbikes.FishnetMotorbikesTeam
import ag.sportradar.sdk.fishnet.model.motorsport.nascar.FishnetNascarDriver
import ag.sportradar.sdk.fishnet.model.motorsport.nascar.FishnetNascarTeam
import ag.sportradar.sdk.fishnet.model.motorsport.rally.FishnetRallyDriver
import ag.sportradar.sdk.fishnet.parser.CountryParser
import ag.sportradar.sdk.fishnet.request.asInt
import ag.sportradar.sdk.fishnet.request.asLong
import ag.sportradar.sdk.fishnet.request.getString
import ag.sportradar.sdk.fishnet.request.optJsonObject
import ag.sportradar.sdk.fishnet.request.optLong
import ag.sportradar.sdk.fishnet.request.optString
import ag.sportradar.sdk.sports.model.cycling.Cycling
import ag.sportradar.sdk.sports.model.cycling.CyclingTeam
import ag.sportradar.sdk.sports.model.motorsport.CountryTeam
import ag.sportradar.sdk.sports.model.motorsport.RacePosition
import ag.sportradar.sdk.sports.model.motorsport.formulaone.FormulaOne
import ag.sportradar.sdk.sports.model.motorsport.formulaone.FormulaOneTeam
import ag.sportradar.sdk.sports.model.motorsport.motorbikes.MotorbikesSport
import ag.sportradar.sdk.sports.model.motorsport.motorbikes.MotorbikesTeam
import ag.sportradar.sdk.sports.model.motorsport.nascar.Nascar
import ag.sportradar.sdk.sports.model.motorsport.nascar.NascarTeam
import ag.sportradar.sdk.sports.model.motorsport.rally.Rally

import com.google.gson.JsonObject

/**
 * Stateless singleton whose two functions are independent of each other and can be called in any
 * order.
 */
object MotorsportCompetitorParser {
    /**
     * The caller picks C, and the built object is cast to it at the end; because C is erased, that
     * cast is unchecked, so a wrong C shows up only where the caller uses the result.
     */
    fun <C : Contester> mapToDriver(obj: JsonObject, sportType: Sport<*, *, *, *, *>): C? {
        // The whole result hangs on "_id": the let block runs only when asLong yields a non-null
        // id; otherwise the function returns null without reading any other field.
        return (obj["_id"].asLong())?.let { id ->
            val uId = obj.optLong("uid", -1)
            val name = obj.optString("name")
            val fullname = obj.optString("mediumname")
            val abbr = obj.optString("abbr")
            // Driver nationality and team country come from two separate nested objects, "country"
            // and "teamcountry", each mapped through CountryParser only when present.
            val nationality = obj.optJsonObject("country")?.let { CountryParser.mapToCountry(it) }
            val teamCountry = obj.optJsonObject("teamcountry")?.let { CountryParser.mapToCountry(it) }
            // A team is attached only when "teamname" yields a non-null value; its abbreviation
            // comes from a separate "teamnameabbr" key.
            val teamName = obj.getString("teamname")
            var team: CountryTeam? = null

            if (teamName != null) {
                // FormulaOne, Nascar and Cycling are matched by equality, but MotorbikesSport by
                // type, so any MotorbikesSport instance takes that branch; Rally and any other
                // sport fall to else and leave team null.
                team = when (sportType) {
                    FormulaOne -> FishnetFormulaOneTeam().apply {
                        this.name = teamName
                        this.sport = sportType
                        this.country = teamCountry
                        this.abbr = obj.getString("teamnameabbr")
                    }
                    Nascar -> FishnetNascarTeam().apply {
                        this.name = teamName
                        this.sport = sportType
                        this.country = teamCountry
                        this.abbr = obj.getString("teamnameabbr")
                    }
                    is MotorbikesSport -> FishnetMotorbikesTeam().apply {
                        this.name = teamName
                        this.sport = sportType
                        this.country = teamCountry
                        this.abbr = obj.getString("teamnameabbr")
                    }
                    Cycling -> FishnetCyclingTeam().apply {
                        this.name = teamName
                        this.sport = sportType
                        this.country = teamCountry
                        this.abbr = obj.getString("teamnameabbr")
                    }
                    else -> null
                }
            }
            // Value of the let block: the driver built for the sport, or null for any sport not
            // listed, which then makes the function return null.
            when (sportType) {
                FormulaOne -> {
                    FishnetFormulaOneDriver().apply {
                        this.id = id
                        this.parentId = uId
                        this.name = name
                        this.fullname = fullname
                        this.nationality = nationality
                        this.teamCountry = teamCountry
                        this.abbr = abbr
                        // The safe cast yields null rather than throwing if the team built above
                        // is not a FormulaOneTeam, for example when no "teamname" was present.
                        this.team = team as? FormulaOneTeam?
                        this.sport = sportType
                    }
                }
                // Rally drivers get no team and no teamCountry, even if "teamname" or
                // "teamcountry" appear in the JSON.
                Rally -> {
                    FishnetRallyDriver().apply {
                        this.id = id
                        this.parentId = uId
                        this.name = name
                        this.fullname = fullname
                        this.nationality = nationality
                        this.abbr = abbr
                        this.sport = sportType
                    }
                }
                Nascar -> {
                    FishnetNascarDriver().apply {
                        this.id = id
                        this.parentId = uId
                        this.name = name
                        this.fullname = fullname
                        this.nationality = nationality
                        this.teamCountry = teamCountry
                        this.abbr = abbr
                        this.team = team as? NascarTeam?
                        this.sport = sportType
                    }
                }
                is MotorbikesSport -> {
                    FishnetMotorbikesDriver().apply {
                        this.id = id
                        this.parentId = uId
                        this.name = name
                        this.fullname = fullname
                        this.nationality = nationality
                        this.teamCountry = teamCountry
                        this.abbr = abbr
                        this.team = team as? MotorbikesTeam?
                        this.sport = sportType
                    }
                }
                // Example: with sportType Cycling and "teamname" present, a FishnetCyclingTeam is
                // built above, and here a FishnetCyclingRider receives it through the CyclingTeam
                // safe cast.
                Cycling -> {
                   FishnetCyclingRider().apply {
                        this.id = id
                        this.parentId = uId
                        this.name = name
                        this.fullname = fullname
                        this.nationality = nationality
                        this.teamCountry = teamCountry
                        this.abbr = abbr
                        this.team = team as? CyclingTeam?
                        this.sport = sportType
                    }
                }
                else -> null
            }
        } as? C
    }

    /**
     * Builds a team from a team-level JSON object rather than from fields embedded in a driver;
     * Rally has no branch, so it yields null for Rally.
     */
    fun <C : Contester> mapToTeam(obj: JsonObject, sportType: Sport<*, *, *, *, *>): C? {
        // Unlike mapToDriver, the lookup of "_id" is null-safe, so a missing key short-circuits to
        // a null result.
        return (obj["_id"]?.asLong())?.let { id ->
            val uId = obj.optLong("uid", -1)
            val name = obj.optString("name")
            val abbr = obj.optString("abbr")
            val country = obj.optJsonObject("country")?.let { CountryParser.mapToCountry(it) }
            // Same dispatch as the driver team block: equality for FormulaOne, Nascar and Cycling,
            // a type check for MotorbikesSport.
            when (sportType) {
                FormulaOne -> {
                    FishnetFormulaOneTeam().apply {
                        this.id = id
                        this.parentId = uId
                        this.name = name
                        this.abbr = abbr
                        this.country = country
                        // A standing is set only when "position" is present; points may still be
                        // null. Example: position 3 with no "points" gives RacePosition(3, null),
                        // and no "position" leaves currentPosition unset.
                        this.currentPosition = obj["position"]?.asInt()?.let { RacePosition(it, obj["points"]?.asInt()) }
                        this.sport = sportType
                    }
                }
                Nascar -> {
                    FishnetNascarTeam().apply {
                        this.id = id
                        this.parentId = uId
                        this.name = name
                        this.abbr = abbr
                        this.country = country
                        this.currentPosition = obj["position"]?.asInt()?.let { RacePosition(it, obj["points"]?.asInt()) }
                        this.sport = sportType
                    }
                }
                is MotorbikesSport -> {
                    FishnetMotorbikesTeam().apply {
                        this.id = id
                        this.parentId = uId
                        this.name = name
                        this.abbr = abbr
                        this.country = country
                        this.currentPosition = obj["position"]?.asInt()?.let { RacePosition(it, obj["points"]?.asInt()) }
                        this.sport = sportType
                    }
                }
                // Cycling teams get no currentPosition, even when "position" and "points" are
                // present.
                Cycling -> {
                    FishnetCyclingTeam().apply {
                        this.id = id
                        this.parentId = uId
                        this.name = name
                        this.abbr = abbr
                        this.country = country
                        this.sport = sportType
                    }
                }
                else -> null
            }
        } as? C
    }
}
