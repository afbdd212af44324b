/*
 * Carries config values from the server, with a DefendConfig block that may be null.
 */
package biz.cylevik.winline.data.network.responses.registration

class ConfigResponse(
    val action: Int,
    val requestType: Int,
    val requestsParam: String,
    val defendConfig: DefendConfig?)
