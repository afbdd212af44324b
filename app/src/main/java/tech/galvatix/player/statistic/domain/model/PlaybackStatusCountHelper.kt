package tech.galvatix.player.statistic.domain.model

/**
 * Помощник рассчета задержки до первого события учета статистики.
 * @param randomDelay случайное значение задержки в мс.
 */
internal class PlaybackStatusCountHelper(private val randomDelay: Long) {
    /**
     * Получить задержку с учетом случайно задержки, относительно начала воспроизведения.
     * @param startTime время, которое показывает плеер при старте тика статистики, в мс.
     * @param commonDelay задержка до первого события учета статистики, в мс.
     */
    fun getDelayByStartTime(startTime: Long, commonDelay: Long): Long =
        (commonDelay - (startTime % commonDelay) + randomDelay) % commonDelay
}
