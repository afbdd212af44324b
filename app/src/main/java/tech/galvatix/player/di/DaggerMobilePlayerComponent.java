/*
 * Builds and holds the mobile player's dependency graph. The Builder gathers seven modules,
 * build() rejects or defaults any that are missing, and the constructor runs initialize(), which
 * wires one provider per dependency; no object is created until a provider's get() is first
 * called. Every provider is wrapped in DoubleCheck, so each object is made once and then shared
 * for the life of this component. As a result, the fragment, the PiP service and the view holder
 * all receive the same player controller, and the fragment and view holder also share one PiP
 * controller and one component controller.
 */
package tech.galvatix.player.di;

import android.os.Handler;
import android.view.ViewGroup;

import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import tech.galvatix.player.common.data.repository.ExoPlayerErrorCallback;
import tech.galvatix.player.common.data.repository.PlayerCallbackHandler;
import tech.galvatix.player.common.data.repository.UmaExoPlayer;
import tech.galvatix.player.common.data.repository.UmaExoPlayerListener;
import tech.galvatix.player.common.domain.UmaErrorHandlingPolicy;
import tech.galvatix.player.common.domain.content.ContentParams;
import tech.galvatix.player.common.domain.content.MediaSourceHelper;
import tech.galvatix.player.common.domain.content.TrackChangeListener;
import tech.galvatix.player.common.presentation.presenter.PlayerPresenterInput;
import tech.galvatix.player.common.presentation.presenter.PlayerStateDelegate;
import tech.galvatix.player.common.presentation.receiver.UmaFragmentLifecycleListener;
import tech.galvatix.player.common.presentation.service.PipPlaybackService;
import tech.galvatix.player.common.presentation.service.PipPlaybackService_MembersInjector;
import tech.galvatix.player.common.presentation.view.widget.UmaPlayerController;
import tech.galvatix.player.pub.FlatterViewHolder;
import tech.galvatix.player.pub.FlatterViewHolder_MembersInjector;
import tech.galvatix.player.pub.component.ComponentEventManager;
import tech.galvatix.player.pub.component.MobileComponentController;
import tech.galvatix.player.pub.component.PrimaryComponentController;
import tech.galvatix.player.pub.statistic.EventManager;
import tech.galvatix.player.pub.view.IPipController;
import tech.galvatix.player.pub.view.IPlayerController;
import tech.galvatix.player.pub.view.UmaPlayerFragment;
import tech.galvatix.player.pub.view.UmaPlayerFragment_MembersInjector;
import tech.galvatix.player.statistic.StatisticHolder;
import tech.galvatix.player.uma.UmaProvider;
import tech.galvatix.player.uma.data.repository.NetworkClient;
import tech.galvatix.player.uma.data.repository.RepositoryNetwork;
import tech.galvatix.player.uma.domain.interactor.UmaInteractorInput;
import tech.galvatix.player.uma.model.visitor.UmaPlayerProfileVisitor;
import tech.galvatix.player.uma.model.visitor.UmaPlayerVisitor;
import tech.galvatix.player.uma.model.visitor.UmaPlayerVisitorInput;
import tech.galvatix.player.uma.model.visitor.UmaPlayerVisitorOutput;

public final class DaggerMobilePlayerComponent implements MobilePlayerComponent {
  /**
   * Each provider field is assigned once in initialize() and only read afterwards, either by later
   * factory wiring or by the inject methods.
   */
  private Provider<EventManager> provideEventManagerProvider;

  private Provider<PlayerStateDelegate> providePlayerStateDelegateProvider;

  private Provider<PlayerCallbackHandler> providePlayerCallbackHandlerProvider;

  private Provider<Handler> provideHandlerProvider;

  private Provider<DefaultBandwidthMeter> getDefaultDefaultBandwidthMeterProvider;

  private Provider<ComponentEventManager> provideComponentEventManagerProvider;

  private Provider<UmaErrorHandlingPolicy> provideUmaErrorHandlingPolicyProvider;

  private Provider<UmaPlayerVisitor> provideVisitorProvider;

  private Provider<ExoPlayerErrorCallback> provideExoPlayerErrorCallbackProvider;

  private Provider<UmaExoPlayerListener> provideUmaExoPlayerListenerProvider;

  private Provider<UmaPlayerVisitorInput> provideVisitorInputProvider;

