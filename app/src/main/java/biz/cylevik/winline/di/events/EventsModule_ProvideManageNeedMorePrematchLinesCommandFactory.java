/*
 * Supplies a ManageNeedMorePrematchLinesCommand by passing a PrematchDataSource to
 * EventsModule.provideManageNeedMorePrematchLinesCommand. The constructor and create() only store
 * the module and the Provider. The data source is requested on each get(), and checkNotNull turns
 * a null command into a NullPointerException carrying the fixed message.
 */
package biz.cylevik.winline.di.events;

import biz.cylevik.winline.domain.events.prematch.PrematchDataSource;
import biz.cylevik.winline.domain.events.prematch.usecases.ManageNeedMorePrematchLinesCommand;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EventsModule_ProvideManageNeedMorePrematchLinesCommandFactory implements Factory<ManageNeedMorePrematchLinesCommand> {
  private final EventsModule module;

  private final Provider<PrematchDataSource> prematchDataSourceProvider;

  public EventsModule_ProvideManageNeedMorePrematchLinesCommandFactory(EventsModule module,
      Provider<PrematchDataSource> prematchDataSourceProvider) {
    this.module = module;
    this.prematchDataSourceProvider = prematchDataSourceProvider;
  }

  @Override
  public ManageNeedMorePrematchLinesCommand get() {
    // This method keeps no cached instance, so every call runs the module method again and may
    // produce a new command.
    return Preconditions.checkNotNull(module.provideManageNeedMorePrematchLinesCommand(prematchDataSourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static EventsModule_ProvideManageNeedMorePrematchLinesCommandFactory create(EventsModule module,
      Provider<PrematchDataSource> prematchDataSourceProvider) {
    return new EventsModule_ProvideManageNeedMorePrematchLinesCommandFactory(module, prematchDataSourceProvider);
  }

  /**
   * Static route for callers that already own a PrematchDataSource; it skips the Provider but
   * keeps the same non-null rule.
   */
  public static ManageNeedMorePrematchLinesCommand proxyProvideManageNeedMorePrematchLinesCommand(EventsModule instance,
      PrematchDataSource prematchDataSource) {
    return Preconditions.checkNotNull(instance.provideManageNeedMorePrematchLinesCommand(prematchDataSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
