/*
 * Builds the application's dependency graph: the nested Builder collects module instances, and the
 * constructor turns them into providers. The component then fills MainApp's dispatching injectors,
 * so SplashActivity, MainActivity and the support fragments hosted by MainActivity receive their
 * presenters. Data sources sit behind DoubleCheck providers, so each is created once per component
 * and shared. Every use case and presenter is built anew by the private getters on each request.
 * Activity injection goes through per-activity subcomponents created from fresh builders, and
 * MainActivity's subcomponent in turn owns a map of eleven fragment subcomponent builders.
 * initialize must complete before any getter runs, because the getters read the providers and
 * module fields it sets.
 */
package biz.cylevik.winline.di;

import android.app.Activity;
import android.app.Fragment;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.SharedPreferences;

import biz.cylevik.winline.data.database.AppDatabase;
import biz.cylevik.winline.di.app.VersionCheckerModule;
import biz.cylevik.winline.di.app.VersionCheckerModule_ProvideAppDataSourceFactory;
import biz.cylevik.winline.di.app.VersionCheckerModule_ProvideCheckVersionFactory;
import biz.cylevik.winline.di.auth.AuthModule;
import biz.cylevik.winline.di.auth.AuthModule_ProvideAuthDataSourceFactory;
import biz.cylevik.winline.di.auth.AuthModule_ProvideListeningAuthStatusChangesFactory;
import biz.cylevik.winline.di.auth.AuthModule_ProvideListeningBalanceFactory;
import biz.cylevik.winline.di.auth.AuthModule_ProvideListeningDeAuthErrorFactory;
import biz.cylevik.winline.di.auth.AuthModule_ProvideLoadCurrentLoggedInStatusFactory;
import biz.cylevik.winline.di.auth.AuthModule_SendUpdateBalanceRequestFactory;
import biz.cylevik.winline.di.coupon.CouponModule;
import biz.cylevik.winline.di.coupon.CouponModule_ProvideListeningBadgesFactory;
import biz.cylevik.winline.di.coupon.CouponModule_ProvideLoadBadgesDataFactory;
import biz.cylevik.winline.di.coupon.CouponModule_ProvideMainListeningCouponResultFactory;
import biz.cylevik.winline.di.coupon.CouponModule_ProvideSaveBetFactory;
import biz.cylevik.winline.di.database.AppDatabaseModule;
import biz.cylevik.winline.di.database.AppDatabaseModule_ProvidesAppDatabaseFactory;
import biz.cylevik.winline.di.docs.DocsModule;
import biz.cylevik.winline.di.docs.DocsModule_ProvideDocsDataSourceFactory;
import biz.cylevik.winline.di.docs.DocsModule_ProvideGetRequestedDocsFactory;
import biz.cylevik.winline.di.docs.DocsModule_ProvideListeningAdditionalDocsTypesFactory;
import biz.cylevik.winline.di.events.EventsModule;
import biz.cylevik.winline.di.events.EventsModule_ProvideListeningNewLiveDataReceivedFactory;
import biz.cylevik.winline.di.events.EventsModule_ProvideListeningNewPrematchDataReceivedFactory;
import biz.cylevik.winline.di.events.EventsModule_ProvideListeningPrematchStartDataFactory;
import biz.cylevik.winline.di.events.EventsModule_ProvideLiveDataSourceFactory;
import biz.cylevik.winline.di.events.EventsModule_ProvideLiveNetworkGatewayFactory;
import biz.cylevik.winline.di.events.EventsModule_ProvideLoadAllChampionshipsFactory;
import biz.cylevik.winline.di.events.EventsModule_ProvideLoadEventsForChampionshipFactory;
import biz.cylevik.winline.di.events.EventsModule_ProvideLoadLiveEventFactory;
import biz.cylevik.winline.di.events.EventsModule_ProvideLoadPrematchEventFactory;
import biz.cylevik.winline.di.events.EventsModule_ProvideManageNeedMoreLiveLinesCommandFactory;
import biz.cylevik.winline.di.events.EventsModule_ProvideManageNeedMorePrematchLinesCommandFactory;
import biz.cylevik.winline.di.events.EventsModule_ProvidePrematchDataSourceFactory;
import biz.cylevik.winline.di.events.EventsModule_ProvidePropsLinesForEventFactory;
import biz.cylevik.winline.di.favorite.FavouriteModule;
import biz.cylevik.winline.di.favorite.FavouriteModule_ProvideChangeChampionshipFavouritedStatusFactory;
import biz.cylevik.winline.di.favorite.FavouriteModule_ProvideChangeEventFavouritedStatusFactory;
import biz.cylevik.winline.di.favorite.FavouriteModule_ProvideFavouriteDataSourceFactory;
import biz.cylevik.winline.di.favorite.FavouriteModule_ProvideListeningChampionshipsFavoriteStatisChangingFactory;
import biz.cylevik.winline.di.favorite.FavouriteModule_ProvideListeningFavouriteEventsCountUpdatesFactory;
import biz.cylevik.winline.di.favorite.FavouriteModule_ProvideLoadFavoritedDataFactory;
import biz.cylevik.winline.di.favorite.FavouriteModule_ProvideLoadFavouritedChampionshipsFactory;
import biz.cylevik.winline.di.favorite.FavouriteModule_ProvideRemoveEventFromIgnoredFactory;
import biz.cylevik.winline.di.freebet.FreebetModule;
import biz.cylevik.winline.di.freebet.FreebetModule_ProvideCheckNeedShowStartFreebetOverlayFactory;
import biz.cylevik.winline.di.freebet.FreebetModule_ProvideClearFreebetsFactory;
import biz.cylevik.winline.di.freebet.FreebetModule_ProvideFreebetRepositoryFactory;
import biz.cylevik.winline.di.freebet.FreebetModule_ProvideGetFreebetsFactory;
import biz.cylevik.winline.di.freebet.FreebetModule_ProvideListeningFreebetsFactory;
import biz.cylevik.winline.di.freebet.FreebetModule_ProvideListeningFreebetsTotalCountChangesFactory;
import biz.cylevik.winline.di.freebet.FreebetModule_ProvideSetStartFreebetOverlayShowedFactory;
import biz.cylevik.winline.di.loyalty.LoyaltyModule;
import biz.cylevik.winline.di.loyalty.LoyaltyModule_ProvideCheckLoyaltyLevelUpFactory;
import biz.cylevik.winline.di.loyalty.LoyaltyModule_ProvideLoyaltyDataSourceFactory;
import biz.cylevik.winline.di.marketbook.MarketBookModule;
import biz.cylevik.winline.di.marketbook.MarketBookModule_MarketBookDataSourceFactory;
import biz.cylevik.winline.di.marketbook.MarketBookModule_ProvideLoadMarketBookFactory;
import biz.cylevik.winline.di.marketbook.MarketBookModule_ProvideSaveCachedMarketBookToMemoryFactory;
import biz.cylevik.winline.di.menu.MenuModule;
import biz.cylevik.winline.di.menu.MenuModule_ProvideLoadCountriesFactory;
import biz.cylevik.winline.di.menu.MenuModule_ProvideLoadMarketsFactory;
import biz.cylevik.winline.di.menu.MenuModule_ProvideLoadSportsFactory;
import biz.cylevik.winline.di.menu.MenuModule_ProvideMenuDataSourceFactory;
import biz.cylevik.winline.di.multipliers.MultipliersModule;
import biz.cylevik.winline.di.multipliers.MultipliersModule_ProvideLoadMultiplersFactory;
import biz.cylevik.winline.di.multipliers.MultipliersModule_ProvideMultiplierDataSourceFactory;
import biz.cylevik.winline.di.prefs.PrefsModule;
import biz.cylevik.winline.di.prefs.PrefsModule_ProvideSystemPrefsFactory;
import biz.cylevik.winline.di.profile.ProfileModule;
import biz.cylevik.winline.di.profile.ProfileModule_LoadExtendedProfileFactory;
import biz.cylevik.winline.di.profile.ProfileModule_ProvideClearShortProfileFactory;
import biz.cylevik.winline.di.profile.ProfileModule_ProvideConfirmBonusFactory;
import biz.cylevik.winline.di.profile.ProfileModule_ProvideDeclineBonusFactory;
import biz.cylevik.winline.di.profile.ProfileModule_ProvideListeningBalanceChangingFactory;
import biz.cylevik.winline.di.profile.ProfileModule_ProvideListeningExtendedProfileFactory;
import biz.cylevik.winline.di.profile.ProfileModule_ProvideLoadProfileFactory;
import biz.cylevik.winline.di.profile.ProfileModule_ProvideMakeLogoutFactory;
import biz.cylevik.winline.di.profile.ProfileModule_ProvideProfileDataSourceFactory;
import biz.cylevik.winline.di.profile.ProfileModule_ProvideSaveProfileFactory;
import biz.cylevik.winline.di.push.PushModule;
import biz.cylevik.winline.di.push.PushModule_ProvideCloudMessageInteractorFactory;
import biz.cylevik.winline.di.push.PushModule_ProvideScheduleInternalRegPushesFactory;
import biz.cylevik.winline.di.registration.RegistrationModule;
import biz.cylevik.winline.di.registration.RegistrationModule_ProvideGetRegistrationTypeFactory;
import biz.cylevik.winline.di.search.SearchModule;
import biz.cylevik.winline.di.search.SearchModule_ProvideAddRequestFactory;
import biz.cylevik.winline.di.search.SearchModule_ProvideLoadRecentRequestsFactory;
import biz.cylevik.winline.di.search.SearchModule_ProvideSearchDataSourceFactory;
import biz.cylevik.winline.di.special.SpecialBetsModule;
import biz.cylevik.winline.di.special.SpecialBetsModule_ProvideLoadSpecialBetsForEventFactory;
import biz.cylevik.winline.di.special.SpecialBetsModule_ProvideSpecialDataSourceFactory;
import biz.cylevik.winline.di.video.VideoModule;
import biz.cylevik.winline.di.video.VideoModule_ProvideLoadVideoSourcesFactory;
import biz.cylevik.winline.di.video.VideoModule_ProvideLoadVideoUrlFactory;
import biz.cylevik.winline.di.video.VideoModule_ProvideVideoDataSourceFactory;
import biz.cylevik.winline.di.x5.X5Module;
import biz.cylevik.winline.di.x5.X5Module_ProvideClearUserSelectedX5ResultsFactory;
import biz.cylevik.winline.di.x5.X5Module_ProvideGetWonX5BetFactory;
import biz.cylevik.winline.di.x5.X5Module_ProvideGetX5AllHistoryToursFactory;
import biz.cylevik.winline.di.x5.X5Module_ProvideGetX5FreebetsFactory;
import biz.cylevik.winline.di.x5.X5Module_ProvideGetX5ToursFactory;
import biz.cylevik.winline.di.x5.X5Module_ProvideListeningX5UpdateFactory;
import biz.cylevik.winline.di.x5.X5Module_ProvideLoadX5HistoryFactory;
import biz.cylevik.winline.di.x5.X5Module_ProvideX5RepositoryFactory;
import biz.cylevik.winline.domain.app.AppDataSource;
import biz.cylevik.winline.domain.app.usecases.CheckVersion;
import biz.cylevik.winline.domain.auth.AuthDataSource;
import biz.cylevik.winline.domain.auth.CloudMessagingInteractor;
import biz.cylevik.winline.domain.auth.ListeningAuthStatusChanges;
import biz.cylevik.winline.domain.auth.ListeningBalance;
import biz.cylevik.winline.domain.auth.ListeningDeAuthError;
import biz.cylevik.winline.domain.auth.LoadCurrentLoggedInStatus;
import biz.cylevik.winline.domain.auth.MakeLogout;
import biz.cylevik.winline.domain.auth.SendUpdateBalanceRequest;
import biz.cylevik.winline.domain.coupon.usecases.ListeningCouponBadgesData;
import biz.cylevik.winline.domain.coupon.usecases.LoadBetsInGameCount;
import biz.cylevik.winline.domain.coupon.usecases.MainListeningCouponResult;
import biz.cylevik.winline.domain.coupon.usecases.SaveBet;
import biz.cylevik.winline.domain.docs.DocsDataSource;
import biz.cylevik.winline.domain.docs.GetRequestedDocs;
import biz.cylevik.winline.domain.docs.ListeningAdditionalDocsTypes;
import biz.cylevik.winline.domain.events.live.LiveDataSource;
import biz.cylevik.winline.domain.events.live.LiveNetworkGateway;
import biz.cylevik.winline.domain.events.live.usecases.ListeningNewLiveDataReceived;
import biz.cylevik.winline.domain.events.live.usecases.LoadLiveEvent;
import biz.cylevik.winline.domain.events.live.usecases.ManageNeedMoreLiveLinesCommand;
import biz.cylevik.winline.domain.events.prematch.PrematchDataSource;
import biz.cylevik.winline.domain.events.prematch.usecases.ListeningNewPrematchDataReceived;
import biz.cylevik.winline.domain.events.prematch.usecases.ListeningPrematchStartData;
import biz.cylevik.winline.domain.events.prematch.usecases.LoadPrematchEvent;
import biz.cylevik.winline.domain.events.prematch.usecases.ManageNeedMorePrematchLinesCommand;
import biz.cylevik.winline.domain.events.prematch.usecases.PropsLinesForEvent;
import biz.cylevik.winline.domain.events.usecases.LoadAllChampionships;
import biz.cylevik.winline.domain.favourite.FavouriteDataSource;
import biz.cylevik.winline.domain.favourite.usecases.ChangeChampionshipFavouritedStatus;
import biz.cylevik.winline.domain.favourite.usecases.ChangeEventFavouritedStatus;
import biz.cylevik.winline.domain.favourite.usecases.ListeningChampionshipsFavoriteStatusChanging;
import biz.cylevik.winline.domain.favourite.usecases.ListeningFavouriteEventsCountUpdates;
import biz.cylevik.winline.domain.favourite.usecases.LoadFavoritedData;
import biz.cylevik.winline.domain.favourite.usecases.LoadFavouritedChampionships;
import biz.cylevik.winline.domain.favourite.usecases.RemoveEventFromIgnored;
import biz.cylevik.winline.domain.freebet.CheckNeedShowStartFreeBetOverlay;
import biz.cylevik.winline.domain.freebet.ClearFreeBets;
import biz.cylevik.winline.domain.freebet.FreeBetDataSource;
import biz.cylevik.winline.domain.freebet.GetFreeBets;
import biz.cylevik.winline.domain.freebet.GetX5FreeBets;
import biz.cylevik.winline.domain.freebet.ListeningFreeBets;
import biz.cylevik.winline.domain.freebet.ListeningFreeBetsTotalCountChanges;
import biz.cylevik.winline.domain.freebet.SetStartFreeBetOverlayShowed;
import biz.cylevik.winline.domain.loyalty.CheckIsLoyaltyLevelUp;
import biz.cylevik.winline.domain.loyalty.LoyaltyDataSource;
import biz.cylevik.winline.domain.marketbook.LoadMarketBook;
import biz.cylevik.winline.domain.marketbook.MarketBookDataSource;
import biz.cylevik.winline.domain.marketbook.SaveCachedMarketBookToMemory;
import biz.cylevik.winline.domain.menu.LoadCountries;
import biz.cylevik.winline.domain.menu.LoadMarkets;
import biz.cylevik.winline.domain.menu.LoadSports;
import biz.cylevik.winline.domain.menu.MenuDataSource;
import biz.cylevik.winline.domain.multipliers.LoadMultipliers;
import biz.cylevik.winline.domain.multipliers.MultipliersDataSource;
import biz.cylevik.winline.domain.profile.ClearShortProfile;
import biz.cylevik.winline.domain.profile.ConfirmBonus;
import biz.cylevik.winline.domain.profile.DeclineBonus;
import biz.cylevik.winline.domain.profile.ListeningBalanceChanging;
import biz.cylevik.winline.domain.profile.LoadBalance;
import biz.cylevik.winline.domain.profile.LoadExtendedProfile;
import biz.cylevik.winline.domain.profile.ProfileDataSource;
import biz.cylevik.winline.domain.profile.SaveBalance;
import biz.cylevik.winline.domain.profile.usecases.ListeningExtendedProfile;
import biz.cylevik.winline.domain.push.ScheduleInternalRegPushes;
import biz.cylevik.winline.domain.registration.GetRegistrationType;
import biz.cylevik.winline.domain.search.AddRequest;
import biz.cylevik.winline.domain.search.LoadRecentRequests;
import biz.cylevik.winline.domain.search.SearchDataSource;
import biz.cylevik.winline.domain.special.SpecialDataSource;
import biz.cylevik.winline.domain.special.usecases.LoadSpecialBetsForEvent;
import biz.cylevik.winline.domain.video.VideoDataSource;
import biz.cylevik.winline.domain.video.usecases.LoadVideoSources;
import biz.cylevik.winline.domain.video.usecases.LoadVideoUrl;
import biz.cylevik.winline.domain.x5.ClearUserSelectedX5Results;
import biz.cylevik.winline.domain.x5.GetWonX5Bet;
import biz.cylevik.winline.domain.x5.GetX5Tours;
import biz.cylevik.winline.domain.x5.ListeningX5Update;
import biz.cylevik.winline.domain.x5.X5DataSource;
import biz.cylevik.winline.domain.x5.history.GetMyX5History;
import biz.cylevik.winline.domain.x5.history.GetX5AllHistoryTours;
import biz.cylevik.winline.presentation.app.MainApp;
import biz.cylevik.winline.presentation.detailed.EventDetailedFragment;
import biz.cylevik.winline.presentation.detailed.EventDetailedModule;
import biz.cylevik.winline.presentation.detailed.EventDetailedPresenter;
import biz.cylevik.winline.presentation.detailed.EventDetailedProvider_ProvideEventDetailedFragment$winline_1_1_13_siteRelease;
import biz.cylevik.winline.presentation.detailed.live.LiveEventDetailedFragment;
import biz.cylevik.winline.presentation.detailed.live.LiveEventDetailedFragment_MembersInjector;
import biz.cylevik.winline.presentation.detailed.live.LiveEventDetailedModule;
import biz.cylevik.winline.presentation.detailed.live.LiveEventDetailedModule_ProvidePresenterFactory;
import biz.cylevik.winline.presentation.detailed.live.LiveEventDetailedModule_ProvideViewFactory;
import biz.cylevik.winline.presentation.detailed.live.LiveEventDetailedPresenter;
import biz.cylevik.winline.presentation.detailed.live.LiveEventDetailedProvider_ProvideLiveEventDetailedFragment$winline_1_1_13_siteRelease;
import biz.cylevik.winline.presentation.detailed.prematch.PrematchEventDetailedFragment;
import biz.cylevik.winline.presentation.detailed.prematch.PrematchEventDetailedFragment_MembersInjector;
import biz.cylevik.winline.presentation.detailed.prematch.PrematchEventDetailedModule;
import biz.cylevik.winline.presentation.detailed.prematch.PrematchEventDetailedModule_ProvidePresenterFactory;
import biz.cylevik.winline.presentation.detailed.prematch.PrematchEventDetailedModule_ProvideViewFactory;
import biz.cylevik.winline.presentation.detailed.prematch.PrematchEventDetailedPresenter;
import biz.cylevik.winline.presentation.detailed.prematch.PrematchEventDetailedProvider_ProvidePrematchEventDetailedFragment$winline_1_1_13_siteRelease;
import biz.cylevik.winline.presentation.filter.list.filter.FilteredEventsFragment;
import biz.cylevik.winline.presentation.filter.list.filter.FilteredEventsFragment_MembersInjector;
import biz.cylevik.winline.presentation.filter.list.filter.FilteredEventsModule;
import biz.cylevik.winline.presentation.filter.list.filter.FilteredEventsModule_ProvidePresenterHelperFactory;
import biz.cylevik.winline.presentation.filter.list.filter.FilteredEventsProvider_ProvideFavoritedEventsFragment$winline_1_1_13_siteRelease;
import biz.cylevik.winline.presentation.filter.list.filter.FilteredEventsProvider_ProvideFilterLiveEventsFragment$winline_1_1_13_siteRelease;
import biz.cylevik.winline.presentation.filter.list.filter.FilteredEventsProvider_ProvideFilteredEventsFragment$winline_1_1_13_siteRelease;
import biz.cylevik.winline.presentation.filter.list.filter.FilteredEventsProvider_ProvideFilteredEventsOfChampFragment$winline_1_1_13_siteRelease;
import biz.cylevik.winline.presentation.filter.list.filter.FilteredEventsProvider_ProvideFilteredEventsOfSpecialChampFragment$winline_1_1_13_siteRelease;
import biz.cylevik.winline.presentation.filter.list.filter.FilteredEventsProvider_ProvideTodayEventsOfSportFragment$winline_1_1_13_siteRelease;
import biz.cylevik.winline.presentation.filter.list.filter.PresenterInjection;
import biz.cylevik.winline.presentation.filter.list.filter.types.eventofchamp.FilteredEventsOfChampFragment;
import biz.cylevik.winline.presentation.filter.list.filter.types.favourite.FavoritedFilteredEventsFragment;
import biz.cylevik.winline.presentation.filter.list.filter.types.liveevents.FilterLiveEventsFragment;
import biz.cylevik.winline.presentation.filter.list.filter.types.special.FilteredEventsOfSpecialChampFragment;
import biz.cylevik.winline.presentation.filter.list.filter.types.today.TodayEventsOfSportFragment;
import biz.cylevik.winline.presentation.main.MainFragment;
import biz.cylevik.winline.presentation.main.MainFragmentModule;
import biz.cylevik.winline.presentation.main.MainFragmentModule_ProvidePresenterInjectionFactory;
import biz.cylevik.winline.presentation.main.MainFragmentProvider_ProvideMainFragment$winline_1_1_13_siteRelease;
import biz.cylevik.winline.presentation.main.MainFragment_MembersInjector;
import biz.cylevik.winline.presentation.mainscreen.MainActivity;
import biz.cylevik.winline.presentation.mainscreen.MainActivityModule;
import biz.cylevik.winline.presentation.mainscreen.MainActivityModule_ProvidePresenterFactory;
import biz.cylevik.winline.presentation.mainscreen.MainActivityModule_ProvideViewFactory;
import biz.cylevik.winline.presentation.mainscreen.MainActivity_MembersInjector;
import biz.cylevik.winline.presentation.mainscreen.MainPresenter;
import biz.cylevik.winline.presentation.search.SearchFragment;
import biz.cylevik.winline.presentation.search.SearchFragmentModule;
import biz.cylevik.winline.presentation.search.SearchFragmentModule_ProvidePresenterInjectionFactory;
import biz.cylevik.winline.presentation.search.SearchFragmentProvider_ProvideSearchFragment$winline_1_1_13_siteRelease;
import biz.cylevik.winline.presentation.search.SearchFragment_MembersInjector;
import biz.cylevik.winline.presentation.splash.SplashActivity;
import biz.cylevik.winline.presentation.splash.SplashActivity_MembersInjector;
import biz.cylevik.winline.presentation.splash.SplashModule;
import biz.cylevik.winline.presentation.splash.SplashModule_ProvidePresenterFactory;
import biz.cylevik.winline.presentation.splash.SplashModule_ProvideViewFactory;
import biz.cylevik.winline.presentation.splash.SplashPresenter;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * Implements AppComponent by holding one provider per shared data source, plus the module
 * instances that the private getters hand to static factory methods. The constructor is private,
 * so instances come only through builder() and Builder.build(). That guarantees the required
 * modules were checked and initialize ran before inject can be called.
 */
