package ag.sportradar.sdk.core.model

interface EnumStatistics<E : Enum<E>> : Statistics {

    /**
     * Statistic type given as an enum value.
     */
    val statType: E

    /**
     * Same value as statType, kept under its older name.
     */
    val type: E
        get() = statType
}
