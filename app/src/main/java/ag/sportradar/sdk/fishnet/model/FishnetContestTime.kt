/*
 * Contest clock built from raw minute and second values, where negative minutes encode a match
 * phase instead of a time.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.ContestTime
import ag.sportradar.sdk.core.model.ContestTimeType

@InternalTypeApi
internal class FishnetContestTime(tMinutes: Int?, tSeconds: Int?, final override val injuryTime: Int) :
		ContestTime {

	final override val timeType: ContestTimeType? by lazy {
		when {
			tMinutes == null -> null

			// For example, tMinutes -3 gives DuringHalftime with minutes null. A negative value
			// outside the listed ones gives a null type.
			tMinutes >= 0 -> ContestTimeType.Regular
			else -> when (tMinutes) {
				-2 -> ContestTimeType.BeforeKickoff
				-3 -> ContestTimeType.DuringHalftime
				-4 -> ContestTimeType.AfterMatchEnd
				-5 -> ContestTimeType.OnBench
				else -> null
			}
		}
	}

	final override val minutes: Int? by lazy {
		tMinutes?.takeIf { it >= 0 }

	}
	final override val seconds: Int? by lazy {
		tSeconds?.takeIf { it >= 0 }
	}

}
