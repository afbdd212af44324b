/*
 * Holds the settings Fishnet requests read: client and service ids, language, image URL formats,
 * bookmaker, time zone, clock and HTTP client. As a data class, its equality and copy use only
 * constructor values. baseUrl, baseSearchUrl and additionalHeaders are body properties, so they
 * are left out.
 */
package ag.sportradar.sdk.fishnet

import ag.sportradar.sdk.core.datasource.LanguageConfig
import ag.sportradar.sdk.core.util.AccurateTimeProvider
import ag.sportradar.sdk.fishnet.request.LangResolver
import java.util.TimeZone
import okhttp3.OkHttpClient

data class FishnetConfiguration(
    val clientId: String,
    val serviceId: String,
    var configId: String? = null,
    override var lang: String = "en",
    val playerImagesEnabled: Boolean = false,
    val playerImagesUrlFormat: String? = null,
    val teamCrestUrlFormat: String? = null,
    var bookmakerId: String? = null,
    var bookmakerName: String? = null,
    var timeZone: TimeZone = TimeZone.getDefault(),
    @Transient var accurateTimeProvider: AccurateTimeProvider,
    @Transient var httpClient: OkHttpClient,
    val playbackTimestamp: Long? = null,
) : LanguageConfig {
    companion object {
        fun getSupportedLangCode(input: String) = LangResolver.resolve(input)
    }

    fun eSportsSupported() = true

    var baseUrl: String? = null
        get() {
            return field ?: "https://api.data.example"
        }

    var baseSearchUrl: String? = null
        get() {
            return field ?: "https://lookup.data.example"
        }

    var additionalHeaders: Map<String, String>? = null
}
