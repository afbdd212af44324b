/*
 * Declares the network repository contract. Each fetch takes an id, a success callback typed to
 * its response model and an error callback specific to that kind of request, while setConfig
 * supplies the RepositoryNetworkConfig that requests rely on.
 */
package tech.galvatix.player.uma.data.repository

import tech.galvatix.player.uma.data.repository.impl.OptionErrorCallback
import tech.galvatix.player.uma.data.repository.impl.RepositoryNetworkConfig
import tech.galvatix.player.uma.data.repository.impl.StreamsErrorCallback
import tech.galvatix.player.uma.data.repository.impl.TrackInfoErrorCallback
import tech.galvatix.player.uma.domain.model.option.OptionResponse
import tech.galvatix.player.uma.domain.model.streams.StreamResponse
import tech.galvatix.player.uma.domain.model.track.TrackInfoResponse

internal interface RepositoryNetwork {
    /** get data using optionId: options or private video */
    fun getOption(
        optionId: String,
        callback: ResponseCallback<OptionResponse>,
        errorCallback: OptionErrorCallback
    )

    /**
     * Stream errors go through StreamsErrorCallback, separate from the option errors.
     */
    fun getStreams(
        optionId: String,
        callback: ResponseCallback<StreamResponse>,
        errorCallback: StreamsErrorCallback
    )

    fun getTrackInfo(
        trackId: String,
        callback: ResponseCallback<TrackInfoResponse>,
        errorCallback: TrackInfoErrorCallback
    )

    fun setConfig(config: RepositoryNetworkConfig)

}
