package biz.cylevik.winline.data.app

import android.util.Base64
import biz.cylevik.winline.data.network.ByteArraySerializer
import biz.cylevik.winline.data.network.WebSocketClient
import biz.cylevik.winline.data.network.responses.registration.ConfigResponse
import biz.cylevik.winline.data.registration.RegistrationType
import biz.cylevik.winline.presentation.utils.LogsUtils
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import timber.log.Timber

/**
 * Asks the server for the session configuration when the socket opens (command "site.cfg",
 * answered by step 159, see ConfigActionParser) and keeps what the answer carries:
 * - request type 4: the rate-limit settings (DefendConfig, handed to the socket client), the start
 *   screen ("page"), the registration type ("reg"), the passport engine key ("se"), and in the
 *   token the name of the command that places bets and asks for bet limits;
 * - request type 1: the registration type in the status byte (the layout RegistrationTypeParser
 *   reads).
 */
class ConfigService {

    @Volatile
    private var betRequestServerCommand: String = DEFAULT_BET_REQUEST_COMMAND

    @Volatile
    private var smartEngineKey: String = ""

    @Volatile
    var registrationType: RegistrationType = RegistrationType.OLD
        private set

    @Volatile
    var startScreen: Int = START_SCREEN_MAIN
        private set

    @Volatile
    var isStartScreenDataLoaded: Boolean = false
        private set

    private val startScreenSubject = BehaviorSubject.create<Int>()

    private var configDisposable: Disposable? = null

    /**
     * Called from WebSocketClient.onOpen. Listens for the step 159 answers of this session, then
     * sends the request.
     */
    fun requestConfig(socketClient: WebSocketClient) {
        configDisposable?.dispose()
        configDisposable = socketClient.rxBus.observeEvents(ConfigResponse::class.java)
            .subscribe({ response -> applyConfig(socketClient, response) }, { Timber.e(it) })

        val data = ByteArraySerializer()
            .addInt(REQUEST_TYPE_CONFIG)
            .addString("")
            .toByteArray()
        socketClient.sendCommandWithData(CONFIG_COMMAND, Base64.encodeToString(data, Base64.NO_WRAP))
    }

    private fun applyConfig(socketClient: WebSocketClient, response: ConfigResponse) {
        when (response.requestType) {
            REQUEST_TYPE_REGISTRATION -> registrationType = RegistrationType.parse(response.action)
            REQUEST_TYPE_CONFIG -> {
                val defendConfig = response.defendConfig
                socketClient.defendConfig = defendConfig
                if (response.requestsParam.isNotBlank()) {
                    betRequestServerCommand = response.requestsParam
                }
                defendConfig?.garreTecKey?.let { smartEngineKey = it }
                defendConfig?.reg?.let { registrationType = RegistrationType.parse(it) }
                startScreen = defendConfig?.page ?: START_SCREEN_MAIN
                isStartScreenDataLoaded = true
                startScreenSubject.onNext(startScreen)
            }
        }
        LogsUtils.log("config: requestType=${response.requestType}, action=${response.action}, betCommand=$betRequestServerCommand")
    }

    /** Emits the start screen once the first configuration has arrived. */
    fun listeningStartScreenDataLoaded(): Single<Int> = startScreenSubject.firstOrError()

    fun getBetRequestServerCommand(): String = betRequestServerCommand

    fun getSmartEngineKey(): String = smartEngineKey

    companion object {
        private const val CONFIG_COMMAND = "site.cfg"
        private const val REQUEST_TYPE_REGISTRATION = 1
        private const val REQUEST_TYPE_CONFIG = 4

        /** Used until step 159 names the bet command of the session. */
        const val DEFAULT_BET_REQUEST_COMMAND = "stavka"

        private const val START_SCREEN_MAIN = 0
    }
}
