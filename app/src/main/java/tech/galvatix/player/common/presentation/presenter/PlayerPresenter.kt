/*
 * Drives an UmaExoPlayer from loading content through playback control to teardown. A load picks a
 * provider, records the input content and start position, and asks that provider to load through
 * one shared callback. When CONTENT_LOADED comes back through the event manager, prepareContent
 * may bind the notification service, resolves the prev and next switch targets, and hands the
 * provider's contents to the player. setConfig has to run before any load, because loadWith reads
 * the lateinit providerConfig. The volume, mute, quality and seek members turn calls into player
 * operations and send events on the shared event manager.
 */
package tech.galvatix.player.common.presentation.presenter

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder

import java.util.concurrent.atomic.AtomicReference

import tech.galvatix.player.common.data.quality.InternalQuality
import tech.galvatix.player.common.data.repository.UmaExoPlayer
import tech.galvatix.player.common.domain.content.VideoSwitchButtonGroup
import tech.galvatix.player.common.presentation.service.NotificationService
import tech.galvatix.player.pub.component.ComponentEventManager
import tech.galvatix.player.pub.component.ComponentEvents
import tech.galvatix.player.pub.config.BaseUmaConfig
import tech.galvatix.player.pub.config.ProviderConfig
import tech.galvatix.player.pub.model.Quality
import tech.galvatix.player.pub.provider.Provider
import tech.galvatix.player.pub.provider.model.DefaultInputContent
import tech.galvatix.player.pub.provider.model.InputContent
import tech.galvatix.player.pub.provider.model.UmaInputContent
import tech.galvatix.player.pub.statistic.EventBundle
import tech.galvatix.player.pub.statistic.EventBundleExtras
import tech.galvatix.player.pub.statistic.EventListener
import tech.galvatix.player.pub.statistic.EventManager
import tech.galvatix.player.pub.statistic.UmaPlayerEvents
import tech.galvatix.player.pub.view.UmaPlayerState
import tech.galvatix.player.uma.DefaultProvider
import tech.galvatix.player.uma.UmaProvider
import tech.galvatix.player.uma.model.UmaAdditionalContentParams
import tech.galvatix.player.uma.model.visitor.ProfileChangeListener

