/*
 * Login result carrying the access token; MDPLoginRequest later fills the mutable serverTimestamp
 * from the response Date header.
 */
package ag.sportradar.sdk.mdp.request

import ag.sportradar.sdk.core.response.Response

data class LoginResponse(
    val accessToken: String,

    var serverTimestamp: Long?
) : Response()
