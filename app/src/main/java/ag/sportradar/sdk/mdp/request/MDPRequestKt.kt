/*
 * Default base URL that MDPRequest.baseUrl returns unless a subclass overrides it.
 */
package ag.sportradar.sdk.mdp.request

const val MDPBaseUrl = "https://mobileapi.provider.example/api/v3"
