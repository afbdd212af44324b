/*
 * Carries a reply that holds nothing but an integer status code.
 */
package biz.cylevik.winline.data.network.responses.registration

class IdentifyFioResponse(
    val status: Int
)
