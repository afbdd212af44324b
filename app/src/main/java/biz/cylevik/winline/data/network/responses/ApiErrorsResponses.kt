/*
 * Closed set of three error variants, each passing its integer type up to the shared base.
 */
package biz.cylevik.winline.data.network.responses

sealed class ApiErrorsResponses(val type: Int) {
    class DeAuth(type: Int) : ApiErrorsResponses(type)
    class IncorrectData(type: Int) : ApiErrorsResponses(type)
    class YouBanned(type: Int) : ApiErrorsResponses(type)
}
