package tech.galvatix.player.pub.view

import android.os.Bundle

/**
 * pipHide keeps the playback position so the window can reopen; pipClose drops it.
 */
interface IPipController {
    /**
     * Отобразить или переоткрыть PIP окно
     * @param bundle параметры, которые можно добавить новые или переопределить старые
     */
    fun pipShow(bundle: Bundle? = null)

    /**
     * Скрыть PIP окно (остановить проигрывание видео и сохранить текущую позицию для переоткрытия)
     */
    fun pipHide()

    /**
     * Закрыть PIP окно (удалить из памяти и остановить проигрывание видео)
     */
    fun pipClose()
}
