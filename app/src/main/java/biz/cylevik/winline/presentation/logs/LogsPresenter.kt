/*
 * Backs a debug screen for logs and test settings. start() collects eleven log lists from
 * LogsRepository into a Data holder and turns each list into delegate items for a
 * LogsTabsAdapter.Item. It then puts a Webim session line first and passes the result to
 * View.showLogs. The save* methods read one source, format it as strings and hand it to the View
 * together with a file Uri. The other public methods write flags to repositories or start
 * emulation use cases. Every Rx chain subscribes on WinSchedulers.io, delivers on the Android main
 * thread and is added to the inherited disposables; errors are only logged or shown as a toast.
 */
package biz.cylevik.winline.presentation.logs

import android.net.Uri

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Optional
import biz.cylevik.base.Timber
import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.events.live.LiveDataStore
import biz.cylevik.winline.data.events.prematch.PrematchDataStore
import biz.cylevik.winline.data.file.FileVersionRepository
import biz.cylevik.winline.data.logs.LogItem
import biz.cylevik.winline.data.logs.LogsRepository
import biz.cylevik.winline.data.logs.ServersRepository
import biz.cylevik.winline.data.marketbook.MarketBookRepository
import biz.cylevik.winline.data.network.emulation.cases.ChangeStateExtendedProfile
import biz.cylevik.winline.data.network.emulation.cases.EmulateFromLog
import biz.cylevik.winline.data.network.emulation.firebase_db.StepEmulatorFirebaseDB
import biz.cylevik.winline.data.network.responses.x5.X5Response
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.data.se.SmartEngineRepository
import biz.cylevik.winline.data.ui_settings.Cohort
import biz.cylevik.winline.data.ui_settings.UiSettingsRepository
import biz.cylevik.winline.data.vip_bonus_club.VipBonusClubRepository
import biz.cylevik.winline.data.x5.X5Repository
import biz.cylevik.winline.presentation.chat_webim.WebimSessionDirector
import biz.cylevik.winline.presentation.utils.LogsUtils
import biz.cylevik.winline.presentation.utils.WinSchedulers
import biz.cylevik.winline.presentation.utils.analytics.FirebaseAnalyticsEvent
import biz.cylevik.winline.presentation.utils.analytics.MyTrackerEvent
import biz.cylevik.winline.presentation.utils.helper.TimerHelper

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function9

import java.util.LinkedList

import org.koin.core.Koin

/**
 * Each dependency after view defaults to the instance in Koin's root scope, so a caller only has
 * to pass the ones it wants to replace.
 */
