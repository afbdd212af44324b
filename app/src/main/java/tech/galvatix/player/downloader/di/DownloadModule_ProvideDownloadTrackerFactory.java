/*
 * Supplies the VideoDownloadTracker from DownloadModule.provideDownloadTracker, which needs seven
 * collaborators: a general DataSource.Factory, an HttpDataSource.Factory, the UmaInteractorInput,
 * the DownloadManager, a CacheDirSpaceHelper, a GetSizeHelper and a Gson instance. The constructor
 * only stores the module and one provider per collaborator, and nothing is resolved until get().
 * get() pulls all seven and passes them to the static provideDownloadTracker. That method calls
 * the module and refuses a null tracker with a NullPointerException.
 */
package tech.galvatix.player.downloader.di;

import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tech.galvatix.player.downloader.domain.CacheDirSpaceHelper;
import tech.galvatix.player.downloader.video.VideoDownloadTracker;
import tech.galvatix.player.downloader.video.startdownloadhelper.GetSizeHelper;
import tech.galvatix.player.uma.domain.interactor.UmaInteractorInput;

public final class DownloadModule_ProvideDownloadTrackerFactory implements Factory<VideoDownloadTracker> {
  private final DownloadModule module;

  /**
   * Kept apart from httpDataSourceFactoryProvider: the module receives the general
   * DataSource.Factory and the HTTP-specific factory as separate arguments.
   */
  private final Provider<DataSource.Factory> dataSourceFactoryProvider;

  private final Provider<HttpDataSource.Factory> httpDataSourceFactoryProvider;

  private final Provider<UmaInteractorInput> umaInteractorProvider;

  private final Provider<DownloadManager> downloadManagerProvider;

  private final Provider<CacheDirSpaceHelper> cacheDirSpaceHelperProvider;

  private final Provider<GetSizeHelper> getSizeHelperProvider;

  private final Provider<Gson> gsonProvider;

  public DownloadModule_ProvideDownloadTrackerFactory(DownloadModule module,
      Provider<DataSource.Factory> dataSourceFactoryProvider,
      Provider<HttpDataSource.Factory> httpDataSourceFactoryProvider,
      Provider<UmaInteractorInput> umaInteractorProvider,
      Provider<DownloadManager> downloadManagerProvider,
      Provider<CacheDirSpaceHelper> cacheDirSpaceHelperProvider,
      Provider<GetSizeHelper> getSizeHelperProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.dataSourceFactoryProvider = dataSourceFactoryProvider;
    this.httpDataSourceFactoryProvider = httpDataSourceFactoryProvider;
    this.umaInteractorProvider = umaInteractorProvider;
    this.downloadManagerProvider = downloadManagerProvider;
    this.cacheDirSpaceHelperProvider = cacheDirSpaceHelperProvider;
    this.getSizeHelperProvider = getSizeHelperProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public VideoDownloadTracker get() {
    // All seven providers are resolved left to right, in the order of the module method's
    // parameters. A failure in an earlier provider therefore stops the later ones from being
    // asked. No result is stored, so each call repeats the whole sequence.
    return provideDownloadTracker(module, dataSourceFactoryProvider.get(), httpDataSourceFactoryProvider.get(), umaInteractorProvider.get(), downloadManagerProvider.get(), cacheDirSpaceHelperProvider.get(), getSizeHelperProvider.get(), gsonProvider.get());
  }

  /**
   * Returns a factory that holds the given providers without resolving them, so building it does
   * not yet touch any dependency.
   */
  public static DownloadModule_ProvideDownloadTrackerFactory create(DownloadModule module,
      Provider<DataSource.Factory> dataSourceFactoryProvider,
      Provider<HttpDataSource.Factory> httpDataSourceFactoryProvider,
      Provider<UmaInteractorInput> umaInteractorProvider,
      Provider<DownloadManager> downloadManagerProvider,
      Provider<CacheDirSpaceHelper> cacheDirSpaceHelperProvider,
      Provider<GetSizeHelper> getSizeHelperProvider, Provider<Gson> gsonProvider) {
    return new DownloadModule_ProvideDownloadTrackerFactory(module, dataSourceFactoryProvider, httpDataSourceFactoryProvider, umaInteractorProvider, downloadManagerProvider, cacheDirSpaceHelperProvider, getSizeHelperProvider, gsonProvider);
  }

  public static VideoDownloadTracker provideDownloadTracker(DownloadModule module,
      DataSource.Factory dataSourceFactory, HttpDataSource.Factory httpDataSourceFactory,
      UmaInteractorInput umaInteractor, DownloadManager downloadManager,
      CacheDirSpaceHelper cacheDirSpaceHelper, GetSizeHelper getSizeHelper, Gson gson) {
    // Only the tracker itself is null-checked here; the seven arguments are passed to the module
    // unchanged.
    return Preconditions.checkNotNull(module.provideDownloadTracker(dataSourceFactory, httpDataSourceFactory, umaInteractor, downloadManager, cacheDirSpaceHelper, getSizeHelper, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
