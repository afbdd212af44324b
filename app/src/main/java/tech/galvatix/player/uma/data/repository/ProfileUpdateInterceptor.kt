package tech.galvatix.player.uma.data.repository

import java.io.IOException
import java.net.URLEncoder

import okhttp3.Interceptor
import okhttp3.Response

import tech.galvatix.player.uma.model.visitor.UmaPlayerProfileVisitor

/**
 * Интерцептор, меняющий хедер со значением профиля в посылаемых запросах к целевому сервису,
 * на новый, используя данные из [visitor]
 */
internal class ProfileUpdateInterceptor(
    private val visitor: UmaPlayerProfileVisitor
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val urlString = request.url.toString()
        // Only play API requests get the profile header; all other requests pass through
        // unchanged.
        if (urlString.contains(API_PLAY)) {
            // Read on every request, so a profile change applies to the next call without
            // rebuilding the client.
            val profileId = visitor.profile
            // With no profile, any header already on the request is left as it is.
            if (!profileId.isNullOrEmpty()) {
                // если указан профиль,то его нужно чем то закодировать
                val encodedProfileId = URLEncoder.encode(profileId, "UTF-8")
                // удаляем заранее указанное значение заголовоко
                // и подставляем реальное
                request = request.newBuilder()
                    .removeHeader(HEADER_PROFILE)
                    .addHeader(HEADER_PROFILE, encodedProfileId)
                    .build()
            }
        }
        return chain.proceed(request)
    }

    private companion object {
        const val API_PLAY = "/api/play/"
        const val HEADER_PROFILE = "X-USER-PROFILE-ID"
    }
}
