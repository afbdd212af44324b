/*
 * Turns position JSON from the feed into plain records and then into a sport-specific
 * PlayerPosition. mapToFeedPosition and mapToFeedPrimaryPosition each read fields from a Gson
 * JsonObject, using -1 for a missing numeric id and an empty string for a missing text field, so
 * even a null object yields a complete record. mapToTeamPosition then takes those records and the
 * sport, picks the matching Fishnet position class and copies id, type, name and short name into
 * it, with baseball alone also taking fields from the primary position. Callers parse first and
 * map second, and a sport without a branch gets null.
 */
package ag.sportradar.sdk.fishnet.parser

import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.core.model.teammodels.PlayerPosition
import ag.sportradar.sdk.fishnet.model.FeedPosition
import ag.sportradar.sdk.fishnet.model.FeedPrimaryPosition
import ag.sportradar.sdk.fishnet.request.optLong
import ag.sportradar.sdk.fishnet.request.optString
import ag.sportradar.sdk.sports.model.americanfootball.AmericanFootball
import ag.sportradar.sdk.sports.model.aussierules.AussieRules
import ag.sportradar.sdk.sports.model.bandy.Bandy
import ag.sportradar.sdk.sports.model.baseball.Baseball
import ag.sportradar.sdk.sports.model.basketball.Basketball
import ag.sportradar.sdk.sports.model.fieldhockey.FieldHockey
import ag.sportradar.sdk.sports.model.floorball.Floorball
import ag.sportradar.sdk.sports.model.futsal.Futsal
import ag.sportradar.sdk.sports.model.handball.Handball
import ag.sportradar.sdk.sports.model.icehockey.IceHockey
import ag.sportradar.sdk.sports.model.rugby.Rugby
import ag.sportradar.sdk.sports.model.soccer.Soccer
import ag.sportradar.sdk.sports.model.volleyball.Volleyball
import ag.sportradar.sdk.sports.model.waterpolo.WaterPolo

import com.google.gson.JsonObject

internal object PositionParser {
    /**
     * Reads the keys _id, _type, name, shortname and abbr, and every field gets a value, so the
     * returned record never holds a null.
     */
    fun mapToFeedPosition(json: JsonObject?): FeedPosition {
        // -1 is both the default handed to optLong and the fallback when json itself is null, so
        // the id alone cannot tell a missing object from a missing key.
        val id = json?.optLong("_id", -1L)
            ?: -1L
        // A null json or a null string from optString both become an empty string, so an empty
        // type may mean absent or empty in the feed.
        val type = json?.optString("_type") ?: ""
        val name = json?.optString("name") ?: ""
        val shortname = json?.optString("shortname") ?: ""
        val abbreviation = json?.optString("abbr") ?: ""

        return FeedPosition(
            id = id,
            _type = type,
            name = name,
            shortname = shortname,
            abbr = abbreviation
        )
    }

    /**
     * Follows the same null-to-default pattern as mapToFeedPosition, but _doc and _position are
     * kept as strings and only _sportid is numeric, falling back to -1.
     */
    fun mapToFeedPrimaryPosition(json: JsonObject?): FeedPrimaryPosition {
        val _doc = json?.optString("_doc") ?: ""
        val _position = json?.optString("_position") ?: ""
        val _sportid = json?.optLong("_sportid", -1L)
            ?: -1L
        val name = json?.optString("name") ?: ""
        val shortname = json?.optString("shortname") ?: ""
        val abbreviation = json?.optString("abbr") ?: ""
        // Only the baseball branch of mapToTeamPosition reads this record, taking _position, name
        // and abbr; _doc, _sportid and shortname are not read there.
        return FeedPrimaryPosition(
            _doc = _doc,
            _position = _position,
            _sportid = _sportid,
            name = name,
            shortname = shortname,
            abbr = abbreviation
        )
    }

