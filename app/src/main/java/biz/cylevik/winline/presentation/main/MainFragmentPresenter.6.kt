package biz.cylevik.winline.presentation.main

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Optional
import biz.cylevik.winline.R
import biz.cylevik.winline.data.favorite_team.MyTeamsEventsRepository
import biz.cylevik.winline.data.main.MainDataStore
import biz.cylevik.winline.domain.custom.MainButton
import biz.cylevik.winline.domain.events.Event
import biz.cylevik.winline.domain.events.usecases.LoadAllEventsSingle
import biz.cylevik.winline.domain.favorite_team.FavoriteTeamParams
import biz.cylevik.winline.domain.profile.ExtendedProfile
import biz.cylevik.winline.domain.profile.Profile
import biz.cylevik.winline.presentation.utils.DateTimeController
import biz.cylevik.winline.presentation.utils.WinSchedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit
import java.util.LinkedList
import kotlin.math.abs

class MainFragmentPresenter(private val view: View) : DisposablesPresenter() {

    private var profile: Profile? = null

    private val myTeamsEventsRepository: MyTeamsEventsRepository = MyTeamsEventsRepository.getInstance()

    private val loadAllEvents: LoadAllEventsSingle = LoadAllEventsSingle()

    private lateinit var additionalData: AdditionalData