public final class DaggerAppComponent implements AppComponent {
    /**
     * This field and the other data-source providers below it are DoubleCheck wrappers. The market
     * book data source is created on the first get() and the same instance is returned for the
     * component's whole life. LoadMarketBook and SaveCachedMarketBookToMemory therefore operate on
     * one shared object.
     */
    private Provider<MarketBookDataSource> marketBookDataSourceProvider;
    /**
     * Single live data source shared by the live listening and live event loading use cases.
     * LoadAllChampionships and LoadFavouritedChampionships receive it together with the prematch
     * data source.
     */
    private Provider<LiveDataSource> provideLiveDataSourceProvider;
    /**
     * Single prematch data source, read by the prematch event, lines, props, new-data and
     * start-data use cases. It also feeds the two championship use cases that combine it with the
     * live source.
     */
    private Provider<PrematchDataSource> providePrematchDataSourceProvider;
    private Provider<AppDataSource> provideAppDataSourceProvider;
    /**
     * Single X5DataSource instance built by X5Module's repository factory. Besides the X5 use
     * cases it is also handed to ListeningDeAuthError, so all of those consumers see one object.
     */
    private Provider<X5DataSource> provideX5RepositoryProvider;
    private Provider<MenuDataSource> provideMenuDataSourceProvider;
    /**
     * Single auth data source. Besides the auth use cases it reaches LoadExtendedProfile,
     * ListeningDeAuthError, ListeningAuthStatusChanges and GetMyX5History, each of which pairs it
     * with another shared source.
     */
    private Provider<AuthDataSource> provideAuthDataSourceProvider;
    /**
     * Single profile data source, the most widely shared provider here. It reaches balance, bonus,
     * extended profile, loyalty, X5 win, de-auth and auth-status use cases, so they all work
     * against one instance.
     */
    private Provider<ProfileDataSource> provideProfileDataSourceProvider;
    private Provider<FavouriteDataSource> provideFavouriteDataSourceProvider;
    /**
     * No private getter reads this provider. MainActivity's presenter takes its value directly
     * through get(), so it still receives the one per-component instance.
     */
    private Provider<CloudMessagingInteractor> provideCloudMessageInteractorProvider;
    /**
     * Single freebet data source, passed to every freebet use case. It also goes to GetX5FreeBets,
     * even though that use case is produced by X5Module rather than FreebetModule.
     */
    private Provider<FreeBetDataSource> provideFreebetRepositoryProvider;
    private Provider<DocsDataSource> provideDocsDataSourceProvider;
    private Provider<LoyaltyDataSource> provideLoyaltyDataSourceProvider;
    private Provider<VideoDataSource> provideVideoDataSourceProvider;
    /**
     * Single live network gateway, read only by ManageNeedMoreLiveLinesCommand. The prematch
     * counterpart takes the prematch data source instead.
     */
    private Provider<LiveNetworkGateway> provideLiveNetworkGatewayProvider;
    private Provider<SpecialDataSource> provideSpecialDataSourceProvider;
    private Provider<MultipliersDataSource> provideMultiplierDataSourceProvider;
    private Provider<SearchDataSource> provideSearchDataSourceProvider;
    /**
     * Single database instance. It is kept only as a provider because the market book and
     * favourite data source factories depend on it; no getter reads it directly.
     */
    private Provider<AppDatabase> providesAppDatabaseProvider;
    /**
     * Plain factory, not wrapped in DoubleCheck, so each get() asks AppModule again. Data source
     * factories receive it as a provider. Many getters bypass it and call
     * AppModule_ProvideContextFactory.proxyProvideContext(appModule) themselves, with the same
     * effect.
     */
    private AppModule_ProvideContextFactory provideContextProvider;
    /**
     * Supplies a new SplashActivity subcomponent builder on each get(). It is stored in the
     * activity injector map under SplashActivity.class.
     */
    private Provider<ActivityBuilder_BindSplashActivity.SplashActivitySubcomponent.Builder> splashActivitySubcomponentBuilderProvider;
    /**
     * Supplies a new MainActivity subcomponent builder on each get(). It is stored in the activity
     * injector map under MainActivity.class.
     */
    private Provider<ActivityBuilder_BindMainActivity.MainActivitySubcomponent.Builder> mainActivitySubcomponentBuilderProvider;
    /**
     * Module instances copied from the Builder. After Builder.build each one is non-null, because
     * it was either supplied by the caller or defaulted. The getters pass them as the first
     * argument of the static factory methods.
     */
    private SplashModule splashModule;
    private MarketBookModule marketBookModule;
    private EventsModule eventsModule;
    private VersionCheckerModule versionCheckerModule;
    /**
     * AppModule is one of the two modules the caller must supply. It feeds the context, the splash
     * deep-link processor and every context-based use case such as SaveBet, MakeLogout and the
     * coupon listeners.
     */
    private AppModule appModule;
    private PrefsModule prefsModule;
    private X5Module x5Module;
    private MainActivityModule mainActivityModule;
    private MenuModule menuModule;
    private AuthModule authModule;
    private ProfileModule profileModule;
    private FavouriteModule favouriteModule;
    private CouponModule couponModule;
    private PushModule pushModule;
    private FreebetModule freebetModule;
    private DocsModule docsModule;
    private RegistrationModule registrationModule;
    private LoyaltyModule loyaltyModule;
    /**
     * Modules used only by fragment-level presenters. They live on the outer component because the
     * fragment subcomponents are inner classes that read these fields rather than keeping copies
     * of their own.
     */
    private LiveEventDetailedModule liveEventDetailedModule;
    private VideoModule videoModule;
    private SpecialBetsModule specialBetsModule;
    private PrematchEventDetailedModule prematchEventDetailedModule;
    private FilteredEventsModule filteredEventsModule;
    private MultipliersModule multipliersModule;
    private MainFragmentModule mainFragmentModule;
    private SearchFragmentModule searchFragmentModule;
    private SearchModule searchModule;