    /**
     * Returns null when sport is null or is none of the fourteen sports matched below;
     * primaryPosition may be null and is read only for baseball.
     */
    fun mapToTeamPosition(
        feedPosition: FeedPosition,
        sport: Sport<*, *, *, *, *>?,
        primaryPosition: FeedPrimaryPosition?
    ): PlayerPosition? {
        // Each branch tests sport for equality with a sport object, so a null sport or any
        // unlisted sport reaches the else branch.
        return when (sport) {
            // Thirteen branches copy the same four fields: id, _type as type, name as positionName
            // and shortname as shortName.
            Soccer -> FishnetSoccerPlayerPosition(
                id = feedPosition.id,
                type = feedPosition._type,
                positionName = feedPosition.name,
                shortName = feedPosition.shortname
            )

            Basketball -> FishnetBasketballPlayerPosition(
                id = feedPosition.id,
                type = feedPosition._type,
                positionName = feedPosition.name,
                shortName = feedPosition.shortname,
            )

            Handball -> FishnetHandballPlayerPosition(
                id = feedPosition.id,
                type = feedPosition._type,
                positionName = feedPosition.name,
                shortName = feedPosition.shortname,
            )

            IceHockey -> FishnetIceHockeyPlayerPosition(
                id = feedPosition.id,
                type = feedPosition._type,
                positionName = feedPosition.name,
                shortName = feedPosition.shortname,
            )

            FieldHockey -> FishnetFieldHockeyPlayerPosition(
                id = feedPosition.id,
                type = feedPosition._type,
                positionName = feedPosition.name,
                shortName = feedPosition.shortname,
            )

            Volleyball -> FishnetVolleyballPlayerPosition(
                id = feedPosition.id,
                type = feedPosition._type,
                positionName = feedPosition.name,
                shortName = feedPosition.shortname,
            )

            Rugby -> FishnetRugbyPlayerPosition(
                id = feedPosition.id,
                type = feedPosition._type,
                positionName = feedPosition.name,
                shortName = feedPosition.shortname,
            )

            AmericanFootball -> FishnetAmericanFootballPlayerPosition(
                id = feedPosition.id,
                type = feedPosition._type,
                positionName = feedPosition.name,
                shortName = feedPosition.shortname,
            )

            // Baseball also maps _position to primaryType, name to primaryPositionName and abbr,
            // not shortname, to primaryPositionShortName, and a null primaryPosition leaves all
            // three empty; a primary record with name Pitcher and abbr P gives
            // primaryPositionShortName P.
            Baseball -> FishnetBaseballPlayerPosition(
                id = feedPosition.id,
                type = feedPosition._type,
                positionName = feedPosition.name,
                shortName = feedPosition.shortname,
                primaryType = primaryPosition?._position ?: "",
                primaryPositionName = primaryPosition?.name ?: "",
                primaryPositionShortName = primaryPosition?.abbr
                    ?: ""
            )

            Floorball -> FishnetFloorballPlayerPosition(
                id = feedPosition.id,
                type = feedPosition._type,
                positionName = feedPosition.name,
                shortName = feedPosition.shortname
            )

            Futsal -> FishnetFutsalPlayerPosition(
                id = feedPosition.id,
                type = feedPosition._type,
                positionName = feedPosition.name,
                shortName = feedPosition.shortname
            )

            Bandy -> FishnetBandyPlayerPosition(
                id = feedPosition.id,
                type = feedPosition._type,
                positionName = feedPosition.name,
                shortName = feedPosition.shortname
            )

            AussieRules -> FishnetAussieRulesPlayerPosition(
                id = feedPosition.id,
                type = feedPosition._type,
                positionName = feedPosition.name,
                shortName = feedPosition.shortname
            )

            WaterPolo -> FishnetWaterPoloPlayerPosition(
                id = feedPosition.id,
                type = feedPosition._type,
                positionName = feedPosition.name,
                shortName = feedPosition.shortname
            )

            else -> null
        }
    }
}
