package tech.galvatix.player.uma.model

import android.widget.FrameLayout

/**
 * Компоненты плеера, которые связаны с визуалом (будут добавлены в дерево вью) и могут обрабатывать
 * события из [componentEvents]
 */
internal interface UmaVisualPlayerComponent : UmaPlayerComponent {

    /**
     * Определяет позицию визуального компонента на экране
     */
    val layoutParams: FrameLayout.LayoutParams
}