internal class PlayerPresenter constructor(
    override val player: UmaExoPlayer,
    private val context: Context,
    private val umaProvider: UmaProvider,
    private val eventManager: EventManager,
    private val componentEventManager: ComponentEventManager,
    private val profileChangeListener: ProfileChangeListener,
    playerStateDelegate: PlayerStateDelegate
) : PlayerPresenterInput {

    /**
     * Pairs content with the provider a switch button should load it with. A null provider makes
     * loadWith choose one from the content type.
     */
    internal class Playable(
        val inputContent: InputContent,
        val provider: Provider? = null
    )

    /**
     * Replaced on every loadWith. After releaseCurrentProvider it still points at the released
     * provider, which is what lets reload load it again.
     */
    override var provider: Provider? = null

    /**
     * Null until setConfig runs, and reload forces it to true. While it is null, prepareContent
     * falls back to the content params.
     */
    private var playWhenReady: Boolean? = null

    /**
     * Kept so that reload and prepareContent can reuse the most recently loaded content.
     */
    private var currentInputContent: InputContent? = null

    /**
     * Passed unchanged to player.prepare. Reload and switch-button loads set it to null.
     */
    private var startPosition: Long? = null

    /**
     * One listener serves both event managers. Events with no branch in the when are received and
     * dropped.
     */
    private val presenterEventListener = object : EventListener {
        override fun onEvent(event: Int, data: EventBundle?) {
            when (event) {
                UmaPlayerEvents.CONTENT_LOADED -> prepareContent(data)
                ComponentEvents.ON_PIP_MODE_CHANGED -> onPipModeChanged(data)
                ComponentEvents.VIDEO_SWITCH_BUTTON_PRESSED -> onVideoSwitchButtonPressed(data)
            }
        }
    }

    /**
     * isBuffering reads its bit from this delegated state.
     */
    override val state: UmaPlayerState by playerStateDelegate

    /**
     * The same callback instance is handed to every provider load.
     */
    private val providerCallback: CustomProviderLoadDataCallback = CustomProviderLoadDataCallback(
        eventManager = eventManager,
        componentEventManager = componentEventManager
    )

    /**
     * Only created the first time a DefaultInputContent is loaded without an explicit provider.
     */
    private val defaultProvider: DefaultProvider by lazy {
        DefaultProvider()
    }

    /**
     * Stays null when the config gives neither switch function. prepareContent and button presses
     * then do nothing about switching.
     */
    private var videoSwitchButtonGroup: VideoSwitchButtonGroup? = null

    /**
     * The last positive volume seen before muting. Unmuting restores it, or 1f if none was saved.
     */
    private var saveMuteVolume: Float? = null

    private var config: BaseUmaConfig? = null

    /**
     * Calling load before setConfig fails here, because loadWith reads this without a null check.
     */
    private lateinit var providerConfig: ProviderConfig

    init {
        // These are the player events this presenter listens to. Only event CONTENT_LOADED is acted
        // on by presenterEventListener.
        eventManager.subscribe(
            presenterEventListener, UmaPlayerEvents.CONTENT_LOADED, UmaPlayerEvents.READY, UmaPlayerEvents.BUFFERING,
            UmaPlayerEvents.SEEKING, UmaPlayerEvents.PLAY, UmaPlayerEvents.PAUSE, UmaPlayerEvents.FINISH
        )

        // These component events are the ones whose branches in presenterEventListener do work.
        componentEventManager.subscribe(
            presenterEventListener, ComponentEvents.VIDEO_SWITCH_BUTTON_PRESSED, ComponentEvents.ON_PIP_MODE_CHANGED
        )
    }

    private var binder: NotificationService.LocalBinder? = null

    /**
     * Set from bindService's result in prepareContent, so it can be true before onServiceConnected
     * runs and while binder is still null.
     */
    private var isBound = false

    private val serviceConnection =
        object : ServiceConnection {
            // Only a LocalBinder is accepted. When the provider has no content yet, the return
            // skips setContent; a later content event pushes it through the binder.
            override fun onServiceConnected(className: ComponentName?, service: IBinder?) {
                (service is NotificationService.LocalBinder).takeIf {
                    it
                }?.let {
                    // Repeats the check as a cast so that apply gets a typed binder.
                    service as? NotificationService.LocalBinder
                    // pass current exoplayer object
                }?.apply {
                    // init and the binder assignment run before the content check. The return also
                    // skips the isBound = true line, leaving the value bindService set.
                    this.init(player, config?.notificationConfig)
                    binder = this
                    this.setContent(
                        content = provider?.content ?: return,
                        params = umaProvider.umaParams
                    )
                }

                isBound = true
            }

            override fun onServiceDisconnected(className: ComponentName?) {
                // isBound is left unchanged here, so release still calls unbindService.
                binder = null
            }
        }

    override var currentQuality: Quality?
        get() = player.getCurrentQuality()
        set(value) {
            when (value) {
                is InternalQuality -> player.setCurrentQuality(value)
                null -> player.setCurrentQuality(null)
                else -> {
                    // A quality that is not an InternalQuality is rebuilt, and only its bitrate is
                    // carried over.
                    player.setCurrentQuality(InternalQuality(Int.MAX_VALUE, value.bitrate))
                }
            }
        }

    override val availableQualities: List<InternalQuality>
        get() {
            // Each read sets a title on every returned quality the provider can name. Qualities it
            // cannot name keep their existing title.
            val qualities = player.qualities.orEmpty()
            qualities.forEach { quality ->
                provider?.getQualityName(quality)?.let { quality.title = it }
            }

            return qualities
        }

    override val time: Long
        get() = player.currentPosition

    override val duration: Long
        get() = player.duration

    override val isLive: Boolean
        get() = player.isCurrentWindowLive

    override var volume: Float
        get() {
            // With no audio component this reports 0f, the same as muted.
            return player.getAudioComponent()?.volume ?: VOLUME_DEFAULT_VALUE
        }
        set(value) {
            if (value == volume) return

            if (value <= 0) {
                isMuted = true
            } else if (isMuted) {
                isMuted = false
            }
            player.getAudioComponent()?.volume = value
        }

    override var isMuted: Boolean
        get() {
            // Muted means exactly 0f. With no audio component this is false.
            return player.getAudioComponent()?.volume == 0f
        }
        set(value) {
            if (value == isMuted) return

            if (value) {
                // Without an audio component nothing changes and no MUTE event is sent.
                val audioComponent = player.getAudioComponent() ?: return
                val volume = audioComponent.volume
                // A current volume of 0 leaves any earlier saved volume in place.
                if (volume > 0) {
                    saveMuteVolume = volume
                }
                // VOLUME_DEFAULT_VALUE is 0f, so this line is what silences the audio.
                player.getAudioComponent()?.volume = VOLUME_DEFAULT_VALUE
                eventManager.notify(event = UmaPlayerEvents.MUTE)
            } else {
                player.getAudioComponent()?.volume = saveMuteVolume ?: 1f
                eventManager.notify(event = UmaPlayerEvents.UNMUTE)
            }
        }

    override val isPlaying: Boolean
        get() {
            // Reports false while buffering, even when the player itself says it is playing.
            return player.isPlaying && !isBuffering
        }

    override val isBuffering: Boolean
        get() {
            // Bit BUFFERING of the player state means buffering.
            return state.get(UmaPlayerState.BUFFERING)
        }

    override fun setConfig(config: BaseUmaConfig) {
        // Stored first so that a CONTENT_LOADED after setConfig uses the configured auto-start.
        playWhenReady = config.playWhenReady
        providerConfig = config.providerConfig
        player.qualityNameVariant = config.qualityNameVariant

        // Later profile changes reach the listener through the closure. The next line pushes the
        // current value, possibly null, right away.
        config.profile?.onProfileChangeFun = PlayerPresenterSetConfigClosure(profileChangeListener)
        profileChangeListener.onProfileChanged(config.profile?.value)

        // This only replaces the group when at least one switch function is set. Otherwise an
        // earlier group stays.
        initVideoSwitchButtonGroup(config)

        eventManager.notify(
            event = UmaPlayerEvents.CONFIGURED,
            data = EventBundle().apply {
                put(EventBundleExtras.CONFIG, config)
            }
        )

        // config is assigned only after CONFIGURED is sent, so anything reading it during that
        // notify sees the previous value.
        this.config = config
    }

    override fun load(inputContent: InputContent, position: Long?) {
        loadWith(inputContent, null, position)
    }

    override fun load(inputContent: InputContent, provider: Provider, position: Long?) {
        loadWith(inputContent, provider, position)
    }

    /**
     * The old provider is released before the new one is chosen. An explicit provider wins;
     * otherwise UmaInputContent maps to umaProvider and DefaultInputContent to defaultProvider.
     * Any other type leaves provider null, and nothing is loaded.
     */
    private fun loadWith(inputContent: InputContent, provider: Provider?, position: Long?) {
        releaseCurrentProvider()

        eventManager.notify(UmaPlayerEvents.CONTENT_LOADING)
        this.startPosition = position
        this.currentInputContent = inputContent

        val overriddenProvider = provider ?: when (inputContent) {
            is UmaInputContent -> umaProvider
            is DefaultInputContent -> defaultProvider
            else -> null
        }
        this.provider = overriddenProvider

        this.provider?.load(
            inputContent = inputContent,
            config = providerConfig,
            callback = providerCallback
        )
    }

    /**
     * Reloads the same content with the same provider, which loadWith releases and then loads
     * again, starting from a null position.
     */
    override fun reload() {
        playWhenReady = true
        currentInputContent?.let {
            loadWith(it, provider, null)
        }
    }

    override fun play() {
        if (isPlaying) {
            return
        }
        player.playWhenReady = true
        // For live content, play seeks to 0, the only position a live seek accepts. That seek also
        // sends the SEEKING events.
        if (provider?.content?.isLive == true) {
            seek(0)
        }
    }

    override fun pause() {
        player.playWhenReady = false
    }

    override fun seek(time: Long) {
        seek(time, false)
    }

    override fun seek(time: Long, quiet: Boolean) {
        // Live content only accepts a seek to 0. Events SEEKING and SEEKING_FINISHED are still sent
        // around the seek unless it is quiet, and SEEKING_FINISHED fires even when a live seek is
        // skipped.
        if (!isLive || time == 0L) {
            if (!quiet) {
                eventManager.notify(event = UmaPlayerEvents.SEEKING)
            }

            // Example: a time of 90000 with a duration of 60000 gives 60000. A negative duration
            // passes a positive time through unchanged. A time of 0 or less, or a duration of 0,
            // gives 0.
            val targetTime =
                if (time > 0 && duration > 0) {
                    time.coerceAtMost(maximumValue = duration)
                } else if (time > 0 && duration < 0) {
                    time
                } else {
                    0
                }

            player.seekTo(targetTime)
        }
        if (!quiet) {
            eventManager.notify(event = UmaPlayerEvents.SEEKING_FINISHED)
        }
    }

    override fun seekRelative(deltaTime: Long) {
        // A delta that lands below 0 ends up at 0 through the clamping in seek.
        seek(time = player.currentPosition + deltaTime)
    }

    /**
     * The service is unbound whenever a bind has succeeded.
     */
    override fun release() {
        // The player is released first, then the provider, then the service binding, if any.
        player.release()
        releaseCurrentProvider()
        if (isBound) {
            context.unbindService(serviceConnection)
            isBound = false
        }
    }

    override fun subscribe(eventListener: EventListener, vararg events: Int) {
        eventManager.subscribe(eventListener, *events)
    }

    private fun releaseCurrentProvider() {
        provider?.release()
    }

    /**
     * This runs on event CONTENT_LOADED. With background playback on, it binds the notification
     * service on first use and afterwards only pushes the new content. When the provider has no
     * content, the early return skips preparing the player entirely.
     */
    private fun prepareContent(data: EventBundle?) {
        // Without a stored config, or with background playback off, no service work happens.
        if (config?.hasBackgroundPlayback == true) {
            if (!isBound) {
                val intent = Intent(context, NotificationService::class.java)
                // A false result leaves isBound false, so the next CONTENT_LOADED tries to bind
                // again.
                isBound = context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
            } else {
                binder?.setContent(
                    content = provider?.content ?: return,
                    params = umaProvider.umaParams
                )
            }
        }

        currentInputContent?.let {
            // These serve as holders the closures can fill. They are read straight after both
            // invoke calls, so only values set during those calls count.
            val prevPlayable = AtomicReference<Playable?>(null)
            val nextPlayable = AtomicReference<Playable?>(null)

            videoSwitchButtonGroup?.prevButton?.processVideoSwitchEventFun?.invoke(
                it,
                PlayerPresenterPrepareContentClosure1x1(prevPlayable)
            )
            videoSwitchButtonGroup?.nextButton?.processVideoSwitchEventFun?.invoke(
                it,
                PlayerPresenterPrepareContentClosure1x2(nextPlayable)
            )

            completionVideoSwitch(prevPlayable = prevPlayable.get(), nextPlayable = nextPlayable.get())
        }

        // Order of precedence: the configured flag, then shouldAutoStart from the UMA params, then
        // true. For example, with a null flag and no params, playback starts.
        val playWhenReady = playWhenReady
            ?: (data?.get(EventBundleExtras.UMA_CONTENT_PARAMS) as? UmaAdditionalContentParams)?.shouldAutoStart ?: true

        // An UmaProvider supplies its full list, any other provider a single item, and with no
        // content the list is empty.
        val contents = (provider as? UmaProvider)?.getContents() ?: provider?.content?.let {
            listOf(it)
        } ?: emptyList()

        player.prepare(
            contents = contents,
            playWhenReady = playWhenReady,
            position = startPosition
        )
    }

    private fun initVideoSwitchButtonGroup(config: BaseUmaConfig) {
        if (config.processPrevButtonEventFun == null && config.processNextButtonEventFun == null) return

        videoSwitchButtonGroup = VideoSwitchButtonGroup().apply {
            prevButton = config.processPrevButtonEventFun?.let { VideoSwitchButtonGroup.VideoSwitchButton(it) }
            nextButton = config.processNextButtonEventFun?.let { VideoSwitchButtonGroup.VideoSwitchButton(it) }
        }
    }

    /**
     * A null playable clears that button's target, so a later press on it does nothing.
     */
    private fun completionVideoSwitch(prevPlayable: Playable?, nextPlayable: Playable?) {
        videoSwitchButtonGroup?.prevButton?.apply {
            inputContent = prevPlayable?.inputContent
            provider = prevPlayable?.provider
        }
        videoSwitchButtonGroup?.nextButton?.apply {
            inputContent = nextPlayable?.inputContent
            provider = nextPlayable?.provider
        }

        // Tells components which switch buttons have a target, keys PREV for prev and NEXT for next.
        componentEventManager.notify(
            event = ComponentEvents.VIDEO_SWITCH_BUTTON_IDS_FETCHED,
            data = EventBundle().apply {
                put(EventBundleExtras.PREV, prevPlayable != null)
                put(EventBundleExtras.NEXT, nextPlayable != null)
            }
        )
    }

    private fun onVideoSwitchButtonPressed(data: EventBundle?) {
        // Key PREV selects prev, key NEXT selects next, and anything else is ignored.
        val switchButton = when {
            // If both keys are true, PREV wins.
            data?.get(EventBundleExtras.PREV) == true -> {
                videoSwitchButtonGroup?.prevButton
            }
            data?.get(EventBundleExtras.NEXT) == true -> {
                videoSwitchButtonGroup?.nextButton
            }
            else -> return
        } ?: return

        switchButton.inputContent?.let {
            // The current player goes back to 0 before the new content loads.
            player.seekTo(0)
            loadWith(it, switchButton.provider, null)
        }
    }

    private fun onPipModeChanged(data: EventBundle?) {
        // The service is stopped only when the event reports false under key PIP_MODE while bound.
        if (data?.get(EventBundleExtras.PIP_MODE) == false && isBound) {
            // If the service has not connected yet, binder is null and nothing is stopped.
            binder?.stop()
        }
    }

    private companion object {
        /**
         * Used both as the volume reported when there is no audio component and as the mute level.
         */
        const val VOLUME_DEFAULT_VALUE = 0f
    }
}
