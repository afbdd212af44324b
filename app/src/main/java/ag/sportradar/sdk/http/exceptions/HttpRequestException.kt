/*
 * Signals a failed HTTP request, keeping its status code beside the message.
 */
package ag.sportradar.sdk.http.exceptions

class HttpRequestException(
    val statusCode: Int,
    message: String
) : Exception(message)
