package tech.galvatix.player.pub.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import javax.inject.Inject
import tech.galvatix.player.common.presentation.receiver.UmaFragmentLifecycleListener
import tech.galvatix.player.common.presentation.receiver.VolumeChangeReceiver
import tech.galvatix.player.common.presentation.view.widget.UmaPlayerController
import tech.galvatix.player.common.utils.extension.lazy.lazyUnsychronized
import tech.galvatix.player.di.MobilePlayerComponent
import tech.galvatix.player.pub.component.Component
import tech.galvatix.player.pub.component.ComponentEventManager
import tech.galvatix.player.pub.component.MobileComponentController
import tech.galvatix.player.pub.config.UmaConfig

/**
 * Uma player wrapper fragment.
 * Responsible for delegating fragment's lifecycle events to internal lifecycle listener.
 *
 * @param config base configuration bundle.
 * @param components optional components.
 */
public class UmaPlayerFragment private constructor(
    private val config: UmaConfig,
    components: List<Component>? = null,
) : Fragment(), IMobileUmaPlayerView {
    /**
     * Internal dependency injection.
     *
     * @suppress Internal field.
     */
    @set:Inject
    // Named as in the generated Dagger injector, which calls this setter from Java.
    @set:JvmName("setComponentController\$player_mobileRelease")
    internal lateinit var componentController: MobileComponentController

    /**
     * Component event manager to deal with components.
     *
     * @suppress Internal field.
     */
    @set:Inject
    // Named as in the generated Dagger injector, which calls this setter from Java.
    @set:JvmName("setComponentEventManager\$player_mobileRelease")
    internal lateinit var componentEventManager: ComponentEventManager

    /**
     * Handle lifecycle events in strong order.
     *
     * @suppress Internal field.
     */
    @set:Inject
    // Named as in the generated Dagger injector, which calls this setter from Java.
    @set:JvmName("setLifecycleListener\$player_mobileRelease")
    internal lateinit var lifecycleListener: UmaFragmentLifecycleListener

    /**
     * Injected in onAttach, so reading it before the fragment is attached throws
     * UninitializedPropertyAccessException.
     */
    @set:Inject
    override lateinit var playerController: IPlayerController

    /**
     * Provides access to Picture-in-Picture mode.
     * You may use it to change PiP mode yourself.
     */
    @set:Inject
    public override lateinit var pipController: IPipController

    /**
     * Safely casts controller to implanted one.
     */
    private val umaPlayerController by lazyUnsychronized { playerController as? UmaPlayerController }

    /**
     * Volume change receiver to handle it in receive receiver way.
     */
    private val volumeChangeReceiver: VolumeChangeReceiver = VolumeChangeReceiver()

    /**
     * Is fragment currently in fullscreen mode.
     */
    override var isFullscreen: Boolean?
        get() = componentController.isFullscreen
        set(value) {
            // Null is passed through unchanged, since the property is nullable on both sides.
            componentController.isFullscreen = value
        }

    /**
     * Is fragment player controls visible.
     */
    override var isControlVisible: Boolean?
        get() = componentController.isControlVisible
        set(value) {
            componentController.isControlVisible = value
        }

    /**
     * User defined components list.
     */
    override val components = components ?: emptyList()

    /**
     * Needed empty constructor because of android Fragment structure.
     */
    public constructor() : this(
        config = UmaConfig.default(),
        components = null,
    )

    /**
     * Attaches the fragment to an activity.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // inject dependencies
        MobilePlayerComponent.newInstance(context).inject(this)
        // set config
        umaPlayerController?.setConfig(config)
        // The config reaches the listener even when the injected controller is not a
        // UmaPlayerController and the line above does nothing.
        lifecycleListener.config = config
    }

    /**
     * Called to have the fragment instantiate its view hierarchy.
     */
    @SuppressLint("MissingSuperCall")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ViewGroup = componentController.componentContainer

    /**
     * Called immediately after [onCreateView] has returned,
     * but before any saved state has been restored in to the view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Components are registered only once the container view exists, and are reported ready
        // only after all of them are registered.
        componentController.registerComponents(config, components)
        componentController.notifyComponentsReady()
    }

    /**
     * Called when the Fragment is visible to the user.
     */
    override fun onStart() {
        super.onStart()
        lifecycleListener.notifyOnStart()
    }

    /**
     * Called when the fragment is visible to the user and actively running.
     */
    override fun onResume() {
        super.onResume()
        lifecycleListener.notifyOnResume()
        // Registered on resume and unregistered on pause, so volume broadcasts are received only
        // while the fragment is resumed and each registration is paired with one removal.
        activity?.registerReceiver(volumeChangeReceiver, IntentFilter("android.media.VOLUME_CHANGED_ACTION"))
    }

    /**
     * Called when Fragment no longer resumed.
     */
    override fun onPause() {
        super.onPause()
        lifecycleListener.notifyOnPause()
        // Unregistering a receiver that is not registered throws, so this must stay paired with
        // the registration in onResume.
        activity?.unregisterReceiver(volumeChangeReceiver)
    }

    /**
     * Called when the Fragment is no longer started.
     */
    override fun onStop() {
        super.onStop()
        lifecycleListener.notifyOnStop()
    }

    /**
     * Called when the view previously created by [onCreateView] has been detached from the fragment.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        lifecycleListener.notifyOnDestroyView()
    }

    /**
     * Called by the system when the activity changes from fullscreen mode to picture-in-picture mode, or vice versa.
     */
    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        // The listener is told before the superclass handles the change, the reverse of the other
        // callbacks, which call super first.
        lifecycleListener.notifyOnPipModeChanged(isInPictureInPictureMode)
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
    }

    /**
     * Forwards the request code of an activity result to the lifecycle listener.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        @Suppress("DEPRECATION")
        super.onActivityResult(requestCode, resultCode, data)
        // Only the request code is forwarded; the result code and data are dropped here.
        lifecycleListener.onActivityResult(requestCode)
    }

    /**
     * Reports the fragment's view, if one has been created.
     */
    override fun getView(): View? = super.getView()

    /**
     * Besides the public no-argument constructor, this is the only way to pass a config and
     * components; a fragment recreated by the system is built with UmaConfig.default() and no
     * components.
     */
    public companion object {
        /**
         * Uma player fragment instance creator.
         * Creates default fragment.
         *
         * @param config base configuration bundle.
         * @param components optional components.
         * @return fragment instance.
         */
        @JvmStatic
        public fun newInstance(
            config: UmaConfig,
            components: List<Component>,
        ): UmaPlayerFragment = UmaPlayerFragment(config, components)
    }
}
