/*
 * Plain holder pairing an integer step id with an integer status.
 */
package biz.cylevik.winline.data.network.responses

class StepError(
    val stepId: Int,
    val status: Int
)
