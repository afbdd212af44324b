/*
 * Carries a registration status reply whose status is a Byte, so it ranges from -128 to 127.
 */
package biz.cylevik.winline.data.network.responses.registration

class RegisterStatusResponse(
    val status: Byte
)
