/*
 * Input content given by an id that satisfies DownloadableContent, with an optional ProviderConfig
 * that is null by default.
 */
package tech.galvatix.player.pub.provider.model

import tech.galvatix.player.downloader.pub.model.DownloadableContent
import tech.galvatix.player.pub.config.ProviderConfig

class UmaInputContent(

    override val id: String,

    val providerConfig: ProviderConfig? = null,

    ) : InputContent, DownloadableContent
