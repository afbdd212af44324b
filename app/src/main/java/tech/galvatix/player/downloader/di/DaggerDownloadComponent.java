/*
 * Wires the download feature's object graph for Dagger: it holds one memoized provider per
 * dependency and uses them to fill the setters of UmaDownloaderImpl, OtherDownloadService,
 * MediaSourceHelperImpl, VideoDownloadService and UmaProvider. Builder collects six modules,
 * initialize links the providers to one another once in the constructor, and each inject call then
 * pulls values from them. Because every provider is wrapped in DoubleCheck, objects are created
 * lazily on first request and then shared, so the same VideoDownloadTracker reaches the
 * ConnectManager, the media source fetcher, the downloader, VideoDownloadService and UmaProvider.
 */
package tech.galvatix.player.downloader.di;

import androidx.core.app.NotificationCompat;

import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import tech.galvatix.player.common.data.ConnectManager;
import tech.galvatix.player.common.domain.content.MediaSourceHelperImpl;
import tech.galvatix.player.common.domain.content.MediaSourceHelperImpl_MembersInjector;
import tech.galvatix.player.di.GsonModule;
import tech.galvatix.player.di.GsonModule_ProvideGsonFactory;
import tech.galvatix.player.di.NetworkModule;
import tech.galvatix.player.di.NetworkModule_GetDrmTypesFactory;
import tech.galvatix.player.di.NetworkModule_ProvideHttpClientFactory;
import tech.galvatix.player.di.NetworkModule_ProvideInteractorInputFactory;
import tech.galvatix.player.di.NetworkModule_ProvideNetworkClientFactory;
import tech.galvatix.player.di.NetworkModule_ProvideRepositoryFactory;
import tech.galvatix.player.di.VisitorModule;
import tech.galvatix.player.di.VisitorModule_ProvideProfileVisitorFactory;
import tech.galvatix.player.di.VisitorModule_ProvideVisitorFactory;
import tech.galvatix.player.downloader.UmaDownloaderImpl;
import tech.galvatix.player.downloader.UmaDownloaderImpl_MembersInjector;
import tech.galvatix.player.downloader.domain.CacheDirSpaceHelper;
import tech.galvatix.player.downloader.other.OtherDownloadService;
import tech.galvatix.player.downloader.other.OtherDownloadService_MembersInjector;
import tech.galvatix.player.downloader.other.OtherDownloadTracker;
import tech.galvatix.player.downloader.other.data.CachedDownloadRepositoryDb;
import tech.galvatix.player.downloader.other.data.DownloadDbHelper;
import tech.galvatix.player.downloader.other.data.DownloadRepositoryDbImpl;
import tech.galvatix.player.downloader.other.domain.OtherDownloadInteractor;
import tech.galvatix.player.downloader.video.CacheMediaSourceFetcher;
import tech.galvatix.player.downloader.video.VideoDownloadTracker;
import tech.galvatix.player.downloader.video.service.VideoDownloadService;
import tech.galvatix.player.downloader.video.service.VideoDownloadService_MembersInjector;
import tech.galvatix.player.downloader.video.startdownloadhelper.GetSizeHelper;
import tech.galvatix.player.uma.UmaProvider;
import tech.galvatix.player.uma.UmaProvider_MembersInjector;
import tech.galvatix.player.uma.data.repository.NetworkClient;
import tech.galvatix.player.uma.data.repository.RepositoryNetwork;
import tech.galvatix.player.uma.domain.interactor.UmaInteractorInput;
import tech.galvatix.player.uma.model.visitor.UmaPlayerProfileVisitor;
import tech.galvatix.player.uma.model.visitor.UmaPlayerVisitor;

public final class DaggerDownloadComponent implements DownloadComponent {
  /**
   * Every provider field is assigned exactly once, in initialize, and is only read afterwards by
   * the inject methods; none is reassigned, so what each returns after its first get() stays fixed
   * for the life of the component.
   */
  private Provider<String> provideDownloadsPathProvider;

