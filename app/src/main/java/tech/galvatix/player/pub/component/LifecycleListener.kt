/*
 * Callbacks for host lifecycle stages, an activity request code, and picture-in-picture mode
 * changes.
 */
package tech.galvatix.player.pub.component

internal interface LifecycleListener {
    fun onActivityResult(requestCode: Int)

    fun notifyOnStart()

    fun notifyOnResume()

    fun notifyOnPause()

    fun notifyOnStop()

    fun notifyOnDestroyView()

    fun notifyOnPipModeChanged(isInPictureInPictureMode: Boolean)
}
