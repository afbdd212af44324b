/*
 * Unchecked exception carrying only an integer status for the handler to inspect.
 */
package biz.cylevik.winline.data.network.responses

class LoadMaxBetSumException(val status: Int) : RuntimeException()
