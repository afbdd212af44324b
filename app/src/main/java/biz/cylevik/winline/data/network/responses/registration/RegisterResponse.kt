/*
 * Carries a registration reply holding the login string sent back by the server.
 */
package biz.cylevik.winline.data.network.responses.registration

class RegisterResponse(
    val login: String
)
