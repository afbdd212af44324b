package ag.sportradar.sdk.core.model

interface Statistics {

    fun getName() : String?

    open fun getStatisticsValue() : StatisticsValue<Any>?

    fun getValueUnit() : ValueUnit?
}
