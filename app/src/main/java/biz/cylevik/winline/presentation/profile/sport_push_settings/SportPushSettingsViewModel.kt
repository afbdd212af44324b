/*
 * Drives a settings screen where the current user switches push notifications on or off, event by
 * event, for one sport given by `sportId`. `start` sets up the toolbar, subscribes to the
 * repository's update stream and loads the profile. The profile supplies `userId`, which both
 * `setList` and `onCheckedChange` need before they do anything. `setList` reads the stored
 * settings and turns them into item rows through `getSportList`. Update events either reload the
 * rows from storage or rebuild them from the settings carried by the event.
 */
package biz.cylevik.winline.presentation.profile.sport_push_settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import biz.cylevik.base.Timber
import biz.cylevik.base.compose.arch.BaseViewModel
import biz.cylevik.winline.R
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.data.push.PushSportSettingsRepository
import biz.cylevik.winline.presentation.profile.sport_push_settings.model.SportPushSettingsItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import org.koin.core.Koin

/**
 * Built through `Factory` with a fixed `sportId`, so one instance serves exactly one sport.
 */
class SportPushSettingsViewModel(
    private val pushSportSettingsRepository: PushSportSettingsRepository,
    private val profileRepository: ProfileRepository,
    private val sportId: Int
) : BaseViewModel<
        SportPushSettingsContract.UiState,
        SportPushSettingsContract.UiAction,
        SportPushSettingsContract.SideEffect>() {

    /**
     * Parsed from the profile's `digitsLogin` with `toIntOrNull`, so "12345" gives 12345 and a
     * non-numeric login gives null. A null profile emission leaves the previous value in place,
     * because only non-null profiles are read.
     */
    private var userId: Int? = null

    /**
     * The update listener is launched before the profile load, and the profile load is what starts
     * the first `setList`.
     */
    override fun start() {
        super.start()
        setToolbar()
        listeningPushSettingsUpdated()
        loadProfile()
    }

    override fun initialState(): SportPushSettingsContract.UiState {
        return SportPushSettingsContract.UiState()
    }

    /**
     * Back, balance and how-to-bet only emit side effects. Only `OnCheckedChange` reaches the
     * repository.
     */
    override fun handleAction(action: SportPushSettingsContract.UiAction) {
        when (action) {
            is SportPushSettingsContract.UiAction.OnClickBack -> sendEffect(SportPushSettingsContract.SideEffect.NavigateBack)
            is SportPushSettingsContract.UiAction.OnClickBalance -> sendEffect(SportPushSettingsContract.SideEffect.NavigatePaymentScreen)
            is SportPushSettingsContract.UiAction.OnCheckedChange -> onCheckedChange(action.eventType, action.isChecked)
            is SportPushSettingsContract.UiAction.OnClickHowMakeBet -> sendEffect(SportPushSettingsContract.SideEffect.HowMakeBet)
        }
    }

    /**
     * Silently ignores the toggle until a numeric `userId` is known. The flow's own emissions are
     * not read here, so the rows change only through `setList` or the update listener.
     */
    private fun onCheckedChange(eventType: String, checked: Boolean) {
        val userId = userId ?: return
        launchInScope(
            pushSportSettingsRepository.subscribeOnEvent(
                userId, sportId, checked, eventType
            ).onStart {
                // Runs before the subscribe request is collected, so the state changes as soon as
                // the user toggles.
                setState(SportPushSettingsViewModelOnCheckedChangeClosure1x1)
            }
        )
    }

    /**
     * The toolbar callback leads to the profile menu screen, while the back action in
     * `handleAction` sends a separate `NavigateBack` effect.
     */
    private fun setToolbar() {
        toolbarInit {
            sendEffect(SportPushSettingsContract.SideEffect.NavigateProfileMenuScreen)
        }
        setToolbarState(SportPushSettingsViewModelSetToolbarClosure2)
    }

    /**
     * Each non-null profile emission parses `userId` again and calls `setList`. Every emission
     * therefore launches another collection of `getAllPushSettings`.
     */
    private fun loadProfile() {
        launchInScope(profileRepository.getShortProfileFlow()
            .onEach { shortProfile ->
                shortProfile?.let { prof ->
                    userId = prof.digitsLogin.toIntOrNull()
                    setList()
                }
            }
            .catch(SportPushSettingsViewModelLoadProfileClosure2()))
    }

    /**
     * For each stored entity, the raw `settings` value is parsed into a map by `getPushSettings`.
     * The map is handed back to the repository for this sport and then rendered as rows. Without a
     * `userId`, nothing is launched.
     */
    private fun setList() {
        val userId = userId ?: return
        launchInScope(
            pushSportSettingsRepository.getAllPushSettings(userId, sportId)
                .onEach { pushSportSettingsEntity ->
                    val pushSettings = pushSportSettingsRepository
                        .getPushSettings(pushSportSettingsEntity.settings)
                    // A mutable copy is passed, so the repository receives its own map instead of
                    // the one used to build the rows below.
                    pushSportSettingsRepository.setEventType(sportId, pushSettings.toMutableMap())
                    val pushSettingsItems = getSportList(pushSettings)
                    setState(SportPushSettingsViewModelSetListClosure1x1(pushSettingsItems))
                }
                .catch { e ->
                    // No stored settings for this user and sport: insert empty ones
                    if (e is NullPointerException) {
                        // Any exception other than a NullPointerException only gets logged, and
                        // the collection ends without changing the rows.
                        insertEmptyPushSettings()
                    } else {
                        Timber.e("getSportList error: $e")
                    }
                }
        )
    }

    /**
     * The insert runs in its own coroutine, while the rows are shown at once from an empty map
     * without waiting for it. Since every missing key defaults to true, every row appears checked.
     */
    private fun insertEmptyPushSettings() {
        userId?.let {
            launchInScope { pushSportSettingsRepository.insertEmptyPushSettings(userId!!, sportId) }
            val pushSettingsItems = getSportList(emptyMap())
            setState { copy(items = pushSettingsItems) }
        }
    }

    /**
     * Row order is fixed: the start-of-match row comes first, followed by the rows for the sport.
     * Each row's checked state is the stored value for its event type, or true when the key is
     * absent, so only a stored false unchecks a row. For example, `sportId` 1 with {"GOAL_PUSH":
     * false} gives six rows, and only the goal row is unchecked.
     */
    private fun getSportList(
        pushSettings: Map<String, Boolean>
    ): List<SportPushSettingsItem> {

        val items: MutableList<SportPushSettingsItem> = mutableListOf()

        items.add(SportPushSettingsItem(
            drawableRes = R.drawable.ic_start_push,
            text = R.string.title_start_match,
            isChecked = pushSettings["START_MATCH_PUSH"] ?: true,
            eventType = "START_MATCH_PUSH"
        ))

        when (sportId) {
            1 -> {
                // Inserting at index 1 puts these rows right after the start row. Because the list
                // holds one element at this point, that is the same as appending.
                items.addAll(1, listOf(
                    SportPushSettingsItem(
                        drawableRes = R.drawable.ic_break_score_push,
                        text = R.string.title_break_score,
                        isChecked = pushSettings["BREAK_SCORE_PUSH"] ?: true,
                        eventType = "BREAK_SCORE_PUSH"
                    ),
                    SportPushSettingsItem(
                        drawableRes = R.drawable.ic_final_score_push,
                        text = R.string.title_final_score,
                        isChecked = pushSettings["FINAL_SCORE_PUSH"] ?: true,
                        eventType = "FINAL_SCORE_PUSH"
                    ),
                    SportPushSettingsItem(
                        drawableRes = R.drawable.ic_goal_push,
                        text = R.string.title_goal,
                        isChecked = pushSettings["GOAL_PUSH"] ?: true,
                        eventType = "GOAL_PUSH"
                    ),
                    SportPushSettingsItem(
                        drawableRes = R.drawable.ic_red_card_push,
                        text = R.string.title_red_card,
                        isChecked = pushSettings["RED_CARD_PUSH"] ?: true,
                        eventType = "RED_CARD_PUSH"
                    ),
                    SportPushSettingsItem(
                        drawableRes = R.drawable.ic_cancel_goal_push,
                        text = R.string.title_cancel_goal,
                        isChecked = pushSettings["CANCEL_GOAL_PUSH"] ?: true,
                        eventType = "CANCEL_GOAL_PUSH"
                    )
                ))
            }
            // Ids 2 and 5 share the same two extra rows, break score then final score, for three
            // rows in all.
            2, 5 -> {
                items.addAll(1, listOf(
                    SportPushSettingsItem(
                        drawableRes = R.drawable.ic_break_score_push,
                        text = R.string.title_break_score,
                        isChecked = pushSettings["BREAK_SCORE_PUSH"] ?: true,
                        eventType = "BREAK_SCORE_PUSH"
                    ),
                    SportPushSettingsItem(
                        drawableRes = R.drawable.ic_final_score_push,
                        text = R.string.title_final_score,
                        isChecked = pushSettings["FINAL_SCORE_PUSH"] ?: true,
                        eventType = "FINAL_SCORE_PUSH"
                    )
                ))
            }
            // Here the goal row uses a different icon and title but still the "GOAL_PUSH" key.
            // Toggling it therefore changes the same stored flag as the goal row under id 1.
            4 -> {
                items.addAll(1, listOf(
                    SportPushSettingsItem(
                        drawableRes = R.drawable.ic_break_score_push,
                        text = R.string.title_break_score,
                        isChecked = pushSettings["BREAK_SCORE_PUSH"] ?: true,
                        eventType = "BREAK_SCORE_PUSH"
                    ),
                    SportPushSettingsItem(
                        drawableRes = R.drawable.ic_final_score_push,
                        text = R.string.title_final_score,
                        isChecked = pushSettings["FINAL_SCORE_PUSH"] ?: true,
                        eventType = "FINAL_SCORE_PUSH"
                    ),
                    SportPushSettingsItem(
                        drawableRes = R.drawable.ic_goal_hockey_push,
                        text = R.string.title_washer,
                        isChecked = pushSettings["GOAL_PUSH"] ?: true,
                        eventType = "GOAL_PUSH"
                    )
                ))
            }
            // This is the only branch with final score before break score.
            205 -> {
                items.addAll(1, listOf(
                    SportPushSettingsItem(
                        drawableRes = R.drawable.ic_final_score_push,
                        text = R.string.title_final_score,
                        isChecked = pushSettings["FINAL_SCORE_PUSH"] ?: true,
                        eventType = "FINAL_SCORE_PUSH"
                    ),
                    SportPushSettingsItem(
                        drawableRes = R.drawable.ic_break_score_push,
                        text = R.string.title_break_score,
                        isChecked = pushSettings["BREAK_SCORE_PUSH"] ?: true,
                        eventType = "BREAK_SCORE_PUSH"
                    )
                ))
            }
            else -> {
                // Any other id gets just two rows: start, then final score.
                items.add(SportPushSettingsItem(
                    drawableRes = R.drawable.ic_final_score_push,
                    text = R.string.title_final_score,
                    isChecked = pushSettings["FINAL_SCORE_PUSH"] ?: true,
                    eventType = "FINAL_SCORE_PUSH"
                ))
            }
        }
        return items
    }

    /**
     * Events of any other type are ignored.
     */
    private fun listeningPushSettingsUpdated(): Job = launchInScope(
        pushSportSettingsRepository.listeningPushSettingsUpdated()
            .onEach { value ->
                if (value is PushSportSettingsRepository.PushSettingsUpdated.Updated) {
                    // After the state update, the rows are reloaded from storage, and each reload
                    // launches a new `getAllPushSettings` collection.
                    setState(SportPushSettingsViewModelListeningPushSettingsUpdatedClosure1x1)
                    setList()
                } else if (value is PushSportSettingsRepository.PushSettingsUpdated.UpdatedFailed) {
                    // The rows are rebuilt from the settings carried in the event. This returns
                    // the switches to those values instead of reading storage again.
                    val list = getSportList(value.pushSettings)
                    setState(SportPushSettingsViewModelListeningPushSettingsUpdatedClosure1x2(list))
                }
            }
    )

    /**
     * Creates the view model with both repositories taken from the Koin root scope on every
     * `create` call, plus the caller's `sportId`.
     */
    class Factory(
        val di: Koin,
        val sportId: Int
    ) : ViewModelProvider.Factory {

        // Builds a `SportPushSettingsViewModel` whatever `modelClass` is requested. The unchecked
        // cast to `T` is what this suppression covers.
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            val pushSportSettingsRepository = di.scopeRegistry.rootScope
                .get<PushSportSettingsRepository>()
            val profileRepository = di.scopeRegistry.rootScope
                .get<ProfileRepository>()
            return SportPushSettingsViewModel(
                pushSportSettingsRepository,
                profileRepository,
                sportId
            ) as T
        }
    }
}
