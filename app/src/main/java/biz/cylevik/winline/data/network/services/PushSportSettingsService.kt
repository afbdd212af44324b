package biz.cylevik.winline.data.network.services

import biz.cylevik.winline.data.network.push_settings.SubscribeSettingsBody
import biz.cylevik.winline.data.network.push_settings.UpdateSettingsBody
import io.reactivex.rxjava3.core.Completable
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * Match notification settings on the push host: subscribe to or unsubscribe from a match, and
 * which kinds of match events to send for a sport.
 */
interface PushSportSettingsService {

    @POST
    fun subscribeToMatch(
        @Url subscribeToMatchUrl: String,
        @Body body: SubscribeSettingsBody
    ): Completable

    @POST
    fun unsubscribeFromMatch(
        @Url unsubscribeFromMatchUrl: String,
        @Body body: SubscribeSettingsBody
    ): Completable

    @POST
    suspend fun updateSettings(
        @Url updateSettingsUrl: String,
        @Body body: UpdateSettingsBody
    )
}
