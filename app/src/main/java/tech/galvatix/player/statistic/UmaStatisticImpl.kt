/*
 * Turns player and component events into UMA statistic sends for one content item at a time.
 * onEvent first adds up played time. It then starts, stops or fires one-off heartbeat and
 * playback-status reports through the interactor, and sends the load, video-start, playback-start,
 * captions and complete statistics. Each send takes its parameters from getActualParams, which
 * updates the one shared TemplateParams from the player controller and visitor. Flags keep load,
 * video-start, playback-start and captions to a single send until reset clears them on
 * CONTENT_LOADED, FINISH or ON_PREPARE_ERROR.
 */
package tech.galvatix.player.statistic

import tech.galvatix.player.pub.component.ComponentEvents
import tech.galvatix.player.pub.provider.model.Content
import tech.galvatix.player.pub.statistic.EventBundle
import tech.galvatix.player.pub.statistic.EventBundleExtras
import tech.galvatix.player.pub.statistic.UmaPlayerEvents
import tech.galvatix.player.pub.view.IPlayerController
import tech.galvatix.player.statistic.domain.interactor.StatisticInteractor
import tech.galvatix.player.statistic.domain.model.TemplateParams
import tech.galvatix.player.statistic.utils.StatUtils
import tech.galvatix.player.uma.model.UmaAdditionalContentParams
import tech.galvatix.player.uma.model.visitor.UmaPlayerVisitorOutput

