package tech.galvatix.player.common.data.quality

/**
 * Интерфейс, предоставляющий методы распределения квалити по порядку возрастания
 */
internal interface QualityMappingStrategy {

    /**
     * Распределяет квалити в порядке возрастания по битрейту
     * @param qualities список квалити подлежащий распределению
     * @return распределенный список квалити
     */
    fun mapByBitrate(qualities: List<InternalQuality>): List<InternalQuality>

    /**
     * Распределяет квалити в порядке возрастания по [heights]
     * @param qualities список квалити подлежащий распределению
     * @param heights все возможные доступные разрешения
     * @return распределенный список квалити
     */
    fun mapByHeight(qualities: List<InternalQuality>, heights: List<Int>): List<InternalQuality>
}
