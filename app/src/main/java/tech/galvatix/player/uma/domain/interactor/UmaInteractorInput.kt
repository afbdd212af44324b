/*
 * Declares the calls made on the interactor: setOutput and setProviderConfig configure it,
 * getOption and getTrackInfo are one-shot fetches, and initStreamsJob starts a streams request
 * after a delay that releaseStreamsJob stops.
 */
package tech.galvatix.player.uma.domain.interactor

import tech.galvatix.player.pub.config.ProviderConfig
import tech.galvatix.player.uma.data.repository.ResponseCallback
import tech.galvatix.player.uma.domain.model.streams.StreamResponse
import tech.galvatix.player.uma.model.UmaAdditionalContentParams

internal interface UmaInteractorInput {
  fun setOutput(output: UmaInteractorOutput)
  fun setProviderConfig(config: ProviderConfig)
  fun getOption(optionId: String)
  fun getTrackInfo(trackId: String, umaParams: UmaAdditionalContentParams? = null)

  fun initStreamsJob(
    streamsRequestDelay: Long,
    optionId: String,
    providerCallback: ResponseCallback<StreamResponse>
  )

  fun releaseStreamsJob()
}