    private fun getTopLevelButtons() {
        var isShowMyTeamButton = false
        val allMainButtons = LinkedList<MainButton>()
        var favoriteTeamEventIds: List<Long> = emptyList()
        val teamName = profile?.favoriteTeam ?: ""
        val sportId = additionalData.profile?.favouriteTeamSportId ?: 0
        var eventForVoteForMyTeam: Event? = null
        var eventsForMyTeam: List<Event>? = null
        var isNeedShowFavoriteTeamButton = false

        // Each step stores its result in a local variable and later steps read it, so the flatMap
        // order matters; a failure at any step skips the whole update and only prints the stack
        // trace.
        disposables += myTeamsEventsRepository.getIdEventsMyTeam(teamName, sportId)
            .flatMap { loadedEventLiveIds ->
                favoriteTeamEventIds = loadedEventLiveIds
                return@flatMap loadAllEventLive.execute()
            }
            .flatMap { loadedLiveEvents ->
                isNeedShowFavoriteTeamButton = isNeedShowFavoriteTeamButton(loadedLiveEvents)
                return@flatMap loadAllEventLine.execute()
            }
            .flatMap { loadedLineEvents ->
                eventForVoteForMyTeam = loadedLineEvents.minByOrNull { event -> event.startDate }
                return@flatMap loadExtendedProfile.execute()
            }
            .flatMap { _: Optional<ExtendedProfile> ->
                loadAllEvents.execute()
            }
            .flatMap { loadedEvents ->
                isShowMyTeamButton = profile != null &&
                    loadedEvents.any { event -> favoriteTeamEventIds.contains(event.eventId) }
                return@flatMap LoadFavoriteTeamsSingle().execute()
            }
            .map { favoriteTeamParams ->
                eventsForMyTeam = listOfNotNull(eventForVoteForMyTeam)
                allMainButtons.addAll(
                    filterFavouriteTeamMainButtons(
                        mainButtonsResponseList = database.mainButtonDao().getAll(),
                        favoriteTeamParams = favoriteTeamParams,
                        isShowMyTeam = (isShowMyTeamButton || !eventsForMyTeam.isNullOrEmpty()) &&
                            isNeedShowFavoriteTeamButton,
                        isVipBcAvailable = additionalData.isVipBcCurrentlyAvailableOnMobile,
                        isBattlePassAvailable = additionalData.isBattlePassCurrentlyAvailableOnMobile,
                        isDailyFreeBetAvailable = additionalData.isDailyFreeBetAvailable
                    )
                )

                // Story buttons use id -1 and a fixed deeplink, and are appended after the
                // filtered database buttons.
                additionalData.battlePassStoryItem?.run {
                    allMainButtons.add(
                        MainButton(
                            id = -1,
                            deeplink = "Winpass_storyId",
                            buttonTitle = name,
                            backgroundColor = backgroundColor,
                            imageUrl = smallIcon
                        )
                    )
                }

                additionalData.dailyFreeBetStoryItem?.run {
                    allMainButtons.add(
                        MainButton(
                            id = -1,
                            deeplink = "Freebet_storyId",
                            buttonTitle = name,
                            backgroundColor = backgroundColor,
                            imageUrl = smallIcon
                        )
                    )
                }

                return@map Unit
            }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The list is passed through movedButtonsToNewList, so the view does not get the
                // list built on the io thread.
                view.showTopLevelButtons(movedButtonsToNewList(allMainButtons), LoadPromoCountSingle().execute())
            },
                { throwable ->
                    throwable.printStackTrace()
                })
    }

    /**
     * Создание кнопки депозита
     */
    private fun createFreeBetDepositButton(imageUrl: String): MainButton {
        return MainButton(
            0,
            "Freebet_deposit",
            null,
            0,
            imageUrl,
            false,
            false,
            false,
            "",
            "",
            "",
            1,
            false,
            false
        )
    }

    /**
     * Вставка кнопки депозита в нужное место
     */
    private fun addFreeBetDepositButton(
        listButtons: MutableList<MainButton>,
        freeBetDepositButton: MainButton
    ) {
        val ftButtonPosition = listButtons.indexOfFirst { button ->
            button.isFt
        }

        // When the isFt button is first, the deposit button goes right after it; otherwise,
        // including when there is no isFt button, it goes first.
        if (ftButtonPosition == 0) {
            listButtons.add(1, freeBetDepositButton)
        } else {
            listButtons.add(0, freeBetDepositButton)
        }
    }

    private fun filterFavouriteTeamMainButtons(
        mainButtonsResponseList: List<MainButton>?,
        favoriteTeamParams: FavoriteTeamParams?,
        isShowMyTeam: Boolean,
        isVipBcAvailable: Boolean,
        isBattlePassAvailable: Boolean,
        isDailyFreeBetAvailable: Boolean
    ): List<MainButton> {
        // кнопка голосования за любимую команду
        val voteButton = mainButtonsResponseList?.firstOrNull { button ->
            button.deeplink == "FavoriteTeam/vote" && profile?.favoriteTeamId == button.favoriteTeamId
        }

        return mainButtonsResponseList?.filter { button ->
            val deeplink = button.deeplink
            // Branch order matters: a button meeting several conditions is judged only by the
            // first that matches, so isCrm0 and the deeplink checks win over the favourite team
            // checks.
            when {
                // An unknown VIP status (no profile) does not hide the button here; only an
                // explicit non-VIP client does.
                button.isCrm0 && profile?.isVipClient == false -> false
                // For the VIP club and the wp_ deeplinks, a null profile counts as allowed, since
                // null != false.
                deeplink.contains("VIP_club") || deeplink.contains("Ratrace") -> isVipBcAvailable && profile?.isVipClient != false
                button.isWinpass -> isBattlePassAvailable
                deeplink.contains("wp_main") -> {
                    isBattlePassAvailable && profile?.isVipClient != false
                }
                deeplink.contains("wp_profile") -> {
                    isBattlePassAvailable && profile?.isVipClient != false
                }
                deeplink.contains("wp_openloot") -> {
                    isBattlePassAvailable && profile?.isVipClient != false
                }
                deeplink.contains("wp_support") -> {
                    isBattlePassAvailable && profile?.isVipClient != false
                }
                deeplink.contains("wp_quests") -> {
                    isBattlePassAvailable && profile?.isVipClient != false
                }
                deeplink.contains("FavoriteTeam/vote") -> {
                    profile?.run {
                        // Ids 0 and 49999999 both mean no favourite team in the favourite sport.
                        if (favoriteTeamId == 0 || favoriteTeamId == 49999999) {
                            //не показываем кнопку нет любимой команды и вне любимого вида спорта
                            return@filter false
                        }

                        if (favoriteTeamId != button.favoriteTeamId) {
                            // не показываем кнопку за команды что не являются любимыми
                            return@filter false
                        }
                    } ?: return@filter false
                    true
                }
                button.isFt -> {
                    // Shown when a profile exists and either the my-team flag holds with no vote
                    // button, or the favourite team id is 0.
                    if (profile != null && ((isShowMyTeam && voteButton == null) || (profile?.favoriteTeamId != null && profile?.favoriteTeamId == 0))) {
                        if (profile?.favoriteTeamId != null) {
                            if (profile?.favoriteTeamId != 0) {
                                // to lk
                                // изменить в зависимости от наличия на линии
                                return@filter true

                            } else {
                                // показываем кнопку если нет любимой команды
                                return@filter true
                            }
                        } else {
                            // показываем кнопку если есть начальные события
                            return@filter true
                        }
                    } else {
                        // не показываем кнопку если нет любимой команды и вне любимого вида спорта
                        return@filter false
                    }
                }
                // Team-specific buttons show only when the profile has the same non-null team id.
                button.favoriteTeamId != null -> {
                    if (profile?.run {
                            favoriteTeamId != null && favoriteTeamId == button.favoriteTeamId
                        } == true) {
                        // показываем кнопки любимой команды
                        return@filter true
                    } else {
                        // не показываем кнопкам что не является любимой командой
                        return@filter false
                    }
                }
                // All other buttons are shown.
                button.isDailyFreeBetStory -> isDailyFreeBetAvailable
                else -> true
            }
        }
            ?.map { filteredButton ->
                if (filteredButton.isFt &&
                    (profile?.favoriteTeamId == null || profile?.favoriteTeamId != 0)
                ) {
                    val topBarImage = favoriteTeamParams?.index?.topBarImage
                    if (topBarImage != null) {
                        // The server image takes precedence over the logo built from the team id;
                        // id -1 stands for no team.
                        filteredButton.copy(topBarImage, -1)
                    } else {
                        // The logo URL is built from the string resource with the team id, or "-1"
                        // when there is none.
                        filteredButton.copy(
                            view.resources.getString(
                                R.string.load_logo_favourite_team_url,
                                profile?.favoriteTeamId?.toString()
                                    ?: "-1"
                            ),
                            profile?.favoriteTeamId ?: -1
                        )
                    }
                } else {
                    filteredButton
                }
            } ?: emptyList()
    }

    private fun isNeedShowFavoriteTeamButton(listEvents: List<Event>): Boolean {
        // Setting id 6 supplies the window in hours; without that setting the button is never
        // shown.
        val timePromoZone = MainDataStore.settings.find { item -> item.id == 6 }?.value ?: return false

        val currentTime = LocalDateTime.now()

        val eventWithMinStartTime = listEvents.minByOrNull { event ->
            event.startDate
        }

        if (eventWithMinStartTime != null) {
            val localDateTime = DateTimeController.parseLocal(eventWithMinStartTime.startDate)
            // The earliest event counts if it starts or started within timePromoZone hours of now,
            // in either direction, or is already live; e.g. a value of 2 allows up to 120 minutes.
            return abs(ChronoUnit.MINUTES.between(localDateTime, currentTime)) <= timePromoZone * 60 || eventWithMinStartTime.isLive
        }

        return false
    }
}
