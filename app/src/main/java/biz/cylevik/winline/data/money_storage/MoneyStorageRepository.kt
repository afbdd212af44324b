/*
 * Wraps the money storage feature's PIN, SMS, operation and history commands over a WebSocket, and
 * keeps local flags in SharedPreferences. Each request method Base64-encodes a serialized payload,
 * sends it as a named command, then takes the first matching response type from the socket's
 * shared RxBus. Successful responses update the cached checkPinResponse, the saved PinType, the
 * session flags and the in-memory operation list, and are re-broadcast on the same bus. Other
 * parts of the app listen through the listening and observe methods. Every send and every
 * preference read is deferred inside fromCallable or fromAction, so nothing happens until the
 * caller subscribes.
 */
package biz.cylevik.winline.data.money_storage

import android.content.SharedPreferences
import android.util.Base64

import biz.cylevik.base.Optional
import biz.cylevik.base.Timber
import biz.cylevik.winline.data.network.ByteArraySerializer
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.WebSocketClient
import biz.cylevik.winline.data.network.parser.money_storage.error.ErrorStatusType
import biz.cylevik.winline.data.network.parser.money_storage.error.MoneyStorageStatusError
import biz.cylevik.winline.data.network.parser.money_storage.history.MoneyStorageHistoryResponse
import biz.cylevik.winline.data.network.parser.money_storage.history.MoneyStorageOperation
import biz.cylevik.winline.data.network.parser.money_storage.operation.MoneyStorageOperationRequest
import biz.cylevik.winline.data.network.parser.money_storage.operation.MoneyStorageOperationResponse
import biz.cylevik.winline.data.network.parser.money_storage.pin.change_pin.MoneyStorageChangePinResponse
import biz.cylevik.winline.data.network.parser.money_storage.pin.check_pin.MoneyStorageCheckPinResponse
import biz.cylevik.winline.data.network.parser.money_storage.pin.check_pin.enums.PinType
import biz.cylevik.winline.data.network.parser.money_storage.set_state.MoneyStorageSetStateResponse
import biz.cylevik.winline.data.network.parser.money_storage.sms.check.MoneyStorageCheckSmsResponse
import biz.cylevik.winline.data.network.parser.money_storage.sms.request.MoneyStorageRequestSmsResponse
import biz.cylevik.winline.presentation.pincode.input.PinCodeInputMode

import com.google.gson.Gson

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

