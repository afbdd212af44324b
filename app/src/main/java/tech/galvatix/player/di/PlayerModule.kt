/*
 * Builds the player's Dagger object graph from one Android Context, with each provider scoped
 * @Singleton so it runs at most once per component and every consumer shares its result. HTTP data
 * flows through a user-agent-tagged DefaultHttpDataSource.Factory, then a
 * DefaultDataSourceFactory, then ContentParams, then MediaSourceHelperImpl, and finally
 * UmaExoPlayer, alongside a shared bandwidth meter and the UmaExoPlayerListener. That same
 * listener also backs the TrackChangeListener, which copies the chunk URL and bitrate into the
 * visitor. The presenter provider subscribes the state delegate and the visitor's listener to the
 * shared EventManager before building PlayerPresenter, so the subscriptions happen once.
 */
package tech.galvatix.player.di

import android.content.Context
import android.os.Handler
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.util.Util
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import tech.galvatix.player.common.data.repository.ExoPlayerErrorCallback
import tech.galvatix.player.common.data.repository.PlayerCallbackHandler
import tech.galvatix.player.common.data.repository.UmaExoPlayer
import tech.galvatix.player.common.data.repository.UmaExoPlayerListener
import tech.galvatix.player.common.data.repository.UmaExoPlayerListenerImpl
import tech.galvatix.player.common.domain.UmaErrorHandlingPolicy
import tech.galvatix.player.common.domain.content.ContentParams
import tech.galvatix.player.common.domain.content.MediaSourceHelper
import tech.galvatix.player.common.domain.content.MediaSourceHelperImpl
import tech.galvatix.player.common.domain.content.TrackChangeListener
import tech.galvatix.player.common.presentation.presenter.PlayerPresenter
import tech.galvatix.player.common.presentation.presenter.PlayerPresenterInput
import tech.galvatix.player.common.presentation.presenter.PlayerStateDelegate
import tech.galvatix.player.common.presentation.receiver.UmaFragmentLifecycleListener
import tech.galvatix.player.common.presentation.view.widget.UmaPlayerController
import tech.galvatix.player.pub.component.ComponentEventManager
import tech.galvatix.player.pub.statistic.EventManager
import tech.galvatix.player.pub.view.IPlayerController
import tech.galvatix.player.uma.UmaProvider
import tech.galvatix.player.uma.model.visitor.UmaPlayerVisitor
import tech.galvatix.player.uma.model.visitor.UmaPlayerVisitorInput

/**
 * The constructor's Context is used by every provider here that creates Android or ExoPlayer
 * objects.
 */
@Module
internal class PlayerModule(private val context: Context) {

    @Provides
    @Singleton
    fun provideUmaPlayer(playerPresenterInput: PlayerPresenterInput): UmaPlayerController {
        // This singleton is also returned as IPlayerController and handed to
        // UmaFragmentLifecycleListener, so all three resolve to one controller.
        return UmaPlayerController(context, playerPresenterInput)
    }

    @Provides
    @Singleton
    fun provideIBaseUmaPlayer(umaPlayer: UmaPlayerController): IPlayerController {
        // Returns the injected singleton instead of building a new one, so asking for the
        // interface never creates a second controller.
        return umaPlayer
    }

    @Provides
    @Singleton
    fun providePlayerPresenter(umaProvider: UmaProvider,
                               eventManager: EventManager,
                               componentEventManager: ComponentEventManager,
                               visitor: UmaPlayerVisitor,
                               playerStateDelegate: PlayerStateDelegate,
                               umaExoPlayer: UmaExoPlayer): PlayerPresenterInput {
        // The spread operator passes the delegate's playerEvents array as the vararg event list,
        // subscribing it to each listed event.
        eventManager.subscribe(playerStateDelegate, *(playerStateDelegate.playerEvents))
        // The visitor is the UmaPlayerVisitor singleton from VisitorModule, so this registration
        // affects the same object that is exposed there as input and output.
        eventManager.subscribe(visitor.umaEventListener, *(visitor.events))

        return PlayerPresenter(
                umaExoPlayer,
                context,
                umaProvider, eventManager, componentEventManager, visitor,
                playerStateDelegate)
    }

    @Provides
    @Singleton
    fun provideUmaExoPlayerListener(
            handler: Handler,
            callbackHandler: PlayerCallbackHandler,
            visitor: UmaPlayerVisitorInput,
            eventManager: EventManager,
            bandwidthMeter: DefaultBandwidthMeter,
            componentEventManager: ComponentEventManager,
            exoPlayerErrorCallback: ExoPlayerErrorCallback
    ): UmaExoPlayerListener {
        return UmaExoPlayerListenerImpl(
                callbackHandler.handler,
                handler,
                eventManager,
                visitor,
                bandwidthMeter,
                componentEventManager,
                exoPlayerErrorCallback
        )
    }

    @Provides
    @Singleton
    fun providePlayerStateDelegate(): PlayerStateDelegate {
        return PlayerStateDelegate()
    }

    @Provides
    @Singleton
    fun provideExoPlayerErrorCallback(umaProvider: UmaProvider): ExoPlayerErrorCallback {
        // UmaProvider itself serves as the error callback, so the listener and the player report
        // errors to that same object.
        return umaProvider
    }

