/*
 * Builds the network chain in order: an OkHttpClient with a profile-update interceptor feeds
 * NetworkClientImpl, which backs RepositoryNetworkImpl, which the interactor combines with the DRM
 * type list and a referer, and UmaProvider then joins the interactor, the visitor input and Gson.
 * The module's Context is used for Android TV detection, the referer and the main looper.
 */
package tech.galvatix.player.di

import android.content.Context
import android.os.Handler
import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import okhttp3.OkHttpClient
import tech.galvatix.player.common.utils.Utils
import tech.galvatix.player.statistic.utils.StatUtils
import tech.galvatix.player.uma.UmaProvider
import tech.galvatix.player.uma.data.repository.NetworkClient
import tech.galvatix.player.uma.data.repository.ProfileUpdateInterceptor
import tech.galvatix.player.uma.data.repository.RepositoryNetwork
import tech.galvatix.player.uma.data.repository.impl.NetworkClientImpl
import tech.galvatix.player.uma.data.repository.impl.RepositoryNetworkImpl
import tech.galvatix.player.uma.domain.interactor.UmaInteractorInput
import tech.galvatix.player.uma.domain.interactor.impl.UmaInteractorImpl
import tech.galvatix.player.uma.model.visitor.UmaPlayerProfileVisitor
import tech.galvatix.player.uma.model.visitor.UmaPlayerVisitorInput

@Module
internal class NetworkModule(private val context: Context) {

    /**
     * The DRM list depends on the device, so the same build asks for different schemes on TV and
     * on phones.
     */
    @Singleton
    @Provides
    fun getDrmTypes(): Array<String> =
        if (Utils.isAndroidTV(context)) {
            // On Android TV three entries are returned, with playready_dash first.
            arrayOf(
                "playready_dash",
                "widevine_dash",
                "aes_hls"
            )
        } else {
            // On other devices playready_dash is left out, leaving two entries.
            arrayOf(
                "widevine_dash",
                "aes_hls"
            )
        }

    @Provides
    @Singleton
    fun provideProvider(
        interactorInput: UmaInteractorInput,
        visitorInput: UmaPlayerVisitorInput,
        gson: Gson
    ): UmaProvider =
        UmaProvider(interactorInput, visitorInput, gson)

    @Provides
    @Singleton
    fun provideInteractorInput(
        gson: Gson,
        drmTypes: Array<String>,
        repository: RepositoryNetwork
    ): UmaInteractorInput {
        // Because the interactor is scoped, the referer is read once, when the interactor is first
        // created, and then reused.
        val referer = StatUtils.getReferer(context)
        return UmaInteractorImpl(repository, drmTypes, referer, gson)
    }

    @Provides
    @Singleton
    fun provideRepository(client: NetworkClient, gson: Gson): RepositoryNetwork = RepositoryNetworkImpl(client, gson)

    @Provides
    @Singleton
    fun provideNetworkClient(okHttpClient: OkHttpClient): NetworkClient {
        // The Handler is bound to the main looper no matter which thread first builds the client.
        val uiThreadHandler = Handler(context.mainLooper)
        return NetworkClientImpl(okHttpClient, uiThreadHandler)
    }

    @Provides
    @Singleton
    fun provideHttpClient(visitor: UmaPlayerProfileVisitor): OkHttpClient {
        // newBuilder starts from a default client configuration, then adds one application
        // interceptor holding the profile visitor.
        return OkHttpClient()
                .newBuilder()
                .addInterceptor(ProfileUpdateInterceptor(visitor))
                .build()
    }
}
