/*
 * Builds match-details request parameters that are not tied to one sport. Each LoadingProperties
 * value passed in becomes a key mapped to true. The companion lazily merges every listed sport's
 * full parameter set once. withAll then turns those merged keys back into LoadingProperties
 * values, so one object can request everything any of those sports supports.
 */
package ag.sportradar.sdk.sports.model

import ag.sportradar.sdk.core.model.DetailsParams
import ag.sportradar.sdk.core.model.teammodels.MatchDetails
import ag.sportradar.sdk.core.util.KeyValue
import ag.sportradar.sdk.core.util.LinkedMultiValueMap
import ag.sportradar.sdk.sports.model.americanfootball.AmericanFootballMatchDetailsParams
import ag.sportradar.sdk.sports.model.aussierules.AussieRulesMatchDetailsParams
import ag.sportradar.sdk.sports.model.badminton.BadmintonMatchDetailsParams
import ag.sportradar.sdk.sports.model.bandy.BandyMatchDetailsParams
import ag.sportradar.sdk.sports.model.baseball.BaseballMatchDetailsParams
import ag.sportradar.sdk.sports.model.basketball.BasketballMatchDetailsParams
import ag.sportradar.sdk.sports.model.beachvolley.BeachVolleyMatchDetailsParams
import ag.sportradar.sdk.sports.model.darts.DartsMatchDetailsParams
import ag.sportradar.sdk.sports.model.fieldhockey.FieldHockeyMatchDetailsParams
import ag.sportradar.sdk.sports.model.floorball.FloorballMatchDetailsParams
import ag.sportradar.sdk.sports.model.futsal.FutsalMatchDetailsParams
import ag.sportradar.sdk.sports.model.handball.HandballMatchDetailsParams
import ag.sportradar.sdk.sports.model.icehockey.IceHockeyMatchDetailsParams
import ag.sportradar.sdk.sports.model.pesapallo.PesapalloMatchDetailsParams
import ag.sportradar.sdk.sports.model.rugby.RugbyMatchDetailsParams
import ag.sportradar.sdk.sports.model.snooker.SnookerMatchDetailsParams
import ag.sportradar.sdk.sports.model.soccer.SoccerMatchDetailsParams
import ag.sportradar.sdk.sports.model.squash.SquashMatchDetailsParams
import ag.sportradar.sdk.sports.model.tabletennis.TableTennisMatchDetailsParams
import ag.sportradar.sdk.sports.model.tennis.TennisMatchDetailsParams
import ag.sportradar.sdk.sports.model.volleyball.VolleyballMatchDetailsParams
import ag.sportradar.sdk.sports.model.waterpolo.WaterPoloMatchDetailsParams

class GenericMatchDetailsParams(vararg properties: LoadingProperties): DetailsParams<MatchDetails<*, *>> {
	/**
	 * Only the property names are kept, and toMap holds one entry per key. Passing p, p, q
	 * therefore yields two entries, {p.name: true, q.name: true}. Passing nothing yields an empty
	 * map.
	 */
	override val params: Map<String, Any> = properties.map {
		it.name to true
	}.toMap()
	/**
	 * Starts empty, and nothing in this class adds to it, so these parameters carry no attributes.
	 */
	override val paramAttributes = LinkedMultiValueMap<String, KeyValue>()

	companion object {
		// The maps are joined with plus, so a key found in several sports appears only once,
		// holding the value from the later operand. Only the keys are used afterwards. lazy builds
		// the merged map on first access and reuses it on every later call to withAll.
		private val allProperties by lazy { AmericanFootballMatchDetailsParams().all().params +
				AussieRulesMatchDetailsParams().all().params +
				BadmintonMatchDetailsParams().all().params +
				BandyMatchDetailsParams().all().params +
				BaseballMatchDetailsParams().all().params +
				BasketballMatchDetailsParams().all().params +
				BeachVolleyMatchDetailsParams().all().params +
				DartsMatchDetailsParams().all().params +
				FieldHockeyMatchDetailsParams().all().params +
				FloorballMatchDetailsParams().all().params +
				FutsalMatchDetailsParams().all().params +
				HandballMatchDetailsParams().all().params +
				IceHockeyMatchDetailsParams().all().params +
				PesapalloMatchDetailsParams().all().params +
				RugbyMatchDetailsParams().all().params +
				SnookerMatchDetailsParams().all().params +
				SoccerMatchDetailsParams().all().params +
				SquashMatchDetailsParams().all().params +
				TableTennisMatchDetailsParams().all().params +
				TennisMatchDetailsParams().all().params +
				VolleyballMatchDetailsParams().all().params +
				WaterPoloMatchDetailsParams().all().params }

		// Each call creates a new params object from the cached keys. valueOf must accept every
		// key name, so each sport's parameter keys have to match a LoadingProperties name.
		fun withAll() =
				GenericMatchDetailsParams(*allProperties.keys
						.map { key -> LoadingProperties.valueOf(key) }
						.toTypedArray())
	}
}