    @Provides
    @Singleton
    fun provideExoPlayer(
            mediaSourceHelper: MediaSourceHelper,
            bandwidthMeter: DefaultBandwidthMeter,
            umaExoPlayerListener: UmaExoPlayerListener,
            componentEventManager: ComponentEventManager,
            exoPlayerErrorCallback: ExoPlayerErrorCallback
    ): UmaExoPlayer {
        // Create a default TrackSelector
        val videoTrackSelectionFactory = AdaptiveTrackSelection.Factory()

        // The track selector is created inside this provider instead of being bound on its own, so
        // only this UmaExoPlayer uses it.
        val trackSelector = DefaultTrackSelector(context, videoTrackSelectionFactory)

        return UmaExoPlayer(
                context,
                bandwidthMeter,
                trackSelector,
                mediaSourceHelper,
                umaExoPlayerListener,
                componentEventManager, exoPlayerErrorCallback
        )
    }

    @Provides
    @Singleton
    fun provideUmaErrorHandlingPolicy(): UmaErrorHandlingPolicy {
        return UmaErrorHandlingPolicy()
    }

    @Provides
    @Singleton
    fun provideMediaSourceHelper(contentParams: ContentParams, umaErrorHandlingPolicy: UmaErrorHandlingPolicy): MediaSourceHelper {
        return MediaSourceHelperImpl(contentParams, umaErrorHandlingPolicy)
    }

    /**
     * Provides DefaultDataSourceFactory implementation for [ContentParams].
     */
    @Provides
    @Singleton
    fun provideHttpDataSourceFactory(
            defaultBandwidthMeter: DefaultBandwidthMeter,
            defaultHttpDataSourceFactory: DefaultHttpDataSource.Factory
    ): DefaultDataSourceFactory {

        // DefaultBandwidthMeter is passed as the transfer listener, so bytes read through this
        // factory feed the same meter the player and listener receive.
        return DefaultDataSourceFactory(context, defaultBandwidthMeter, defaultHttpDataSourceFactory)
    }

    /**
     * Provides DefaultHttpDataSource.Factory implementation with the player's user agent.
     */
    @Provides
    @Singleton
    fun provideDefaultHttpDataSourceFactory(): DefaultHttpDataSource.Factory {
        // ExoPlayer's Util.getUserAgent combines the given name with the app's version name and
        // the library version.
        val userAgent: String = Util.getUserAgent(context, "UmaPlayerAndroid")
        return DefaultHttpDataSource.Factory().setUserAgent(userAgent)
    }

    @Provides
    @Singleton
    fun provideHandler(): Handler {
        // This Handler is separate from the one wrapped by PlayerCallbackHandler, although both
        // run on the main looper.
        return Handler(context.mainLooper)
    }

    @Provides
    @Singleton
    fun getDefaultDefaultBandwidthMeter(): DefaultBandwidthMeter {
        return DefaultBandwidthMeter.Builder(context).build()
    }

    @Provides
    @Singleton
    fun provideEventManager(): EventManager {
        return EventManager()
    }

    @Provides
    @Singleton
    fun provideComponentEventManager(): ComponentEventManager {
        return ComponentEventManager()
    }

    @Provides
    @Singleton
    fun provideContentParams(callbackHandler: PlayerCallbackHandler,
                             trackListener: TrackChangeListener,
                             httpDataSourceFactory: DefaultHttpDataSource.Factory,
                             defaultDataSourceFactory: DefaultDataSourceFactory): ContentParams {
        // callbackHandler.handler is the same Handler instance given to UmaExoPlayerListenerImpl.
        return ContentParams(callbackHandler.handler, trackListener, httpDataSourceFactory, defaultDataSourceFactory)
    }

    @Provides
    @Singleton
    fun provideTrackChangeListener(umaExoPlayerListener: UmaExoPlayerListener,
                                   visitor: UmaPlayerVisitorInput): TrackChangeListener {
        return object : TrackChangeListener {
            override fun onTrackIdChanged(trackId: Int) {
                // The track id is resolved to a chunk URL by the listener and stored on the shared
                // visitor, overwriting the previous value on each change.
                val chunkUrlById = umaExoPlayerListener.getChunkUrlById(trackId)
                visitor.chunkUrl = chunkUrlById
            }

            override fun onBitrateChanged(bitrate: Int) {
                // Only the latest bitrate is kept, because each call replaces the visitor's
                // previous value.
                visitor.bitrate = bitrate
            }
        }
    }

    @Provides
    @Singleton
    fun providePlayerCallbackHandler(): PlayerCallbackHandler {
        // This wraps its own main-looper Handler, distinct from provideHandler's.
        return PlayerCallbackHandler(Handler(context.mainLooper))
    }

    /**
     * Provides [ViewGroup] that will be used as a container for player fragment.
     */
    @Provides
    @Singleton
    fun provideFragmentContainer(): ViewGroup {
        return FrameLayout(context).apply {
            // The container fills its parent in both directions. Because it is a singleton, every
            // injection gets this same view.
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    /**
     * Provides [UmaFragmentLifecycleListener], the listener for fragment lifecycle events.
     */
    @Provides
    @Singleton
    fun provideUmaFragmentLifecycleListener(
        componentEventManager: ComponentEventManager,
        playerController: UmaPlayerController
    ): UmaFragmentLifecycleListener = UmaFragmentLifecycleListener(componentEventManager, playerController)
}