internal class UmaStatisticImpl(
    private val templateParams: TemplateParams,
    private val interactor: StatisticInteractor,
    private val umaVisitor: UmaPlayerVisitorOutput
) : UmaStatistic {

    /**
     * Must be assigned before CONTENT_LOADED reaches onEvent, since setTemplateParams and
     * getActualParams read it, and reading a lateinit before assignment throws.
     */
    override lateinit var playerController: IPlayerController

    /**
     * Only these player event codes reach onEvent; CONTENT_LOADED arrives through a direct call
     * from StatisticHolder instead.
     */
    override val playerEvents: IntArray = intArrayOf(
        UmaPlayerEvents.BUFFERING, UmaPlayerEvents.PLAY, UmaPlayerEvents.PAUSE, UmaPlayerEvents.FINISH,
        UmaPlayerEvents.SEEKING
    )

    override val componentEvents: IntArray = intArrayOf(
        ComponentEvents.ON_DESTROY_VIEW, ComponentEvents.CAPTIONS_CUE_POINT, ComponentEvents.ON_PREPARE_CONTENT,
        ComponentEvents.ON_PREPARE_ERROR
    )

    /**
     * Milliseconds of closed playing intervals; a running interval is added by updatePlayingTime
     * or counted on the fly by getPlayedTime.
     */
    private var playingTime: Long = 0
    private var startPlayingTime: Long = 0
    private var isPlaying: Boolean = false
    private var isLoadSent: Boolean = false
    /**
     * These flags are set by the send methods after the interactor call; sendStatisticsOnlyOnce
     * only reads them.
     */
    private var isVideoStartSent: Boolean = false
    private var isPlaybackStartSent: Boolean = false
    private var isPlaybackToCaptionsSent: Boolean = false

    override fun onEvent(event: Int, data: EventBundle?) {

        // Runs before the switch, so on PLAY the start time is already set when the sends read it,
        // and any other event closes the running interval first.
        updatePlayingTime(event)

        when (event) {
            UmaPlayerEvents.CONTENT_LOADED -> {
                templateParams.updatePlaybackId(false)
                // Clears the once-flags so the new content gets its own load, start and captions
                // statistics.
                reset()
                // Hands the new stats array to the interactor, which StatisticHolder.resolve
                // released just before this call.
                setStatistic(data)
                // setTemplateParams runs before the load send, so that send carries the new
                // content's referer, mute and content fields.
                setTemplateParams(data)
                sendLoadStatistic()
            }

            UmaPlayerEvents.BUFFERING -> {
                // Buffering halts the periodic reports without a one-off send, unlike PAUSE and
                // SEEKING.
                stopHeartBeatCount()
                stopPlaybackStatusCount()
                stopPlaybackStart()
            }

            UmaPlayerEvents.PLAY -> {
                // Only the first PLAY sends video start and schedules playback start; every PLAY
                // restarts the periodic heartbeat and playback-status counts.
                sendVideoStartStatisticsOnce()
                runSendPlaybackStartStatisticIntentOnce()
                startHeartBeatCount()
                startPlaybackStatusCount()
            }

            UmaPlayerEvents.PAUSE -> {
                stopHeartBeatCount()
                stopPlaybackStart()
                stopPlaybackStatusCount()
                // Stopping first and then running once sends a single report at the paused
                // position instead of leaving a periodic one running.
                runHeartBeatOnce()
                runPlaybackStatusOnce()
            }

            UmaPlayerEvents.FINISH -> {
                stopHeartBeatCount()
                stopPlaybackStart()
                stopPlaybackStatusCount()
                runPlaybackStatusOnce()
                sendCompleteStatistic()
                sendPlaybackToCaptionsOnce()
                // Runs after the complete and captions sends, so their flags no longer block the
                // next playback, and played time restarts at zero.
                reset()
                templateParams.updatePlaybackId(true)
            }

            UmaPlayerEvents.SEEKING -> {
                stopHeartBeatCount()
                stopPlaybackStatusCount()
                stopPlaybackStart()
                // Seeking sends only a one-off heartbeat, not a playback status.
                runHeartBeatOnce()
            }

            // Only releases the interactor; flags and played time stay as they are.
            ComponentEvents.ON_DESTROY_VIEW -> release()

            // The captions statistic goes out once per content, however many cue points arrive.
            ComponentEvents.CAPTIONS_CUE_POINT -> sendPlaybackToCaptionsOnce()

            // The isLoadSent guard means whichever of CONTENT_LOADED and ON_PREPARE_CONTENT comes
            // first sends the load, and the other is skipped.
            ComponentEvents.ON_PREPARE_CONTENT -> sendLoadStatistic()

            ComponentEvents.ON_PREPARE_ERROR -> {
                // reset comes first so isLoadSent is false and the load statistic is sent again
                // even if one already went out.
                reset()
                release()
                sendLoadStatistic()
            }
        }
    }

    /**
     * Any event other than PLAY ends a running interval. Example: start at 10 000 ms, next event at
     * 14 500 ms, adding 4 500 ms.
     */
    private fun updatePlayingTime(event: Int) {
        if (event == UmaPlayerEvents.PLAY) {
            isPlaying = true
            startPlayingTime = System.currentTimeMillis()
        } else if (isPlaying) {
            isPlaying = false
            playingTime += (System.currentTimeMillis() - startPlayingTime)
        }
    }

    /**
     * Leaves the interactor's statistics untouched when the bundle lacks
     * UmaAdditionalContentParams or its stats array is null; an empty array is still passed on.
     */
    private fun setStatistic(data: EventBundle?) {
        data?.get(EventBundleExtras.UMA_CONTENT_PARAMS)?.let {
            (it as? UmaAdditionalContentParams)?.stats
        }?.let {
            interactor.setStatistic(it)
        }
    }

    override fun release() {
        interactor.release()
    }

    /**
     * For event PLAY also counts the interval still running. Example: playingTime 3 000, started 2
     * 000 ms ago, giving 5 000.
     */
    private fun getPlayedTime(event: Int): Long {
        return if (event == UmaPlayerEvents.PLAY) {
            playingTime + (System.currentTimeMillis() - startPlayingTime)
        } else {
            playingTime
        }
    }

    private fun setTemplateParams(data: EventBundle?) {
        // referer is overwritten only when the bundle carries one, so a missing referer keeps the
        // previous content's value.
        data?.get(EventBundleExtras.UMA_CONTENT_PARAMS)?.let { (it as? UmaAdditionalContentParams)?.referer }?.let {
            templateParams.referer = it
        }

        val content: Content? = umaVisitor.content

        with(templateParams) {
            isMutedWhenStart = playerController.isMuted
            isPlayWhenReady = umaVisitor.playWhenReady
            playListUrl = content?.uri.toString()
            viewerId = umaVisitor.viewerId
            profile = umaVisitor.profile
            // Stays null when there is no content; getActualParams treats null as not live.
            isLive = content?.isLive
            videoId = content?.id
        }
    }

    /**
     * Every call updates and returns the same templateParams object in place, so all sends share
     * one instance.
     */
    private fun getActualParams(): TemplateParams {
        val fts = if (templateParams.isLive == true) {
            StatUtils.getFts(umaVisitor.lastChunkTimeToCurrentTime)
        } else {
            playerController.time.div(1000)
        }
        return templateParams.apply {
            playbackPositionS = playerController.time
            this.fts = fts
            // Long division gives whole seconds since the epoch and drops the remainder, e.g. 5
            // 999 ms gives 5.
            vts = System.currentTimeMillis() / 1000
            profile = umaVisitor.profile
            bitrate = umaVisitor.bitrate
            bandwidth = umaVisitor.bandwidth
            chunkListUrl = umaVisitor.chunkUrl
            playbackState = playerController.state
        }
    }

    private fun sendLoadStatistic() {
        if (!isLoadSent) {
            isLoadSent = true
            interactor.sendLoadStatistic(getActualParams())
        }
    }

    private fun stopPlaybackStart() {
        interactor.stopPlaybackStart()
    }

    /**
     * Invokes action only when isSent is false and returns its result, or null when skipped; the
     * flag is read here but set inside the action.
     */
    private fun sendStatisticsOnlyOnce(isSent: Boolean, action: (() -> Unit)?) : Unit? = (action?.takeIf { !isSent })?.invoke()

    private fun sendVideoStartStatisticsOnce() {
        sendStatisticsOnlyOnce(isVideoStartSent,::sendVideoStartStatistics)
    }

    private fun sendVideoStartStatistics() {
        val params = getActualParams()
        interactor.sendVideoStartStatistic(params)
        // The flag is set after the send, so if the send throws the next event PLAY tries again.
        isVideoStartSent = true
    }

    private fun runSendPlaybackStartStatisticIntentOnce() {
        sendStatisticsOnlyOnce(isPlaybackStartSent,::sendPlaybackStartStatistics)
    }

    private fun sendPlaybackStartStatistics() {
        // Passes a supplier rather than a snapshot, so the interactor can fetch fresh params when
        // the intent runs.
        interactor.runSendPlaybackStartStatisticIntent(
            getPlayedTime(11),
            ::getActualParams
        )
        // Set right after scheduling, so a later PLAY does not schedule again even after
        // BUFFERING, PAUSE or SEEKING called stopPlaybackStart.
        isPlaybackStartSent = true
    }

    private fun sendPlaybackToCaptionsOnce() {
        sendStatisticsOnlyOnce(isPlaybackToCaptionsSent,::sendPlaybackToCaptionsStatistics)
    }

    private fun sendPlaybackToCaptionsStatistics() {
        interactor.sendPlaybackToCaptionsStatistic(getActualParams())
        isPlaybackToCaptionsSent = true
    }

    private fun sendCompleteStatistic() {
        interactor.sendCompleteStatistic(getActualParams())
    }

    private fun runHeartBeatOnce() {
        interactor.runHeartBeatOnce(getActualParams())
    }

    private fun startHeartBeatCount() {
        // The supplier lets each periodic beat read current values instead of those from the
        // moment PLAY arrived.
        interactor.startHeartBeatCount(::getActualParams)
    }

    private fun stopHeartBeatCount() {
        interactor.stopHeartBeatCount()
    }

    private fun runPlaybackStatusOnce() {
        interactor.runPlaybackStatusOnce(getActualParams())
    }

    private fun startPlaybackStatusCount() {
        // Passes the player position at the moment counting starts, together with the params
        // supplier.
        interactor.startPlaybackStatusCount(
            playerController.time,
            ::getActualParams
        )
    }

    private fun stopPlaybackStatusCount() {
        interactor.stopPlaybackStatusCount()
    }

    /**
     * Clears played time and every once-flag but leaves templateParams and the interactor alone.
     */
    private fun reset() {
        playingTime = 0
        startPlayingTime = 0
        isPlaying = false
        isLoadSent = false
        isVideoStartSent = false
        isPlaybackStartSent = false
        isPlaybackToCaptionsSent = false
    }

}
