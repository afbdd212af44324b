/*
 * Drives the selfie step of the identity check: it reads engine settings, compares them with the
 * stored selfie attempt count to choose which buttons to show, turns a recognition result and face
 * score into send data, and posts that data to the engine. Each chain does its work on the io
 * scheduler and reports to the view on the main thread, and each subscription is kept through
 * plusAssign. The attempt counter in the repository is the state the chains share: it is read on
 * start and raised after each failed check.
 */
package biz.cylevik.winline.presentation.smart_id.kyc_flow

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Timber
import biz.cylevik.winline.data.network.responses.StepError
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.data.se.SmartEngineRepository
import biz.cylevik.winline.data.se.SmartEngineStepResponse
import biz.cylevik.winline.presentation.smart_id.RecognizeResultProcessor
import biz.cylevik.winline.presentation.utils.LogsUtils
import biz.cylevik.winline.presentation.utils.WinSchedulers
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import org.koin.core.Koin

class TakeSelfiePresenter(
    di: Koin,
    private val smartEngineRepository: SmartEngineRepository = di.get(),
    private val profileRepository: ProfileRepository = di.get(),
    private val view: View,
) : DisposablesPresenter(view) {

    interface View : BaseView {
        fun processSuccess()
        fun setScreenState(isLoading: Boolean, isError: Boolean, isBtnScanIsVisible: Boolean, isVideoVerifBtnVisibility: Boolean)
        fun setErrorState(statusId: Int)
        fun setErrorRequestState()
    }

    override fun start() {
        super.start()
        setupScreenState()
    }

    /**
     * Runs from start() so the buttons match the saved attempt count before any new scan. If
     * selfieForce is null the scan button stays hidden, and if selfieAlt is null the video button
     * shows at any count.
     */
    private fun setupScreenState(){
        plusAssign(smartEngineRepository.getSettings()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { settings ->
                    val countTrySelfie = smartEngineRepository.getCountTrySelfie()
                    // With selfieForce 3, the scan button shows for counts 0, 1 and 2, and hides
                    // from 3 on.
                    val isVisibility = countTrySelfie < (settings.selfieForce ?: 0)
                    // With selfieAlt 2, the video check button appears once the count reaches 2.
                    val isVideoVerifBtnVisibility = countTrySelfie >= (settings.selfieAlt ?: 0)
                    LogsUtils.logKYC("jojo :: countTrySelfie=$countTrySelfie, selfieForce=${settings.selfieForce}, selfieAlt=${settings.selfieAlt}")
                    view.setScreenState(false, isError = false, isVisibility, isVideoVerifBtnVisibility)
                },
                { error ->
                    view.setErrorRequestState()
                    Timber.e(error)
                }
            )
        )
    }

    /**
     * A score at or above minSelfie (or 0.0 when that is null) yields type 3 with the substituted
     * name and birth date. A lower score yields type 2 with an empty name and a birth date of 0. A
     * birthDay that is not in dd.MM.yyyy form makes parse throw, and that failure reaches the
     * error handler.
     */
    fun validateResultAndScoring(result: RecognizeResultProcessor, scoring: Double){
        plusAssign(smartEngineRepository.getSettings()
            .map { settings ->
                var sendType = 0
                var birthDate = 0
                var fio = result.getFio()

                if(scoring >= (settings.minSelfie ?: 0.0)){
                    settings.subst.forEach { sub ->
                        fio = fio.replace(sub.key, sub.value)
                    }
                    // Stored as epoch seconds of UTC midnight, so 01.01.1970 gives 0.
                    birthDate = LocalDate.parse(result.birthDay, DateTimeFormatter.ofPattern("dd.MM.yyyy"))
                        .atStartOfDay(ZoneId.of("UTC")).toEpochSecond().toInt()
                    sendType = 3
                } else {
                    AnalyticsUtils.sendGlobalMyTrackerEventWithoutStore("kyc_selfie_scan_close")
                    // при неуспешной проверке ФИО и дата рождения не передаются
                    fio = ""
                    sendType = 2
                }
                val analyticsResult = if(scoring >= (settings.minSelfie ?: 0.0)) "Success" else "Fail"
                AnalyticsUtils.sendGlobalMyTrackerEventWithoutStore("kyc_selfie_scan_result", mapOf(
                    "Result" to analyticsResult,
                    "Attemp_count" to "${smartEngineRepository.getCountTrySelfie()}"))


                // Settings travel with the data so the subscriber can reuse the thresholds without
                // a second fetch.
                settings to SmartEngineRepository.SendData(
                    result.forensics.toSortedMap(),
                    sendType,
                    fio,
                    (scoring * 100).toInt(),
                    birthDate
                )

            }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    sendSECheck(response.second)
                    // The counter is raised after the send has started, and the buttons are
                    // redrawn with the new count.
                    if(response.second.type != 3){ // при неуспешной проверке увеличиваем счётчик попыток и обновляем кнопки
                        val countTrySelfie = smartEngineRepository.incCountTrySelfie()
                        val isVisibility = countTrySelfie < (response.first.selfieForce ?: 0)
                        val isVideoVerifBtnVisibility = countTrySelfie >= (response.first.selfieAlt ?: 0)
                        view.setScreenState(false, isError = true, isVisibility, isVideoVerifBtnVisibility)
                    }
                },
                { error ->
                    Timber.e(error)
                    view.setErrorRequestState()
                }
            )
        )
    }

    private fun sendSECheck(result: SmartEngineRepository.SendData){
        AnalyticsUtils.sendGlobalMyTrackerEventWithoutStore("kyc_send")

        plusAssign(smartEngineRepository.sendSERequest(result)
            .map { value ->
                if (value is SmartEngineStepResponse && value.status == 0) {
                    profileRepository.updateExtendedProfileCache(value.statusOut)
                }
                value
             }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    if (it is SmartEngineStepResponse) {
                        if (it.status == 0) {
                            // Успешное завершение верификации
                            view.processSuccess()
                        }
                        // Status 0 ends the flow, statuses of 2 and above are passed to the view,
                        // and status 1 triggers no view call.
                        if (it.status > 1) {
                            // Отклонение документов
                            view.setErrorState(it.status)
                        }
                    } else if (it is StepError) {
                        LogsUtils.log("jojo :: status=${it.status}, stepId=${it.stepId}")
                    }
                },
                { error ->
                    Timber.e(error)
                    view.setErrorRequestState()
                }
            )
        )
    }
}
