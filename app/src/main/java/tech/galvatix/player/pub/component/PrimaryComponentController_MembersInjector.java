/*
 * Supplies a PrimaryComponentController with its component event manager, event manager and
 * statistic object by taking one value from each of three Dagger providers and passing it to the
 * matching setter on the instance. The providers are stored at construction, and injectMembers
 * fetches values from them on every call in a fixed order.
 */
package tech.galvatix.player.pub.component;

import dagger.MembersInjector;

import javax.inject.Provider;

import tech.galvatix.player.pub.statistic.EventManager;
import tech.galvatix.player.statistic.UmaStatistic;

public final class PrimaryComponentController_MembersInjector implements MembersInjector<PrimaryComponentController> {
  private final Provider<ComponentEventManager> componentEventManagerProvider;

  private final Provider<EventManager> eventManagerProvider;

  private final Provider<UmaStatistic> statisticProvider;

  public PrimaryComponentController_MembersInjector(
      Provider<ComponentEventManager> componentEventManagerProvider,
      Provider<EventManager> eventManagerProvider,
      Provider<UmaStatistic> statisticProvider) {
    this.componentEventManagerProvider = componentEventManagerProvider;
    this.eventManagerProvider = eventManagerProvider;
    this.statisticProvider = statisticProvider;
  }

  public static MembersInjector<PrimaryComponentController> create(
      Provider<ComponentEventManager> componentEventManagerProvider,
      Provider<EventManager> eventManagerProvider,
      Provider<UmaStatistic> statisticProvider) {
    return new PrimaryComponentController_MembersInjector(componentEventManagerProvider, eventManagerProvider, statisticProvider);
  }

  /**
   * Each provider's get is called once per injection, so whether controllers share these objects
   * depends on each provider's scoping; setters run in the order component event manager, event
   * manager, statistic.
   */
  @Override
  public void injectMembers(PrimaryComponentController instance) {
    injectSetComponentEventManager(instance, componentEventManagerProvider.get());
    injectSetEventManager(instance, eventManagerProvider.get());
    injectSetStatistic(instance, statisticProvider.get());
  }

  /**
   * These static methods let a caller set one dependency from a value it already holds, without
   * building an injector.
   */
  public static void injectSetComponentEventManager(PrimaryComponentController instance,
      ComponentEventManager componentEventManager) {
    instance.setComponentEventManager(componentEventManager);
  }

  public static void injectSetEventManager(PrimaryComponentController instance,
      EventManager eventManager) {
    instance.setEventManager(eventManager);
  }

  public static void injectSetStatistic(PrimaryComponentController instance,
      UmaStatistic statistic) {
    instance.setStatistic(statistic);
  }
}
