/*
 * Fetches a single match timeline as XML from an external sports-data API. The @Xml marker and a
 * fixed access-token header set it apart from the JSON services.
 */
package biz.cylevik.winline.data.network.services

import biz.cylevik.winline.data.network.client.Xml
import biz.cylevik.winline.data.network.responses.betradar.BetRadarTimelineResponse

import io.reactivex.rxjava3.core.Single

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

interface BetRadarService {

    /**
     * With encoded set to true, the Int id is placed into the path exactly as given. For example,
     * 123 yields …sr:match:123/timeline.xml.
     */
    @GET("https://stgapi.betradar.com/v1/sports/en/sport_events/sr:match:{event_id}/timeline.xml")
    @Xml
    @Headers(AUTHORIZATION)
    fun getScoreFromBetRadar(@Path("event_id", encoded = true) radarId: Int): Single<BetRadarTimelineResponse>

    companion object {
        private const val AUTHORIZATION = "x-access-token: BETRADAR_ACCESS_TOKEN"
    }

}
