/*
 * Implements Dagger's MembersInjector for FlatterViewHolder, giving it IPipController,
 * IPlayerController and MobileComponentController values through setters. The constructor and
 * create just keep the three providers, and injectMembers asks each for one value per call and
 * passes it on. The static helpers each call one setter and can be used on their own.
 */
package tech.galvatix.player.pub;

import dagger.MembersInjector;

import javax.inject.Provider;

import tech.galvatix.player.pub.component.MobileComponentController;
import tech.galvatix.player.pub.view.IPipController;
import tech.galvatix.player.pub.view.IPlayerController;

public final class FlatterViewHolder_MembersInjector implements MembersInjector<FlatterViewHolder> {

    private final Provider<IPipController> pipControllerProvider;

    private final Provider<IPlayerController> playerControllerProvider;

    private final Provider<MobileComponentController> componentControllerProvider;

    public FlatterViewHolder_MembersInjector(
            Provider<IPipController> pipControllerProvider,
            Provider<IPlayerController> playerControllerProvider,
            Provider<MobileComponentController> componentControllerProvider) {
        this.pipControllerProvider = pipControllerProvider;
        this.playerControllerProvider = playerControllerProvider;
        this.componentControllerProvider = componentControllerProvider;
    }

    public static MembersInjector<FlatterViewHolder> create(
            Provider<IPipController> pipControllerProvider,
            Provider<IPlayerController> playerControllerProvider,
            Provider<MobileComponentController> componentControllerProvider) {
        return new FlatterViewHolder_MembersInjector(
                pipControllerProvider, playerControllerProvider, componentControllerProvider);
    }

    @Override
    public void injectMembers(FlatterViewHolder instance) {
        // Sets the pip controller, then the player controller, then the component controller; if
        // any get throws, the setters after it are not called and the holder is left partly
        // injected.
        injectSetPipController(instance, pipControllerProvider.get());
        injectSetPlayerController(instance, playerControllerProvider.get());
        injectSetComponentController$player_mobileRelease(
                instance, componentControllerProvider.get());
    }

    public static void injectSetPipController(FlatterViewHolder instance, IPipController instance1) {
        instance.setPipController(instance1);
    }

    public static void injectSetPlayerController(
            FlatterViewHolder instance, IPlayerController instance1) {
        instance.setPlayerController(instance1);
    }

    /**
     * Calls setComponentController$player_mobileRelease by exactly that name, so a rename on
     * either side breaks this call at compile time.
     */
    public static void injectSetComponentController$player_mobileRelease(
            FlatterViewHolder instance, MobileComponentController instance1) {
        instance.setComponentController$player_mobileRelease(instance1);
    }
}
