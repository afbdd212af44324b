/*
 * Holds one step number and the sub-step numbers that belong to it.
 */
package biz.cylevik.winline.data.stories

class StepEvent(
        val stepNumber: Int,
        val subStepNumbers: List<Int>,
)
