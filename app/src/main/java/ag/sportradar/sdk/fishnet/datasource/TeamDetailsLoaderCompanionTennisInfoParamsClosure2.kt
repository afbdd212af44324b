/*
 * Lists the fourteen loading properties that make up tennis player info, covering profile data
 * such as birth date, height and preferred hand, plus rankings and ground stats.
 */
package ag.sportradar.sdk.fishnet.datasource

import ag.sportradar.sdk.sports.model.LoadingProperties

internal object TeamDetailsLoaderCompanionTennisInfoParamsClosure2 : () -> Set<LoadingProperties> {
    override fun invoke(): Set<LoadingProperties> = setOf(LoadingProperties.YearTurnedPro, LoadingProperties.BirthDate,
            LoadingProperties.Nationality, LoadingProperties.Weight, LoadingProperties.Height,
            LoadingProperties.FavouriteSurface, LoadingProperties.HighestSinglesRanking,
            LoadingProperties.HighestDoublesRanking, LoadingProperties.PreferredHand,
            LoadingProperties.AgeTurnedPro, LoadingProperties.AgeStarted, LoadingProperties.GroundStats,
            LoadingProperties.SinglesRanking, LoadingProperties.DoublesRanking)
}
