/*
 * Immutable value holder for settings; its nullable fields may be absent, and both maps are keyed
 * by string.
 */
package biz.cylevik.winline.data.se

data class SmartEngineSettings(
        val statesGrade: List<String>,
        val defaultCheck: Int?,
        val checks: Map<String, Int>,
        val docAlt: Int?,
        val docForce: Int?,
        val minSelfie: Double?,
        val selfieAlt: Int?,
        val selfieForce: Int?,
        val subst: Map<String, String>
)
