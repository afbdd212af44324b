package tech.galvatix.player.pub.component

import android.content.Context
import android.os.Build
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import tech.galvatix.player.common.data.repository.UmaExoPlayer
import tech.galvatix.player.common.presentation.view.component.AwakeComponent
import tech.galvatix.player.common.presentation.view.component.ControlsVisibilityListenerComponent
import tech.galvatix.player.pub.config.BaseUmaConfig
import tech.galvatix.player.pub.statistic.EventManager
import tech.galvatix.player.pub.view.IPlayerController
import tech.galvatix.player.statistic.StatisticHolder

/*
* Base implementation  of the ComponentController
*/
internal abstract class BaseComponentController(
    context: Context,
    umaExoPlayer: UmaExoPlayer,
    componentContainer: ViewGroup,
    statisticHolder: StatisticHolder,
    playerController: IPlayerController,
    componentEventManager: ComponentEventManager,
    private val eventManager: EventManager) : PrimaryComponentController(
    componentContainer,
    context,
    componentEventManager,
    eventManager,
    umaExoPlayer,
    statisticHolder,
    playerController),
                                                            ComponentController {

    /**
     * Held in the companion, so the flag is shared by every controller in the process rather than
     * per instance.
     */
    companion object {

        /*
     * True if compat icons was enabled, false otherwise
     */
        private var isLegacyDrawablesSupportEnabled = false
    }

    /**
     * Components are built before the vector-compat switch, but registration, which can inflate
     * views, happens after it.
     */
    override fun registerComponents(config: BaseUmaConfig, externalComponents: List<Component>) {
        // When default components are turned off, only the external list is used; otherwise the
        // subclass merges the defaults with the external ones.
        val components = if (!config.shouldAddDefaultComponents) {
            getExternalComponents(externalComponents)
        } else {
            getConcatenatedComponents(config, externalComponents)
        }

        // The flag is set only inside the pre-Lollipop branch, so on newer devices this check
        // repeats on every call without effect.
        if (!isLegacyDrawablesSupportEnabled) {

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                // Enable legacy vector icons support before any drawable will be drawn.
                // IndeterminateDrawable calls draw() of the extended VectorDrawableCompat class,
                // so compat icons are needed. For this, we need to call the function AppCompatDelegate.setCompatVectorFromResourcesEnabled(true).
                // But this function should be called strictly before inflating views and all other androidX stuff.
                // The flag makes sure it is called only one time.
                AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
                isLegacyDrawablesSupportEnabled = true
            }
        }

        // Registration follows the list order the subclass returned.
        components.forEach { registerComponent(it) }
    }

    /**
     * A getter, not a stored value: each read creates a new component instance.
     */
    protected val controlsVisibilityListenerComponent: ControlsVisibilityListenerComponent
        get() = ControlsVisibilityListenerComponent(eventManager)

    protected val awakeComponent: AwakeComponent
        get() = AwakeComponent(componentContainer)

    abstract fun getExternalComponents(externalComponents: List<Component>): List<Component>

    abstract fun getConcatenatedComponents(
        config: BaseUmaConfig,
        externalComponents: List<Component>,
    ): List<Component>
}
