/*
 * Runs SDK start-up on the calling thread. It fetches init data synchronously from the MDP
 * initializer and stores settings, a time provider and throttling on the shared SRSDKCommon. It
 * then replaces all registered data sources with one Fishnet source plus any externally supplied
 * sources. Every registered source is wrapped so it logs in through a token resolver built from
 * the same init result. The sdk.initialized flag is set only as the last step, after all of this
 * has succeeded.
 */
package ag.sportradar.sdk

import ag.sportradar.sdk.core.datasource.DataSource
import ag.sportradar.sdk.core.util.AccurateTimeProvider
import ag.sportradar.sdk.datasource.DataSourceWithMDPLogin
import ag.sportradar.sdk.datasource.PlaybackDataSourceMDPLogin
import ag.sportradar.sdk.fishnet.FishnetDataSource
import ag.sportradar.sdk.http.datasource.FishnetAwareDataSource
import ag.sportradar.sdk.http.datasource.HTTPDataSource
import ag.sportradar.sdk.http.datasource.SettingsAwareDataSource
import ag.sportradar.sdk.mdp.MDPInitializer

/**
 * Part of the SRSDKCommon initialization.
 */
internal class SRSDKCommonCreateSDKStartTaskRunnableClosure(
    internal val sdk: SRSDKCommon,
    internal vararg val externalDataSources: DataSource
) : Runnable {

    override fun run() {
        val initializer = MDPInitializer(
            sdk.dataStore,
            sdk.config.toMDPConfig(),
            sdk.getMDPSecurity(),
            "${sdk.productName}/${sdk.productVersion}",
            sdk.executor,
            sdk.httpClient)

        // Blocks until the initializer returns; if it throws, the exception leaves run, nothing
        // below executes and this run never sets initialized.
        val initResult = initializer.call()

        sdk.logger.debug("Init done in ${Thread.currentThread().name} thread.")

        // Each JSON setting value is flattened with asString, giving a plain string-to-string map.
        sdk.appSettings = initResult.appSettings.entrySet().map { it.key to it.value.asString }.toMap()

        sdk.accurateTimeProvider = AccurateTimeProvider(initResult.serverTimestamp)

        // Reads appSettings and accurateTimeProvider, so it must stay after the two assignments
        // above.
        val fishnetConfig = sdk.getFishnetConfig(
            initResult.feedConfig,
            sdk.appSettings,
            sdk.accurateTimeProvider,
            sdk.httpClient
        )

        sdk.initThrottling(initResult.feedConfig)


        // Each existing source is reset and then dropped, so a repeated start leaves no stale or
        // duplicate registrations.
        sdk.dataSources.forEach { dataSource -> dataSource.reset() }
        sdk.dataSources.clear()

        val fishnetSource = FishnetDataSource(fishnetConfig)

        // Captures the time provider as it is now; the playback branch below replaces
        // sdk.accurateTimeProvider but not this reference.
        sdk.tokenResolver = SRSDKCommonCreateSDKStartTaskRunnableClosure1x3(
            this,
            fishnetSource,
            initResult,
            initializer,
            initResult.accessToken,
            sdk.accurateTimeProvider,
            initializer,
            sdk.executor
        )

        val dataSource = if (fishnetConfig.playbackTimestamp != null) {
            fishnetConfig.playbackTimestamp?.let {
                // Offset of the playback point from server time, with a missing server timestamp
                // treated as 0; for example, playback 1000 and server 1600 give -600.
                val playbackTimePoint = it.toLong() - (initResult.serverTimestamp ?: 0L)
                sdk.accurateTimeProvider = AccurateTimeProvider(initResult.serverTimestamp, playbackTimePoint)
                // The Fishnet config gets the same replacement provider, so both share one time
                // base.
                fishnetConfig.accurateTimeProvider = sdk.accurateTimeProvider
                sdk.logger.debug("Playback detected. Playback time is ${sdk.accurateTimeProvider.getAccurateTime()}")
            }

            PlaybackDataSourceMDPLogin(fishnetSource, sdk.tokenResolver, sdk.executor)
        } else {
            DataSourceWithMDPLogin(fishnetSource, sdk.tokenResolver, sdk.executor)
        }

        sdk.registerDataSource(dataSource)

        if (externalDataSources.isNotEmpty()) {
            // All external sources share this one resolver, which is built from the config rather
            // than from the Fishnet source.
            val tokenResolver = SRSDKCommonCreateSDKStartTaskRunnableExternalDSTokenResolverClosure1x1(
                this,
                fishnetConfig,
                initResult,
                initializer,
                initResult.accessToken,
                sdk.accurateTimeProvider,
                initializer,
                sdk.executor
            )

            // An externally supplied Fishnet source is refused. Each other source gets the Fishnet
            // ids, the shared HTTP client and the settings where its interfaces allow, and is
            // wrapped with the non-playback login even in playback mode.
            externalDataSources.forEach { dataSource: DataSource ->
                when (dataSource) {
                    is FishnetDataSource ->
                        sdk.logger.error("A FishnetDataSource was provided externally to the SDK - not registering")
                    else -> {
                        if (dataSource is FishnetAwareDataSource) {
                            dataSource.clientId = fishnetConfig.clientId
                            dataSource.serviceId = fishnetConfig.serviceId
                            dataSource.configId = fishnetConfig.configId
                        }

                        if (dataSource is HTTPDataSource) {
                            dataSource.httpClient = sdk.httpClient
                        }

                        if (dataSource is SettingsAwareDataSource) {
                            dataSource.settings = sdk.appSettings
                        }

                        sdk.registerDataSource(DataSourceWithMDPLogin(dataSource, tokenResolver, sdk.executor))
                    }
                }
            }
        }

        // Reached only when every step above completed without throwing.
        sdk.initialized = true
    }
}
