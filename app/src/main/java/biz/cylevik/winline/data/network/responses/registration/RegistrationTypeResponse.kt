/*
 * Response model holding the registration type code as a Byte.
 */
package biz.cylevik.winline.data.network.responses.registration

class RegistrationTypeResponse(val type: Byte)
