/*
 * Sends the option, track-info and streams requests through the repository and routes their
 * results and errors to the output. setOutput must run first, because it sets the output and
 * builds the error callbacks that every request passes on. setProviderConfig adds headers, picks
 * the base URL by environment and hands both to the repository. Streams are polled on an IO
 * coroutine scope: each run waits the delay, fetches, then schedules the next run, until
 * releaseStreamsJob cancels it.
 */
package tech.galvatix.player.uma.domain.interactor.impl

import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import tech.galvatix.player.pub.config.ProviderConfig
import tech.galvatix.player.uma.data.repository.RepositoryNetwork
import tech.galvatix.player.uma.data.repository.ResponseCallback
import tech.galvatix.player.uma.data.repository.impl.OptionErrorCallback
import tech.galvatix.player.uma.data.repository.impl.RepositoryNetworkConfig
import tech.galvatix.player.uma.data.repository.impl.StreamsErrorCallback
import tech.galvatix.player.uma.data.repository.impl.TrackInfoErrorCallback
import tech.galvatix.player.uma.domain.interactor.UmaInteractorInput
import tech.galvatix.player.uma.domain.interactor.UmaInteractorOutput
import tech.galvatix.player.uma.domain.model.option.OptionResponse
import tech.galvatix.player.uma.domain.model.streams.StreamResponse
import tech.galvatix.player.uma.domain.model.track.TrackInfoResponse
import tech.galvatix.player.uma.model.UmaAdditionalContentParams

/**
 * drmTypes goes into every option callback, and referer is used only when the config has no
 * Referer header of its own.
 */
internal class UmaInteractorImpl(
    private val repositoryNetwork: RepositoryNetwork,
    private val drmTypes: Array<String>,
    private val referer: String?,
    private val gson: Gson
) : UmaInteractorInput {

    private companion object {
        const val REFERER = "Referer"
    }

    /**
     * Not set until setOutput runs, so any request made before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var output: UmaInteractorOutput
    /**
     * SupervisorJob keeps a failed poll from cancelling the scope, so later polls can still be
     * launched.
     */
    private val ioScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * The poll currently waiting or running, kept so it can be cancelled.
     */
    private var streamsCallJob: Job? = null

    private lateinit var optionErrorCallback: OptionErrorCallback
    private lateinit var streamsErrorCallback: StreamsErrorCallback
    private lateinit var trackInfoErrorCallback: TrackInfoErrorCallback

    //TODO in this layer is visible class ProviderConfig ! this layer not independent.
    override fun setOutput(output: UmaInteractorOutput) {
        this.output = output
        optionErrorCallback = OptionErrorCallback(output)
        streamsErrorCallback = StreamsErrorCallback(output, gson)
        trackInfoErrorCallback = TrackInfoErrorCallback(output)
    }

    override fun setProviderConfig(config: ProviderConfig) {
        // A Referer the caller already set is kept; the constructor value only fills the gap.
        if (config.headers[REFERER] == null && referer != null) {
            (config.headers as MutableMap<String, String>)[REFERER] = referer
        }

        // Production gets its own host. Any other environment gets the preprod host, and a Cookie
        // header is added first when it is missing or empty.
        val baseUrl = when {
            config.isProductionEnvironment -> "https://api.example"
            // Non-production requests fall back to a fixed session cookie
            config.headers["Cookie"].isNullOrEmpty() -> {
                (config.headers as MutableMap<String, String>)["Cookie"] = "<SESSION_COOKIE>"
                "https://preprod-api.example"
            }
            else -> "https://preprod-api.example"
        }
        // These are the same header map the steps above changed, so the added Referer and Cookie
        // reach the repository.
        val repoConfig = RepositoryNetworkConfig(baseUrl = baseUrl, headers = config.headers)
        repositoryNetwork.setConfig(repoConfig)
    }

    override fun getOption(optionId: String) {
        repositoryNetwork.getOption(optionId, OptionCallbackImpl(optionId, drmTypes, output), optionErrorCallback)
    }

    override fun getTrackInfo(trackId: String, umaParams: UmaAdditionalContentParams?) {
        repositoryNetwork.getTrackInfo(trackId, TrackInfoCallbackImpl(output, umaParams), trackInfoErrorCallback)
    }

    override fun initStreamsJob(streamsRequestDelay: Long, optionId: String, providerCallback: ResponseCallback<StreamResponse>) {
        // A delay of zero or less turns polling off and leaves any running job alone.
        if (streamsRequestDelay <= 0) return

        // Cancels the previous poll so only one loop runs at a time.
        releaseStreamsJob()
        streamsCallJob = ioScope.launch {
            delay(streamsRequestDelay)
            repositoryNetwork.getStreams(optionId, providerCallback, streamsErrorCallback)
            // Schedules the next run, so a delay of 30000 fetches about every 30 s until the job
            // is released.
            initStreamsJob(streamsRequestDelay, optionId, providerCallback)
        }
    }

    override fun releaseStreamsJob() {
        // The field is not cleared, so calling this again only cancels an already finished job.
        streamsCallJob?.cancel()
    }
}
