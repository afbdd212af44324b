/*
 * Runtime-retained annotation for types and classes, paired with integer codes for the central
 * button: play, pause and repeat.
 */
package tech.galvatix.player.common.presentation.view.component.controlpanel

@Target(AnnotationTarget.TYPE, AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
internal annotation class CentralButtonType {
    companion object {
        const val PLAY = 0
        const val PAUSE = 1
        const val REPEAT = 2
    }
}
