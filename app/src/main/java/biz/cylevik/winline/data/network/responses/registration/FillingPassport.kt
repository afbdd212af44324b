/*
 * Carries a passport filling reply, and isSuccess is true only when status is 0.
 */
package biz.cylevik.winline.data.network.responses.registration

class FillingPassport(
    val status: Int,
    val stateCupis: Int?
) {
    val isSuccess get() = status == 0
}