  private Provider<HttpDataSource.Factory> provideHttpDataSourceFactoryProvider;

  /**
   * One SimpleCache is shared by the data source factory and the DownloadManager, because both
   * factories receive this same provider.
   */
  private Provider<SimpleCache> provideDownloadCacheProvider;

  private Provider<DataSource.Factory> provideDataSourceFactoryProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<String[]> getDrmTypesProvider;

  private Provider<OkHttpClient> provideHttpClientProvider;

  private Provider<UmaPlayerVisitor> provideVisitorProvider;

  private Provider<UmaPlayerProfileVisitor> provideProfileVisitorProvider;

  private Provider<NetworkClient> provideNetworkClientProvider;

  private Provider<RepositoryNetwork> provideRepositoryProvider;

  private Provider<UmaInteractorInput> provideInteractorInputProvider;

  private Provider<DownloadManager> provideDownloadManagerProvider;

  private Provider<CacheDirSpaceHelper> provideCacheDirSpaceHelperProvider;

  private Provider<GetSizeHelper> provideGetSizeSingltonProvider;

  private Provider<NotificationCompat.Builder> provideNotificationBuilderProvider;

  private Provider<DownloadRepositoryDbImpl> provideDownloadRepositoryDbProvider;

  private Provider<DownloadDbHelper> provideDownloadDbProvider;

  private Provider<CachedDownloadRepositoryDb> provideCachedRepositoryDbProvider;

  /**
   * Read by the ConnectManager and CacheMediaSourceFetcher factories and by three inject methods,
   * so all of them see one tracker instance.
   */
  private Provider<VideoDownloadTracker> provideDownloadTrackerProvider;

  private Provider<ConnectManager> provideConnectManagerProvider;

  private Provider<OtherDownloadTracker> provideOtherDownlloadTrackerProvider;

  private Provider<File> provideDownloadFolderProvider;

  private Provider<OtherDownloadInteractor> provideOtherDownloadInteractorProvider;

  private Provider<CacheMediaSourceFetcher> provideCacheMediaSourceFetcherProvider;

