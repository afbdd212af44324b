/*
 * Supplies LoadEventsForChampionship by calling EventsModule.provideLoadEventsForChampionship,
 * which takes no injected arguments, and rejects a null result.
 */
package biz.cylevik.winline.di.events;

import biz.cylevik.winline.domain.events.usecases.LoadEventsForChampionship;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EventsModule_ProvideLoadEventsForChampionshipFactory
    implements Factory<LoadEventsForChampionship> {
  private final EventsModule module;

  public EventsModule_ProvideLoadEventsForChampionshipFactory(EventsModule module) {
    this.module = module;
  }

  @Override
  public LoadEventsForChampionship get() {
    // Called afresh on each get(), so every call may produce a separate use case unless the module
    // returns a shared one.
    return Preconditions.checkNotNull(
        module.provideLoadEventsForChampionship(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static EventsModule_ProvideLoadEventsForChampionshipFactory create(EventsModule module) {
    return new EventsModule_ProvideLoadEventsForChampionshipFactory(module);
  }

  /**
   * Static counterpart of get() for a caller holding the module instance, with the same
   * NullPointerException on a null result.
   */
  public static LoadEventsForChampionship proxyProvideLoadEventsForChampionship(
      EventsModule instance) {
    return Preconditions.checkNotNull(
        instance.provideLoadEventsForChampionship(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