    /**
     * All wiring happens in initialize. The builder is only read here and is not retained,
     * although the module objects it held are shared by reference.
     */
    private DaggerAppComponent(Builder builder) {
        initialize(builder);

    }

    /**
     * Entry point for creating the component. Set at least appModule and appDatabaseModule on the
     * returned Builder before calling build.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Maps each injectable activity class to its subcomponent builder provider, sized for exactly
     * two entries. The raw Provider casts are needed because Java generics are invariant: a
     * Provider of a concrete subcomponent Builder is not a Provider of AndroidInjector.Factory,
     * even though that Builder is such a factory. A new map is built on every call.
     */
    private Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>
    getMapOfClassOfAndProviderOfFactoryOf() {
        return MapBuilder.<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>newMapBuilder(2)
                .put(SplashActivity.class, (Provider) splashActivitySubcomponentBuilderProvider)
                .put(MainActivity.class, (Provider) mainActivitySubcomponentBuilderProvider)
                .build();
    }

    /**
     * Wraps the two-entry activity map. Any activity class other than SplashActivity or
     * MainActivity finds no factory in it.
     */
    private DispatchingAndroidInjector<Activity> getDispatchingAndroidInjectorOfActivity() {
        return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf());
    }

    /**
     * BroadcastReceiver, framework Fragment, Service and ContentProvider injectors are all built
     * over empty maps, so none of those types has a factory in this component. The typed emptyMap
     * call only fixes the generic key and value types.
     */
    private DispatchingAndroidInjector<BroadcastReceiver> getDispatchingAndroidInjectorOfBroadcastReceiver() {
        return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.<Class<? extends BroadcastReceiver>, Provider<AndroidInjector.Factory<? extends BroadcastReceiver>>>emptyMap());
    }

    /**
     * This covers android.app.Fragment only. Support library fragments are injected through the
     * separate dispatcher that MainActivity's subcomponent hands to MainActivity.
     */
    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
        return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>emptyMap());
    }

    private DispatchingAndroidInjector<Service> getDispatchingAndroidInjectorOfService() {
        return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.<Class<? extends Service>, Provider<AndroidInjector.Factory<? extends Service>>>emptyMap());
    }

    private DispatchingAndroidInjector<ContentProvider> getDispatchingAndroidInjectorOfContentProvider() {
        return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.<Class<? extends ContentProvider>, Provider<AndroidInjector.Factory<? extends ContentProvider>>>emptyMap());
    }

    /**
     * Every getter of this kind creates a new use case per call, and only the data source passed
     * in is shared. LoadMarketBook is requested by the splash, live and prematch presenters, so
     * each receives its own object over the one market book source.
     */
    private LoadMarketBook getLoadMarketBook() {
        return MarketBookModule_ProvideLoadMarketBookFactory.proxyProvideLoadMarketBook(marketBookModule, marketBookDataSourceProvider.get());
    }

    /**
     * Asked for by the splash, main, live and prematch presenters. Each receives a separate
     * listener object wired to the same live data source singleton.
     */
    private ListeningNewLiveDataReceived getListeningNewLiveDataReceived() {
        return EventsModule_ProvideListeningNewLiveDataReceivedFactory.proxyProvideListeningNewLiveDataReceived(eventsModule, provideLiveDataSourceProvider.get());
    }

    /**
     * Only the splash presenter uses this. It reads the shared prematch data source.
     */
    private ListeningPrematchStartData getListeningPrematchStartData() {
        return EventsModule_ProvideListeningPrematchStartDataFactory.proxyProvideListeningPrematchStartData(eventsModule, providePrematchDataSourceProvider.get());
    }

    /**
     * Built from VersionCheckerModule over the shared app data source, for the splash presenter
     * only.
     */
    private CheckVersion getCheckVersion() {
        return VersionCheckerModule_ProvideCheckVersionFactory.proxyProvideCheckVersion(versionCheckerModule, provideAppDataSourceProvider.get());
    }

    /**
     * Shares the market book data source with LoadMarketBook, so data one use case saves is held
     * by the same object the other reads from.
     */
    private SaveCachedMarketBookToMemory getSaveCachedMarketBookToMemory() {
        return MarketBookModule_ProvideSaveCachedMarketBookToMemoryFactory.proxyProvideSaveCachedMarketBookToMemory(marketBookModule, marketBookDataSourceProvider.get());
    }

    /**
     * Obtains the context straight from AppModule rather than through provideContextProvider, then
     * lets PrefsModule turn it into SharedPreferences. Nothing is cached here, so each splash
     * presenter build repeats both steps.
     */
    private SharedPreferences getNamedSharedPreferences() {
        return PrefsModule_ProvideSystemPrefsFactory.proxyProvideSystemPrefs(prefsModule, AppModule_ProvideContextFactory.proxyProvideContext(appModule));
    }

    /**
     * Splash-only use case over the shared X5 repository.
     */
    private ClearUserSelectedX5Results getClearUserSelectedX5Results() {
        return X5Module_ProvideClearUserSelectedX5ResultsFactory.proxyProvideClearUserSelectedX5Results(x5Module, provideX5RepositoryProvider.get());
    }

    /**
     * Used by the main, live and prematch presenters, all over the shared menu data source.
     */
    private LoadSports getLoadSports() {
        return MenuModule_ProvideLoadSportsFactory.proxyProvideLoadSports(menuModule, provideMenuDataSourceProvider.get());
    }

    /**
     * Like LoadSports, this goes to the main, live and prematch presenters and reads the same menu
     * data source.
     */
    private LoadCountries getLoadCountries() {
        return MenuModule_ProvideLoadCountriesFactory.proxyProvideLoadCountries(menuModule, provideMenuDataSourceProvider.get());
    }

    /**
     * Combines the prematch and live data sources, with prematch passed first as the factory
     * expects. It is requested by the main, live and prematch presenters.
     */
    private LoadAllChampionships getLoadAllChampionships() {
        return EventsModule_ProvideLoadAllChampionshipsFactory.proxyProvideLoadAllChampionships(eventsModule, providePrematchDataSourceProvider.get(), provideLiveDataSourceProvider.get());
    }

    /**
     * One of the most requested use cases: the main, live and prematch presenters and all six
     * filtered-events injections ask for it. Each request produces a new instance over the shared
     * auth data source.
     */
    private LoadCurrentLoggedInStatus getLoadCurrentLoggedInStatus() {
        return AuthModule_ProvideLoadCurrentLoggedInStatusFactory.proxyProvideLoadCurrentLoggedInStatus(authModule, provideAuthDataSourceProvider.get());
    }

    /**
     * Needs both the auth and the profile data sources, so auth status changes are observed
     * against the same profile singleton the balance use cases read. It is requested by the same
     * presenters as LoadCurrentLoggedInStatus.
     */
    private ListeningAuthStatusChanges getListeningAuthStatusChanges() {
        return AuthModule_ProvideListeningAuthStatusChangesFactory.proxyProvideListeningAuthStatusChanges(authModule, provideAuthDataSourceProvider.get(), provideProfileDataSourceProvider.get());
    }

    /**
     * Used by MainActivity's presenter and by the six filtered-events presenter helpers, over the
     * shared favourite data source.
     */
    private ChangeChampionshipFavouritedStatus getChangeChampionshipFavouritedStatus() {
        return FavouriteModule_ProvideChangeChampionshipFavouritedStatusFactory.proxyProvideChangeChampionshipFavouritedStatus(favouriteModule, provideFavouriteDataSourceProvider.get());
    }

    /**
     * The factory name carries the spelling "Statis", while the returned type is
     * ListeningChampionshipsFavoriteStatusChanging. Both the main presenter and the
     * filtered-events helpers use it.
     */
    private ListeningChampionshipsFavoriteStatusChanging getListeningChampionshipsFavoriteStatusChanging() {
        return FavouriteModule_ProvideListeningChampionshipsFavoriteStatisChangingFactory.proxyProvideListeningChampionshipsFavoriteStatisChanging(favouriteModule, provideFavouriteDataSourceProvider.get());
    }

    /**
     * Requested by the main, live and prematch presenters, the filtered-events helpers and
     * MainFragment. It shares the favourite data source, which itself sits on the app database.
     */
    private LoadFavoritedData getLoadFavoritedData() {
        return FavouriteModule_ProvideLoadFavoritedDataFactory.proxyProvideLoadFavoritedData(favouriteModule, provideFavouriteDataSourceProvider.get());
    }

    /**
     * Main-presenter-only use case over the shared X5 repository.
     */
    private GetX5Tours getGetX5Tours() {
        return X5Module_ProvideGetX5ToursFactory.proxyProvideGetX5Tours(x5Module, provideX5RepositoryProvider.get());
    }

    /**
     * Built from the context alone, not from any shared data source. The presenter receives a
     * fresh object on each build.
     */
    private MainListeningCouponResult getMainListeningCouponResult() {
        return CouponModule_ProvideMainListeningCouponResultFactory.proxyProvideMainListeningCouponResult(couponModule, AppModule_ProvideContextFactory.proxyProvideContext(appModule));
    }

    /**
     * Reads the shared profile data source, which is also the source behind LoadBalance and
     * SaveBalance.
     */
    private ListeningBalanceChanging getListeningBalanceChanging() {
        return ProfileModule_ProvideListeningBalanceChangingFactory.proxyProvideListeningBalanceChanging(profileModule, provideProfileDataSourceProvider.get());
    }

    /**
     * LoadBalance comes from ProfileModule's provideLoadProfile factory over the profile data
     * source. It is handed only to MainActivity's presenter.
     */
    private LoadBalance getLoadBalance() {
        return ProfileModule_ProvideLoadProfileFactory.proxyProvideLoadProfile(profileModule, provideProfileDataSourceProvider.get());
    }

    /**
     * SaveBalance comes from ProfileModule's provideSaveProfile factory. It writes through the
     * same profile data source that ListeningBalanceChanging observes.
     */
    private SaveBalance getSaveBalance() {
        return ProfileModule_ProvideSaveProfileFactory.proxyProvideSaveProfile(profileModule, provideProfileDataSourceProvider.get());
    }

    /**
     * Main-presenter-only listener over the profile data source.
     */
    private ListeningExtendedProfile getListeningExtendedProfile() {
        return ProfileModule_ProvideListeningExtendedProfileFactory.proxyProvideListeningExtendedProfile(profileModule, provideProfileDataSourceProvider.get());
    }

    /**
     * Takes both the auth and the profile data sources, in that order. It is used only by
     * MainActivity's presenter.
     */
    private LoadExtendedProfile getLoadExtendedProfile() {
        return ProfileModule_LoadExtendedProfileFactory.proxyLoadExtendedProfile(profileModule, provideAuthDataSourceProvider.get(), provideProfileDataSourceProvider.get());
    }

    /**
     * Built by AuthModule from the auth data source. This is separate from
     * ListeningBalanceChanging, which is built by ProfileModule from the profile source.
     */
    private ListeningBalance getListeningBalance() {
        return AuthModule_ProvideListeningBalanceFactory.proxyProvideListeningBalance(authModule, provideAuthDataSourceProvider.get());
    }

    /**
     * Depends only on the context, not on a data source. It is used by MainActivity's presenter.
     */
    private SendUpdateBalanceRequest getSendUpdateBalanceRequest() {
        return AuthModule_SendUpdateBalanceRequestFactory.proxySendUpdateBalanceRequest(authModule, AppModule_ProvideContextFactory.proxyProvideContext(appModule));
    }

    /**
     * Built from the context by CouponModule's provideListeningBadges factory.
     */
    private ListeningCouponBadgesData getListeningCouponBadgesData() {
        return CouponModule_ProvideListeningBadgesFactory.proxyProvideListeningBadges(couponModule, AppModule_ProvideContextFactory.proxyProvideContext(appModule));
    }

    /**
     * LoadBetsInGameCount comes from CouponModule's provideLoadBadgesData factory and depends only
     * on the context.
     */
    private LoadBetsInGameCount getLoadBetsInGameCount() {
        return CouponModule_ProvideLoadBadgesDataFactory.proxyProvideLoadBadgesData(couponModule, AppModule_ProvideContextFactory.proxyProvideContext(appModule));
    }

    /**
     * Receives three shared sources, auth, profile and X5, so a single de-authorization listener
     * is wired to all of them. Only MainActivity's presenter asks for it.
     */
    private ListeningDeAuthError getListeningDeAuthError() {
        return AuthModule_ProvideListeningDeAuthErrorFactory.proxyProvideListeningDeAuthError(
                authModule,
                provideAuthDataSourceProvider.get(),
                provideProfileDataSourceProvider.get(),
                provideX5RepositoryProvider.get()
        );
    }

    /**
     * Declining and confirming a bonus both go through the one profile data source instance.
     */
    private DeclineBonus getDeclineBonus() {
        return ProfileModule_ProvideDeclineBonusFactory.proxyProvideDeclineBonus(profileModule, provideProfileDataSourceProvider.get());
    }

    private ConfirmBonus getConfirmBonus() {
        return ProfileModule_ProvideConfirmBonusFactory.proxyProvideConfirmBonus(profileModule, provideProfileDataSourceProvider.get());
    }

    /**
     * All freebet getters take the shared freebet repository, so listeners and loaders observe the
     * same object.
     */
    private ListeningFreeBets getListeningFreeBets() {
        return FreebetModule_ProvideListeningFreebetsFactory.proxyProvideListeningFreebets(freebetModule, provideFreebetRepositoryProvider.get());
    }

    private GetFreeBets getGetFreeBets() {
        return FreebetModule_ProvideGetFreebetsFactory.proxyProvideGetFreebets(freebetModule, provideFreebetRepositoryProvider.get());
    }

    /**
     * Produced by X5Module but fed the freebet repository, not the X5 repository.
     */
    private GetX5FreeBets getGetX5FreeBets() {
        return X5Module_ProvideGetX5FreebetsFactory.proxyProvideGetX5Freebets(x5Module, provideFreebetRepositoryProvider.get());
    }

    private ClearFreeBets getClearFreeBets() {
        return FreebetModule_ProvideClearFreebetsFactory.proxyProvideClearFreebets(freebetModule, provideFreebetRepositoryProvider.get());
    }

    /**
     * Pairs with SetStartFreeBetOverlayShowed below. Both use the same freebet repository, so
     * whatever one records is held by the object the other reads.
     */
    private CheckNeedShowStartFreeBetOverlay getCheckNeedShowStartFreeBetOverlay() {
        return FreebetModule_ProvideCheckNeedShowStartFreebetOverlayFactory.proxyProvideCheckNeedShowStartFreebetOverlay(freebetModule, provideFreebetRepositoryProvider.get());
    }

    private SetStartFreeBetOverlayShowed getSetStartFreeBetOverlayShowed() {
        return FreebetModule_ProvideSetStartFreebetOverlayShowedFactory.proxyProvideSetStartFreebetOverlayShowed(freebetModule, provideFreebetRepositoryProvider.get());
    }

    /**
     * Needs three shared sources: favourite, prematch and live, in that order. It is used by
     * MainActivity's presenter and every filtered-events helper.
     */
    private LoadFavouritedChampionships getLoadFavouritedChampionships() {
        return FavouriteModule_ProvideLoadFavouritedChampionshipsFactory.proxyProvideLoadFavouritedChampionships(
                favouriteModule,
                provideFavouriteDataSourceProvider.get(),
                providePrematchDataSourceProvider.get(),
                provideLiveDataSourceProvider.get()
        );
    }

    /**
     * Main-presenter-only listener over the favourite data source.
     */
    private ListeningFavouriteEventsCountUpdates getListeningFavouriteEventsCountUpdates() {
        return FavouriteModule_ProvideListeningFavouriteEventsCountUpdatesFactory.proxyProvideListeningFavouriteEventsCountUpdates(favouriteModule, provideFavouriteDataSourceProvider.get());
    }

    /**
     * Requested by the main, live and prematch presenters, the filtered-events helpers and
     * MainFragment. Every caller toggles favourites through the same favourite data source.
     */
    private ChangeEventFavouritedStatus getChangeEventFavouritedStatus() {
        return FavouriteModule_ProvideChangeEventFavouritedStatusFactory.proxyProvideChangeEventFavouritedStatus(favouriteModule, provideFavouriteDataSourceProvider.get());
    }

    /**
     * MakeLogout is built by ProfileModule from the context alone.
     */
    private MakeLogout getMakeLogout() {
        return ProfileModule_ProvideMakeLogoutFactory.proxyProvideMakeLogout(profileModule, AppModule_ProvideContextFactory.proxyProvideContext(appModule));
    }

    /**
     * Main-presenter-only use case over the profile data source.
     */
    private ClearShortProfile getClearShortProfile() {
        return ProfileModule_ProvideClearShortProfileFactory.proxyProvideClearShortProfile(profileModule, provideProfileDataSourceProvider.get());
    }

    /**
     * Both docs use cases read the same docs data source, which was itself built with the context.
     */
    private ListeningAdditionalDocsTypes getListeningAdditionalDocsTypes() {
        return DocsModule_ProvideListeningAdditionalDocsTypesFactory.proxyProvideListeningAdditionalDocsTypes(docsModule, provideDocsDataSourceProvider.get());
    }

    /**
     * Depends only on the context and goes to MainActivity's presenter.
     */
    private ScheduleInternalRegPushes getScheduleInternalRegPushes() {
        return PushModule_ProvideScheduleInternalRegPushesFactory.proxyProvideScheduleInternalRegPushes(pushModule, AppModule_ProvideContextFactory.proxyProvideContext(appModule));
    }

    /**
     * Built by RegistrationModule from the context. It is used only by MainActivity's presenter.
     */
    private GetRegistrationType getGetRegistrationType() {
        return RegistrationModule_ProvideGetRegistrationTypeFactory.proxyProvideGetRegistrationType(registrationModule, AppModule_ProvideContextFactory.proxyProvideContext(appModule));
    }

    private GetRequestedDocs getGetRequestedDocs() {
        return DocsModule_ProvideGetRequestedDocsFactory.proxyProvideGetRequestedDocs(docsModule, provideDocsDataSourceProvider.get());
    }

    /**
     * GetMyX5History comes from X5Module's provideLoadX5History factory. It combines the X5
     * repository with the auth data source.
     */
    private GetMyX5History getGetMyX5History() {
        return X5Module_ProvideLoadX5HistoryFactory.proxyProvideLoadX5History(x5Module, provideX5RepositoryProvider.get(), provideAuthDataSourceProvider.get());
    }

    /**
     * Needs the profile data source first and the loyalty data source second.
     */
    private CheckIsLoyaltyLevelUp getCheckIsLoyaltyLevelUp() {
        return LoyaltyModule_ProvideCheckLoyaltyLevelUpFactory.proxyProvideCheckLoyaltyLevelUp(loyaltyModule, provideProfileDataSourceProvider.get(), provideLoyaltyDataSourceProvider.get());
    }

    /**
     * Main-presenter-only listener over the freebet repository.
     */
    private ListeningFreeBetsTotalCountChanges getListeningFreeBetsTotalCountChanges() {
        return FreebetModule_ProvideListeningFreebetsTotalCountChangesFactory.proxyProvideListeningFreebetsTotalCountChanges(freebetModule, provideFreebetRepositoryProvider.get());
    }

    /**
     * Main-presenter-only listener over the X5 repository.
     */
    private ListeningX5Update getListeningX5Update() {
        return X5Module_ProvideListeningX5UpdateFactory.proxyProvideListeningX5Update(x5Module, provideX5RepositoryProvider.get());
    }

    /**
     * Combines the X5 repository with the profile data source.
     */
    private GetWonX5Bet getGetWonX5Bet() {
        return X5Module_ProvideGetWonX5BetFactory.proxyProvideGetWonX5Bet(x5Module, provideX5RepositoryProvider.get(), provideProfileDataSourceProvider.get());
    }

    /**
     * Main-presenter-only use case over the X5 repository.
     */
    private GetX5AllHistoryTours getGetX5AllHistoryTours() {
        return X5Module_ProvideGetX5AllHistoryToursFactory.proxyProvideGetX5AllHistoryTours(x5Module, provideX5RepositoryProvider.get());
    }

    /**
     * Used by the live and prematch detail presenters only.
     */
    private LoadMarkets getLoadMarkets() {
        return MenuModule_ProvideLoadMarketsFactory.proxyProvideLoadMarkets(menuModule, provideMenuDataSourceProvider.get());
    }

    /**
     * Receives both the context from AppModule and the shared video data source. It is used by the
     * live and prematch detail presenters.
     */
    private LoadVideoSources getLoadVideoSources() {
        return VideoModule_ProvideLoadVideoSourcesFactory.proxyProvideLoadVideoSources(videoModule, AppModule_ProvideContextFactory.proxyProvideContext(appModule), provideVideoDataSourceProvider.get());
    }

    /**
     * Live-detail-only use case over the live data source.
     */
    private LoadLiveEvent getLoadLiveEvent() {
        return EventsModule_ProvideLoadLiveEventFactory.proxyProvideLoadLiveEvent(eventsModule, provideLiveDataSourceProvider.get());
    }

    /**
     * Shares the video data source with LoadVideoSources.
     */
    private LoadVideoUrl getLoadVideoUrl() {
        return VideoModule_ProvideLoadVideoUrlFactory.proxyProvideLoadVideoUrl(videoModule, provideVideoDataSourceProvider.get());
    }

    /**
     * Built from the live network gateway, not the live data source. It goes only to the live
     * detail presenter.
     */
    private ManageNeedMoreLiveLinesCommand getManageNeedMoreLiveLinesCommand() {
        return EventsModule_ProvideManageNeedMoreLiveLinesCommandFactory.proxyProvideManageNeedMoreLiveLinesCommand(eventsModule, provideLiveNetworkGatewayProvider.get());
    }

    /**
     * Depends on the context. It is used by both the live and the prematch detail presenters.
     */
    private SaveBet getSaveBet() {
        return CouponModule_ProvideSaveBetFactory.proxyProvideSaveBet(couponModule, AppModule_ProvideContextFactory.proxyProvideContext(appModule));
    }

    /**
     * Live and prematch detail presenters each get a new instance over the one special bets data
     * source.
     */
    private LoadSpecialBetsForEvent getLoadSpecialBetsForEvent() {
        return SpecialBetsModule_ProvideLoadSpecialBetsForEventFactory.proxyProvideLoadSpecialBetsForEvent(specialBetsModule, provideSpecialDataSourceProvider.get());
    }

    /**
     * Prematch-detail-only use case over the prematch data source.
     */
    private LoadPrematchEvent getLoadPrematchEvent() {
        return EventsModule_ProvideLoadPrematchEventFactory.proxyProvideLoadPrematchEvent(eventsModule, providePrematchDataSourceProvider.get());
    }

    /**
     * Unlike the live command, this one is built from the prematch data source itself.
     */
    private ManageNeedMorePrematchLinesCommand getManageNeedMorePrematchLinesCommand() {
        return EventsModule_ProvideManageNeedMorePrematchLinesCommandFactory.proxyProvideManageNeedMorePrematchLinesCommand(eventsModule, providePrematchDataSourceProvider.get());
    }

    /**
     * Only the prematch detail presenter listens for this. That presenter also receives the live
     * listener.
     */
    private ListeningNewPrematchDataReceived getListeningNewPrematchDataReceived() {
        return EventsModule_ProvideListeningNewPrematchDataReceivedFactory.proxyProvideListeningNewPrematchDataReceived(eventsModule, providePrematchDataSourceProvider.get());
    }

    /**
     * Prematch-detail-only use case over the prematch data source.
     */
    private PropsLinesForEvent getPropsLinesForEvent() {
        return EventsModule_ProvidePropsLinesForEventFactory.proxyProvidePropsLinesForEvent(eventsModule, providePrematchDataSourceProvider.get());
    }

    /**
     * The factory is spelled provideLoadMultiplers. The result goes to every filtered-events
     * helper and to MainFragment.
     */
    private LoadMultipliers getLoadMultipliers() {
        return MultipliersModule_ProvideLoadMultiplersFactory.proxyProvideLoadMultiplers(multipliersModule, provideMultiplierDataSourceProvider.get());
    }

    /**
     * Filtered-events-only use case over the favourite data source.
     */
    private RemoveEventFromIgnored getRemoveEventFromIgnored() {
        return FavouriteModule_ProvideRemoveEventFromIgnoredFactory.proxyProvideRemoveEventFromIgnored(favouriteModule, provideFavouriteDataSourceProvider.get());
    }

    /**
     * Both search use cases share one search data source, so a request added through AddRequest
     * lands in the object LoadRecentRequests reads.
     */
    private LoadRecentRequests getLoadRecentRequests() {
        return SearchModule_ProvideLoadRecentRequestsFactory.proxyProvideLoadRecentRequests(searchModule, provideSearchDataSourceProvider.get());
    }

    private AddRequest getAddRequest() {
        return SearchModule_ProvideAddRequestFactory.proxyProvideAddRequest(searchModule, provideSearchDataSourceProvider.get());
    }

    /**
     * Order matters only where one provider is built from another. The database provider must
     * precede the market book and favourite sources, and the context provider must precede every
     * factory that takes it. Module fields may be assigned in any order, because the factories
     * read builder fields directly and no getter runs before the constructor returns.
     */
    private void initialize(final Builder builder) {
        // Each get() returns a new builder, so each SplashActivity injection seeds and builds its
        // own subcomponent. Because the builder class is non-static, it is created bound to this
        // component.
        this.splashActivitySubcomponentBuilderProvider = new Provider<ActivityBuilder_BindSplashActivity.SplashActivitySubcomponent.Builder>() {
            @Override
            public ActivityBuilder_BindSplashActivity.SplashActivitySubcomponent.Builder get() {
                return new SplashActivitySubcomponentBuilder();
            }
        };
        // Works the same way for MainActivity. A new builder and therefore a new subcomponent is
        // made per activity injection.
        this.mainActivitySubcomponentBuilderProvider = new Provider<ActivityBuilder_BindMainActivity.MainActivitySubcomponent.Builder>() {
            @Override
            public ActivityBuilder_BindMainActivity.MainActivitySubcomponent.Builder get() {
                return new MainActivitySubcomponentBuilder();
            }
        };
        this.splashModule = builder.splashModule;
        this.marketBookModule = builder.marketBookModule;
        // Set first because the market book and favourite data source factories take this
        // provider. Building them earlier would hand them an unset field.
        this.providesAppDatabaseProvider = DoubleCheck.provider(AppDatabaseModule_ProvidesAppDatabaseFactory.create(builder.appDatabaseModule));
        // The market book source depends on the database provider, so the database is opened no
        // later than the first market book access.
        this.marketBookDataSourceProvider = DoubleCheck.provider(MarketBookModule_MarketBookDataSourceFactory.create(builder.marketBookModule, providesAppDatabaseProvider));
        this.eventsModule = builder.eventsModule;
        this.provideLiveDataSourceProvider = DoubleCheck.provider(EventsModule_ProvideLiveDataSourceFactory.create(builder.eventsModule));
        this.providePrematchDataSourceProvider = DoubleCheck.provider(EventsModule_ProvidePrematchDataSourceFactory.create(builder.eventsModule));
        this.versionCheckerModule = builder.versionCheckerModule;
        this.provideAppDataSourceProvider = DoubleCheck.provider(VersionCheckerModule_ProvideAppDataSourceFactory.create(builder.versionCheckerModule));
        this.prefsModule = builder.prefsModule;
        this.appModule = builder.appModule;
        this.x5Module = builder.x5Module;
        // Assigned before the X5, auth, profile, push, freebet, docs, loyalty and search factories
        // that capture it.
        this.provideContextProvider = AppModule_ProvideContextFactory.create(builder.appModule);
        this.provideX5RepositoryProvider = DoubleCheck.provider(X5Module_ProvideX5RepositoryFactory.create(builder.x5Module, provideContextProvider));
        this.mainActivityModule = builder.mainActivityModule;
        this.menuModule = builder.menuModule;
        this.provideMenuDataSourceProvider = DoubleCheck.provider(MenuModule_ProvideMenuDataSourceFactory.create(builder.menuModule));
        this.authModule = builder.authModule;
        this.provideAuthDataSourceProvider = DoubleCheck.provider(AuthModule_ProvideAuthDataSourceFactory.create(builder.authModule, provideContextProvider));
        // Built from builder.profileModule before this.profileModule is assigned. That is
        // harmless, because no getter reads the field until initialize has finished.
        this.provideProfileDataSourceProvider = DoubleCheck.provider(ProfileModule_ProvideProfileDataSourceFactory.create(builder.profileModule, provideContextProvider));
        this.favouriteModule = builder.favouriteModule;
        this.provideFavouriteDataSourceProvider = DoubleCheck.provider(FavouriteModule_ProvideFavouriteDataSourceFactory.create(builder.favouriteModule, providesAppDatabaseProvider));
        this.couponModule = builder.couponModule;
        this.profileModule = builder.profileModule;
        // Likewise built from builder.pushModule before the pushModule field is assigned.
        this.provideCloudMessageInteractorProvider = DoubleCheck.provider(PushModule_ProvideCloudMessageInteractorFactory.create(builder.pushModule, provideContextProvider));
        this.freebetModule = builder.freebetModule;
        this.provideFreebetRepositoryProvider = DoubleCheck.provider(FreebetModule_ProvideFreebetRepositoryFactory.create(builder.freebetModule, provideContextProvider));
        this.docsModule = builder.docsModule;
        this.provideDocsDataSourceProvider = DoubleCheck.provider(DocsModule_ProvideDocsDataSourceFactory.create(builder.docsModule, provideContextProvider));
        this.pushModule = builder.pushModule;
        this.registrationModule = builder.registrationModule;
        this.loyaltyModule = builder.loyaltyModule;
        this.provideLoyaltyDataSourceProvider = DoubleCheck.provider(LoyaltyModule_ProvideLoyaltyDataSourceFactory.create(builder.loyaltyModule, provideContextProvider));
        this.liveEventDetailedModule = builder.liveEventDetailedModule;
        this.videoModule = builder.videoModule;
        this.provideVideoDataSourceProvider = DoubleCheck.provider(VideoModule_ProvideVideoDataSourceFactory.create(builder.videoModule));
        // Built from the same EventsModule as the live and prematch data sources, but held in a
        // separate DoubleCheck. It is therefore a distinct single instance.
        this.provideLiveNetworkGatewayProvider = DoubleCheck.provider(EventsModule_ProvideLiveNetworkGatewayFactory.create(builder.eventsModule));
        this.specialBetsModule = builder.specialBetsModule;
        this.provideSpecialDataSourceProvider = DoubleCheck.provider(SpecialBetsModule_ProvideSpecialDataSourceFactory.create(builder.specialBetsModule));
        this.prematchEventDetailedModule = builder.prematchEventDetailedModule;
        this.filteredEventsModule = builder.filteredEventsModule;
        this.multipliersModule = builder.multipliersModule;
        this.provideMultiplierDataSourceProvider = DoubleCheck.provider(MultipliersModule_ProvideMultiplierDataSourceFactory.create(builder.multipliersModule));
        this.mainFragmentModule = builder.mainFragmentModule;
        this.searchFragmentModule = builder.searchFragmentModule;
        this.searchModule = builder.searchModule;
        this.provideSearchDataSourceProvider = DoubleCheck.provider(SearchModule_ProvideSearchDataSourceFactory.create(builder.searchModule, provideContextProvider));
    }

    /**
     * Called from the application to fill its five dispatching injectors. Both inject overloads
     * perform the same steps.
     */
    @Override
    public void inject(MainApp mainApp) {
        injectMainApp(mainApp);
    }

    @Override
    public void inject(DaggerApplication daggerApplication) {
        injectDaggerApplication(daggerApplication);
    }

    /**
     * Each injector is built fresh from its map, and only the activity map has entries.
     * injectSetInjected comes last and records, for DaggerApplication's own check, that injection
     * has run.
     */
    private MainApp injectMainApp(MainApp instance) {
        DaggerApplication_MembersInjector.injectActivityInjector(instance, getDispatchingAndroidInjectorOfActivity());
        DaggerApplication_MembersInjector.injectBroadcastReceiverInjector(instance, getDispatchingAndroidInjectorOfBroadcastReceiver());
        DaggerApplication_MembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
        DaggerApplication_MembersInjector.injectServiceInjector(instance, getDispatchingAndroidInjectorOfService());
        DaggerApplication_MembersInjector.injectContentProviderInjector(instance, getDispatchingAndroidInjectorOfContentProvider());
        DaggerApplication_MembersInjector.injectSetInjected(instance);
        return instance;
    }

    /**
     * Same sequence typed as DaggerApplication, for callers holding only the base type.
     */
    private DaggerApplication injectDaggerApplication(DaggerApplication instance) {
        DaggerApplication_MembersInjector.injectActivityInjector(instance, getDispatchingAndroidInjectorOfActivity());
        DaggerApplication_MembersInjector.injectBroadcastReceiverInjector(instance, getDispatchingAndroidInjectorOfBroadcastReceiver());
        DaggerApplication_MembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
        DaggerApplication_MembersInjector.injectServiceInjector(instance, getDispatchingAndroidInjectorOfService());
        DaggerApplication_MembersInjector.injectContentProviderInjector(instance, getDispatchingAndroidInjectorOfContentProvider());
        DaggerApplication_MembersInjector.injectSetInjected(instance);
        return instance;
    }

    /**
     * Lives for one SplashActivity injection. As an inner class it reaches the outer component's
     * modules and shared providers, and adds only the activity itself as seedInstance.
     */
    private final class SplashActivitySubcomponentImpl implements ActivityBuilder_BindSplashActivity.SplashActivitySubcomponent {
        private SplashActivity seedInstance;

        private SplashActivitySubcomponentImpl(SplashActivitySubcomponentBuilder builder) {

            initialize(builder);

        }

        /**
         * Turns the seeded activity into the presenter's View through SplashModule, so the
         * presenter reports back to this exact activity instance.
         */
        private SplashPresenter.View getView() {
            return SplashModule_ProvideViewFactory.proxyProvideView(splashModule, seedInstance);
        }

        /**
         * Assembles the splash presenter from the view and eight outer-component dependencies. The
         * deep-link processor is taken straight from AppModule and not cached, so each build
         * receives whatever AppModule returns.
         */
        private SplashPresenter getSplashPresenter() {
            return SplashModule_ProvidePresenterFactory.proxyProvidePresenter(splashModule, getView(), getLoadMarketBook(), getListeningNewLiveDataReceived(), getListeningPrematchStartData(), getCheckVersion(), getSaveCachedMarketBookToMemory(), getNamedSharedPreferences(), AppModule_ProvideDeepLinkProcessorFactory.proxyProvideDeepLinkProcessor(appModule), getClearUserSelectedX5Results());
        }

        /**
         * Copies the seed, which the builder's build method has already checked is non-null.
         */
        private void initialize(SplashActivitySubcomponentBuilder builder) {
            this.seedInstance = builder.seedInstance;
        }

        @Override
        public void inject(SplashActivity activity) {
            injectSplashActivity(activity);
        }

        /**
         * Only the presenter is injected. A recreated SplashActivity gets a new presenter and new
         * use cases, but the same shared data sources.
         */
        private SplashActivity injectSplashActivity(SplashActivity instance) {
            SplashActivity_MembersInjector.injectPresenter(instance, getSplashPresenter());
            return instance;
        }
    }

    /**
     * dagger.android calls seedInstance with the activity and then build. Calling build without a
     * seed throws IllegalStateException naming SplashActivity, and seedInstance rejects null
     * through Preconditions.checkNotNull.
     */
    private final class SplashActivitySubcomponentBuilder extends ActivityBuilder_BindSplashActivity.SplashActivitySubcomponent.Builder {
        private SplashActivity seedInstance;

        @Override
        public ActivityBuilder_BindSplashActivity.SplashActivitySubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(SplashActivity.class.getCanonicalName() + " must be set");
            }
            return new SplashActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(SplashActivity instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Per-MainActivity subcomponent that injects the main presenter and a support-fragment
     * dispatching injector. That injector's eleven entries are subcomponent builders nested in
     * this class, so those fragments can be injected only through a MainActivity.
     */
    private final class MainActivitySubcomponentImpl implements ActivityBuilder_BindMainActivity.MainActivitySubcomponent {
        private MainActivity seedInstance;

        /**
         * These builder providers are filled in initialize, and each returns a new builder per
         * call.
         */
        private Provider<EventDetailedProvider_ProvideEventDetailedFragment$winline_1_1_13_siteRelease.EventDetailedFragmentSubcomponent.Builder> eventDetailedFragmentSubcomponentBuilderProvider;

        private Provider<LiveEventDetailedProvider_ProvideLiveEventDetailedFragment$winline_1_1_13_siteRelease.LiveEventDetailedFragmentSubcomponent.Builder> liveEventDetailedFragmentSubcomponentBuilderProvider;

        private Provider<PrematchEventDetailedProvider_ProvidePrematchEventDetailedFragment$winline_1_1_13_siteRelease.PrematchEventDetailedFragmentSubcomponent.Builder> prematchEventDetailedFragmentSubcomponentBuilderProvider;

        private Provider<FilteredEventsProvider_ProvideFilteredEventsFragment$winline_1_1_13_siteRelease.FilteredEventsFragmentSubcomponent.Builder> filteredEventsFragmentSubcomponentBuilderProvider;

        private Provider<FilteredEventsProvider_ProvideFilterLiveEventsFragment$winline_1_1_13_siteRelease.FilterLiveEventsFragmentSubcomponent.Builder> filterLiveEventsFragmentSubcomponentBuilderProvider;

        private Provider<FilteredEventsProvider_ProvideFilteredEventsOfChampFragment$winline_1_1_13_siteRelease.FilteredEventsOfChampFragmentSubcomponent.Builder> filteredEventsOfChampFragmentSubcomponentBuilderProvider;

        private Provider<FilteredEventsProvider_ProvideFilteredEventsOfSpecialChampFragment$winline_1_1_13_siteRelease.FilteredEventsOfSpecialChampFragmentSubcomponent.Builder> filteredEventsOfSpecialChampFragmentSubcomponentBuilderProvider;

        private Provider<FilteredEventsProvider_ProvideTodayEventsOfSportFragment$winline_1_1_13_siteRelease.TodayEventsOfSportFragmentSubcomponent.Builder> todayEventsOfSportFragmentSubcomponentBuilderProvider;

        private Provider<FilteredEventsProvider_ProvideFavoritedEventsFragment$winline_1_1_13_siteRelease.FavoritedFilteredEventsFragmentSubcomponent.Builder> favoritedFilteredEventsFragmentSubcomponentBuilderProvider;

        private Provider<MainFragmentProvider_ProvideMainFragment$winline_1_1_13_siteRelease.MainFragmentSubcomponent.Builder> mainFragmentSubcomponentBuilderProvider;

        private Provider<SearchFragmentProvider_ProvideSearchFragment$winline_1_1_13_siteRelease.SearchFragmentSubcomponent.Builder> searchFragmentSubcomponentBuilderProvider;

        private MainActivitySubcomponentImpl(MainActivitySubcomponentBuilder builder) {

            initialize(builder);

        }

        /**
         * Wraps the seeded MainActivity as MainPresenter.View through MainActivityModule.
         */
        private MainPresenter.View getView() {
            return MainActivityModule_ProvideViewFactory.proxyProvideView(mainActivityModule, seedInstance);
        }

        /**
         * Passes forty-six dependencies after the module, in the factory's parameter order. The
         * cloud messaging interactor comes straight from its shared provider and the view is the
         * seventeenth argument. Every other entry is a fresh use case from the outer getters.
         */
        private MainPresenter getMainPresenter() {
            return MainActivityModule_ProvidePresenterFactory.proxyProvidePresenter(mainActivityModule,
                    getLoadSports(),
                    getLoadCountries(),
                    getLoadAllChampionships(),
                    getLoadCurrentLoggedInStatus(),
                    getListeningAuthStatusChanges(),
                    getChangeChampionshipFavouritedStatus(),
                    getListeningChampionshipsFavoriteStatusChanging(),
                    getLoadFavoritedData(),
                    getGetX5Tours(),
                    getMainListeningCouponResult(),
                    getListeningBalanceChanging(),
                    getLoadBalance(),
                    provideCloudMessageInteractorProvider.get(),
                    getSaveBalance(),
                    getListeningExtendedProfile(),
                    getLoadExtendedProfile(),
                    getView(),
                    getListeningBalance(),
                    getSendUpdateBalanceRequest(),
                    getListeningCouponBadgesData(),
                    getLoadBetsInGameCount(),
                    getListeningDeAuthError(),
                    getDeclineBonus(),
                    getConfirmBonus(),
                    getListeningFreeBets(),
                    getGetFreeBets(),
                    getGetX5FreeBets(),
                    getClearFreeBets(),
                    getCheckNeedShowStartFreeBetOverlay(),
                    getSetStartFreeBetOverlayShowed(),
                    getLoadFavouritedChampionships(),
                    getListeningFavouriteEventsCountUpdates(),
                    getListeningNewLiveDataReceived(),
                    getChangeEventFavouritedStatus(),
                    getMakeLogout(),
                    getClearShortProfile(),
                    getListeningAdditionalDocsTypes(),
                    getScheduleInternalRegPushes(),
                    getGetRegistrationType(),
                    getGetRequestedDocs(),
                    getGetMyX5History(),
                    getCheckIsLoyaltyLevelUp(),
                    getListeningFreeBetsTotalCountChanges(),
                    getListeningX5Update(),
                    getGetWonX5Bet(),
                    getGetX5AllHistoryTours()
            );
        }

        /**
         * Eleven support-fragment classes mapped to their builder providers. The raw casts bridge
         * the same generic invariance as the activity map, and the map is rebuilt on every call.
         */
        private Map<Class<? extends android.support.v4.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
            return MapBuilder.<Class<? extends android.support.v4.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>>newMapBuilder(11)
                    .put(EventDetailedFragment.class, (Provider) eventDetailedFragmentSubcomponentBuilderProvider)
                    .put(LiveEventDetailedFragment.class, (Provider) liveEventDetailedFragmentSubcomponentBuilderProvider)
                    .put(PrematchEventDetailedFragment.class, (Provider) prematchEventDetailedFragmentSubcomponentBuilderProvider)
                    .put(FilteredEventsFragment.class, (Provider) filteredEventsFragmentSubcomponentBuilderProvider)
                    .put(FilterLiveEventsFragment.class, (Provider) filterLiveEventsFragmentSubcomponentBuilderProvider)
                    .put(FilteredEventsOfChampFragment.class, (Provider) filteredEventsOfChampFragmentSubcomponentBuilderProvider)
                    .put(FilteredEventsOfSpecialChampFragment.class, (Provider) filteredEventsOfSpecialChampFragmentSubcomponentBuilderProvider)
                    .put(TodayEventsOfSportFragment.class, (Provider) todayEventsOfSportFragmentSubcomponentBuilderProvider)
                    .put(FavoritedFilteredEventsFragment.class, (Provider) favoritedFilteredEventsFragmentSubcomponentBuilderProvider)
                    .put(MainFragment.class, (Provider) mainFragmentSubcomponentBuilderProvider)
                    .put(SearchFragment.class, (Provider) searchFragmentSubcomponentBuilderProvider)
                    .build();
        }

        /**
         * Handed to MainActivity so it can inject its support fragments. A fragment class missing
         * from the map finds no factory here.
         */
        private DispatchingAndroidInjector<android.support.v4.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
            return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf());
        }

        /**
         * Stores the seed first, then creates one anonymous provider per fragment type. Each
         * provider's get() constructs a new inner builder bound to this activity subcomponent.
         */
        private void initialize(MainActivitySubcomponentBuilder builder) {
            this.seedInstance = builder.seedInstance;
            this.eventDetailedFragmentSubcomponentBuilderProvider = new Provider<EventDetailedProvider_ProvideEventDetailedFragment$winline_1_1_13_siteRelease.EventDetailedFragmentSubcomponent.Builder>() {
                @Override
                public EventDetailedProvider_ProvideEventDetailedFragment$winline_1_1_13_siteRelease.EventDetailedFragmentSubcomponent.Builder get() {
                    return new EventDetailedFragmentSubcomponentBuilder();
                }
            };
            this.liveEventDetailedFragmentSubcomponentBuilderProvider = new Provider<LiveEventDetailedProvider_ProvideLiveEventDetailedFragment$winline_1_1_13_siteRelease.LiveEventDetailedFragmentSubcomponent.Builder>() {
                @Override
                public LiveEventDetailedProvider_ProvideLiveEventDetailedFragment$winline_1_1_13_siteRelease.LiveEventDetailedFragmentSubcomponent.Builder get() {
                    return new LiveEventDetailedFragmentSubcomponentBuilder();
                }
            };
            this.prematchEventDetailedFragmentSubcomponentBuilderProvider = new Provider<PrematchEventDetailedProvider_ProvidePrematchEventDetailedFragment$winline_1_1_13_siteRelease.PrematchEventDetailedFragmentSubcomponent.Builder>() {
                @Override
                public PrematchEventDetailedProvider_ProvidePrematchEventDetailedFragment$winline_1_1_13_siteRelease.PrematchEventDetailedFragmentSubcomponent.Builder get() {
                    return new PrematchEventDetailedFragmentSubcomponentBuilder();
                }
            };
            this.filteredEventsFragmentSubcomponentBuilderProvider = new Provider<FilteredEventsProvider_ProvideFilteredEventsFragment$winline_1_1_13_siteRelease.FilteredEventsFragmentSubcomponent.Builder>() {
                @Override
                public FilteredEventsProvider_ProvideFilteredEventsFragment$winline_1_1_13_siteRelease.FilteredEventsFragmentSubcomponent.Builder get() {
                    return new FilteredEventsFragmentSubcomponentBuilder();
                }
            };
            this.filterLiveEventsFragmentSubcomponentBuilderProvider = new Provider<FilteredEventsProvider_ProvideFilterLiveEventsFragment$winline_1_1_13_siteRelease.FilterLiveEventsFragmentSubcomponent.Builder>() {
                @Override
                public FilteredEventsProvider_ProvideFilterLiveEventsFragment$winline_1_1_13_siteRelease.FilterLiveEventsFragmentSubcomponent.Builder get() {
                    return new FilterLiveEventsFragmentSubcomponentBuilder();
                }
            };
            this.filteredEventsOfChampFragmentSubcomponentBuilderProvider = new Provider<FilteredEventsProvider_ProvideFilteredEventsOfChampFragment$winline_1_1_13_siteRelease.FilteredEventsOfChampFragmentSubcomponent.Builder>() {
                @Override
                public FilteredEventsProvider_ProvideFilteredEventsOfChampFragment$winline_1_1_13_siteRelease.FilteredEventsOfChampFragmentSubcomponent.Builder get() {
                    return new FilteredEventsOfChampFragmentSubcomponentBuilder();
                }
            };
            this.filteredEventsOfSpecialChampFragmentSubcomponentBuilderProvider = new Provider<FilteredEventsProvider_ProvideFilteredEventsOfSpecialChampFragment$winline_1_1_13_siteRelease.FilteredEventsOfSpecialChampFragmentSubcomponent.Builder>() {
                @Override
                public FilteredEventsProvider_ProvideFilteredEventsOfSpecialChampFragment$winline_1_1_13_siteRelease.FilteredEventsOfSpecialChampFragmentSubcomponent.Builder get() {
                    return new FilteredEventsOfSpecialChampFragmentSubcomponentBuilder();
                }
            };
            this.todayEventsOfSportFragmentSubcomponentBuilderProvider = new Provider<FilteredEventsProvider_ProvideTodayEventsOfSportFragment$winline_1_1_13_siteRelease.TodayEventsOfSportFragmentSubcomponent.Builder>() {
                @Override
                public FilteredEventsProvider_ProvideTodayEventsOfSportFragment$winline_1_1_13_siteRelease.TodayEventsOfSportFragmentSubcomponent.Builder get() {
                    return new TodayEventsOfSportFragmentSubcomponentBuilder();
                }
            };
            this.favoritedFilteredEventsFragmentSubcomponentBuilderProvider = new Provider<FilteredEventsProvider_ProvideFavoritedEventsFragment$winline_1_1_13_siteRelease.FavoritedFilteredEventsFragmentSubcomponent.Builder>() {
                @Override
                public FilteredEventsProvider_ProvideFavoritedEventsFragment$winline_1_1_13_siteRelease.FavoritedFilteredEventsFragmentSubcomponent.Builder get() {
                    return new FavoritedFilteredEventsFragmentSubcomponentBuilder();
                }
            };
            this.mainFragmentSubcomponentBuilderProvider = new Provider<MainFragmentProvider_ProvideMainFragment$winline_1_1_13_siteRelease.MainFragmentSubcomponent.Builder>() {
                @Override
                public MainFragmentProvider_ProvideMainFragment$winline_1_1_13_siteRelease.MainFragmentSubcomponent.Builder get() {
                    return new MainFragmentSubcomponentBuilder();
                }
            };
            this.searchFragmentSubcomponentBuilderProvider = new Provider<SearchFragmentProvider_ProvideSearchFragment$winline_1_1_13_siteRelease.SearchFragmentSubcomponent.Builder>() {
                @Override
                public SearchFragmentProvider_ProvideSearchFragment$winline_1_1_13_siteRelease.SearchFragmentSubcomponent.Builder get() {
                    return new SearchFragmentSubcomponentBuilder();
                }
            };
        }

        @Override
        public void inject(MainActivity activity) {
            injectMainActivity(activity);
        }

        /**
         * The presenter is injected first, then the fragment injector. Both objects are new for
         * every injection of a MainActivity.
         */
        private MainActivity injectMainActivity(MainActivity instance) {
            MainActivity_MembersInjector.injectPresenter(instance, getMainPresenter());
            MainActivity_MembersInjector.injectFragmentDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment());
            return instance;
        }

        /**
         * All fragment builders below follow the same contract: seedInstance stores a non-null
         * fragment, and build throws IllegalStateException naming the fragment class if no seed
         * was given.
         */
        private final class EventDetailedFragmentSubcomponentBuilder extends EventDetailedProvider_ProvideEventDetailedFragment$winline_1_1_13_siteRelease.EventDetailedFragmentSubcomponent.Builder {
            private EventDetailedFragment seedInstance;

            @Override
            public EventDetailedProvider_ProvideEventDetailedFragment$winline_1_1_13_siteRelease.EventDetailedFragmentSubcomponent build() {
                if (seedInstance == null) {
                    throw new IllegalStateException(EventDetailedFragment.class.getCanonicalName() + " must be set");
                }
                return new EventDetailedFragmentSubcomponentImpl(this);
            }

            @Override
            public void seedInstance(EventDetailedFragment instance) {
                this.seedInstance = Preconditions.checkNotNull(instance);
            }
        }

        /**
         * The seed stored here is read by the live subcomponent to build the presenter's view.
         */
        private final class LiveEventDetailedFragmentSubcomponentBuilder extends LiveEventDetailedProvider_ProvideLiveEventDetailedFragment$winline_1_1_13_siteRelease.LiveEventDetailedFragmentSubcomponent.Builder {
            private LiveEventDetailedFragment seedInstance;

            @Override
            public LiveEventDetailedProvider_ProvideLiveEventDetailedFragment$winline_1_1_13_siteRelease.LiveEventDetailedFragmentSubcomponent build() {
                if (seedInstance == null) {
                    throw new IllegalStateException(LiveEventDetailedFragment.class.getCanonicalName() + " must be set");
                }
                return new LiveEventDetailedFragmentSubcomponentImpl(this);
            }

            @Override
            public void seedInstance(LiveEventDetailedFragment instance) {
                this.seedInstance = Preconditions.checkNotNull(instance);
            }
        }

        /**
         * The seed stored here becomes the prematch view passed last to the prematch presenter.
         */
        private final class PrematchEventDetailedFragmentSubcomponentBuilder extends PrematchEventDetailedProvider_ProvidePrematchEventDetailedFragment$winline_1_1_13_siteRelease.PrematchEventDetailedFragmentSubcomponent.Builder {
            private PrematchEventDetailedFragment seedInstance;

            @Override
            public PrematchEventDetailedProvider_ProvidePrematchEventDetailedFragment$winline_1_1_13_siteRelease.PrematchEventDetailedFragmentSubcomponent build() {
                if (seedInstance == null) {
                    throw new IllegalStateException(PrematchEventDetailedFragment.class.getCanonicalName() + " must be set");
                }
                return new PrematchEventDetailedFragmentSubcomponentImpl(this);
            }

            @Override
            public void seedInstance(PrematchEventDetailedFragment instance) {
                this.seedInstance = Preconditions.checkNotNull(instance);
            }
        }

        /**
         * The FilteredEventsFragment subcomponent ignores this seed; only the builder's null check
         * depends on it.
         */
        private final class FilteredEventsFragmentSubcomponentBuilder extends FilteredEventsProvider_ProvideFilteredEventsFragment$winline_1_1_13_siteRelease.FilteredEventsFragmentSubcomponent.Builder {
            private FilteredEventsFragment seedInstance;

            @Override
            public FilteredEventsProvider_ProvideFilteredEventsFragment$winline_1_1_13_siteRelease.FilteredEventsFragmentSubcomponent build() {
                if (seedInstance == null) {
                    throw new IllegalStateException(FilteredEventsFragment.class.getCanonicalName() + " must be set");
                }
                return new FilteredEventsFragmentSubcomponentImpl(this);
            }

            @Override
            public void seedInstance(FilteredEventsFragment instance) {
                this.seedInstance = Preconditions.checkNotNull(instance);
            }
        }

        private final class FilterLiveEventsFragmentSubcomponentBuilder extends FilteredEventsProvider_ProvideFilterLiveEventsFragment$winline_1_1_13_siteRelease.FilterLiveEventsFragmentSubcomponent.Builder {
            private FilterLiveEventsFragment seedInstance;

            @Override
            public FilteredEventsProvider_ProvideFilterLiveEventsFragment$winline_1_1_13_siteRelease.FilterLiveEventsFragmentSubcomponent build() {
                if (seedInstance == null) {
                    throw new IllegalStateException(FilterLiveEventsFragment.class.getCanonicalName() + " must be set");
                }
                return new FilterLiveEventsFragmentSubcomponentImpl(this);
            }

            @Override
            public void seedInstance(FilterLiveEventsFragment instance) {
                this.seedInstance = Preconditions.checkNotNull(instance);
            }
        }

        private final class FilteredEventsOfChampFragmentSubcomponentBuilder extends FilteredEventsProvider_ProvideFilteredEventsOfChampFragment$winline_1_1_13_siteRelease.FilteredEventsOfChampFragmentSubcomponent.Builder {
            private FilteredEventsOfChampFragment seedInstance;

            @Override
            public FilteredEventsProvider_ProvideFilteredEventsOfChampFragment$winline_1_1_13_siteRelease.FilteredEventsOfChampFragmentSubcomponent build() {
                if (seedInstance == null) {
                    throw new IllegalStateException(FilteredEventsOfChampFragment.class.getCanonicalName() + " must be set");
                }
                return new FilteredEventsOfChampFragmentSubcomponentImpl(this);
            }

            @Override
            public void seedInstance(FilteredEventsOfChampFragment instance) {
                this.seedInstance = Preconditions.checkNotNull(instance);
            }
        }

        private final class FilteredEventsOfSpecialChampFragmentSubcomponentBuilder extends FilteredEventsProvider_ProvideFilteredEventsOfSpecialChampFragment$winline_1_1_13_siteRelease.FilteredEventsOfSpecialChampFragmentSubcomponent.Builder {
            private FilteredEventsOfSpecialChampFragment seedInstance;

            @Override
            public FilteredEventsProvider_ProvideFilteredEventsOfSpecialChampFragment$winline_1_1_13_siteRelease.FilteredEventsOfSpecialChampFragmentSubcomponent build() {
                if (seedInstance == null) {
                    throw new IllegalStateException(FilteredEventsOfSpecialChampFragment.class.getCanonicalName() + " must be set");
                }
                return new FilteredEventsOfSpecialChampFragmentSubcomponentImpl(this);
            }

            @Override
            public void seedInstance(FilteredEventsOfSpecialChampFragment instance) {
                this.seedInstance = Preconditions.checkNotNull(instance);
            }
        }

        private final class TodayEventsOfSportFragmentSubcomponentBuilder extends FilteredEventsProvider_ProvideTodayEventsOfSportFragment$winline_1_1_13_siteRelease.TodayEventsOfSportFragmentSubcomponent.Builder {
            private TodayEventsOfSportFragment seedInstance;

            @Override
            public FilteredEventsProvider_ProvideTodayEventsOfSportFragment$winline_1_1_13_siteRelease.TodayEventsOfSportFragmentSubcomponent build() {
                if (seedInstance == null) {
                    throw new IllegalStateException(TodayEventsOfSportFragment.class.getCanonicalName() + " must be set");
                }
                return new TodayEventsOfSportFragmentSubcomponentImpl(this);
            }

            @Override
            public void seedInstance(TodayEventsOfSportFragment instance) {
                this.seedInstance = Preconditions.checkNotNull(instance);
            }
        }

        private final class FavoritedFilteredEventsFragmentSubcomponentBuilder extends FilteredEventsProvider_ProvideFavoritedEventsFragment$winline_1_1_13_siteRelease.FavoritedFilteredEventsFragmentSubcomponent.Builder {
            private FavoritedFilteredEventsFragment seedInstance;

            @Override
            public FilteredEventsProvider_ProvideFavoritedEventsFragment$winline_1_1_13_siteRelease.FavoritedFilteredEventsFragmentSubcomponent build() {
                if (seedInstance == null) {
                    throw new IllegalStateException(FavoritedFilteredEventsFragment.class.getCanonicalName() + " must be set");
                }
                return new FavoritedFilteredEventsFragmentSubcomponentImpl(this);
            }

            @Override
            public void seedInstance(FavoritedFilteredEventsFragment instance) {
                this.seedInstance = Preconditions.checkNotNull(instance);
            }
        }

        /**
         * The MainFragment subcomponent does not read this seed either; its injection needs only
         * three use cases.
         */
        private final class MainFragmentSubcomponentBuilder extends MainFragmentProvider_ProvideMainFragment$winline_1_1_13_siteRelease.MainFragmentSubcomponent.Builder {
            private MainFragment seedInstance;

            @Override
            public MainFragmentProvider_ProvideMainFragment$winline_1_1_13_siteRelease.MainFragmentSubcomponent build() {
                if (seedInstance == null) {
                    throw new IllegalStateException(MainFragment.class.getCanonicalName() + " must be set");
                }
                return new MainFragmentSubcomponentImpl(this);
            }

            @Override
            public void seedInstance(MainFragment instance) {
                this.seedInstance = Preconditions.checkNotNull(instance);
            }
        }

        /**
         * Same pattern for SearchFragment, whose subcomponent reads nothing from the seed.
         */
        private final class SearchFragmentSubcomponentBuilder extends SearchFragmentProvider_ProvideSearchFragment$winline_1_1_13_siteRelease.SearchFragmentSubcomponent.Builder {
            private SearchFragment seedInstance;

            @Override
            public SearchFragmentProvider_ProvideSearchFragment$winline_1_1_13_siteRelease.SearchFragmentSubcomponent build() {
                if (seedInstance == null) {
                    throw new IllegalStateException(SearchFragment.class.getCanonicalName() + " must be set");
                }
                return new SearchFragmentSubcomponentImpl(this);
            }

            @Override
            public void seedInstance(SearchFragment instance) {
                this.seedInstance = Preconditions.checkNotNull(instance);
            }
        }

        /**
         * Has no fields or getters, and inject returns without changing the fragment. It still
         * exists so that the map entry for EventDetailedFragment resolves to a working injector.
         */
        private final class EventDetailedFragmentSubcomponentImpl implements EventDetailedProvider_ProvideEventDetailedFragment$winline_1_1_13_siteRelease.EventDetailedFragmentSubcomponent {
            private EventDetailedFragmentSubcomponentImpl(EventDetailedFragmentSubcomponentBuilder builder) {

            }

            @Override
            public void inject(EventDetailedFragment fragment) {
            }
        }

        /**
         * Holds the seeded live detail fragment so the presenter's view can be made from it.
         */
        private final class LiveEventDetailedFragmentSubcomponentImpl implements LiveEventDetailedProvider_ProvideLiveEventDetailedFragment$winline_1_1_13_siteRelease.LiveEventDetailedFragmentSubcomponent {
            private LiveEventDetailedFragment seedInstance;

            private LiveEventDetailedFragmentSubcomponentImpl(LiveEventDetailedFragmentSubcomponentBuilder builder) {

                initialize(builder);

            }

            /**
             * Returns EventDetailedPresenter.View, the view type shared with the event detailed
             * screen, made from the live fragment.
             */
            private EventDetailedPresenter.View getNamedView() {
                return LiveEventDetailedModule_ProvideViewFactory.proxyProvideView(liveEventDetailedModule, seedInstance);
            }

            /**
             * Takes eighteen dependencies after the module, ending with the view.
             * LoadEventsForChampionship is produced from EventsModule alone, with no data source.
             */
            private LiveEventDetailedPresenter getLiveEventDetailedPresenter() {
                return LiveEventDetailedModule_ProvidePresenterFactory.proxyProvidePresenter(liveEventDetailedModule, getLoadCurrentLoggedInStatus(), getListeningAuthStatusChanges(), getLoadCountries(), getLoadMarkets(), getLoadSports(), getLoadVideoSources(), getLoadLiveEvent(), getLoadVideoUrl(), getManageNeedMoreLiveLinesCommand(), getLoadMarketBook(), getListeningNewLiveDataReceived(), EventsModule_ProvideLoadEventsForChampionshipFactory.proxyProvideLoadEventsForChampionship(eventsModule), getSaveBet(), getChangeEventFavouritedStatus(), getLoadFavoritedData(), getLoadSpecialBetsForEvent(), getLoadAllChampionships(), getNamedView());
            }

            private void initialize(LiveEventDetailedFragmentSubcomponentBuilder builder) {
                this.seedInstance = builder.seedInstance;
            }

            @Override
            public void inject(LiveEventDetailedFragment fragment) {
                injectLiveEventDetailedFragment(fragment);
            }

            /**
             * Only the presenter is injected, so each attach of a live detail fragment builds a
             * new presenter over the shared sources.
             */
            private LiveEventDetailedFragment injectLiveEventDetailedFragment(LiveEventDetailedFragment instance) {
                LiveEventDetailedFragment_MembersInjector.injectPresenter(instance, getLiveEventDetailedPresenter());
                return instance;
            }
        }

        private final class PrematchEventDetailedFragmentSubcomponentImpl implements PrematchEventDetailedProvider_ProvidePrematchEventDetailedFragment$winline_1_1_13_siteRelease.PrematchEventDetailedFragmentSubcomponent {
            private PrematchEventDetailedFragment seedInstance;

            private PrematchEventDetailedFragmentSubcomponentImpl(PrematchEventDetailedFragmentSubcomponentBuilder builder) {

                initialize(builder);

            }

            /**
             * Builds the prematch-specific PrematchView from the seeded fragment.
             */
            private PrematchEventDetailedPresenter.PrematchView getNamedPrematchView() {
                return PrematchEventDetailedModule_ProvideViewFactory.proxyProvideView(prematchEventDetailedModule, seedInstance);
            }

            /**
             * Takes twenty dependencies after the module. It includes both the prematch and live
             * new-data listeners and ends with the prematch view.
             */
            private PrematchEventDetailedPresenter getPrematchEventDetailedPresenter() {
                return PrematchEventDetailedModule_ProvidePresenterFactory.proxyProvidePresenter(prematchEventDetailedModule, getLoadCurrentLoggedInStatus(), getListeningAuthStatusChanges(), getLoadCountries(), getLoadMarkets(), getLoadSports(), getLoadVideoSources(), getLoadPrematchEvent(), getLoadVideoUrl(), getManageNeedMorePrematchLinesCommand(), getLoadMarketBook(), getListeningNewPrematchDataReceived(), getListeningNewLiveDataReceived(), EventsModule_ProvideLoadEventsForChampionshipFactory.proxyProvideLoadEventsForChampionship(eventsModule), getPropsLinesForEvent(), getChangeEventFavouritedStatus(), getLoadFavoritedData(), getLoadSpecialBetsForEvent(), getLoadAllChampionships(), getSaveBet(), getNamedPrematchView());
            }

            private void initialize(PrematchEventDetailedFragmentSubcomponentBuilder builder) {
                this.seedInstance = builder.seedInstance;
            }

            @Override
            public void inject(PrematchEventDetailedFragment fragment) {
                injectPrematchEventDetailedFragment(fragment);
            }

            /**
             * As with the live fragment, a new presenter is built per injection.
             */
            private PrematchEventDetailedFragment injectPrematchEventDetailedFragment(PrematchEventDetailedFragment instance) {
                PrematchEventDetailedFragment_MembersInjector.injectPresenter(instance, getPrematchEventDetailedPresenter());
                return instance;
            }
        }

        /**
         * This and the next five subcomponents build identical PresenterInjection objects from the
         * same nine use cases. All inject through FilteredEventsFragment_MembersInjector and
         * differ only in the fragment type they are registered for.
         */
        private final class FilteredEventsFragmentSubcomponentImpl implements FilteredEventsProvider_ProvideFilteredEventsFragment$winline_1_1_13_siteRelease.FilteredEventsFragmentSubcomponent {
            private FilteredEventsFragmentSubcomponentImpl(FilteredEventsFragmentSubcomponentBuilder builder) {

            }

            /**
             * Order of the nine use cases follows FilteredEventsModule's presenter helper factory.
             * Each call yields new use cases over the favourite, auth, profile, prematch, live and
             * multipliers sources.
             */
            private PresenterInjection getPresenterInjection() {
                return FilteredEventsModule_ProvidePresenterHelperFactory.proxyProvidePresenterHelper(filteredEventsModule, getLoadFavoritedData(), getChangeChampionshipFavouritedStatus(), getLoadFavouritedChampionships(), getListeningChampionshipsFavoriteStatusChanging(), getChangeEventFavouritedStatus(), getLoadCurrentLoggedInStatus(), getListeningAuthStatusChanges(), getLoadMultipliers(), getRemoveEventFromIgnored());
            }

            @Override
            public void inject(FilteredEventsFragment fragment) {
                injectFilteredEventsFragment(fragment);
            }

            private FilteredEventsFragment injectFilteredEventsFragment(FilteredEventsFragment instance) {
                FilteredEventsFragment_MembersInjector.injectPresenterInjection(instance, getPresenterInjection());
                return instance;
            }
        }

        private final class FilterLiveEventsFragmentSubcomponentImpl implements FilteredEventsProvider_ProvideFilterLiveEventsFragment$winline_1_1_13_siteRelease.FilterLiveEventsFragmentSubcomponent {
            private FilterLiveEventsFragmentSubcomponentImpl(FilterLiveEventsFragmentSubcomponentBuilder builder) {

            }

            private PresenterInjection getPresenterInjection() {
                return FilteredEventsModule_ProvidePresenterHelperFactory.proxyProvidePresenterHelper(filteredEventsModule, getLoadFavoritedData(), getChangeChampionshipFavouritedStatus(), getLoadFavouritedChampionships(), getListeningChampionshipsFavoriteStatusChanging(), getChangeEventFavouritedStatus(), getLoadCurrentLoggedInStatus(), getListeningAuthStatusChanges(), getLoadMultipliers(), getRemoveEventFromIgnored());
            }

            @Override
            public void inject(FilterLiveEventsFragment fragment) {
                injectFilterLiveEventsFragment(fragment);
            }

            /**
             * Uses the FilteredEventsFragment injector on a FilterLiveEventsFragment, so its
             * presenter injection is filled exactly as for the base filtered list.
             */
            private FilterLiveEventsFragment injectFilterLiveEventsFragment(FilterLiveEventsFragment instance) {
                FilteredEventsFragment_MembersInjector.injectPresenterInjection(instance, getPresenterInjection());
                return instance;
            }
        }

        private final class FilteredEventsOfChampFragmentSubcomponentImpl implements FilteredEventsProvider_ProvideFilteredEventsOfChampFragment$winline_1_1_13_siteRelease.FilteredEventsOfChampFragmentSubcomponent {
            private FilteredEventsOfChampFragmentSubcomponentImpl(FilteredEventsOfChampFragmentSubcomponentBuilder builder) {

            }

            private PresenterInjection getPresenterInjection() {
                return FilteredEventsModule_ProvidePresenterHelperFactory.proxyProvidePresenterHelper(filteredEventsModule, getLoadFavoritedData(), getChangeChampionshipFavouritedStatus(), getLoadFavouritedChampionships(), getListeningChampionshipsFavoriteStatusChanging(), getChangeEventFavouritedStatus(), getLoadCurrentLoggedInStatus(), getListeningAuthStatusChanges(), getLoadMultipliers(), getRemoveEventFromIgnored());
            }

            @Override
            public void inject(FilteredEventsOfChampFragment fragment) {
                injectFilteredEventsOfChampFragment(fragment);
            }

            private FilteredEventsOfChampFragment injectFilteredEventsOfChampFragment(FilteredEventsOfChampFragment instance) {
                FilteredEventsFragment_MembersInjector.injectPresenterInjection(instance, getPresenterInjection());
                return instance;
            }
        }

        private final class FilteredEventsOfSpecialChampFragmentSubcomponentImpl implements FilteredEventsProvider_ProvideFilteredEventsOfSpecialChampFragment$winline_1_1_13_siteRelease.FilteredEventsOfSpecialChampFragmentSubcomponent {
            private FilteredEventsOfSpecialChampFragmentSubcomponentImpl(FilteredEventsOfSpecialChampFragmentSubcomponentBuilder builder) {

            }

            private PresenterInjection getPresenterInjection() {
                return FilteredEventsModule_ProvidePresenterHelperFactory.proxyProvidePresenterHelper(filteredEventsModule, getLoadFavoritedData(), getChangeChampionshipFavouritedStatus(), getLoadFavouritedChampionships(), getListeningChampionshipsFavoriteStatusChanging(), getChangeEventFavouritedStatus(), getLoadCurrentLoggedInStatus(), getListeningAuthStatusChanges(), getLoadMultipliers(), getRemoveEventFromIgnored());
            }

            @Override
            public void inject(FilteredEventsOfSpecialChampFragment fragment) {
                injectFilteredEventsOfSpecialChampFragment(fragment);
            }

            private FilteredEventsOfSpecialChampFragment injectFilteredEventsOfSpecialChampFragment(FilteredEventsOfSpecialChampFragment instance) {
                FilteredEventsFragment_MembersInjector.injectPresenterInjection(instance, getPresenterInjection());
                return instance;
            }
        }

        private final class TodayEventsOfSportFragmentSubcomponentImpl implements FilteredEventsProvider_ProvideTodayEventsOfSportFragment$winline_1_1_13_siteRelease.TodayEventsOfSportFragmentSubcomponent {
            private TodayEventsOfSportFragmentSubcomponentImpl(TodayEventsOfSportFragmentSubcomponentBuilder builder) {

            }

            private PresenterInjection getPresenterInjection() {
                return FilteredEventsModule_ProvidePresenterHelperFactory.proxyProvidePresenterHelper(filteredEventsModule, getLoadFavoritedData(), getChangeChampionshipFavouritedStatus(), getLoadFavouritedChampionships(), getListeningChampionshipsFavoriteStatusChanging(), getChangeEventFavouritedStatus(), getLoadCurrentLoggedInStatus(), getListeningAuthStatusChanges(), getLoadMultipliers(), getRemoveEventFromIgnored());
            }

            @Override
            public void inject(TodayEventsOfSportFragment fragment) {
                injectTodayEventsOfSportFragment(fragment);
            }

            private TodayEventsOfSportFragment injectTodayEventsOfSportFragment(TodayEventsOfSportFragment instance) {
                FilteredEventsFragment_MembersInjector.injectPresenterInjection(instance, getPresenterInjection());
                return instance;
            }
        }

        private final class FavoritedFilteredEventsFragmentSubcomponentImpl implements FilteredEventsProvider_ProvideFavoritedEventsFragment$winline_1_1_13_siteRelease.FavoritedFilteredEventsFragmentSubcomponent {
            private FavoritedFilteredEventsFragmentSubcomponentImpl(FavoritedFilteredEventsFragmentSubcomponentBuilder builder) {

            }

            private PresenterInjection getPresenterInjection() {
                return FilteredEventsModule_ProvidePresenterHelperFactory.proxyProvidePresenterHelper(filteredEventsModule, getLoadFavoritedData(), getChangeChampionshipFavouritedStatus(), getLoadFavouritedChampionships(), getListeningChampionshipsFavoriteStatusChanging(), getChangeEventFavouritedStatus(), getLoadCurrentLoggedInStatus(), getListeningAuthStatusChanges(), getLoadMultipliers(), getRemoveEventFromIgnored());
            }

            @Override
            public void inject(FavoritedFilteredEventsFragment fragment) {
                injectFavoritedFilteredEventsFragment(fragment);
            }

            private FavoritedFilteredEventsFragment injectFavoritedFilteredEventsFragment(FavoritedFilteredEventsFragment instance) {
                FilteredEventsFragment_MembersInjector.injectPresenterInjection(instance, getPresenterInjection());
                return instance;
            }
        }

        /**
         * MainFragment needs only three use cases: favourite data, event favourite toggling and
         * multipliers.
         */
        private final class MainFragmentSubcomponentImpl implements MainFragmentProvider_ProvideMainFragment$winline_1_1_13_siteRelease.MainFragmentSubcomponent {
            private MainFragmentSubcomponentImpl(MainFragmentSubcomponentBuilder builder) {

            }

            /**
             * Returns MainFragment's own nested PresenterInjection type, which is distinct from
             * the filtered-events one.
             */
            private MainFragment.PresenterInjection getPresenterInjection() {
                return MainFragmentModule_ProvidePresenterInjectionFactory.proxyProvidePresenterInjection(mainFragmentModule, getLoadFavoritedData(), getChangeEventFavouritedStatus(), getLoadMultipliers());
            }

            @Override
            public void inject(MainFragment fragment) {
                injectMainFragment(fragment);
            }

            private MainFragment injectMainFragment(MainFragment instance) {
                MainFragment_MembersInjector.injectPresenterInjection(instance, getPresenterInjection());
                return instance;
            }
        }

        /**
         * SearchFragment receives just the two search use cases over the shared search data
         * source.
         */
        private final class SearchFragmentSubcomponentImpl implements SearchFragmentProvider_ProvideSearchFragment$winline_1_1_13_siteRelease.SearchFragmentSubcomponent {
            private SearchFragmentSubcomponentImpl(SearchFragmentSubcomponentBuilder builder) {

            }

            private SearchFragment.PresenterInjection getPresenterInjection() {
                return SearchFragmentModule_ProvidePresenterInjectionFactory.proxyProvidePresenterInjection(searchFragmentModule, getLoadRecentRequests(), getAddRequest());
            }

            @Override
            public void inject(SearchFragment fragment) {
                injectSearchFragment(fragment);
            }

            private SearchFragment injectSearchFragment(SearchFragment instance) {
                SearchFragment_MembersInjector.injectPresenterInjection(instance, getPresenterInjection());
                return instance;
            }
        }
    }

    /**
     * Outer-level builder for MainActivity's subcomponent. build throws IllegalStateException
     * naming MainActivity until seedInstance has stored a non-null activity.
     */
    private final class MainActivitySubcomponentBuilder extends ActivityBuilder_BindMainActivity.MainActivitySubcomponent.Builder {
        private MainActivity seedInstance;

        @Override
        public ActivityBuilder_BindMainActivity.MainActivitySubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(MainActivity.class.getCanonicalName() + " must be set");
            }
            return new MainActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(MainActivity instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Collects module instances before the component exists. Every setter returns this for
     * chaining, and build decides which missing modules get defaults.
     */
    public static final class Builder {
        private SplashModule splashModule;
        private MarketBookModule marketBookModule;
        private AppDatabaseModule appDatabaseModule;
        private EventsModule eventsModule;
        private VersionCheckerModule versionCheckerModule;
        private AppModule appModule;
        private PrefsModule prefsModule;
        private X5Module x5Module;
        private MainActivityModule mainActivityModule;
        private MenuModule menuModule;
        private AuthModule authModule;
        private ProfileModule profileModule;
        private FavouriteModule favouriteModule;
        private CouponModule couponModule;
        private PushModule pushModule;
        private FreebetModule freebetModule;
        private DocsModule docsModule;
        private RegistrationModule registrationModule;
        private LoyaltyModule loyaltyModule;
        private LiveEventDetailedModule liveEventDetailedModule;
        private VideoModule videoModule;
        private SpecialBetsModule specialBetsModule;
        private PrematchEventDetailedModule prematchEventDetailedModule;
        private FilteredEventsModule filteredEventsModule;
        private MultipliersModule multipliersModule;
        private MainFragmentModule mainFragmentModule;
        private SearchFragmentModule searchFragmentModule;
        private SearchModule searchModule;

        private Builder() {
        }

        /**
         * Only AppDatabaseModule and AppModule must be set by the caller, and any other module
         * left unset becomes a new instance from its no-argument constructor. AppDatabaseModule is
         * checked first, so if both required modules are missing, the exception names
         * AppDatabaseModule.
         */
        public AppComponent build() {
            if (appDatabaseModule == null) {
                throw new IllegalStateException(AppDatabaseModule.class.getCanonicalName() + " must be set");
            }
            if (splashModule == null) {
                this.splashModule = new SplashModule();
            }
            if (marketBookModule == null) {
                this.marketBookModule = new MarketBookModule();
            }
            if (eventsModule == null) {
                this.eventsModule = new EventsModule();
            }
            if (versionCheckerModule == null) {
                this.versionCheckerModule = new VersionCheckerModule();
            }
            if (appModule == null) {
                throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
            }
            if (prefsModule == null) {
                this.prefsModule = new PrefsModule();
            }
            if (x5Module == null) {
                this.x5Module = new X5Module();
            }
            if (mainActivityModule == null) {
                this.mainActivityModule = new MainActivityModule();
            }
            if (menuModule == null) {
                this.menuModule = new MenuModule();
            }
            if (authModule == null) {
                this.authModule = new AuthModule();
            }
            if (profileModule == null) {
                this.profileModule = new ProfileModule();
            }
            if (favouriteModule == null) {
                this.favouriteModule = new FavouriteModule();
            }
            if (couponModule == null) {
                this.couponModule = new CouponModule();
            }
            if (pushModule == null) {
                this.pushModule = new PushModule();
            }
            if (freebetModule == null) {
                this.freebetModule = new FreebetModule();
            }
            if (docsModule == null) {
                this.docsModule = new DocsModule();
            }
            if (registrationModule == null) {
                this.registrationModule = new RegistrationModule();
            }
            if (loyaltyModule == null) {
                this.loyaltyModule = new LoyaltyModule();
            }
            if (liveEventDetailedModule == null) {
                this.liveEventDetailedModule = new LiveEventDetailedModule();
            }
            if (videoModule == null) {
                this.videoModule = new VideoModule();
            }
            if (specialBetsModule == null) {
                this.specialBetsModule = new SpecialBetsModule();
            }
            if (prematchEventDetailedModule == null) {
                this.prematchEventDetailedModule = new PrematchEventDetailedModule();
            }
            if (filteredEventsModule == null) {
                this.filteredEventsModule = new FilteredEventsModule();
            }
            if (multipliersModule == null) {
                this.multipliersModule = new MultipliersModule();
            }
            if (mainFragmentModule == null) {
                this.mainFragmentModule = new MainFragmentModule();
            }
            if (searchFragmentModule == null) {
                this.searchFragmentModule = new SearchFragmentModule();
            }
            if (searchModule == null) {
                this.searchModule = new SearchModule();
            }
            return new DaggerAppComponent(this);
        }

        /**
         * Each setter rejects null with a NullPointerException from Preconditions.checkNotNull. A
         * module set here replaces the default that build would otherwise create.
         */
        public Builder versionCheckerModule(VersionCheckerModule versionCheckerModule) {
            this.versionCheckerModule = Preconditions.checkNotNull(versionCheckerModule);
            return this;
        }

        /**
         * Required: without this call, build throws IllegalStateException naming AppModule.
         */
        public Builder appModule(AppModule appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        /**
         * Required: without this call, build throws IllegalStateException, and this check runs
         * before any other.
         */
        public Builder appDatabaseModule(AppDatabaseModule appDatabaseModule) {
            this.appDatabaseModule = Preconditions.checkNotNull(appDatabaseModule);
            return this;
        }

        public Builder menuModule(MenuModule menuModule) {
            this.menuModule = Preconditions.checkNotNull(menuModule);
            return this;
        }

        public Builder marketBookModule(MarketBookModule marketBookModule) {
            this.marketBookModule = Preconditions.checkNotNull(marketBookModule);
            return this;
        }

        public Builder favouriteModule(FavouriteModule favouriteModule) {
            this.favouriteModule = Preconditions.checkNotNull(favouriteModule);
            return this;
        }

        public Builder authModule(AuthModule authModule) {
            this.authModule = Preconditions.checkNotNull(authModule);
            return this;
        }

        public Builder specialBetsModule(SpecialBetsModule specialBetsModule) {
            this.specialBetsModule = Preconditions.checkNotNull(specialBetsModule);
            return this;
        }

        public Builder eventsModule(EventsModule eventsModule) {
            this.eventsModule = Preconditions.checkNotNull(eventsModule);
            return this;
        }

        public Builder searchModule(SearchModule searchModule) {
            this.searchModule = Preconditions.checkNotNull(searchModule);
            return this;
        }

        public Builder videoModule(VideoModule videoModule) {
            this.videoModule = Preconditions.checkNotNull(videoModule);
            return this;
        }

        public Builder multipliersModule(MultipliersModule multipliersModule) {
            this.multipliersModule = Preconditions.checkNotNull(multipliersModule);
            return this;
        }

        public Builder couponModule(CouponModule couponModule) {
            this.couponModule = Preconditions.checkNotNull(couponModule);
            return this;
        }

        public Builder prefsModule(PrefsModule prefsModule) {
            this.prefsModule = Preconditions.checkNotNull(prefsModule);
            return this;
        }

        public Builder profileModule(ProfileModule profileModule) {
            this.profileModule = Preconditions.checkNotNull(profileModule);
            return this;
        }

        public Builder splashModule(SplashModule splashModule) {
            this.splashModule = Preconditions.checkNotNull(splashModule);
            return this;
        }

        public Builder mainActivityModule(MainActivityModule mainActivityModule) {
            this.mainActivityModule = Preconditions.checkNotNull(mainActivityModule);
            return this;
        }

        public Builder pushModule(PushModule pushModule) {
            this.pushModule = Preconditions.checkNotNull(pushModule);
            return this;
        }

        public Builder liveEventDetailedModule(LiveEventDetailedModule liveEventDetailedModule) {
            this.liveEventDetailedModule = Preconditions.checkNotNull(liveEventDetailedModule);
            return this;
        }

        public Builder prematchEventDetailedModule(PrematchEventDetailedModule prematchEventDetailedModule) {
            this.prematchEventDetailedModule = Preconditions.checkNotNull(prematchEventDetailedModule);
            return this;
        }

        @Deprecated
        public Builder eventDetailedModule(EventDetailedModule eventDetailedModule) {
            Preconditions.checkNotNull(eventDetailedModule);
            return this;
        }

        public Builder filteredEventsModule(FilteredEventsModule filteredEventsModule) {
            this.filteredEventsModule = Preconditions.checkNotNull(filteredEventsModule);
            return this;
        }

        public Builder mainFragmentModule(MainFragmentModule mainFragmentModule) {
            this.mainFragmentModule = Preconditions.checkNotNull(mainFragmentModule);
            return this;
        }

        public Builder freebetModule(FreebetModule freebetModule) {
            this.freebetModule = Preconditions.checkNotNull(freebetModule);
            return this;
        }

        public Builder searchFragmentModule(SearchFragmentModule searchFragmentModule) {
            this.searchFragmentModule = Preconditions.checkNotNull(searchFragmentModule);
            return this;
        }

        public Builder docsModule(DocsModule docsModule) {
            this.docsModule = Preconditions.checkNotNull(docsModule);
            return this;
        }

        public Builder registrationModule(RegistrationModule registrationModule) {
            this.registrationModule = Preconditions.checkNotNull(registrationModule);
            return this;
        }

        public Builder x5Module(X5Module x5Module) {
            this.x5Module = Preconditions.checkNotNull(x5Module);
            return this;
        }

        public Builder loyaltyModule(LoyaltyModule loyaltyModule) {
            this.loyaltyModule = Preconditions.checkNotNull(loyaltyModule);
            return this;
        }
    }
}