  /**
   * The constructor is private; instances come only from Builder.build, which ensures all six
   * modules are non-null before initialize runs.
   */
  private DaggerDownloadComponent(DownloadModule downloadModuleParam,
      NetworkModule networkModuleParam, GsonModule gsonModuleParam,
      VisitorModule visitorModuleParam, ConnectManagerModule connectManagerModuleParam,
      OtherDownloadableModule otherDownloadableModuleParam) {
    initialize(downloadModuleParam, networkModuleParam, gsonModuleParam, visitorModuleParam, connectManagerModuleParam, otherDownloadableModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The assignments follow dependency order: each create call captures the current value of the
   * provider fields it is given, so a provider must be assigned before any line that passes it on.
   * Moving the provideDownloadTrackerProvider line below the ConnectManager line, for example,
   * would hand that factory a null provider, and the first ConnectManager lookup would throw a
   * NullPointerException. No object is built here; the factories only run on the first get().
   */
  private void initialize(final DownloadModule downloadModuleParam,
      final NetworkModule networkModuleParam, final GsonModule gsonModuleParam,
      final VisitorModule visitorModuleParam,
      final ConnectManagerModule connectManagerModuleParam,
      final OtherDownloadableModule otherDownloadableModuleParam) {
    // DoubleCheck.provider keeps the first value its delegate returns, so each of these bindings
    // yields one instance per component.
    this.provideDownloadsPathProvider = DoubleCheck.provider(DownloadModule_ProvideDownloadsPathFactory.create(downloadModuleParam));
    this.provideHttpDataSourceFactoryProvider = DoubleCheck.provider(DownloadModule_ProvideHttpDataSourceFactoryFactory.create(downloadModuleParam));
    this.provideDownloadCacheProvider = DoubleCheck.provider(DownloadModule_ProvideDownloadCacheFactory.create(downloadModuleParam));
    this.provideDataSourceFactoryProvider = DoubleCheck.provider(DownloadModule_ProvideDataSourceFactoryFactory.create(downloadModuleParam, provideHttpDataSourceFactoryProvider, provideDownloadCacheProvider));
    this.provideGsonProvider = DoubleCheck.provider(GsonModule_ProvideGsonFactory.create(gsonModuleParam));
    this.getDrmTypesProvider = DoubleCheck.provider(NetworkModule_GetDrmTypesFactory.create(networkModuleParam));
    // The HTTP client chain starts here: the visitor, then the profile visitor built from it, then
    // the OkHttpClient built from the profile visitor; the network client, repository and
    // interactor input follow, each reading the one before.
    this.provideVisitorProvider = DoubleCheck.provider(VisitorModule_ProvideVisitorFactory.create(visitorModuleParam));
    this.provideProfileVisitorProvider = DoubleCheck.provider(VisitorModule_ProvideProfileVisitorFactory.create(visitorModuleParam, provideVisitorProvider));
    this.provideHttpClientProvider = DoubleCheck.provider(NetworkModule_ProvideHttpClientFactory.create(networkModuleParam, provideProfileVisitorProvider));
    this.provideNetworkClientProvider = DoubleCheck.provider(NetworkModule_ProvideNetworkClientFactory.create(networkModuleParam, provideHttpClientProvider));
    this.provideRepositoryProvider = DoubleCheck.provider(NetworkModule_ProvideRepositoryFactory.create(networkModuleParam, provideNetworkClientProvider, provideGsonProvider));
    this.provideInteractorInputProvider = DoubleCheck.provider(NetworkModule_ProvideInteractorInputFactory.create(networkModuleParam, provideGsonProvider, getDrmTypesProvider, provideRepositoryProvider));
    this.provideDownloadManagerProvider = DoubleCheck.provider(DownloadModule_ProvideDownloadManagerFactory.create(downloadModuleParam, provideHttpDataSourceFactoryProvider, provideDownloadCacheProvider));
    this.provideCacheDirSpaceHelperProvider = DoubleCheck.provider(DownloadModule_ProvideCacheDirSpaceHelperFactory.create(downloadModuleParam));
    this.provideGetSizeSingltonProvider = DoubleCheck.provider(DownloadModule_ProvideGetSizeSingltonFactory.create(downloadModuleParam, provideDataSourceFactoryProvider));
    // The video tracker takes seven providers, more than any other binding here, all assigned on
    // earlier lines. The HTTP data source factory reaches it directly, through the data source
    // factory and through the DownloadManager. Its first get() builds every one of these not yet
    // created, including the whole network chain.
    this.provideDownloadTrackerProvider = DoubleCheck.provider(DownloadModule_ProvideDownloadTrackerFactory.create(downloadModuleParam, provideDataSourceFactoryProvider, provideHttpDataSourceFactoryProvider, provideInteractorInputProvider, provideDownloadManagerProvider, provideCacheDirSpaceHelperProvider, provideGetSizeSingltonProvider, provideGsonProvider));
    this.provideConnectManagerProvider = DoubleCheck.provider(ConnectManagerModule_ProvideConnectManagerFactory.create(connectManagerModuleParam, provideDownloadTrackerProvider));
    // The database helper is assigned before the repository that needs it, even though its field
    // is declared later; field declaration order has no effect, only this assignment order does.
    this.provideDownloadDbProvider = DoubleCheck.provider(OtherDownloadableModule_ProvideDownloadDbFactory.create(otherDownloadableModuleParam));
    this.provideDownloadRepositoryDbProvider = DoubleCheck.provider(OtherDownloadableModule_ProvideDownloadRepositoryDbFactory.create(otherDownloadableModuleParam, provideDownloadDbProvider));
    this.provideCachedRepositoryDbProvider = DoubleCheck.provider(OtherDownloadableModule_ProvideCachedRepositoryDbFactory.create(otherDownloadableModuleParam, provideDownloadRepositoryDbProvider));
    // The other-download tracker and the other-download interactor both end at the same
    // DownloadRepositoryDbImpl, one through the cached repository and one directly.
    this.provideOtherDownlloadTrackerProvider = DoubleCheck.provider(OtherDownloadableModule_ProvideOtherDownlloadTrackerFactory.create(otherDownloadableModuleParam, provideCachedRepositoryDbProvider));
    this.provideDownloadFolderProvider = DoubleCheck.provider(DownloadModule_ProvideDownloadFolderFactory.create(downloadModuleParam));
    this.provideOtherDownloadInteractorProvider = DoubleCheck.provider(OtherDownloadableModule_ProvideOtherDownloadInteractorFactory.create(otherDownloadableModuleParam, provideDownloadRepositoryDbProvider));
    // Because this is memoized too, every OtherDownloadService injected from one component shares
    // a single NotificationCompat.Builder.
    this.provideNotificationBuilderProvider = DoubleCheck.provider(DownloadModule_ProvideNotificationBuilderFactory.create(downloadModuleParam));
    this.provideCacheMediaSourceFetcherProvider = DoubleCheck.provider(DownloadModule_ProvideCacheMediaSourceFetcherFactory.create(downloadModuleParam, provideGsonProvider, provideDownloadTrackerProvider, provideDataSourceFactoryProvider));
  }

  /**
   * Each public inject delegates to a private helper that sets members through the static
   * MembersInjector methods instead of an injector object; the helper's return value is ignored.
   */
  @Override
  public void inject(UmaDownloaderImpl umaDownloaderImpl) {
    injectUmaDownloaderImpl(umaDownloaderImpl);
  }

  @Override
  public void inject(OtherDownloadService buildDownloadService) {
    injectOtherDownloadService(buildDownloadService);
  }

  @Override
  public void inject(MediaSourceHelperImpl mediaSourceHelper) {
    injectMediaSourceHelperImpl(mediaSourceHelper);
  }

  @Override
  public void inject(VideoDownloadService buildDownloadService) {
    injectVideoDownloadService(buildDownloadService);
  }

  @Override
  public void inject(UmaProvider umaProvider) {
    injectUmaProvider(umaProvider);
  }

  /**
   * Asking for the ConnectManager first already builds the video tracker, so the tracker get() two
   * lines below returns that cached instance instead of making a second one.
   */
  private UmaDownloaderImpl injectUmaDownloaderImpl(UmaDownloaderImpl instance) {
    UmaDownloaderImpl_MembersInjector.injectSetDownloadFilePath(instance, provideDownloadsPathProvider.get());
    UmaDownloaderImpl_MembersInjector.injectSetConnectManager(instance, provideConnectManagerProvider.get());
    UmaDownloaderImpl_MembersInjector.injectSetVideoDownloadTracker(instance, provideDownloadTrackerProvider.get());
    UmaDownloaderImpl_MembersInjector.injectSetOtherDownloadTracker(instance, provideOtherDownlloadTrackerProvider.get());
    return instance;
  }

  /**
   * All three values come from the download folder and the other-download branch; none touches the
   * video tracker or the network chain, so injecting this service leaves those unbuilt.
   */
  private OtherDownloadService injectOtherDownloadService(OtherDownloadService instance) {
    OtherDownloadService_MembersInjector.injectSetDownloadDirectory(instance, provideDownloadFolderProvider.get());
    OtherDownloadService_MembersInjector.injectSetInteractor(instance, provideOtherDownloadInteractorProvider.get());
    OtherDownloadService_MembersInjector.injectSetNotificationBuilder(instance, provideNotificationBuilderProvider.get());
    return instance;
  }

  /**
   * Only one member is set; obtaining the fetcher builds Gson, the video tracker and the data
   * source factory if they are not yet cached.
   */
  private MediaSourceHelperImpl injectMediaSourceHelperImpl(MediaSourceHelperImpl instance) {
    MediaSourceHelperImpl_MembersInjector.injectSetCacheMediaSourceFetcher(instance, provideCacheMediaSourceFetcherProvider.get());
    return instance;
  }

  /**
   * The Gson and DownloadManager set here are the same instances the video tracker was given,
   * since all of them come from memoized providers.
   */
  private VideoDownloadService injectVideoDownloadService(VideoDownloadService instance) {
    VideoDownloadService_MembersInjector.injectSetGson(instance, provideGsonProvider.get());
    VideoDownloadService_MembersInjector.injectSetSelfDownloadManager(instance, provideDownloadManagerProvider.get());
    VideoDownloadService_MembersInjector.injectSetDownloadTracker(instance, provideDownloadTrackerProvider.get());
    return instance;
  }

  /**
   * Shares the video tracker with the downloader and VideoDownloadService.
   */
  private UmaProvider injectUmaProvider(UmaProvider instance) {
    UmaProvider_MembersInjector.injectSetDownloadTracker(instance, provideDownloadTrackerProvider.get());
    return instance;
  }

  /**
   * Collects the six modules; each setter rejects null at once with a NullPointerException and
   * returns the builder for chaining, and calling a setter twice keeps the last module.
   */
  public static final class Builder {
    private DownloadModule downloadModule;

    private NetworkModule networkModule;

    private GsonModule gsonModule;

    private VisitorModule visitorModule;

    private ConnectManagerModule connectManagerModule;

    private OtherDownloadableModule otherDownloadableModule;

    private Builder() {
    }

    public Builder downloadModule(DownloadModule downloadModule) {
      this.downloadModule = Preconditions.checkNotNull(downloadModule);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder gsonModule(GsonModule gsonModule) {
      this.gsonModule = Preconditions.checkNotNull(gsonModule);
      return this;
    }

    public Builder visitorModule(VisitorModule visitorModule) {
      this.visitorModule = Preconditions.checkNotNull(visitorModule);
      return this;
    }

    public Builder connectManagerModule(ConnectManagerModule connectManagerModule) {
      this.connectManagerModule = Preconditions.checkNotNull(connectManagerModule);
      return this;
    }

    public Builder otherDownloadableModule(OtherDownloadableModule otherDownloadableModule) {
      this.otherDownloadableModule = Preconditions.checkNotNull(otherDownloadableModule);
      return this;
    }

    /**
     * DownloadModule, NetworkModule, ConnectManagerModule and OtherDownloadableModule must be set,
     * or an IllegalStateException is thrown, while GsonModule and VisitorModule fall back to
     * instances made with their no-argument constructors. The checks run in the order written, so
     * a builder missing both DownloadModule and ConnectManagerModule reports DownloadModule, while
     * a builder given only the four required modules still builds.
     */
    public DownloadComponent build() {
      Preconditions.checkBuilderRequirement(downloadModule, DownloadModule.class);
      Preconditions.checkBuilderRequirement(networkModule, NetworkModule.class);
      // The default module is stored back into the builder, so a second build call reuses it
      // rather than creating another.
      if (gsonModule == null) {
        this.gsonModule = new GsonModule();
      }
      if (visitorModule == null) {
        this.visitorModule = new VisitorModule();
      }
      Preconditions.checkBuilderRequirement(connectManagerModule, ConnectManagerModule.class);
      Preconditions.checkBuilderRequirement(otherDownloadableModule, OtherDownloadableModule.class);
      return new DaggerDownloadComponent(downloadModule, networkModule, gsonModule, visitorModule, connectManagerModule, otherDownloadableModule);
    }
  }
}
