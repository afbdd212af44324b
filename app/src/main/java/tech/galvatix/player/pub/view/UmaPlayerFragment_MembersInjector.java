/*
 * Implements Dagger's MembersInjector for UmaPlayerFragment, which takes five dependencies: the
 * same three controller types FlatterViewHolder receives plus an UmaFragmentLifecycleListener and
 * a ComponentEventManager. All five arrive through setters, one provider each. The providers are
 * only stored at construction and are queried once apiece on each injectMembers call. The static
 * inject methods wrap single setters so one dependency can be set without the rest.
 */
package tech.galvatix.player.pub.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import tech.galvatix.player.common.presentation.receiver.UmaFragmentLifecycleListener;
import tech.galvatix.player.pub.component.ComponentEventManager;
import tech.galvatix.player.pub.component.MobileComponentController;

public final class UmaPlayerFragment_MembersInjector implements MembersInjector<UmaPlayerFragment> {

    private final Provider<IPipController> pipControllerProvider;

    private final Provider<IPlayerController> playerControllerProvider;

    private final Provider<MobileComponentController> componentControllerProvider;

    private final Provider<UmaFragmentLifecycleListener> lifecycleListenerProvider;

    private final Provider<ComponentEventManager> componentEventManagerProvider;

    /**
     * Each provider is kept in its own field, and since every type argument differs, passing them
     * in the wrong order fails to compile rather than injecting the wrong object.
     */
    public UmaPlayerFragment_MembersInjector(
            Provider<IPipController> pipControllerProvider,
            Provider<IPlayerController> playerControllerProvider,
            Provider<MobileComponentController> componentControllerProvider,
            Provider<UmaFragmentLifecycleListener> lifecycleListenerProvider,
            Provider<ComponentEventManager> componentEventManagerProvider) {
        this.pipControllerProvider = pipControllerProvider;
        this.playerControllerProvider = playerControllerProvider;
        this.componentControllerProvider = componentControllerProvider;
        this.lifecycleListenerProvider = lifecycleListenerProvider;
        this.componentEventManagerProvider = componentEventManagerProvider;
    }

    public static MembersInjector<UmaPlayerFragment> create(
            Provider<IPipController> pipControllerProvider,
            Provider<IPlayerController> playerControllerProvider,
            Provider<MobileComponentController> componentControllerProvider,
            Provider<UmaFragmentLifecycleListener> lifecycleListenerProvider,
            Provider<ComponentEventManager> componentEventManagerProvider) {
        return new UmaPlayerFragment_MembersInjector(
                pipControllerProvider,
                playerControllerProvider,
                componentControllerProvider,
                lifecycleListenerProvider,
                componentEventManagerProvider);
    }

    @Override
    public void injectMembers(UmaPlayerFragment instance) {
        // Injects in declaration order, the three controllers first and then the lifecycle
        // listener and event manager; a failing get stops the sequence and the later fields stay
        // unset.
        injectSetPipController(instance, pipControllerProvider.get());
        injectSetPlayerController(instance, playerControllerProvider.get());
        injectSetComponentController$player_mobileRelease(
                instance, componentControllerProvider.get());
        injectSetLifecycleListener$player_mobileRelease(instance, lifecycleListenerProvider.get());
        injectSetComponentEventManager$player_mobileRelease(
                instance, componentEventManagerProvider.get());
    }

    /**
     * Static, so it can set the pip controller alone without any providers.
     */
    public static void injectSetPipController(UmaPlayerFragment instance, IPipController instance1) {
        instance.setPipController(instance1);
    }

    public static void injectSetPlayerController(
            UmaPlayerFragment instance, IPlayerController instance1) {
        instance.setPlayerController(instance1);
    }

    public static void injectSetComponentController$player_mobileRelease(
            UmaPlayerFragment instance, MobileComponentController instance1) {
        instance.setComponentController$player_mobileRelease(instance1);
    }

    /**
     * Hands the lifecycle listener to the fragment; the setter name with its $player_mobileRelease
     * suffix must match the fragment's method exactly.
     */
    public static void injectSetLifecycleListener$player_mobileRelease(
            UmaPlayerFragment instance, UmaFragmentLifecycleListener instance1) {
        instance.setLifecycleListener$player_mobileRelease(instance1);
    }

    /**
     * Same pattern for the ComponentEventManager, passed through unchanged.
     */
    public static void injectSetComponentEventManager$player_mobileRelease(
            UmaPlayerFragment instance, ComponentEventManager instance1) {
        instance.setComponentEventManager$player_mobileRelease(instance1);
    }
}
