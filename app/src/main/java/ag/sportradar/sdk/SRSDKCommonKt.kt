/*
 * Maps the SDK config's app id, language code and time zone into an MDP configuration.
 */
@file:JvmName("SRSDKCommonKt")

package ag.sportradar.sdk

import ag.sportradar.sdk.mdp.MDPConfiguration

internal fun SRSDKConfig.toMDPConfig(): MDPConfiguration {
    return MDPConfiguration(
        this.appId,
        this.langCode,
        this.timeZone
    )
}
