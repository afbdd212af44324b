/*
 * Retrofit endpoint that fetches UiSettings from a full URL given per call, emitting once.
 */
package biz.cylevik.winline.data.ui_settings

import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Url

interface UiSettingsService {

    @GET
    fun getUiSettings(@Url url: String): Single<UiSettings>
}