  private Provider<TrackChangeListener> provideTrackChangeListenerProvider;

  private Provider<DefaultDataSourceFactory> provideHttpDataSourceFactoryProvider;

  private Provider<DefaultHttpDataSource.Factory> provideDefaultHttpDataSourceFactoryProvider;

  private Provider<ContentParams> provideContentParamsProvider;

  private Provider<MediaSourceHelper> provideMediaSourceHelperProvider;

  private Provider<UmaExoPlayer> provideExoPlayerProvider;

  private Provider<PlayerPresenterInput> providePlayerPresenterProvider;

  private Provider<UmaPlayerController> provideUmaPlayerProvider;

  private Provider<IPlayerController> provideIBaseUmaPlayerProvider;

  private Provider<ViewGroup> provideFragmentContainerProvider;

  private Provider<UmaPlayerVisitorOutput> provideVisitorOutputProvider;

  private Provider<OkHttpClient> provideHttpClientProvider;

  private Provider<StatisticHolder> provideStatisticHolderProvider;

  private Provider<MobileComponentController> provideMobileComponentControllerProvider;

  private Provider<IPipController> providePipControllerProvider;

  private Provider<UmaFragmentLifecycleListener> provideUmaFragmentLifecycleListenerProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<String[]> getDrmTypesProvider;

  private Provider<RepositoryNetwork> provideRepositoryProvider;

  private Provider<NetworkClient> provideNetworkClientProvider;

  private Provider<UmaPlayerProfileVisitor> provideProfileVisitorProvider;

  private Provider<UmaInteractorInput> provideInteractorInputProvider;

  private Provider<UmaProvider> provideProvider;

