/*
 * Implements IPlayerController by forwarding every property and call to the given
 * PlayerPresenterInput and keeps no state of its own, so each read comes live from the presenter.
 * Besides the public interface, it offers internal extras for the widget package: setting the
 * config, a quiet seek, a reload and the buffered percentage read from the presenter's player.
 */
package tech.galvatix.player.common.presentation.view.widget

import android.content.Context
import tech.galvatix.player.common.presentation.presenter.PlayerPresenterInput
import tech.galvatix.player.pub.config.BaseUmaConfig
import tech.galvatix.player.pub.model.Quality
import tech.galvatix.player.pub.provider.Provider
import tech.galvatix.player.pub.provider.model.InputContent
import tech.galvatix.player.pub.statistic.EventListener
import tech.galvatix.player.pub.view.IPlayerController
import tech.galvatix.player.pub.view.UmaPlayerState

/**
 * Uma Player Controller class provides interface to communicate with
 * Player Presenter
 */
@Suppress("TooManyFunctions")
internal class UmaPlayerController(
    val context: Context?,
    val presenter: PlayerPresenterInput,
) : IPlayerController {

    /**
     * The safe call yields null instead of throwing while the presenter holds no player.
     */
    internal val bufferedPercentage: Int?
        // only [getPlayer] can be null
        get() = presenter.player?.getBufferedPercentage()

    internal fun setConfig(config: BaseUmaConfig) =
        presenter.setConfig(config)

    override val time: Long
        get() = presenter.time

    override val duration: Long
        get() = presenter.duration

    override val isLive: Boolean
        get() = presenter.isLive

    override var volume: Float
        get() = presenter.volume
        set(volume) {
            presenter.volume = volume
        }

    override var isMuted: Boolean
        get() = presenter.isMuted
        set(mute) {
            presenter.isMuted = mute
        }

    override val isPlaying: Boolean
        get() = presenter.isPlaying

    override val isBuffering: Boolean
        get() = presenter.isBuffering

    override val state: UmaPlayerState
        get() = presenter.state

    override var currentQuality: Quality?
        get() = presenter.currentQuality
        set(quality) {
            presenter.currentQuality = quality
        }

    override val availableQualities: List<Quality>
        get() = presenter.availableQualities

    override fun play() = presenter.play()

    override fun pause() = presenter.pause()

    /**
     * Public seeks pass false as the presenter's second argument, while seekQuiet below passes
     * true; what that flag changes is decided by the presenter.
     */
    override fun seek(time: Long) =
        presenter.seek(time, false)

    internal fun seekQuiet(time: Long) =
        presenter.seek(time, true)

    override fun seekRelative(deltaTime: Long) =
        presenter.seekRelative(deltaTime)

    override fun load(inputContent: InputContent, position: Long?) =
        presenter.load(inputContent, position)

    /**
     * This overload hands an explicit Provider to the presenter, while the other load overload
     * passes none.
     */
    override fun load(inputContent: InputContent, provider: Provider, position: Long?) =
        presenter.load(inputContent, provider, position)

    internal fun reload() = presenter.reload()

    override fun release() = presenter.release()

    /**
     * The spread operator re-expands the event codes, so the presenter receives them as its own
     * vararg.
     */
    override fun subscribe(eventListener: EventListener, vararg events: Int) =
        presenter.subscribe(eventListener, *events)
}
