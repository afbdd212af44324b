/*
 * Plain holder for a step result: a required status and an optional statusOut.
 */
package biz.cylevik.winline.data.se

class SmartEngineStepResponse(
        val status: Int,
        val statusOut: Int?
)
