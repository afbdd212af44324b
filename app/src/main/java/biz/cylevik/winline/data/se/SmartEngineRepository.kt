/*
 * Holds the data used by the document and selfie checks: settings fetched over HTTP and cached in
 * memory, a bundle file kept in the app's files directory, and attempt counters in
 * SharedPreferences. Check results are packed into bytes, Base64 encoded and sent as the se.check
 * socket command, and sendSERequest then takes the first step response or step error from the
 * socket bus. Bundle downloads are guarded by isLoading and signal completion on the private
 * localBus. Download progress comes from the shared download bus, filtered by the bundle file
 * name. getConfig and bundleConfig return the bundle bytes once the file is on disk.
 */
package biz.cylevik.winline.data.se

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import biz.cylevik.base.Timber
import biz.cylevik.winline.data.app.ConfigService
import biz.cylevik.winline.data.network.ByteArraySerializer
import biz.cylevik.winline.data.network.RestApi
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.WebSocketClient
import biz.cylevik.winline.data.network.responses.StepError
import biz.cylevik.winline.data.network.services.SmartEngineService
import biz.cylevik.winline.domain.app.ProgressEvent
import biz.cylevik.winline.presentation.smart_id.FieldInfo
import biz.cylevik.winline.presentation.utils.LogsUtils
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.ResponseBody
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

