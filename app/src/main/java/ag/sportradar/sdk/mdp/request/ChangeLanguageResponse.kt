package ag.sportradar.sdk.mdp.request

import ag.sportradar.sdk.core.response.Response

/**
 * Result of a language change; the service sends nothing that the SDK reads.
 */
class ChangeLanguageResponse : Response()
