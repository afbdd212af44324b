/*
 * Wraps a local ExoPlayer and, when a cast context is given, a cast player, and keeps one of them
 * in `player` as the current player. UI commands, the media session connector and the statistics
 * collectors act on that current player. One listener is attached to both players and turns their
 * callbacks into StateFlows for playing, buffering, errors, seek permissions, aspect ratio and
 * tracks, which UI code observes. setMediaItem stores the item, resets the per-item flows and
 * prepares the current player. A cast session change moves the stored item, position and play
 * state to the other player. release tears down the session, audio focus, collectors and service,
 * and cancels the coroutine scope, so flows built with stateIn stop updating after it.
 */
package ru.vellanix.playersdk

import android.app.PendingIntent
import android.content.Context
import android.net.Uri
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.util.Rational
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player.COMMAND_SEEK_BACK
import com.google.android.exoplayer2.Player.COMMAND_SEEK_FORWARD
import com.google.android.exoplayer2.Player.COMMAND_SEEK_IN_CURRENT_MEDIA_ITEM
import com.google.android.exoplayer2.Player.Commands
import com.google.android.exoplayer2.Player.STATE_BUFFERING
import com.google.android.exoplayer2.Player.STATE_ENDED
import com.google.android.exoplayer2.Player.STATE_IDLE
import com.google.android.exoplayer2.Player.STATE_READY
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.google.android.exoplayer2.ext.mediasession.TimelineQueueNavigator
import com.google.android.exoplayer2.source.BehindLiveWindowException
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.util.MimeTypes
import com.google.android.exoplayer2.video.VideoSize
import com.google.android.gms.cast.framework.CastContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import ru.vellanix.playersdk.cast.player.CustomMediaItemConverter
import ru.vellanix.playersdk.cast.player.ExoCastPlayer
import ru.vellanix.playersdk.cast.player.SessionAvailabilityListener
import ru.vellanix.playersdk.service.PlayerService
import ru.vellanix.playersdk.statistics.BaseStatisticsCollector
import ru.vellanix.playersdk.statistics.StatisticsCollector
import ru.vellanix.playersdk.utils.aspectRatio
import ru.vellanix.playersdk.utils.isPictureInPictureSupported

/**
 * Player wraps [com.google.android.exoplayer2.ExoPlayer] and provides tools to integrate it in UI.
 */