class SmartEngineRepository(
    private val context: Context,
    private val service: SmartEngineService,
    private val prefs: SharedPreferences,
    private val socketClient: WebSocketClient,
    private val configService: ConfigService
) {

    /**
     * Set only by getSettings after a full successful parse, and never cleared here, so later
     * calls reuse it for the life of this repository.
     */
    private var smartEngineSettings : SmartEngineSettings? = null
    /**
     * True only while the download started by loadBundleConfig runs; success, error and dispose
     * all reset it.
     */
    private var isLoading = false
    private val localBus = RxBus<Any>()
    private val rxBus = socketClient.rxBus

    /**
     * Calls made before the first load finishes each start their own request, and the last one to
     * parse replaces the cache. A missing key or wrong type in getJSONArray, getInt or getDouble
     * throws a JSONException inside map, which fails the Single, and nothing is cached.
     */
    fun getSettings () : Single<SmartEngineSettings>{
        val cachedSettings = smartEngineSettings
        if (cachedSettings == null) {
            return service.loadSettings(SETTINGS_URL)
                .map {
                    val jsonObj = JSONObject(it.toString())

                    val testJSON = jsonObj.getJSONArray("states_grad")
                    val testList = arrayListOf<String>()
                    for (i in 0 until testJSON.length()) {
                        testList.add(testJSON[i].toString())
                    }

                    val defaultCheck = jsonObj.getInt("default_check")
                    val checksJson = jsonObj.getJSONObject("checks")
                    // Non-integer values become 0, so {"a":1,"b":"x"} gives a=1, b=0.
                    val checks: Map<String, Int> = checksJson.toMapInt()

                    val docAlt = jsonObj.getInt("doc_alt")
                    val docForce = jsonObj.getInt("doc_force")
                    val minSelfie = jsonObj.getDouble("min_selfie")
                    val selfieAlt = jsonObj.getInt("selfie_alt")
                    val selfieForce = jsonObj.getInt("selfie_force")

                    val substJSON = jsonObj.getJSONObject("subst")
                    // Non-string values become an empty string.
                    val subst: Map<String, String> = substJSON.toMap()

                    val settings = SmartEngineSettings(
                        testList, defaultCheck, checks, docAlt, docForce, minSelfie, selfieAlt,
                        selfieForce, subst
                    )

                    this.smartEngineSettings = settings
                    Timber.e(settings.toString())
                    settings
                }
        } else {
            return Single.just(cachedSettings)
        }
    }

    object BundleDownloaded

    /**
     * A cold flow, so each collection checks for the file again. It reads the file when present;
     * otherwise it downloads through the suspending service call, writes the bytes to the file,
     * then emits those same bytes.
     */
    val bundleConfig: Flow<ByteArray>
        get() = flow {
            val file = getFileBundle()
            if (file != null) {
                val bundleConfig = FileInputStream(file)
                val outputStream = ByteArrayOutputStream()
                bundleConfig.copyTo(outputStream)
                bundleConfig.close()
                outputStream.close()
                emit(outputStream.toByteArray())
            } else {
                val bundle: ResponseBody =
                    service.loadBundleConfig(BUNDLE_URL)
                val targetFile = File(context.filesDir, BUNDLE_FILE_NAME)
                val inputStream = bundle.byteStream()
                val outputStream = ByteArrayOutputStream()
                inputStream.copyTo(outputStream)
                // createNewFile just returns false if the file already exists, and
                // FileOutputStream truncates it before writing either way.
                targetFile.createNewFile()

                val fileOutputStream = FileOutputStream(targetFile)
                fileOutputStream.write(outputStream.toByteArray())

                fileOutputStream.close()
                outputStream.close()
                inputStream.close()

                emit(outputStream.toByteArray())
            }
        }

    /**
     * Completes at once when a download is running or the file already exists, so callers cannot
     * tell a finished download from a skipped one. They should watch listeningBundleDownloading
     * for the real end of a download.
     */
    fun loadBundleConfig() : Completable {
        return if (isLoading) {
            Completable.complete()
        } else {
            val file = getFileBundle()
            if (file == null) {
                isLoading = true
                // Passes the same file name that listeningProgressDownloading uses to filter
                // progress events.
                service.loadBundleConfigSingle(BUNDLE_FILE_NAME, BUNDLE_URL)
                    .flatMapCompletable {
                        val targetFile = File(context.filesDir, BUNDLE_FILE_NAME)
                        val inputStream = it.byteStream()
                        val outputStream = ByteArrayOutputStream()
                        inputStream.copyTo(outputStream)
                        targetFile.createNewFile()
                        val fileOutputStream = FileOutputStream(targetFile)
                        fileOutputStream.write(outputStream.toByteArray())

                        fileOutputStream.close()
                        outputStream.close()
                        inputStream.close()
                        isLoading = false
                        // Sent only after the file is fully written, so listeners can read it
                        // through getConfig right away.
                        localBus.send(BundleDownloaded)
                        Completable.complete()
                    }.doOnError {
                        isLoading = false
                    }.doOnDispose {
                        isLoading = false
                    }
            } else {
                Completable.complete()
            }
        }
    }



    /**
     * Input for sendSECheck; fio, scoring and birthday are sent only when type is 3.
     */
    class SendData(
        val mapForensics: Map<String, FieldInfo>,
        val type: Int,
        val fio: String,
        val scoring: Int,
        val birthday: Int
    )


    /**
     * The work runs on subscription, not on call. Layout: one type byte, then two bytes per
     * forensics entry (statusByte, descriptionValue) in map iteration order, then for type 3 a
     * scoring byte, the fio string and the birthday int. For example, type 1 with two entries
     * gives 1 + 2×2 = 5 bytes. toByte keeps the low 8 bits, so a scoring of 300 is sent as 44.
     */
    fun sendSECheck(result: SendData): Completable {
        return Completable.fromCallable {

            val serializer = ByteArraySerializer().apply {
                addByte(result.type.toByte())
            }
            var log = ""
            result.mapForensics.forEach {
                serializer.addByte(it.value.statusByte)
                serializer.addByte(it.value.descriptionValue)
                val success = if (it.value.isAccepted) "успех" else "ошибка"
                log += "\nkey =${it.key}, status = ${it.value.status}, description = ${it.value.description}, descriptionValue = ${it.value.descriptionValue}, $success;"
            }
            if (result.type == 3) {
                serializer.addByte(result.scoring.toByte())
                serializer.addString(result.fio)
                serializer.addInt(result.birthday)
            }
            LogsUtils.logKYC(
                "jojo :: send se.check :: type= ${result.type};\n" +
                        "forensics = $log,\n" +
                        "scoring = ${result.scoring}\n" +
                        "fio = ${result.fio}\n" +
                        "birthday = ${result.birthday}"
            )
            // NO_WRAP keeps the encoded text on one line with no newline characters.
            val payload = Base64.encodeToString(serializer.toByteArray(), Base64.NO_WRAP)
            socketClient.sendCommandWithData("se.check", payload)
        }
    }

    /**
     * The bus is subscribed only after the command has been sent. The Single emits either a
     * SmartEngineStepResponse or a StepError as Any, so callers must check the type. It fails if
     * the merged stream completes without an item.
     */
    fun sendSERequest(result: SendData): Single<Any> {
        return sendSECheck(result)
            .andThen(
                Observable.merge(
                    rxBus.observeEvents(SmartEngineStepResponse::class.java),
                    rxBus.observeEvents(StepError::class.java)
                )
            )
            .firstOrError()
    }

    private fun listeningSmartEngineStepResponse(): Single<SmartEngineStepResponse> {
        return rxBus.observeEvents(SmartEngineStepResponse::class.java).firstOrError()
    }

    /**
     * The file is read on the calling thread when the method is called, not on subscription. An
     * empty array means the bundle has not been downloaded.
     */
    fun getConfig(): Single<ByteArray> {
        val file = getFileBundle()
        return if (file != null) {
            val bundleConfig = FileInputStream(file)
            val outputStream = ByteArrayOutputStream()
            bundleConfig.copyTo(outputStream)
            bundleConfig.close()
            outputStream.close()
            Single.just(outputStream.toByteArray())
        } else {
            Single.just(byteArrayOf())
        }
    }

    /**
     * listFiles returns null if the directory cannot be listed, and that also gives null here.
     */
    fun getFileBundle(): File? {
        val filesInAppFolder = context.filesDir.listFiles()
        return filesInAppFolder?.find { it.name == BUNDLE_FILE_NAME }
    }

    fun listeningProgressDownloading(): Observable<ProgressEvent> {
        return RestApi.apkDownloadsBus.observeEvents(ProgressEvent::class.java).filter {
            it.downloadIdentifier == BUNDLE_FILE_NAME
        }
    }

    fun listeningBundleDownloading(): Observable<BundleDownloaded> {
        return localBus.observeEvents(BundleDownloaded::class.java)
    }

    /**
     * Reads, increments and writes back, and returns the new value, for example 2 gives 3. apply
     * writes asynchronously, but the in-memory preferences already show the new count.
     */
    fun incCountTryDocs(): Int {
        val numTry = getCountTryDocs() + 1
        prefs.edit().putInt(DOCS_TRY_PREFS, numTry).apply()
        return numTry
    }

    fun getCountTryDocs(): Int {
        return prefs.getInt(DOCS_TRY_PREFS, 0)
    }

    fun incCountTrySelfie(): Int {
        val numTry = getCountTrySelfie() + 1
        prefs.edit().putInt(SELFIE_TRY_PREFS, numTry).apply()
        return numTry
    }

    fun getCountTrySelfie(): Int {
        return prefs.getInt(SELFIE_TRY_PREFS, 0)
    }

    /**
     * Resets both counters to 0, so the next increment returns 1.
     */
    fun clearSelfieAndDocTryPrefs() {
        prefs.edit().putInt(DOCS_TRY_PREFS, 0).apply()
        prefs.edit().putInt(SELFIE_TRY_PREFS, 0).apply()
    }

    /**
     * Non-string values become an empty string.
     */
    private fun JSONObject.toMap(): Map<String, String> = keys().asSequence().associateWith {
        val value = this.get(it)
        if (value is String) value else ""
    }

    /**
     * Non-Int values, including doubles such as 1.5, become 0.
     */
    private fun JSONObject.toMapInt(): Map<String, Int> = keys().asSequence().associateWith {
        val value = this.get(it)
        if (value is Int) value else 0
    }

    fun getSEKey(): String = configService.getSmartEngineKey()

    companion object {
        private const val BUNDLE_FILE_NAME = "se_bundle.se"
        private const val BUNDLE_URL = "https://m.bookmaker.example/downloads/smart_engine_rus_passport.se"
        private const val DOCS_TRY_PREFS = "DOCS_TRY_PREFS"
        private const val SELFIE_TRY_PREFS = "SELFIE_TRY_PREFS"

        private const val SETTINGS_URL = "https://bookmaker.example/api/static-data/settings/se"
    }

}
