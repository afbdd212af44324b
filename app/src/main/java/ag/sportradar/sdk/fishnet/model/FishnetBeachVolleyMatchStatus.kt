/*
 * Beach volleyball match status whose set flags each come from comparing the status type once, at
 * construction.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.teammodels.MatchStatusType
import ag.sportradar.sdk.sports.model.beachvolley.BeachVolleyMatchStatus

internal class FishnetBeachVolleyMatchStatus(type: MatchStatusType, id: Long, name: String) :
		FishnetMatchStatus(type, id, name), BeachVolleyMatchStatus {

	/**
	 * For example, a type of SECOND_SET gives isSecondSet true and the other two flags false.
	 */
	override val isFirstSet = type == MatchStatusType.FIRST_SET
		@ModelApi get

	override val isSecondSet = type == MatchStatusType.SECOND_SET
		@ModelApi get

	override val isThirdSet = type == MatchStatusType.THIRD_SET
		@ModelApi get
}
