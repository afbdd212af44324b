package ag.sportradar.sdk.mdp.security

/**
 * Platform-specific parameters that identify the app and device when logging in to MDP; every
 * entry is added to the login request body.
 */
interface MDPSecurity {
    val parameterMapping: Map<String, String>
}