class LogsPresenter(
    di: Koin,
    private val view: View,
    private val logsRepository: LogsRepository = di.scopeRegistry.rootScope.get<LogsRepository>(),
    private val x5Repository: X5Repository = di.scopeRegistry.rootScope.get<X5Repository>(),
    private val webimSessionDirector: WebimSessionDirector = di.scopeRegistry.rootScope.get<WebimSessionDirector>(),
    private val profileRepository: ProfileRepository = di.scopeRegistry.rootScope.get<ProfileRepository>(),
    private val serversRepository: ServersRepository = di.scopeRegistry.rootScope.get<ServersRepository>(),
    private val marketBookRepository: MarketBookRepository = di.scopeRegistry.rootScope.get<MarketBookRepository>(),
    private val vipBonusClubRepository: VipBonusClubRepository = di.scopeRegistry.rootScope.get<VipBonusClubRepository>(),
    private val changeStateExtendedProfile: ChangeStateExtendedProfile = di.scopeRegistry.rootScope.get<ChangeStateExtendedProfile>(),
    private val fileVersionRepository: FileVersionRepository = di.scopeRegistry.rootScope.get<FileVersionRepository>(),
    private val uiSettingsRepository: UiSettingsRepository = di.scopeRegistry.rootScope.get<UiSettingsRepository>(),
    private val appRepository: AppRepository = di.scopeRegistry.rootScope.get<AppRepository>(),
    private val emulateFromLog: EmulateFromLog = di.scopeRegistry.rootScope.get<EmulateFromLog>(),
    private val stepEmulatorFirebaseDB: StepEmulatorFirebaseDB = di.scopeRegistry.rootScope.get<StepEmulatorFirebaseDB>(),
    private val smartEngineRepository: SmartEngineRepository = di.scopeRegistry.rootScope.get<SmartEngineRepository>()
) : DisposablesPresenter(view) {

    // All tabs load in one chain, so the screen gets either every list or nothing. A failure in
    // any source ends in processError, and showLogs is never called.
    override fun start() {
        super.start()

        // zip emits only after all nine Singles succeed and fails as soon as any one fails. The
        // daily free bet and KYC slots start as empty lists because Function9 takes only nine
        // inputs.
        disposables += Single.zip(
            logsRepository.logs,
            logsRepository.firebaseAnalyticsLogs,
            logsRepository.myTrackerLogs,
            logsRepository.deleteEvents,
            logsRepository.getSendCommands(),
            logsRepository.getSocketsCommands(),
            logsRepository.getStepLogs(),
            logsRepository.getTimerLogs(),
            logsRepository.getInAndOutLogs(),
            Function9 { logs: List<LogItem>,
                        firebaseLogs: List<FirebaseAnalyticsEvent>,
                        myTrackerLogs: List<MyTrackerEvent>,
                        deleteEvents: List<String>,
                        sendCommands: List<String>,
                        socketsCommands: List<String>,
                        stepLogs: List<String>,
                        timerLogs: List<String>,
                        inAndOutLogs: List<Pair<String, String>> ->
                Data(
                    logs,
                    firebaseLogs,
                    myTrackerLogs,
                    deleteEvents,
                    sendCommands,
                    socketsCommands,
                    stepLogs,
                    timerLogs,
                    inAndOutLogs,
                    emptyList(),
                    emptyList()
                )
            }
        ).flatMap { data ->
            logsRepository.getDailyFreeBetLogs().map { dailyFreeBetLogs ->
                data.dailyFreeBetLogs = dailyFreeBetLogs
                // The same Data instance is mutated and passed on. The daily free bet request runs
                // only after the zip has emitted, not in parallel with it.
                data
            }
        }.flatMap { data ->
            logsRepository.getLogsKYC().map { logsKYC ->
                data.logsKYC = logsKYC
                // Same pattern as the step above: the KYC request runs last, and its list is
                // written into the Data object that is already being passed along.
                data
            }
        }.map { data ->
            LogsTabsAdapter.Item(
                data.logs.map { LogDelegate.Item(it.message, it.json) },
                data.firebaseLogs.map { FirebaseAnalyticsEventDelegate.Item(it, data.firebaseLogs.size) },
                data.myTrackerLogs.map { MyTrackerEventDelegate.Item(it, data.myTrackerLogs.size) },
                data.deleteEvents.map { DeleteEventsDelegate.Item(it) },
                data.sendCommands.map { SendCommandDelegate.Item(it) },
                data.socketsCommands.map { SocketsDelegate.Item(it) },
                // A step line carries itself as its payload, so a tap can send the step on.
                data.stepLogs.map { LogDelegate.Item(it, it) },
                data.timerLogs.map { LogDelegate.Item(it, null) },
                data.inAndOutLogs.map { InAndOutDelegate.Item(it.first, it.second) },
                data.dailyFreeBetLogs.map { DailyFreeBetLogDelegate.Item(it.request, it.params, it.response) },
                data.logsKYC.map { LogDelegate.Item(it, null) }
            )
        }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The Webim line is built here on the main thread, so it reflects the session
                // state when the logs arrive, not when loading started.
                val itemWithSessionLog = addWebimSessionLog(it)
                view.showLogs(itemWithSessionLog)
            }, {
                // Only logs the error; the view gets no callback and keeps whatever it showed
                // before.
                processError(it)
            })
    }

    // A null stepData does nothing. Otherwise the toast is shown before the send, and
    // sendStepData's outcome is not observed here.
    fun sendStepDataToFirebaseDB(stepData: String?) {
        stepData?.let {
            view.showToast("Step saved! $it")
            stepEmulatorFirebaseDB.sendStepData(stepData)
        }
    }

    // Prepends the current Webim session state to the general logs.
    private fun addWebimSessionLog(item: LogsTabsAdapter.Item): LogsTabsAdapter.Item {
        // Two-line message: whether the session is active, then the chat state. It has no JSON
        // payload (null), like the timer and KYC entries.
        val logDelegateItem = LogDelegate.Item(
            "WebimSession is Active ${webimSessionDirector.sessionIsActive()}\n" +
                    "Chat state = ${webimSessionDirector.getChatStateForLogs()}",
            null
        )
        // The existing logs are copied first and the session line is then inserted at index 0, so
        // it shows above every repository log. The original item's list is not changed.
        val newLogsList = mutableListOf<LogDelegate.Item>().apply {
            addAll(item.logs)
            add(0, logDelegateItem)
        }
        return item.copy(logs = newLogsList)
    }

    fun saveX5ToursResponse(uri: Uri) {
        // The X5 tours response and the target Uri go to the view, which does the writing. On
        // failure only Timber logs it.
        disposables += x5Repository.getX5ToursResponse()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.saveX50ToFile(uri, it)
            }, { Timber.e(it) })
    }

    fun saveLogs(uri: Uri) {
        disposables += logsRepository.logs
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Only each LogItem's message is written; the json part that start() shows on
                // screen is dropped from the file.
                view.saveLogsToFile(uri, it.map { it.message }, "Winline Logs")
            }, { Timber.e(it) })
    }

    fun saveSocketsLogs(uri: Uri) {
        // Pairs the socket commands with the login's last digit. login.data can be null; the later
        // toString() then passes the text "null" to the view instead of failing.
        disposables += Single.zip(
            logsRepository.getSocketsCommands(),
            profileRepository.getLastDigitLogin(),
            BiFunction { commands: List<String>, login: Optional<Int?> -> Pair(commands, login.data) }
        )
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.saveSocketsLogsToFile(uri, it.first, "Winline Logs", it.second.toString())
            }, { Timber.e(it) })
    }

    fun saveFirebaseAnalyticsLogs(uri: Uri) {
        disposables += logsRepository.firebaseAnalyticsLogs
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Each event becomes a single line. An event with non-null params is written as
                // the event, two spaces, a colon, two spaces and then the params' toString(). An
                // event with null params is written as its name alone.
                val list = it.map {
                    buildString {
                        append(it.event)
                        if (null != it.params) {
                            append("  :  ")
                            append(it.params.toString())
                        }
                    }
                }
                view.saveLogsToFile(uri, list, "Winline Firebase Analytics Logs")
            }, { Timber.e(it) })
    }

    fun saveMyTrackerAnalyticsLogs(uri: Uri) {
        disposables += logsRepository.myTrackerLogs
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ list: List<MyTrackerEvent> ->
                val strList = list.map { event ->
                    buildString {
                        append(event.rawEvent)
                        // Unlike the Firebase export, this checks for empty params, not null ones.
                        // An event with no params is written as rawEvent alone, with no separator.
                        if (event.params.isNotEmpty()) {
                            append("  :  ")
                            append(event.params.toString())
                        }
                    }
                }
                view.saveLogsToFile(uri, strList, "Winline MyTracker Analytics Logs")
            }, { Timber.e(it) })
    }

    // Used only by start(); the other chains log through Timber inline.
    private fun processError(throwable: Throwable) {
        Timber.e(throwable)
    }

    fun saveChoiceServer(url: String) {
        serversRepository.saveServerName(url)
    }

    // Reads the servers synchronously on the caller's thread and maps each one to an item with its
    // name and url, keeping the repository's order.
    fun getAllServers(): List<ChoiceServerDelegate.Item> {
        val servers = serversRepository.getAllServers()
        val result = LinkedList<ChoiceServerDelegate.Item>()
        servers.forEach { result.add(ChoiceServerDelegate.Item(it.name, it.url)) }
        return result
    }

    fun changeMarketBookUrl(url: String) {
        marketBookRepository.changeMarketBookUrl(url)
    }

    fun getSdkStoryId() = logsRepository.getSdkStoryId()

    fun saveSdkStoryId(id: String) {
        logsRepository.saveSdkStoryId(id)
    }

    fun changeSdkStoryCheck(isCheck: Boolean) {
        logsRepository.changeSdkStoryCheck(isCheck)
    }

    // Passes the staging flag straight on and returns the repository's result.
    fun changeGameTypeSdkStory(staging: Boolean) = logsRepository.changeIsGameTypeSdkStory(staging)

    fun checkSdkStory() = logsRepository.getIsNeedShowSdkStory()

    // toByte() keeps only the low 8 bits, so 300 becomes 44 and 128 becomes -128. The use case's
    // result is ignored apart from logging errors.
    fun setNewState(newState: Int) {
        disposables += changeStateExtendedProfile.execute(newState.toByte())
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, { Timber.e(it) })
    }

    fun setRegistrationType(isNew: Boolean) {
        profileRepository.updateProfileRegistrationType(isNew)
    }

    fun changeIsNeedToShowTimer() = logsRepository.changeIsNeedToShowTimer()

    // Despite the name, this flips the mock VIP flag: it reads the current value and stores the
    // opposite, so two calls bring back the starting state.
    fun nextVipLevel() {
        val isMockVipLevel = vipBonusClubRepository.isMockVipLevel()
        vipBonusClubRepository.setMockLevel(!isMockVipLevel)
    }

    fun saveNeedUseTestWinPass(isNeedUseTestWinPass: Boolean) {
        appRepository.saveNeedUseTestWinPassSeason(isNeedUseTestWinPass)
    }

    fun saveNeedUseStageWinPass(isNeedUseStage: Boolean) {
        appRepository.saveNeedStageWinPass(isNeedUseStage)
    }

    // The id is looked up in the prematch store and then the live store. If neither has the event,
    // the method returns silently and emulates nothing.
    fun emulateEvent(evenId: Int, baseball: String, time: String) {
        val prematchEvent = PrematchDataStore.getEvent(evenId)
        val liveEvent = LiveDataStore.getEvent(evenId)
        if (null == prematchEvent && null == liveEvent) return
        // When both stores hold the event, prematch wins, because only prematchEvent decides
        // isPrematch.
        val isPrematch = null != prematchEvent
        disposables += emulateFromLog.execute(
            isPrematch,
            evenId,
            baseball,
            time
        )
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, { Timber.e(it) })
    }

    fun getUiSettingsVersion() {
        disposables += fileVersionRepository.getListCustomFileVersion()
            .flatMap { fileVersionInfoList ->
                val cohort = fileVersionRepository.getUiSettingsCohort()
                // Takes the version of the first entry whose fileSubType equals the cohort, or 0
                // when there is none. For example, with no entry matching the cohort the dialog
                // shows currentVersion 0.
                val uiSettingsVersion = fileVersionInfoList.firstOrNull { it.fileSubType == cohort }?.version ?: 0
                // Wrapping the value in Single.just keeps the cohort lookup inside the chain, so
                // it runs on the io scheduler.
                Single.just(uiSettingsVersion)
            }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ version ->
                val isEmulated = uiSettingsRepository.getIsUiSettingsEmulated()
                // Both emulation values are read from the repository on the main thread, inside
                // the success callback, after the server version has arrived.
                val emulatedVersion = uiSettingsRepository.getEmulatedVersion()
                // The dialog gets the server version and the cached emulation state together, so
                // the user can compare them.
                view.showAlternativeIssuanceDialog(
                    currentVersion = version,
                    isEmulated = isEmulated,
                    emulatedVersion = emulatedVersion
                )
            }, { Timber.e(it) })
    }

    // Asks for the UI settings of the DEFAULT cohort at the chosen version before switching
    // anything.
    fun setAlternativeVersion(version: Int) {
        disposables += uiSettingsRepository.getUiSettings(Cohort.DEFAULT, version)
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The emulation flag and version are cached only after the fetch succeeds; a
                // failed fetch leaves the previous emulation state as it was. The toast asks for
                // an app restart.
                uiSettingsRepository.cacheIsUiSettingsEmulated(true)
                uiSettingsRepository.cacheEmulatedVersion(version)
                val msg = """
                    Установлена выбранная версия
                    Перезапустите приложение
                """.trimIndent()
                view.showToast(msg)
            }, {
                // The error itself goes into the toast text and is also logged.
                val msg = "Ошибка: $it"
                view.showToast(msg)
                Timber.e(it)
            })
    }

    // Only the flag is cleared; the cached emulated version stays. The next setAlternativeVersion
    // call overwrites it, and the change also needs a restart.
    fun disableEmulation() {
        uiSettingsRepository.cacheIsUiSettingsEmulated(false)
        val msg = """
            Эмуляция отключена
            Перезапустите приложение
        """.trimIndent()
        view.showToast(msg)
    }

    fun uploadTimerLogs() {
        // Uploads the timer measurements and reports success or failure to the user with a toast;
        // on failure the error is also logged.
        disposables += TimerHelper.saveMeasurements()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    view.showToast("Логи Таймера успешно выгружены в облако")
                },
                {
                    view.showToast("Не удалось выгрузить логи в облако")
                    Timber.e(it)
                },
            )
    }

    // Stores the chls value and shows it back in a toast.
    fun setChlsValue(chls: Int) {
        appRepository.setChlsValue(chls)
        view.showToast("Значение chls = $chls")
    }

    // Clears the stored selfie and document try data, then shows a toast.
    fun clearSelfieAndDocTryPrefs() {
        smartEngineRepository.clearSelfieAndDocTryPrefs()
        view.showToast("Данные очищены")
    }

    // Daily free bet and KYC logs are filled in after the initial zip.
    private class Data(
        val logs: List<LogItem>,
        val firebaseLogs: List<FirebaseAnalyticsEvent>,
        val myTrackerLogs: List<MyTrackerEvent>,
        val deleteEvents: List<String>,
        val sendCommands: List<String>,
        val socketsCommands: List<String>,
        val stepLogs: List<String>,
        val timerLogs: List<String>,
        val inAndOutLogs: List<Pair<String, String>>,
        var dailyFreeBetLogs: List<LogsUtils.DailyFreeBetLog>,
        var logsKYC: List<String>
    )

    // Callbacks coming from Rx chains are delivered on the main thread; the synchronous methods
    // such as disableEmulation call showToast on the caller's thread.
    interface View : BaseView {
        fun showLogs(item: LogsTabsAdapter.Item)
        fun saveLogsToFile(uri: Uri, logs: List<String>, title: String)
        fun saveSocketsLogsToFile(uri: Uri, logs: List<String>, title: String, login: String)
        fun saveX50ToFile(uri: Uri, response: X5Response)
        fun showAlternativeIssuanceDialog(currentVersion: Int, isEmulated: Boolean, emulatedVersion: Int)
        fun showToast(message: String)
    }
}
