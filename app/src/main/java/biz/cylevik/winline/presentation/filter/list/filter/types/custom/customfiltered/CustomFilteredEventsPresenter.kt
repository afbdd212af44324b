/*
 * Defines a presenter for a filtered list of custom events. It reuses CustomEventsPresenter whole
 * and changes only the hook that handles authentication changes. The constructor gets nearly all
 * of its collaborators from a Koin container, so a caller usually supplies just the container, the
 * coupon presenter and the view. It hands those collaborators straight to the superclass. Apart
 * from the auth hook, which is replaced with an empty body, all behaviour comes from the
 * superclass unchanged.
 */
package biz.cylevik.winline.presentation.filter.list.filter.types.custom.customfiltered

import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.auth.AuthRepository
import biz.cylevik.winline.data.facts.EventFactsRepository
import biz.cylevik.winline.data.favourite.FavouriteRepository
import biz.cylevik.winline.data.menu.MenuRepository
import biz.cylevik.winline.data.multipliers.MultipliersRepository
import biz.cylevik.winline.data.national_team.MyNationalTeamRepository
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.data.special.SpecialRepository
import biz.cylevik.winline.data.statisctics_data.StatisticsDataRepository
import biz.cylevik.winline.data.ufc.UfcEventsRepository
import biz.cylevik.winline.data.ui_settings.UiSettingsRepository
import biz.cylevik.winline.data.video.VideoRepository
import biz.cylevik.winline.data.x5.X5Repository
import biz.cylevik.winline.domain.daily_free_bet.DailyFreeBetInteractor
import biz.cylevik.winline.domain.events.live.usecases.ListeningNewLiveDataReceived
import biz.cylevik.winline.domain.events.prematch.usecases.ListeningNewPrematchDataReceived
import biz.cylevik.winline.domain.events.usecases.GetAllBetsOutrightItem
import biz.cylevik.winline.domain.events.usecases.GetChampionshipByChampId
import biz.cylevik.winline.domain.events.usecases.GetLiveOutrightsItemsAsSportEvent
import biz.cylevik.winline.domain.events.usecases.GetOutrightMainItem
import biz.cylevik.winline.domain.events.usecases.GetPrematchWithSpecial
import biz.cylevik.winline.domain.events.usecases.LoadAllCustomEvents
import biz.cylevik.winline.domain.events.usecases.LoadEventById
import biz.cylevik.winline.domain.favourite.usecases.ChangeEventFavouritedStatus
import biz.cylevik.winline.domain.favourite.usecases.LoadFavoritedData
import biz.cylevik.winline.presentation.coupon.BetsInCouponPresenter
import biz.cylevik.winline.presentation.filter.list.filter.types.custom.CustomEventsPresenter
import org.koin.core.Koin

/**
 * Each defaulted parameter calls di.get(), and Koin resolves it by the parameter's declared type
 * when the presenter is constructed. Any one of them can be replaced by passing an explicit value,
 * for example a fake repository in a test, while the rest still come from the container.
 * betsInCouponPresenter and view have no default and must always be given. betsInCouponPresenter
 * sits among defaulted parameters, so callers in practice pass it and view as named arguments
 * rather than filling every earlier position. The superclass receives all twenty-eight values
 * positionally, so this argument list must follow the superclass constructor's parameter order
 * exactly. A parameter added to or moved in CustomEventsPresenter needs the same change both in
 * this signature and in the forwarding list. The override of processAuthStatusChanges makes both
 * login and logout notifications a no-op here, whatever the superclass would otherwise do with
 * them.
 */
class CustomFilteredEventsPresenter(
    di: Koin,
    loadAllEvents: LoadAllCustomEvents = di.get(),
    changeEventFavouritedStatus: ChangeEventFavouritedStatus = di.get(),
    listeningNewLiveDataReceived: ListeningNewLiveDataReceived = di.get(),
    listeningNewPrematchDataReceived: ListeningNewPrematchDataReceived = di.get(),
    authRepository: AuthRepository = di.get(),
    loadFavoritedData: LoadFavoritedData = di.get(),
    specialRepository: SpecialRepository = di.get(),
    getOutrightMainItem: GetOutrightMainItem = di.get(),
    getAllBetsOutrightItem: GetAllBetsOutrightItem = di.get(),
    getPrematchWithSpecial: GetPrematchWithSpecial = di.get(),
    loadEventById: LoadEventById = di.get(),
    getLiveOutrightsItemsAsSportEvent: GetLiveOutrightsItemsAsSportEvent = di.get(),
    menuRepository: MenuRepository = di.get(),
    videoRepository: VideoRepository = di.get(),
    multipliersRepository: MultipliersRepository = di.get(),
    ufcEventsRepository: UfcEventsRepository = di.get(),
    betsInCouponPresenter: BetsInCouponPresenter,
    profileRepository: ProfileRepository = di.get(),
    favoriteRepository: FavouriteRepository = di.get(),
    eventFactsRepository: EventFactsRepository = di.get(),
    statisticsDataRepository: StatisticsDataRepository = di.get(),
    getChampionshipByChampId: GetChampionshipByChampId = di.get(),
    x5Repository: X5Repository = di.get(),
    appRepository: AppRepository = di.get(),
    uiSettingsRepository: UiSettingsRepository = di.get(),
    myNationalTeamRepository: MyNationalTeamRepository = di.get(),
    dailyFreeBetInteractor: DailyFreeBetInteractor = di.get(),
    view: CustomEventsPresenter.View
) : CustomEventsPresenter(
    loadAllEvents, changeEventFavouritedStatus,
    listeningNewLiveDataReceived, listeningNewPrematchDataReceived, authRepository,
    loadFavoritedData, specialRepository, getOutrightMainItem, getAllBetsOutrightItem,
    getPrematchWithSpecial, loadEventById, getLiveOutrightsItemsAsSportEvent,
    menuRepository, videoRepository, multipliersRepository,
    ufcEventsRepository, betsInCouponPresenter, profileRepository,
    favoriteRepository, eventFactsRepository, statisticsDataRepository,
    getChampionshipByChampId, x5Repository, appRepository,
    uiSettingsRepository, myNationalTeamRepository, dailyFreeBetInteractor, view
) {

    // Auth status changes are ignored for the filtered list.
    override fun processAuthStatusChanges(isNowLoggedIn: Boolean) {}
}
