/*
 * Pairs an optional stage name with an optional StageTypeEnum value.
 */
package ag.sportradar.sdk.core.model

interface StageType {
    val name: String?
    val type: StageTypeEnum?
}