class MoneyStorageRepository(
    private val prefs: SharedPreferences,
    private val socketClient: WebSocketClient,
    private val gson: Gson
) {

    /**
     * Taken from the socket client, so socket responses and the app's own events (success,
     * operation and check-pin re-broadcasts) travel on one bus.
     */
    internal val rxBus: RxBus<Any> = socketClient.rxBus
    /**
     * Assigned the object itself rather than a new instance, so operations it holds outlive this
     * repository and are dropped only through clearDataWhenDeAuth.
     */
    internal val vaultOperationsStore: VaultOperationsDataStore = VaultOperationsDataStore
    /**
     * When non-null it is replayed first to new subscribers of getAndListeningBonusSum;
     * clearDataWhenDeAuth resets it to null.
     */
    internal var bonusSumInfo: BonusSumInfo? = null

    /**
     * Set by a successful PIN check unless the PIN was just changed to PIN_WITH_PROTECTION; reset
     * by PIN change, state change and a successful SMS check.
     */
    var isOpenedPinInThisSession = false

    /**
     * Latest successful PIN check result; later PIN changes, SMS checks and operations patch it in
     * place, and it stays null until the first successful check.
     */
    var checkPinResponse: MoneyStorageCheckPinResponse? = null
        private set

    /**
     * Set when a PIN change yields PIN_WITH_PROTECTION, so the next successful check leaves
     * isOpenedPinInThisSession unchanged; that check clears it again.
     */
    private var wasPinChanged = false

    /**
     * Emits true only on the first subscription ever, writing false straight away, so each later
     * call emits false.
     */
    fun isFirstMoneyStorageLaunch(): Single<Boolean> {
        return Single.fromCallable {
            prefs.getBoolean(KEY_IS_FIRST_MONEY_STORAGE_LAUNCH, true)
                .also {
                    // commit writes synchronously on the subscribing thread, so the flag is stored
                    // before the Single emits.
                    if (it) {
                        prefs.edit()
                            .putBoolean(KEY_IS_FIRST_MONEY_STORAGE_LAUNCH, false)
                            .commit()
                    }
                }
        }
    }

    fun isBalanceVisible(): Single<Boolean> {
        return Single.fromCallable {
            prefs.getBoolean(KEY_IS_BALANCE_VISIBLE, true)
        }
    }

    fun setBalanceVisibility(isVisible: Boolean) {
        prefs.edit()
            .putBoolean(KEY_IS_BALANCE_VISIBLE, isVisible)
            .commit()
    }

    /**
     * Emits 0 when no PIN check has succeeded yet or when getBonusSum returns null, for example
     * for a ping date of -1.
     */
    fun getBonusForOperation(): Single<Int> {
        return checkPinResponse?.let { responseData ->
            socketClient.getPingDate()
                .map { date ->
                    getBonusSum(
                        responseData.interimBonus,
                        responseData.additionalMultiplierForCalculatingBonus,
                        responseData.moneyStorageSum,
                        responseData.lastOperationDate,
                        date
                    )?.toInt() ?: 0
                }
        } ?: Single.just(0)
    }

    /**
     * Sends the PIN, waits for the first check response on the bus, then maps it with the ping
     * date before the success branch runs.
     */
    fun checkMoneyStoragePin(moneyStoragePin: String): Single<MoneyStorageCheckPinResponse> {
        return sendCheckPinRequest(moneyStoragePin)
            .andThen(
                rxBus.observeEvents(MoneyStorageCheckPinResponse::class.java)
                    .firstOrError()
            )
            .flatMap { responseData ->
                socketClient.getPingDate()
                    .map(MoneyStorageRepositoryCheckMoneyStoragePinClosure1x1(this, responseData))
            }
            .flatMap { responseData ->
                if (responseData.payloadStatusError?.status == ErrorStatusType.NO_ERROR) {
                    // Only error-free responses are cached; a failed check keeps the earlier
                    // checkPinResponse.
                    checkPinResponse = responseData
                    savePinData(PinType.getTypeOfPin(responseData.pinCode))
                    // A check right after a change to PIN_WITH_PROTECTION does not count as
                    // opening the storage for this session.
                    if (!wasPinChanged) {
                        isOpenedPinInThisSession = true
                    }
                    wasPinChanged = false
                    rxBus.send(
                        PinCodeSuccessCheckEvent(
                            responseData.getPin(false)
                        )
                    )
                }

                // Runs on failure too, re-broadcasting whichever response is cached, which may be
                // the earlier one, or nothing if none is cached.
                sendCheckPinByRxBus()

                Single.just(responseData)
            }
    }

    /**
     * Without a cached BonusSumInfo, subscribers get only future bus events and no initial value.
     */
    fun getAndListeningBonusSum(): Observable<BonusSumInfo> {
        val bonusSumInfo = this.bonusSumInfo
        return if (bonusSumInfo != null) {
            rxBus.observeEvents(BonusSumInfo::class.java)
                .startWith(Observable.just(bonusSumInfo))
        } else {
            rxBus.observeEvents(BonusSumInfo::class.java)
        }
    }

    /**
     * Stores only the PinType as JSON under KEY_CHECK_PIN_RESPONSE, not the full response.
     */
    private fun savePinData(pinType: PinType) {
        prefs.edit()
            .putString(KEY_CHECK_PIN_RESPONSE, gson.toJson(pinType))
            .commit()
    }

    /**
     * Uses apply, so the removal reaches disk asynchronously, while the in-memory response is
     * cleared at once.
     */
    fun clearPinData(): Completable {
        return Completable.fromAction {
            checkPinResponse = null
            prefs.edit().remove(KEY_CHECK_PIN_RESPONSE).apply()
        }
    }

    /**
     * Falls back to PinType.EMPTY when nothing has been saved or clearPinData has removed the key.
     */
    fun loadCheckPinData(): PinType {
        val json = prefs.getString(KEY_CHECK_PIN_RESPONSE, "") ?: ""

        return if (json.isNotEmpty()) {
            gson.fromJson(json, PinType::class.java)
        } else {
            PinType.EMPTY
        }
    }

    /**
     * True after any savePinData call, including one that saved PinType.EMPTY, because the enum's
     * JSON is never an empty string.
     */
    fun isPinInfoSaved(): Boolean {
        return (prefs.getString(KEY_CHECK_PIN_RESPONSE, "") ?: "").isNotEmpty()
    }

    /**
     * The payload is a single serialized string holding the PIN, Base64-encoded for the command.
     */
    private fun sendCheckPinRequest(moneyStoragePin: String): Completable {
        val data = Base64.encodeToString(
            ByteArraySerializer()
                .addString(moneyStoragePin)
                .toByteArray(), Base64.DEFAULT
        )
        return Completable.fromCallable {
            socketClient.sendCommandWithData(
                "cs.check_pin", data
            )
        }
    }

    fun listeningPinCodeCheckSuccess(): Observable<PinCodeSuccessCheckEvent> {
        return rxBus.observeEvents(PinCodeSuccessCheckEvent::class.java)
    }

    /**
     * On success it patches the cached response with the new PIN and status, saves the new
     * PinType, closes the session and re-broadcasts; stream errors are handled by the resume
     * closure.
     */
    fun changeStoragePin(
        oldStoragePin: String, newStoragePin: String, mode: PinCodeInputMode
    ): Single<Optional<MoneyStorageChangePinResponse>> {
        return sendChangePinRequest(oldStoragePin, newStoragePin)
            .andThen(
                rxBus.observeEvents(MoneyStorageChangePinResponse::class.java)
                    .firstOrError()
            )
            .flatMap { responseData ->
                if (responseData.payloadStatusError?.status == ErrorStatusType.NO_ERROR) {
                    val newPinState = PinType.getTypeOfPin(responseData.pinCode)
                    // Only a PIN_WITH_PROTECTION result marks the change, so the next successful
                    // check does not reopen the session.
                    if (newPinState == PinType.PIN_WITH_PROTECTION) {
                        wasPinChanged = true
                    }
                    // Patches the cache only when a check has already succeeded; otherwise it
                    // stays null.
                    checkPinResponse = checkPinResponse?.updatePinAndError(
                        responseData.payloadStatusError, responseData.pinCode
                    )
                    // Creating a PIN forces the balance to be shown again, overriding an earlier
                    // hidden setting.
                    if (mode == PinCodeInputMode.CREATE) {
                        setBalanceVisibility(true)
                    }
                    savePinData(newPinState)
                    isOpenedPinInThisSession = false
                    sendCheckPinByRxBus()
                }
                Single.just(Optional(responseData))
            }
            .onErrorResumeNext(MoneyStorageRepositoryChangeStoragePinClosure2)
    }

    /**
     * Old and new PINs are joined into one string with no separator, so the receiver must split
     * them by length.
     */
    private fun sendChangePinRequest(
        oldPin: String, newPin: String
    ): Completable {
        val data = Base64.encodeToString(
            ByteArraySerializer()
                .addString("$oldPin$newPin")
                .toByteArray(), Base64.DEFAULT
        )
        return Completable.fromCallable {
            socketClient.sendCommandWithData(
                "cs.change_pin", data
            )
        }
    }

    /**
     * Serves cached operations from offset onward; for example, with 5 cached items and offset 2
     * it returns items 2 to 4, and with offset 6 it returns an empty list.
     */
    fun getStorageHistory(offset: Int): Single<List<MoneyStorageOperation>> {
        return Single.fromCallable {
            // Copies the store's list first, so the subList below is a view of that copy.
            val data = mutableListOf<MoneyStorageOperation>().apply { addAll(vaultOperationsStore.operations) }
            if (data.size < offset) {
                listOf()
            } else {
                data.subList(offset, data.size)
            }
        }.flatMap {data ->
             when {
                 // The server is queried only when the page is empty and no full history has been
                 // loaded; an empty page after loading is returned as it is.
                 data.isEmpty() && !vaultOperationsStore.hasLoadedData -> {
                     sendHistoryRequest()
                         .andThen(
                             rxBus.observeEvents(MoneyStorageHistoryResponse::class.java)
                                 .firstOrError()
                         )
                         .map(MoneyStorageRepositoryGetStorageHistoryClosure2x1(this))
                 }
                 else -> {
                     Single.just(data)
                 }
            }
        }
    }

    fun clearDataWhenDeAuth(): Completable {
        return Completable.fromAction {
            bonusSumInfo = null
            vaultOperationsStore.clear()
        }
    }

    private fun sendHistoryRequest(): Completable {
        return Completable.fromCallable {
            socketClient.sendOnlyCommand("cs.history")
        }
    }

    /**
     * Skips the operation only when no history was loaded and the store is empty, so a later
     * history request is not masked by a single item.
     */
    private fun addOperation(moneyStorageOperation: MoneyStorageOperation) {
        if (
            (!vaultOperationsStore.hasLoadedData && vaultOperationsStore.operations
                .isNotEmpty()) || vaultOperationsStore.hasLoadedData
        ) {
            vaultOperationsStore.addItemToStart(moneyStorageOperation)
        }
    }

    /**
     * On success it saves the PinType from the response and closes the session; stream errors are
     * handled by the resume closure.
     */
    fun changePinState(
        pinType: Byte
    ): Single<Optional<MoneyStorageSetStateResponse>> {
        return sendSetStateRequest(pinType)
            .andThen(
                rxBus.observeEvents(MoneyStorageSetStateResponse::class.java)
                    .firstOrError()
            )
            .flatMap { response ->
                if (response.payloadStatusError?.status == ErrorStatusType.NO_ERROR) {
                    savePinData(response.getPinType())
                    isOpenedPinInThisSession = false
                }
                Single.just(Optional(response))
            }
            .onErrorResumeNext(MoneyStorageRepositoryChangePinStateClosure2)
    }

    /**
     * The payload is a single byte carrying the requested pin type.
     */
    private fun sendSetStateRequest(pinType: Byte): Completable {
        val data = Base64.encodeToString(
            ByteArraySerializer()
                .addByte(pinType)
                .toByteArray(),
            Base64.DEFAULT
        )

        return Completable.fromCallable {
            socketClient.sendCommandWithData("cs.set_state", data)
        }
    }

    /**
     * Sends the SMS request without a payload; the response is mapped and its errors handled by
     * the two closures.
     */
    fun requestSms(): Single<Optional<MoneyStorageStatusError>> {
        return sendSmsRequest()
            .andThen(
                rxBus.observeEvents(MoneyStorageRequestSmsResponse::class.java)
                    .firstOrError()
            )
            .flatMap(MoneyStorageRepositoryRequestSmsClosure)
            .onErrorResumeNext(MoneyStorageRepositoryRequestSmsClosure2)
    }

    private fun sendSmsRequest(): Completable {
        return Completable.fromCallable {
            socketClient.sendOnlyCommand("cs.reqsms")
        }
    }

    /**
     * A successful SMS check removes the PIN: the cache gets status NO_PIN_CODE with an empty PIN,
     * and EMPTY is saved.
     */
    fun checkSms(smsCode: String): Single<Optional<ErrorStatusType>> {
        return sendCheckSmsRequest(smsCode)
            .andThen(
                rxBus.observeEvents(MoneyStorageCheckSmsResponse::class.java)
                    .firstOrError()
            ).flatMap {
                Timber.e("ASO :: ${Gson().toJson(it)}")
                if (it.payloadStatusError?.status == ErrorStatusType.NO_ERROR) {
                    // Keeps the response's next operation date, minimum sum and day bonus,
                    // replacing only the status with NO_PIN_CODE.
                    val errorObj = MoneyStorageStatusError(
                        ErrorStatusType.NO_PIN_CODE,
                        it.payloadStatusError.nextOperationDate,
                        it.payloadStatusError.minOperationSum,
                        it.payloadStatusError.getDayBonus
                    )
                    checkPinResponse = checkPinResponse?.updatePinAndError(errorObj, "")
                    isOpenedPinInThisSession = false
                    savePinData(PinType.EMPTY)
                    sendCheckPinByRxBus()
                }
                // Emits the raw status, wrapped even when it is null, so callers check both error
                // and success cases.
                Single.just(Optional(it.payloadStatusError?.status))
            }
            .onErrorResumeNext(MoneyStorageRepositoryCheckSmsClosure2)
    }

    private fun sendCheckSmsRequest(smsCode: String): Completable {
        val data = Base64.encodeToString(
            ByteArraySerializer()
                .addString(smsCode)
                .toByteArray(),
            Base64.DEFAULT
        )
        return Completable.fromCallable {
            socketClient.sendCommandWithData("cs.checksms", data)
        }
    }

    /**
     * On success it copies sums, bonus, date and multiplier into the cached response, prepends the
     * operation to history, and posts TransactionSuccessEvent.
     */
    fun sendOperation(operationRequest: MoneyStorageOperationRequest): Single<MoneyStorageOperationResponse> {
        return sendOperationRequest(operationRequest)
            .andThen(
                rxBus.observeEvents(MoneyStorageOperationResponse::class.java)
                    .firstOrError()
            )
            .flatMap { responseData ->
                socketClient.getPingDate()
                    .map(MoneyStorageRepositorySendOperationClosure1x1(this, responseData))
            }
            .flatMap { responseData ->
                if (responseData.payloadStatusError?.status == ErrorStatusType.NO_ERROR) {
                    // These safe calls do nothing when no PIN check has succeeded, so the bonus
                    // shown by getBonusForOperation stays 0.
                    checkPinResponse?.moneyStorageSum = responseData.moneyStorageSum
                    checkPinResponse?.interimBonus = responseData.interimBonus
                    checkPinResponse?.lastOperationDate = responseData.lastOperationDate
                    checkPinResponse?.additionalMultiplierForCalculatingBonus =
                        responseData.additionalMultiplierForCalculatingBonus
                    // The operation's sum comes from the request, while its type, date and number
                    // come from the response.
                    addOperation(
                        MoneyStorageOperation(
                            responseData.operationType,
                            operationRequest.operationSum.toDouble(),
                            responseData.lastOperationDate,
                            responseData.operationNumber
                        )
                    )
                    rxBus.send(TransactionSuccessEvent(responseData.payloadStatusError))
                }
                Single.just(responseData)
            }
    }

    private fun sendOperationRequest(
        moneyStorageOperationRequest: MoneyStorageOperationRequest,
    ): Completable {
        // The payload is laid out as operation type byte, then the sum as an int, then the PIN
        // string.
        val content = ByteArraySerializer()
            .addByte(moneyStorageOperationRequest.operationType.type)
            .addInt(moneyStorageOperationRequest.operationSum)
            .addString(moneyStorageOperationRequest.pinCode)
            .toByteArray()
        val data = Base64.encodeToString(content, Base64.DEFAULT)

        return Completable.fromCallable {
            socketClient.sendCommandWithData("cs.operation", data)
        }
    }

    /**
     * Sends the cached response as a bus event, so listeningCheckPin subscribers see it as if it
     * came from the server.
     */
    private fun sendCheckPinByRxBus() {
        checkPinResponse?.let { checkPinResponse ->
            rxBus.send(checkPinResponse)
        }
    }

    fun listeningTransactionSuccess(): Observable<TransactionSuccessEvent> {
        return rxBus.observeEvents(TransactionSuccessEvent::class.java)
    }

    fun listeningCheckPin(): Observable<MoneyStorageCheckPinResponse> {
        return rxBus.observeEvents(MoneyStorageCheckPinResponse::class.java)
    }

    // Interim bonus plus 16% a year on the stored sum since the last operation, capped at 500 000.
    internal fun getBonusSum(
        interimBonus: Int?,
        additionalMultiplierForCalculatingBonus: Double?,
        moneyStorageSum: Double?,
        lastOperationDate: Int?,
        date: Long
    ): Long? {
        if (interimBonus == null || additionalMultiplierForCalculatingBonus == null
            || moneyStorageSum == null || lastOperationDate == null || date == -1L) {
            return null
        }
        // Seconds since the last operation; both values are treated as seconds because the divisor
        // below is the number of seconds in a 365-day year.
        val secondsInYear = (date - lastOperationDate).toDouble()

        // For example, a bonus of 1000, a sum of 100000, a multiplier of 1.0 and exactly one year
        // elapsed give 1000 + 100000 × 0.16 = 17000; zero or negative elapsed time returns the
        // interim bonus unchanged.
        val bonusSum = if (secondsInYear > 0) {
            (interimBonus + moneyStorageSum * additionalMultiplierForCalculatingBonus * 0.16 * (secondsInYear / 31_536_000)).toLong()
        } else {
            interimBonus.toLong()
        }
        return if (bonusSum > 500_000) {
            500_000L
        } else {
            bonusSum
        }
    }

    /**
     * Posts only to the in-process bus; no socket command is sent.
     */
    fun sendOperationEvent(pinCode: String): Completable {
        return Completable.fromCallable {
            rxBus.send(SendOperationEvent(pinCode))
        }
    }

    fun observeSendOperationEvent(): Observable<SendOperationEvent> {
        return rxBus.observeEvents(SendOperationEvent::class.java)
    }

    /**
     * Posts the outcome to the in-process bus for observeOperationSentEvent subscribers.
     */
    fun sendOperationSentEvent(isSuccess: Boolean) = Completable.fromCallable {
        rxBus.send(OperationSentEvent(isSuccess))
    }

    fun observeOperationSentEvent(): Observable<OperationSentEvent> {
        return rxBus.observeEvents(OperationSentEvent::class.java)
    }

    /**
     * Bonus value and availability pushed through the bus; only the cached instance is replayed by
     * getAndListeningBonusSum.
     */
    class BonusSumInfo(val bonusSum: Long, val isBonusAvailable: Boolean, val dateStart: Int?)

    companion object {
        const val MONEY_STORAGE_STORY_ID = "51634"
        private const val KEY_IS_BALANCE_VISIBLE = "MoneyStorageRepository.key_is_balance_visible"
        private const val KEY_IS_FIRST_MONEY_STORAGE_LAUNCH =
            "MoneyStorageRepository.key_is_first_money_storage_launch"
        /**
         * Holds the PinType JSON written by savePinData and read by loadCheckPinData and
         * isPinInfoSaved.
         */
        private const val KEY_CHECK_PIN_RESPONSE = "MONEY_STORAGE_KEY_CHECK_PIN_RESPONSE"
        private const val KEY_IS_ENTER_BY_PIN = "MoneyStorageRepository.key_is_enter_by_pin"
    }
}
