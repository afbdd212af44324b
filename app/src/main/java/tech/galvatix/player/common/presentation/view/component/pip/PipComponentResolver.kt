package tech.galvatix.player.common.presentation.view.component.pip

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.annotation.Nullable
import androidx.annotation.RequiresApi
import tech.galvatix.player.pub.component.Component
import tech.galvatix.player.pub.component.ComponentEventManager
import tech.galvatix.player.pub.config.UmaConfig
import tech.galvatix.player.pub.statistic.EventListener

/**
 * Resolver returns picture in picture (PiP) component implementation for different conditions.
 */
internal object PipComponentResolver {
    /**
     * Resolves PiP component for provided context, API level, config and listener.
     *
     * @param context - context of Activity
     * @param componentEventManager - component event manager.
     * @param config - player config.
     * @param pipEventListener - PiP event listener.
     */
    @Suppress("DEPRECATION")
    @Nullable
    fun getComponent(
        context: Context,
        componentEventManager: ComponentEventManager,
        config: UmaConfig,
        pipEventListener: EventListener
    ): Component? {
        // A non-Activity context yields null here, which makes isPipSupported return false.
        val activity = (context as? Activity)
        return when {
            // PipSdkComponent needs API 24 and the PiP system feature; on older devices, a
            // non-Activity context or a device without the feature, no PiP component is returned.
            Build.VERSION.SDK_INT >= 24 && isPipSupported(activity) -> {
                // The listener is not passed on; PipSdkComponent takes only activity, config and
                // the event manager.
                PipSdkComponent(
                    activity = activity,
                    config = config,
                    componentEventManager = componentEventManager
                )
            }
            else -> null
        }
    }

    /**
     * Returns true if PiP supported on device, otherwise false.
     */
    @RequiresApi(Build.VERSION_CODES.N)
    private fun isPipSupported(@Nullable context: Context?): Boolean {
        // A null context or package manager counts as unsupported rather than throwing.
        return context?.packageManager?.hasSystemFeature(
            PackageManager.FEATURE_PICTURE_IN_PICTURE
        ) ?: false
    }
}
