/*
 * Loads rating-banner and scoreboard data for national teams through two GETs. Each takes a full
 * caller-built URL and returns its own response type.
 */
package biz.cylevik.winline.data.network.services

import biz.cylevik.winline.domain.national_team.RatingBannerResponse
import biz.cylevik.winline.domain.national_team.ScoreboardResponse

import io.reactivex.rxjava3.core.Single

import retrofit2.http.GET
import retrofit2.http.Url

interface NationalTeamService {

    @GET
    fun loadRatingBanner(@Url string: String): Single<RatingBannerResponse>

    @GET
    fun loadScoreboardData(@Url string: String): Single<ScoreboardResponse>

}
