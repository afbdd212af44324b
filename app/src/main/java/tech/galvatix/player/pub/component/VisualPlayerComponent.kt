package tech.galvatix.player.pub.component

import android.widget.FrameLayout

/**
 * Интерфейс сущности, имеющей не только собственную специфическую логику поведения,
 * но и визуальную часть. Параметры верстки важны, чтобы разместить их на экране.
 */
public interface VisualPlayerComponent : PlayerComponent {

    /** Параметры верстки, чтобы разместить [VisualPlayerComponent] на экране. */
    public fun getLayoutParams(): FrameLayout.LayoutParams
}
