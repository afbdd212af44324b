/*
 * Response body that carries a single date as a Long.
 */
package biz.cylevik.winline.data.network.responses.app

class GetDateResponse(
    val date: Long
)
