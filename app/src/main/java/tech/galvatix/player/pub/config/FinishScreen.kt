package tech.galvatix.player.pub.config

import kotlin.annotation.AnnotationRetention

/**
 * Тип финального экрана, который должен быть показан по окончании воспроизведения видео.
 */
@Retention(AnnotationRetention.SOURCE)
public annotation class FinishScreen {
    /**
     * Values are plain Int constants; the SOURCE-retained annotation only marks where they belong.
     */
    public companion object {
        /** Показывать пэкшот как финальный экран. */
        public const val PACK_SHOT: Int = 0
    }
}