class Player internal constructor(
	context: Context,
	val id: String,
	castContext: CastContext?,
	private val fullscreenModeHelper: FullscreenModeHelper,
	private val audioHelper: AudioHelper,
	private val audioFocusManager: AudioFocusManager
) {

	companion object {
		/**
		 * Equals ExoPlayer's C.TIME_UNSET, which player.duration and durationMs return when the
		 * length is not known, so callers can compare against it.
		 */
		const val UNKNOWN_DURATION = C.TIME_UNSET

		/**
		 * Used as both the back and forward increment on the local and cast player, so one rewind
		 * or fast-forward tap moves 15 000 ms.
		 */
		private const val SEEK_INCREMENT_MS = 15_000L
		/**
		 * Limit for streamType on a dynamic item: a live offset of 12 000 ms gives LIVE_ON_AIR,
		 * and 25 000 ms gives LIVE_DVR.
		 */
		private const val MAX_ON_AIR_OFFSET_MS = 20_000L

		/**
		 * Grace period that subscribeServiceState waits before stopping PlayerService once
		 * isServiceActive turns false.
		 */
		private const val SERVICE_STOP_DELAY_MS = 1_100L
	}

	internal val context = context

	/**
	 * Main.immediate runs flow collection and launched coroutines on the main thread, without a
	 * dispatch when already on it. The Eagerly-started stateIn flows below live in this scope
	 * until release cancels it.
	 */
	private val playerScope: CoroutineScope = CoroutineScope(Dispatchers.Main.immediate)

	/**
	 * The item last passed to setMediaItem. It is converted again when the content URI must
	 * change, when moving between local and cast playback, and when play/pause restarts the cast
	 * player. It also supplies the media session's title and icon.
	 */
	private var _mediaItem: MediaItem? = null

	/**
	 * Non-applicable in Chromecast mode.
	 */
	private val trackSelector: DefaultTrackSelector
	/**
	 * Holds the video and audio track lists and selections. When it calls onNeedChangeContentUri,
	 * the stored item is reloaded, and toExoMediaItem asks it for the URI to load.
	 */
	private val trackSelectorHelper: TrackSelectorHelper
	/**
	 * Reusable window buffer for isCurrentWindowPlaceholder, so a read of streamType does not
	 * allocate a Window.
	 */
	private val tmpWindow: Timeline.Window

	/**
	 * The local ExoPlayer, which is always built; castPlayer is null when no CastContext was
	 * given. `player` points at whichever of the two is current.
	 */
	internal val videoPlayer: com.google.android.exoplayer2.Player
	private val castPlayer: ExoCastPlayer?
	internal var player: com.google.android.exoplayer2.Player

	private val mediaSession: MediaSessionCompat
	internal val mediaSessionToken: MediaSessionCompat.Token
	private val queueNavigator: TimelineQueueNavigator
	private val mediaSessionConnector: MediaSessionConnector

	init {
		trackSelector = DefaultTrackSelector(context)
		trackSelectorHelper = TrackSelectorHelper(trackSelector).apply {
			onNeedChangeContentUri = { this@Player.onNeedChangeContentUri() }
		}
		tmpWindow = Timeline.Window()
		// Shares trackSelector with trackSelectorHelper, so its selections apply to this player.
		// With decoder fallback enabled, ExoPlayer tries a lower-priority decoder when the primary
		// one fails to initialise.
		videoPlayer = ExoPlayer.Builder(context.applicationContext)
			.setSeekForwardIncrementMs(SEEK_INCREMENT_MS)
			.setSeekBackIncrementMs(SEEK_INCREMENT_MS)
			.setTrackSelector(trackSelector)
			.setRenderersFactory(DefaultRenderersFactory(context).setEnableDecoderFallback(true))
			.build()
		castPlayer = castContext?.let {
			ExoCastPlayer(
				it,
				CustomMediaItemConverter(),
				SEEK_INCREMENT_MS,
				SEEK_INCREMENT_MS
			)
		}
		// Provisional value: the second init block calls setCurrentPlayer, which returns early
		// when its argument is already current.
		player = videoPlayer

		// The tag includes id, so each Player instance gets a distinct session tag.
		mediaSession = MediaSessionCompat(context, "PlayerSdkPlayer$id")
		mediaSessionToken = mediaSession.sessionToken
		// Builds the description for system media controls from _mediaItem rather than from the
		// player's metadata. windowIndex is ignored, so every window shows the same title and
		// icon, and the description is empty when no item is set.
		queueNavigator = object : TimelineQueueNavigator(mediaSession) {
			override fun getMediaDescription(
				player: com.google.android.exoplayer2.Player,
				windowIndex: Int
			): MediaDescriptionCompat {
				val builder = MediaDescriptionCompat.Builder()
				_mediaItem?.let {
					builder.setTitle(it.title).setIconUri(it.imageUrl?.let { imageUrl -> Uri.parse(imageUrl) })
				}
				return builder.build()
			}
		}
		// Starts with no enabled actions; subscribeMediaSessionActions replaces the value once the
		// seek flags are known.
		mediaSessionConnector = MediaSessionConnector(mediaSession).apply {
			setPlayer(videoPlayer)
			setEnabledPlaybackActions(0)
			setQueueNavigator(queueNavigator)
		}
	}

	/**
	 * With one slot of extra buffer, the tryEmit in setMediaItem can succeed while a collector is
	 * still busy. A further emit made before that slot drains is dropped.
	 */
	private val mediaItemChangedFlow = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
	internal val mediaItemChangedSignal: Flow<Unit> = mediaItemChangedFlow

	/**
	 * NotPreparedState until setMediaItem sets RegularState; onPlayerError can set ErrorState, and
	 * release resets it to NotPreparedState.
	 */
	private val stateFlow = MutableStateFlow<PlayerState>(NotPreparedState)
	internal val state: StateFlow<PlayerState> = stateFlow

	private val isPlayingOrBufferingFlow = MutableStateFlow(false)
	val isPlayingOrBuffering: StateFlow<Boolean> = isPlayingOrBufferingFlow

	private val isPlayingFlow = MutableStateFlow(false)
	val isPlaying: StateFlow<Boolean> = isPlayingFlow

	/**
	 * Has no buffer: emit suspends until subscribers take the value, and with no subscribers the
	 * event is lost. The public view is conflated, so a slow collector sees only the latest end
	 * event.
	 */
	internal val playbackEndedFlow = MutableSharedFlow<Unit>()
	val playbackEnded: Flow<Unit> = playbackEndedFlow.conflate()

	private val isBufferingFlow = MutableStateFlow(false)
	internal val isBuffering: StateFlow<Boolean> = isBufferingFlow

	private val errorFlow = MutableStateFlow<PlayerError?>(null)
	val error: StateFlow<PlayerError?> = errorFlow

	/**
	 * User-level switch behind isSeekByUserEnabled. It is ANDed into the three combined seek flows
	 * below and drives timebarAllowed by itself.
	 */
	private val allowSeekByUserFlow = MutableStateFlow(true)

	private val rewindAllowedFlow = MutableStateFlow(false)
	/**
	 * The initial true holds only until combine first emits; after that both inputs must be true.
	 * For example, seek enabled by the user while the player lacks COMMAND_SEEK_BACK gives false.
	 */
	internal val rewindAllowed = allowSeekByUserFlow.combine(rewindAllowedFlow) { allowSeekByUser, rewindAllowed ->
		allowSeekByUser && rewindAllowed
	}.stateIn(playerScope, SharingStarted.Eagerly, true)

	private val fastForwardAllowedFlow = MutableStateFlow(false)
	internal val fastForwardAllowed = allowSeekByUserFlow.combine(fastForwardAllowedFlow) { allowSeekByUser, fastForwardAllowed ->
		allowSeekByUser && fastForwardAllowed
	}.stateIn(playerScope, SharingStarted.Eagerly, true)

	/**
	 * Fed from COMMAND_SEEK_IN_CURRENT_MEDIA_ITEM, so seekAllowed also depends on the current item
	 * being seekable.
	 */
	private val playerSeekAllowedFlow = MutableStateFlow(false)
	internal val seekAllowed = allowSeekByUserFlow.combine(playerSeekAllowedFlow) { allowSeekByUser, playerSeekAllowed ->
		allowSeekByUser && playerSeekAllowed
	}.stateIn(playerScope, SharingStarted.Eagerly, true)

	private val isInPipModeFlow = MutableStateFlow(false)
	val isInPictureInPictureMode: StateFlow<Boolean> = isInPipModeFlow

	internal val isPipModeEnabledFlow = MutableStateFlow(true)

	/**
	 * True only when the device supports picture-in-picture, isPipModeEnabledFlow is true and no
	 * cast session is connected. The chain is cold, so isConnectedToCastFlow, declared below, is
	 * read only once a collector reaches that step.
	 */
	internal val pictureInPictureAllowed: Flow<Boolean> = flow { emit(isPictureInPictureSupported(context)) }
		.flatMapLatest { isPictureInPictureSupported ->
			if (isPictureInPictureSupported) return@flatMapLatest isPipModeEnabledFlow
			flowOf(false)
		}
		.flatMapLatest { isPipModeEnabled ->
			if (isPipModeEnabled) return@flatMapLatest isConnectedToCastFlow.map { isConnected -> !isConnected }
			flowOf(false)
		}

	internal val isConnectedToCastFlow = MutableStateFlow(false)
	val isConnectedToChromecast: StateFlow<Boolean> = isConnectedToCastFlow

	private val titleFlow = MutableStateFlow<String?>(null)
	internal val title: StateFlow<String?> = titleFlow

	private val artImageUrlFlow = MutableStateFlow<String?>(null)
	internal val artImageUrl: StateFlow<String?> = artImageUrlFlow

	private val ageRestrictionFlow = MutableStateFlow<AgeRestriction?>(null)
	internal val ageRestriction: StateFlow<AgeRestriction?> = ageRestrictionFlow

	/**
	 * NaN until onVideoSizeChanged reports a size; setMediaItem resets it so the previous item's
	 * ratio does not carry over.
	 */
	private val aspectRatioFlow = MutableStateFlow(Rational.NaN)
	internal val videoAspectRatio: StateFlow<Rational> = aspectRatioFlow

	/**
	 * Follows only the user switch, not the player's available commands.
	 */
	internal val timebarAllowed: StateFlow<Boolean> = allowSeekByUserFlow

	internal val isFullscreen: Flow<Boolean> = fullscreenModeHelper.isFullscreenModeEnabled

	private val _isFullscreenModeControlEnabledFlow = MutableStateFlow(true)
	internal val isFullscreenModeControlEnabledFlow: StateFlow<Boolean> = _isFullscreenModeControlEnabledFlow

	/**
	 * Carries this player's id so collectors can tell which player asked for picture-in-picture.
	 */
	private val enterPipSignalsFlow = MutableSharedFlow<String>(extraBufferCapacity = 1)
	internal val enterPipSignals: Flow<String> = enterPipSignalsFlow

	/**
	 * Initial true until the helper's list is first read; afterwards it is false whenever the list
	 * is empty.
	 */
	internal val videoTrackSelectionAllowed = trackSelectorHelper.videoTracks
		.map { tracks -> tracks.isNotEmpty() }
		.stateIn(playerScope, SharingStarted.Eagerly, true)
	internal val videoTracks = trackSelectorHelper.videoTracks
	internal val selectedVideoTrack = trackSelectorHelper.selectedVideoTrack
	internal val currentVideoTrack = trackSelectorHelper.currentVideoTrack

	internal val audioTrackSelectionAllowed = trackSelectorHelper.audioTracks
		.map { tracks -> tracks.isNotEmpty() }
		.stateIn(playerScope, SharingStarted.Eagerly, true)
	internal val audioTracks = trackSelectorHelper.audioTracks
	internal val selectedAudioTrack = trackSelectorHelper.selectedAudioTrack
	internal val currentAudioTrack = trackSelectorHelper.currentAudioTrack

	/**
	 * Set through isServiceActive; subscribeServiceState turns its changes into PlayerService
	 * start and stop calls.
	 */
	private val isServiceActiveFlow = MutableStateFlow(false)

	private val _contentIntentFlow = MutableStateFlow<PendingIntent?>(null)
	internal val contentIntentFlow: StateFlow<PendingIntent?> = _contentIntentFlow

	private val _notificationsSettingsFlow = MutableStateFlow(
		NotificationsSettings(R.drawable.player_sdk_ic_play)
	)
	internal val notificationsSettingsFlow: StateFlow<NotificationsSettings> = _notificationsSettingsFlow

	private val onReleaseListeners = ArrayList<OnPlayerReleaseListener>()

	/**
	 * Set around the setMediaItem call in onNeedChangeContentUri, so it is true only while that
	 * call runs.
	 */
	internal var isInternalMediaTransitionInProgress = false

	var isSeekByUserEnabled: Boolean
		get() = allowSeekByUserFlow.value
		set(value) {
			allowSeekByUserFlow.value = value
		}

	/**
	 * Reads and writes the current player, so after a cast switch it reflects the other player.
	 */
	var playWhenReady: Boolean
		get() = player.playWhenReady
		set(value) {
			player.playWhenReady = value
		}

	val positionMs: Long
		get() = player.currentPosition

	val playableDurationMs: Long
		get() = player.duration

	/**
	 * Picks the duration by stream kind. A non-dynamic item uses the player duration. A dynamic
	 * item with a declared durationMs uses the larger of that and the position: declared 3 600 000
	 * at position 3 700 000 returns 3 700 000. Otherwise the player duration is returned, possibly
	 * C.TIME_UNSET.
	 */
	val durationMs: Long
		get() {
			return when {
				!player.isCurrentMediaItemDynamic -> player.duration // VOD
				_mediaItem?.durationMs != null -> {
					return maxOf(_mediaItem?.durationMs!!, positionMs)
				}
				else -> player.duration
			}
		}

	var isPictureInPictureModeEnabled: Boolean
		get() = isPipModeEnabledFlow.value
		set(value) {
			isPipModeEnabledFlow.value = value
		}

	/**
	 * Disabling control also turns off automatic mode and leaves fullscreen. The two setters call
	 * each other only in compatible directions, so they do not loop: setting automatic to false
	 * never re-enables control, and setting control to true never touches automatic.
	 */
	var isFullscreenModeControlEnabled: Boolean
		get() = _isFullscreenModeControlEnabledFlow.value
		set(value) {
			_isFullscreenModeControlEnabledFlow.value = value
			if (!value) {
				isAutomaticFullscreenModeControlEnabled = false
				fullscreenModeHelper.setFullscreenModeEnabled(false)
			}
		}

	/**
	 * Enabling automatic mode forces fullscreen control on; disabling it leaves control as it is.
	 */
	var isAutomaticFullscreenModeControlEnabled: Boolean
		get() = fullscreenModeHelper.isAutomaticFullscreenModeEnabled
		set(value) {
			fullscreenModeHelper.isAutomaticFullscreenModeEnabled = value
			if (value) {
				isFullscreenModeControlEnabled = true
			}
		}

	var isServiceActive: Boolean
		get() = isServiceActiveFlow.value
		set(value) {
			isServiceActiveFlow.value = value
		}

	var contentIntent: PendingIntent?
		get() = _contentIntentFlow.value
		set(value) {
			_contentIntentFlow.value = value
		}

	var notificationsSettings: NotificationsSettings
		get() = _notificationsSettingsFlow.value
		set(value) {
			_notificationsSettingsFlow.value = value
		}

	val mediaItem: MediaItem?
		get() = _mediaItem

	/**
	 * Null while the timeline is empty or its current window is still a placeholder; after that
	 * VOD, LIVE_ON_AIR or LIVE_DVR by live offset. An unknown offset, reported as C.TIME_UNSET,
	 * compares below the limit and so also yields LIVE_ON_AIR.
	 */
	internal val streamType: StreamType?
		get() {
			return when {
				isCurrentWindowPlaceholder(player) -> null
				!player.isCurrentMediaItemDynamic -> StreamType.VOD
				player.currentLiveOffset < MAX_ON_AIR_OFFSET_MS -> StreamType.LIVE_ON_AIR
				else -> StreamType.LIVE_DVR
			}
		}

	/**
	 * Replaces the item on the current player, which may be the cast player. Without a start
	 * position the player uses its default position. RegularState is set right after prepare,
	 * before loading finishes, and replaces any earlier ErrorState.
	 */
	fun setMediaItem(
		mediaItem: MediaItem,
		playbackConfiguration: PlaybackConfiguration
	) {
		_mediaItem = mediaItem

		// Updated before the conversion below, which asks the same helper for the URI to load.
		trackSelectorHelper.onExternalAudioTracksChanged(mediaItem.audioTracks)
		ageRestrictionFlow.value = mediaItem.ageRestriction
		titleFlow.value = mediaItem.title
		artImageUrlFlow.value = mediaItem.imageUrl
		aspectRatioFlow.value = Rational.NaN
		// Emitted before the player receives the item, so collectors are told of the change first.
		mediaItemChangedFlow.tryEmit(Unit)
		val exoMediaItem = mediaItem.toExoMediaItem()

		playbackConfiguration.startPositionMs?.let {
			player.setMediaItem(exoMediaItem, it)
		} ?: player.setMediaItem(exoMediaItem)

		// The session is activated by the first item and is not deactivated here; release releases
		// it.
		if (!mediaSession.isActive) mediaSession.isActive = true

		player.playWhenReady = playbackConfiguration.playWhenReady
		player.prepare()
		stateFlow.value = RegularState
	}

	/**
	 * Teardown order: the session connector is detached before the session is released, audio
	 * focus callbacks are cleared so they cannot reach the released player, and state flows are
	 * reset before the scope is cancelled. The service is stopped directly because cancelling the
	 * scope ends the delayed subscription in subscribeServiceState. Release listeners are notified
	 * last.
	 */
	fun release() {
		mediaSessionConnector.setPlayer(null)
		mediaSession.release()
		audioFocusManager.onVolumeMultiplierChanged = null
		audioFocusManager.onPause = null
		audioFocusManager.release()
		stateFlow.value = NotPreparedState
		isInPipModeFlow.value = false
		// Detaches each collector explicitly before the list setters run, so every collector sees
		// player == null.
		_statisticsCollectors.forEach { it.player = null }
		statisticsCollectors = emptyList()
		trackSelectorHelper.onNeedChangeContentUri = null
		videoPlayer.release()
		playerScope.cancel()
		isServiceActive = false
		PlayerService.stopService(context, id)
		videoPlayer.removeListener(playerListener)
		(videoPlayer as ExoPlayer).removeAnalyticsListener(playerAnalyticsListener)
		castPlayer?.release()
		castPlayer?.removeListener(playerListener)
		castPlayer?.setSessionAvailabilityListener(null)
		onReleaseListeners.forEach { it.onPlayerReleased(this) }
		onReleaseListeners.clear()
	}

	/**
	 * Attached to both players, but updateIsPlaying and the gates below read the current `player`,
	 * not the player whose callback fired.
	 */
	private val playerListener = object : com.google.android.exoplayer2.Player.Listener {
		override fun onPlaybackStateChanged(playbackState: Int) {
			updateIsPlaying()
			isBufferingFlow.value = playbackState == STATE_BUFFERING
			val isItEnd = playbackState == STATE_ENDED
			if (isItEnd) {
				// Launched because emit suspends and listener callbacks cannot.
				playerScope.launch { playbackEndedFlow.emit(Unit) }
			}
			// Audio focus is managed only for local playback.
			if (player != castPlayer) {
				audioFocusManager.updateAudioFocus(videoPlayer.playWhenReady, videoPlayer.playbackState)
			}
		}

		override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
			updateIsPlaying()
			if (player == castPlayer) return
			audioFocusManager.updateAudioFocus(videoPlayer.playWhenReady, videoPlayer.playbackState)
		}

		// Falling behind the live window is recovered by seeking to the default position and
		// preparing again, which rejoins the stream at the live edge. That error is not shown as
		// an ErrorState, and onPlayerErrorChanged also maps it
		// to a null error.
		override fun onPlayerError(error: PlaybackException) {
			if (error.cause is BehindLiveWindowException) {
				player.seekToDefaultPosition()
				player.prepare()
			} else {
				stateFlow.value = ErrorState(error.errorCodeName)
			}
		}

		// Clears the error when the player's error clears. A behind-live-window error also maps to
		// null, because onPlayerError recovers it.
		override fun onPlayerErrorChanged(error: PlaybackException?) {
			errorFlow.value = when (error) {
				null -> null
				else -> when (error.cause) {
					is BehindLiveWindowException -> null
					else -> PlayerError(error)
				}
			}
		}

		// Feeds the three combined seek flows and, through them, the media session actions.
		override fun onAvailableCommandsChanged(availableCommands: Commands) {
			fastForwardAllowedFlow.value = availableCommands.contains(COMMAND_SEEK_FORWARD)
			rewindAllowedFlow.value = availableCommands.contains(COMMAND_SEEK_BACK)
			playerSeekAllowedFlow.value = availableCommands.contains(COMMAND_SEEK_IN_CURRENT_MEDIA_ITEM)
		}

		override fun onVideoSizeChanged(videoSize: VideoSize) {
			aspectRatioFlow.value = videoSize.aspectRatio
		}

		override fun onTracksChanged(tracks: Tracks) {
			// Track lists are read from the local player only; the cast player has no selector.
			if (player != videoPlayer) return
			// videoPlayer is built by ExoPlayer.Builder, so the cast to ExoPlayer holds.
			val exoPlayer = videoPlayer as ExoPlayer
			trackSelectorHelper.onExoTracksChanged(exoPlayer.currentTrackGroups, exoPlayer.currentTrackSelections)
		}
	}

	private val playerAnalyticsListener = object : AnalyticsListener {
		override fun onAudioInputFormatChanged(
			eventTime: AnalyticsListener.EventTime,
			format: Format,
			decoderReuseEvaluation: DecoderReuseEvaluation?
		) {
			// Both audio and video input format changes are forwarded to the helper without the
			// format itself.
			trackSelectorHelper.onInputFormatChanged()
		}

		override fun onVideoInputFormatChanged(
			eventTime: AnalyticsListener.EventTime,
			format: Format,
			decoderReuseEvaluation: DecoderReuseEvaluation?
		) {
			trackSelectorHelper.onInputFormatChanged()
		}
	}

	internal fun selectVideoTrack(track: Track) {
		trackSelectorHelper.selectVideoTrack(track)
	}

	internal fun clearVideoTrackSelection() {
		// Passing null clears the video selection; clearAudioTrackSelection does the same for
		// audio.
		trackSelectorHelper.selectVideoTrack(null)
	}

	internal fun selectAudioTrack(track: Track) {
		trackSelectorHelper.selectAudioTrack(track)
	}

	internal fun clearAudioTrackSelection() {
		trackSelectorHelper.selectAudioTrack(null)
	}

	/**
	 * Toggles based on isPlayingOrBuffering, so a paused, idle or ended player is told to play.
	 * For example, a local player in STATE_ENDED gives shouldPlay true; it seeks to the default
	 * position, then playWhenReady turns true. On the cast player, an ended or idle state reloads
	 * the stored item first.
	 */
	internal fun onPlayPauseClick() {
		val shouldPlay = !isPlayingOrBuffering.value

		val state = player.playbackState
		if (player == castPlayer) {
			if (_mediaItem != null && (state == STATE_ENDED || state == STATE_IDLE)) {
				player.setMediaItem(_mediaItem!!.toExoMediaItem())
			}
		} else {
			if (state == STATE_ENDED) {
				player.seekToDefaultPosition()
			}
		}

		player.playWhenReady = shouldPlay
	}

	internal fun onSeekRequested(timeMs: Long) {
		// Requests on a non-seekable item are ignored; timeMs is passed on without clamping.
		if (player.isCurrentMediaItemSeekable) {
			player.seekTo(timeMs)
		}
	}

	internal fun onRewindClick() {
		// Seeks by the 15 000 ms increment. This call itself does not check rewindAllowed; fast
		// forward below behaves the same way.
		player.seekBack()
	}

	internal fun onFastForwardClick() {
		player.seekForward()
	}

	internal fun onFullscreenClick() {
		fullscreenModeHelper.toggleFullscreenModeEnabled()
	}

	internal fun onPipClick() {
		// Leaves fullscreen before signalling, then emits this player's id to enterPipSignals.
		fullscreenModeHelper.setFullscreenModeEnabled(false)
		enterPipSignalsFlow.tryEmit(id)
	}

	internal fun onBackPressed() {
		fullscreenModeHelper.setFullscreenModeEnabled(false)
	}

	internal fun onVolumeSwipe(incement: Float) {
		// Swipes are ignored while casting; only local volume is changed, through audioHelper.
		if (player == castPlayer) return
		audioHelper.changeVolume(incement)
	}

	internal fun onEnterToPipMode() {
		isInPipModeFlow.value = true
	}

	internal fun onExitFromPipMode() {
		isInPipModeFlow.value = false
	}

	internal fun addOnReleaseListener(onPlayerReleaseListener: OnPlayerReleaseListener) {
		onReleaseListeners.add(onPlayerReleaseListener)
	}

	internal fun removeOnReleaseListener(onPlayerReleaseListener: OnPlayerReleaseListener) {
		onReleaseListeners.remove(onPlayerReleaseListener)
	}

	/**
	 * Collectors dropped from the new list lose their player. Each collector in the new list must
	 * be unattached or already attached to this player, otherwise check throws
	 * IllegalStateException.
	 */
	private var _statisticsCollectors: List<BaseStatisticsCollector> = emptyList()
		set(value) {
			if (field == value) return
			field.forEach {
				if (!value.contains(it)) it.player = null
			}
			field = value
			value.forEach {
				val player = it.player
				check(player == null || player == this) {
					"StatisticsCollector already set to other player"
				}
				it.player = this
			}
		}

	/**
	 * Only BaseStatisticsCollector instances are attached to this player; other entries are stored
	 * in the list but not wired.
	 */
	var statisticsCollectors: List<StatisticsCollector> = emptyList()
		set(value) {
			if (field == value) return
			field = value
			_statisticsCollectors = value.filterIsInstance<BaseStatisticsCollector>()
		}

	/**
	 * Switches playback between the local and cast player. With a stored item, the position and
	 * playWhenReady carry over unless the previous player had ended, in which case C.TIME_UNSET
	 * starts at the default position and paused. The previous player is stopped and cleared so
	 * only one plays. Collectors are refreshed after `player` is updated, so they see the new
	 * player.
	 */
	private fun setCurrentPlayer(player: com.google.android.exoplayer2.Player) {
		if (this.player == player) return
		val previous = this.player
		mediaSessionConnector.setPlayer(player)
		_mediaItem?.let {
			var positionMs = C.TIME_UNSET
			var playWhenReady = false
			if (previous.playbackState != STATE_ENDED) {
				positionMs = previous.currentPosition
				playWhenReady = previous.playWhenReady
			}
			previous.stop()
			previous.clearMediaItems()

			player.setPlayWhenReady(playWhenReady)
			player.setMediaItem(it.toExoMediaItem(), positionMs)
			player.prepare()
		}
		this.player = player
		_statisticsCollectors.forEach { it.refreshPlayer() }
	}

	private fun onNeedChangeContentUri() {
		val mediaItem = this._mediaItem ?: return
		isInternalMediaTransitionInProgress = true
		// Passing false keeps the current playback position instead of resetting it.
		player.setMediaItem(mediaItem.toExoMediaItem(), false)
		isInternalMediaTransitionInProgress = false
	}

	private fun callOnPlayerReleasedListeners() {
		// Notifies each registered listener with this player, then empties the list so a later
		// call notifies none.
		onReleaseListeners.forEach { it.onPlayerReleased(this) }
		onReleaseListeners.clear()
	}

	/**
	 * READY with playWhenReady sets both flags true. BUFFERING with playWhenReady sets only
	 * isPlayingOrBuffering. Any state with playWhenReady false sets both false.
	 */
	private fun updateIsPlaying() {
		val playbackState = player.playbackState
		isPlayingOrBufferingFlow.value =
			listOf(STATE_READY, STATE_BUFFERING).contains(playbackState) && player.playWhenReady
		isPlayingFlow.value = playbackState == STATE_READY && player.playWhenReady
	}

	private val castSessionAvailabilityListener = object : SessionAvailabilityListener {
		override fun onCastSessionAvailable() {
			// This listener is registered only when castPlayer is non-null.
			val currentPlayer = castPlayer!!
			setCurrentPlayer(currentPlayer)
			isConnectedToCastFlow.value = true
		}

		override fun onCastSessionUnavailable() {
			setCurrentPlayer(videoPlayer)
			isConnectedToCastFlow.value = false
		}
	}

	private fun isCastCurrentPlayer() = player == castPlayer

	/**
	 * Runs after every property initializer above, including playerListener,
	 * playerAnalyticsListener and castSessionAvailabilityListener, because Kotlin initializes in
	 * textual order. Placed before them, it would register uninitialized listeners.
	 */
	init {
		// The volume multiplier applies only to videoPlayer; onPause pauses whichever player is
		// current.
		audioFocusManager.onVolumeMultiplierChanged = { videoPlayer.volume = it }
		audioFocusManager.onPause = { playWhenReady = false }
		videoPlayer.addListener(playerListener)
		(videoPlayer as ExoPlayer).addAnalyticsListener(playerAnalyticsListener)
		if (castPlayer != null) {
			castPlayer.addListener(playerListener)
			castPlayer.setSessionAvailabilityListener(castSessionAvailabilityListener)

			// When a cast session already exists, playback starts on the cast player. No item is
			// stored yet, so setCurrentPlayer only retargets the session connector and `player`.
			val castPlayerAvailable = castPlayer.isCastSessionAvailable
			setCurrentPlayer(if (castPlayerAvailable) castPlayer else videoPlayer)
			isConnectedToCastFlow.value = castPlayerAvailable
		} else {
			setCurrentPlayer(videoPlayer)
		}

		subscribeMediaSessionActions()
		subscribeServiceState()
	}

	private fun MediaItem.toExoMediaItem(): com.google.android.exoplayer2.MediaItem {
		return com.google.android.exoplayer2.MediaItem.Builder().apply {
			// The helper chooses the URI to load. HLS items get the M3U8 MIME type so ExoPlayer
			// treats them as HLS whatever the URI looks like; other types are left for ExoPlayer
			// to infer.
			setUri(trackSelectorHelper.getMediaUri(uri))
			setMediaMetadata(
				MediaMetadata.Builder()
					.setTitle(title)
					.setArtworkUri(imageUrl?.let { Uri.parse(it) })
					.build()
			)
			if (mediaType == MediaType.HLS) {
				setMimeType(MimeTypes.APPLICATION_M3U8)
			}
		}.build()
	}

	/**
	 * Play, pause and play-pause are always enabled, while rewind and fast forward follow the
	 * combined flags. When the user disables seeking, only the three play actions remain.
	 */
	private fun subscribeMediaSessionActions() {
		rewindAllowed.combine(fastForwardAllowed) { rewindAllowed, fastForwardAllowed ->
			var actions = 0L
			actions = actions or PlaybackStateCompat.ACTION_PLAY or PlaybackStateCompat.ACTION_PAUSE
			actions = actions or PlaybackStateCompat.ACTION_PLAY_PAUSE
			if (rewindAllowed) actions = actions or PlaybackStateCompat.ACTION_REWIND
			if (fastForwardAllowed) actions = actions or PlaybackStateCompat.ACTION_FAST_FORWARD
			mediaSessionConnector.setEnabledPlaybackActions(actions)
		}.launchIn(playerScope)
	}

	/**
	 * transformLatest cancels a pending delayed false when a new value arrives. With false then
	 * true within 1 100 ms, false is never emitted. distinctUntilChanged prevents repeated start
	 * or stop calls. The initial false causes one stopService call 1 100 ms after construction.
	 */
	private fun subscribeServiceState() {
		playerScope.launch {
			isServiceActiveFlow
				.transformLatest { active ->
					// Stopping is delayed so that a quick reactivation keeps the service running
					if (!active) delay(SERVICE_STOP_DELAY_MS)
					emit(active)
				}
				.distinctUntilChanged()
				.collect {
					if (it) {
						PlayerService.startService(context, id)
					} else {
						PlayerService.stopService(context, id)
					}
				}
		}
	}

	/**
	 * streamType treats an empty timeline, or a current window not yet resolved into a real
	 * window, as having no stream type.
	 */
	private fun isCurrentWindowPlaceholder(player: com.google.android.exoplayer2.Player): Boolean {
		val currentTimeline = player.currentTimeline
		return currentTimeline.isEmpty || currentTimeline.getWindow(
			player.currentMediaItemIndex,
			tmpWindow
		).isPlaceholder
	}
}
