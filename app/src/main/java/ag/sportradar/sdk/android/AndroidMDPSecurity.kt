package ag.sportradar.sdk.android

import ag.sportradar.sdk.mdp.security.MDPSecurity

/**
 * MDP login parameters of an Android device: the app's package, the fingerprint of its signing
 * certificate and the device id. Read when the login request is built.
 */
internal class AndroidMDPSecurity(private val identifier: AndroidIdentifier) : MDPSecurity {

    override val parameterMapping: Map<String, String>
        get() = mapOf(
            "bundleId" to identifier.bundleId,
            "certificateFingerprint" to identifier.certificateFingerprint,
            "uniqueDeviceId" to identifier.uniqueDeviceId
        )
}