  /**
   * Private, so a component can only be made through Builder.build(), which has already ensured
   * that all seven modules are non-null.
   */
  private DaggerMobilePlayerComponent(MobileComponentModule mobileComponentModuleParam,
      StatisticModule statisticModuleParam, VisitorModule visitorModuleParam,
      NetworkModule networkModuleParam, PlayerModule playerModuleParam,
      GsonModule gsonModuleParam, PipModule pipModuleParam) {

    initialize(mobileComponentModuleParam, statisticModuleParam, visitorModuleParam, networkModuleParam, playerModuleParam, gsonModuleParam, pipModuleParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Statement order matters because each factory receives the current value of the provider fields
   * it depends on, so every dependency must be assigned on an earlier line. A provider field
   * passed before its own assignment would be captured as null and fail on the first get(). For
   * example, the PiP controller line relies on the component event manager having been assigned
   * just before it.
   */
  private void initialize(final MobileComponentModule mobileComponentModuleParam,
      final StatisticModule statisticModuleParam, final VisitorModule visitorModuleParam,
      final NetworkModule networkModuleParam, final PlayerModule playerModuleParam,
      final GsonModule gsonModuleParam, final PipModule pipModuleParam) {

    // One ComponentEventManager instance is shared by the PiP controller, the ExoPlayer listener,
    // the ExoPlayer, the presenter, the mobile component controller and the fragment lifecycle
    // listener.
    this.provideComponentEventManagerProvider = DoubleCheck.provider(PlayerModule_ProvideComponentEventManagerFactory.create(playerModuleParam));

    this.providePipControllerProvider = DoubleCheck.provider(PipModule_ProvidePipControllerFactory.create(pipModuleParam, provideComponentEventManagerProvider));

    this.provideGsonProvider = DoubleCheck.provider(GsonModule_ProvideGsonFactory.create(gsonModuleParam));

    // The DRM type array goes only to the interactor input below.
    this.getDrmTypesProvider = DoubleCheck.provider(NetworkModule_GetDrmTypesFactory.create(networkModuleParam));

    this.provideVisitorProvider = DoubleCheck.provider(VisitorModule_ProvideVisitorFactory.create(visitorModuleParam));

    // From here the network side is built as a chain: the profile visitor feeds the HTTP client,
    // which feeds the network client, then the repository (with Gson), then the interactor input
    // (with Gson and the DRM types), and finally UmaProvider.
    this.provideProfileVisitorProvider = DoubleCheck.provider(VisitorModule_ProvideProfileVisitorFactory.create(visitorModuleParam, provideVisitorProvider));

    // The same OkHttpClient instance is later handed to StatisticHolder, so the network client and
    // the statistics holder share one client.
    this.provideHttpClientProvider = DoubleCheck.provider(NetworkModule_ProvideHttpClientFactory.create(networkModuleParam, provideProfileVisitorProvider));

    this.provideNetworkClientProvider = DoubleCheck.provider(NetworkModule_ProvideNetworkClientFactory.create(networkModuleParam, provideHttpClientProvider));

    this.provideRepositoryProvider = DoubleCheck.provider(NetworkModule_ProvideRepositoryFactory.create(networkModuleParam, provideNetworkClientProvider, provideGsonProvider));

    this.provideInteractorInputProvider = DoubleCheck.provider(NetworkModule_ProvideInteractorInputFactory.create(networkModuleParam, provideGsonProvider, getDrmTypesProvider, provideRepositoryProvider));

    // The visitor input here and the visitor output further down are both derived from the single
    // UmaPlayerVisitor provider above, so they come from one visitor instance.
    this.provideVisitorInputProvider = DoubleCheck.provider(VisitorModule_ProvideVisitorInputFactory.create(visitorModuleParam, provideVisitorProvider));

    // UmaProvider joins the interactor input with the visitor input, and it is consumed by the
    // ExoPlayer error callback and the presenter.
    this.provideProvider = DoubleCheck.provider(NetworkModule_ProvideProviderFactory.create(networkModuleParam, provideInteractorInputProvider, provideVisitorInputProvider, provideGsonProvider));

    this.provideEventManagerProvider = DoubleCheck.provider(PlayerModule_ProvideEventManagerFactory.create(playerModuleParam));

    this.providePlayerStateDelegateProvider = DoubleCheck.provider(PlayerModule_ProvidePlayerStateDelegateFactory.create(playerModuleParam));

    this.providePlayerCallbackHandlerProvider = DoubleCheck.provider(PlayerModule_ProvidePlayerCallbackHandlerFactory.create(playerModuleParam));

    this.provideHandlerProvider = DoubleCheck.provider(PlayerModule_ProvideHandlerFactory.create(playerModuleParam));

    this.getDefaultDefaultBandwidthMeterProvider = DoubleCheck.provider(PlayerModule_GetDefaultDefaultBandwidthMeterFactory.create(playerModuleParam));

    // The error callback depends on UmaProvider, so building it first builds the whole network
    // chain above.
    this.provideExoPlayerErrorCallbackProvider = DoubleCheck.provider(PlayerModule_ProvideExoPlayerErrorCallbackFactory.create(playerModuleParam, provideProvider));

    // The listener takes seven dependencies, including that error callback, so its first get()
    // also pulls in the handler, the callback handler, the bandwidth meter and the network side.
    this.provideUmaExoPlayerListenerProvider = DoubleCheck.provider(PlayerModule_ProvideUmaExoPlayerListenerFactory.create(playerModuleParam, provideHandlerProvider, providePlayerCallbackHandlerProvider, provideVisitorInputProvider, provideEventManagerProvider, getDefaultDefaultBandwidthMeterProvider, provideComponentEventManagerProvider, provideExoPlayerErrorCallbackProvider));

    // The track change listener is built from the same listener instance that the ExoPlayer later
    // receives, because both read this one DoubleCheck provider.
    this.provideTrackChangeListenerProvider = DoubleCheck.provider(PlayerModule_ProvideTrackChangeListenerFactory.create(playerModuleParam, provideUmaExoPlayerListenerProvider, provideVisitorInputProvider));

    this.provideDefaultHttpDataSourceFactoryProvider = DoubleCheck.provider(PlayerModule_ProvideDefaultHttpDataSourceFactoryFactory.create(playerModuleParam));

    // The plain HTTP data source factory is used twice: directly by ContentParams, and inside this
    // DefaultDataSourceFactory, which also takes the shared bandwidth meter.
    this.provideHttpDataSourceFactoryProvider = DoubleCheck.provider(PlayerModule_ProvideHttpDataSourceFactoryFactory.create(playerModuleParam, getDefaultDefaultBandwidthMeterProvider, provideDefaultHttpDataSourceFactoryProvider));

    this.provideContentParamsProvider = DoubleCheck.provider(PlayerModule_ProvideContentParamsFactory.create(playerModuleParam, providePlayerCallbackHandlerProvider, provideTrackChangeListenerProvider, provideDefaultHttpDataSourceFactoryProvider, provideHttpDataSourceFactoryProvider));

    this.provideUmaErrorHandlingPolicyProvider = DoubleCheck.provider(PlayerModule_ProvideUmaErrorHandlingPolicyFactory.create(playerModuleParam));

    // The media source helper combines the content params with the error handling policy from the
    // player module.
    this.provideMediaSourceHelperProvider = DoubleCheck.provider(PlayerModule_ProvideMediaSourceHelperFactory.create(playerModuleParam, provideContentParamsProvider, provideUmaErrorHandlingPolicyProvider));

    // The ExoPlayer wrapper receives the same bandwidth meter, listener and error callback
    // instances that are used elsewhere in the graph.
    this.provideExoPlayerProvider = DoubleCheck.provider(PlayerModule_ProvideExoPlayerFactory.create(playerModuleParam, provideMediaSourceHelperProvider, getDefaultDefaultBandwidthMeterProvider, provideUmaExoPlayerListenerProvider, provideComponentEventManagerProvider, provideExoPlayerErrorCallbackProvider));

    // The presenter depends, directly or indirectly, on every provider assigned above except the
    // PiP controller, so its first get() builds nearly the whole graph.
    this.providePlayerPresenterProvider = DoubleCheck.provider(PlayerModule_ProvidePlayerPresenterFactory.create(playerModuleParam, provideProvider, provideEventManagerProvider, provideComponentEventManagerProvider, provideVisitorProvider, providePlayerStateDelegateProvider, provideExoPlayerProvider));

    this.provideUmaPlayerProvider = DoubleCheck.provider(PlayerModule_ProvideUmaPlayerFactory.create(playerModuleParam, providePlayerPresenterProvider));

    // IPlayerController is obtained from the UmaPlayerController provider, and this interface form
    // is what the fragment, the PiP service and the view holder receive.
    this.provideIBaseUmaPlayerProvider = DoubleCheck.provider(PlayerModule_ProvideIBaseUmaPlayerFactory.create(playerModuleParam, provideUmaPlayerProvider));

    // The fragment container comes from the player module alone and is used only by the mobile
    // component controller.
    this.provideFragmentContainerProvider = DoubleCheck.provider(PlayerModule_ProvideFragmentContainerFactory.create(playerModuleParam));

    this.provideVisitorOutputProvider = DoubleCheck.provider(VisitorModule_ProvideVisitorOutputFactory.create(visitorModuleParam, provideVisitorProvider));

    // StatisticHolder is the only consumer of the visitor output.
    this.provideStatisticHolderProvider = DoubleCheck.provider(StatisticModule_ProvideStatisticHolderFactory.create(statisticModuleParam, provideHttpClientProvider, provideVisitorOutputProvider));

    // This takes the UmaPlayerController provider directly, not the IPlayerController one.
    this.provideMobileComponentControllerProvider = DoubleCheck.provider(MobileComponentModule_ProvideMobileComponentControllerFactory.create(mobileComponentModuleParam, provideEventManagerProvider, provideExoPlayerProvider, provideFragmentContainerProvider, provideStatisticHolderProvider, provideUmaPlayerProvider, provideComponentEventManagerProvider));

    this.provideUmaFragmentLifecycleListenerProvider = DoubleCheck.provider(PlayerModule_ProvideUmaFragmentLifecycleListenerFactory.create(playerModuleParam, provideComponentEventManagerProvider, provideUmaPlayerProvider));
  }

  @Override
  public void inject(UmaPlayerFragment fragment) {
    injectUmaPlayerFragment(fragment);
  }

  @Override
  public void inject(PipPlaybackService service) {
    injectPipPlaybackService(service);
  }

  @Override
  public void inject(FlatterViewHolder holder) {
    injectFlatterViewHolder(holder);
  }

  /**
   * Sets nothing on the controller and resolves no provider, so calling it has no effect.
   */
  @Override
  public void inject(PrimaryComponentController controller) {
  }

  /**
   * Values are fetched in the listed order. Whichever inject method first calls the player
   * controller provider pays for building the presenter and everything under it, and later calls
   * reuse those instances.
   */
  private UmaPlayerFragment injectUmaPlayerFragment(UmaPlayerFragment instance) {
    UmaPlayerFragment_MembersInjector.injectSetPipController(instance, providePipControllerProvider.get());
    UmaPlayerFragment_MembersInjector.injectSetPlayerController(instance, provideIBaseUmaPlayerProvider.get());
    UmaPlayerFragment_MembersInjector.injectSetComponentController$player_mobileRelease(instance, provideMobileComponentControllerProvider.get());
    UmaPlayerFragment_MembersInjector.injectSetLifecycleListener$player_mobileRelease(instance, provideUmaFragmentLifecycleListenerProvider.get());
    UmaPlayerFragment_MembersInjector.injectSetComponentEventManager$player_mobileRelease(instance, provideComponentEventManagerProvider.get());
    return instance;
  }

  /**
   * The service gets only the player controller, the same instance that the fragment and view
   * holder receive.
   */
  private PipPlaybackService injectPipPlaybackService(PipPlaybackService instance) {
    PipPlaybackService_MembersInjector.injectSetPlayerController(instance, provideIBaseUmaPlayerProvider.get());
    return instance;
  }

  /**
   * Uses the same first three setters as the fragment, without the lifecycle listener or the event
   * manager.
   */
  private FlatterViewHolder injectFlatterViewHolder(FlatterViewHolder instance) {
    FlatterViewHolder_MembersInjector.injectSetPipController(instance, providePipControllerProvider.get());
    FlatterViewHolder_MembersInjector.injectSetPlayerController(instance, provideIBaseUmaPlayerProvider.get());
    FlatterViewHolder_MembersInjector.injectSetComponentController$player_mobileRelease(instance, provideMobileComponentControllerProvider.get());
    return instance;
  }

  /**
   * Each setter rejects null at once with a NullPointerException, so a module can be left unset
   * but never set to null; setting one twice keeps the last value.
   */
  public static final class Builder {
    private MobileComponentModule mobileComponentModule;

    private StatisticModule statisticModule;

    private VisitorModule visitorModule;

    private NetworkModule networkModule;

    private PlayerModule playerModule;

    private GsonModule gsonModule;

    private PipModule pipModule;

    private Builder() {
    }

    public Builder mobileComponentModule(MobileComponentModule mobileComponentModule) {
      this.mobileComponentModule = Preconditions.checkNotNull(mobileComponentModule);
      return this;
    }

    public Builder statisticModule(StatisticModule statisticModule) {
      this.statisticModule = Preconditions.checkNotNull(statisticModule);
      return this;
    }

    public Builder visitorModule(VisitorModule visitorModule) {
      this.visitorModule = Preconditions.checkNotNull(visitorModule);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder playerModule(PlayerModule playerModule) {
      this.playerModule = Preconditions.checkNotNull(playerModule);
      return this;
    }

    public Builder gsonModule(GsonModule gsonModule) {
      this.gsonModule = Preconditions.checkNotNull(gsonModule);
      return this;
    }

    public Builder pipModule(PipModule pipModule) {
      this.pipModule = Preconditions.checkNotNull(pipModule);
      return this;
    }

    /**
     * The mobile component, statistic, network and player modules are required, and a missing one
     * throws IllegalStateException naming its class; the visitor, Gson and PiP modules fall back
     * to new instances. Checks run in field order, so if both the statistic and player modules are
     * missing, the message names StatisticModule. Defaults are stored back into the builder, and
     * each build() makes a new component with its own set of shared instances.
     */
    public MobilePlayerComponent build() {
      if (mobileComponentModule == null) {
        throw new IllegalStateException(MobileComponentModule.class.getCanonicalName() + " must be set");
      }
      if (statisticModule == null) {
        throw new IllegalStateException(StatisticModule.class.getCanonicalName() + " must be set");
      }
      if (visitorModule == null) {
        this.visitorModule = new VisitorModule();
      }
      if (networkModule == null) {
        throw new IllegalStateException(NetworkModule.class.getCanonicalName() + " must be set");
      }
      if (playerModule == null) {
        throw new IllegalStateException(PlayerModule.class.getCanonicalName() + " must be set");
      }
      if (gsonModule == null) {
        this.gsonModule = new GsonModule();
      }
      if (pipModule == null) {
        this.pipModule = new PipModule();
      }
      return new DaggerMobilePlayerComponent(mobileComponentModule, statisticModule, visitorModule, networkModule, playerModule, gsonModule, pipModule);
    }
  }
}
