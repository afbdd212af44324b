/*
 * Times user-facing operations per Tag, shows the running value through a Callback, and signals
 * slowdowns against an earlier baseline by vibration and tone. start stores a start time, and
 * stop, logWithoutStop or the 30-second forced stop turn the elapsed seconds into a one-decimal
 * string. recordAndCompareMeasurement then logs it, appends it to currentMeasurements and compares
 * it with prevMeasurements. saveMeasurements writes currentMeasurements to a CSV file and uploads
 * it. Only after the upload completes does it fold the session into the baseline and reset the
 * session. All of this state lives in the singleton and is shared across screens.
 */
package biz.cylevik.winline.presentation.utils.helper

import android.content.Context
import android.media.AudioManager
import android.media.ToneGenerator
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.collection.ArrayMap
import androidx.core.content.ContextCompat
import biz.cylevik.winline.presentation.app.MainApp
import biz.cylevik.winline.presentation.utils.CloudItem
import biz.cylevik.winline.presentation.utils.LogsUtils
import biz.cylevik.winline.presentation.utils.YandexDiskWrapper
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.lang.ref.WeakReference
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

object TimerHelper {

    private const val TIMER_LOGS_PATH = "TimerLogs"
    private const val FILE_NAME_DELIMITER = ","
    private const val COLUMN_DELIMITER = ","
    private const val CELL_DELIMITER = "/"

    private var callback: Callback? = null
    private var isNeedToShowTimer = false

    /**
     * Maps each running tag to its start time in epoch milliseconds; an entry exists only while
     * that timer runs.
     */
    private var timersMap: ArrayMap<Tag, Long> = ArrayMap()
    /**
     * Baseline per tag, filled by mergePrevMeasures; performCompare does nothing for a tag missing
     * here.
     */
    private val prevMeasurements = LinkedHashMap<Tag, TimeMeasurement>()
    /**
     * Session measurements per tag; insertion order decides the row order written by
     * writeTimeMeasurements.
     */
    private val currentMeasurements = LinkedHashMap<Tag, TimeMeasurement>()

    private var vibratorRef = WeakReference<Vibrator?>(null)

    private var toneGeneratorRef = WeakReference<ToneGenerator?>(null)

    private val appContext: Context = MainApp.instance
    private val dateFormat = DateTimeFormatter.ofPattern("dd.MM.yyyy HH-mm")

    /**
     * Main-looper handler, so the forced-stop runnable runs on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val yandexDiskWrapper = YandexDiskWrapper()

    fun start(tag: Tag) {
        val containsTag = timersMap.containsKey(tag)
        val containsFirstLaunch = timersMap.containsKey(Tag.APP_LAUNCH)
        val containsResumption = timersMap.containsKey(Tag.RESUMPTION)

        // A new timer is refused while the same tag already runs, or while an APP_LAUNCH or
        // RESUMPTION timer is running, so those two block every other timer until they end.
        if (isNeedToShowTimer && !containsTag && !containsFirstLaunch && !containsResumption) {
            val startTime = System.currentTimeMillis()
            timersMap[tag] = startTime

            // a timer still running after 30 seconds is stopped forcibly
            handler.postDelayed(Runnable {
                // Comparing with this run's start time keeps a stale runnable from stopping a
                // later restart of the same tag.
                val containsTagRunnable = timersMap[tag] == startTime
                if (containsTagRunnable) forcedStop(tag, 30.0)
            }, 30_000L)

            callback?.apply {
                setTimerVisibility(true)
                changeTimerValue("0.0")
            }
        }
    }

    fun stop(tag: Tag) {
        if (isNeedToShowTimer && timersMap.containsKey(tag)) {
            // Elapsed time is wall-clock: a start at 1000 ms and a stop at 3430 ms give 2.43 s,
            // shown as "2.4".
            val startTime = timersMap[tag]
            if (startTime != null) {
                val seconds = getSeconds(startTime)
                val formattedSeconds = getFormattedSeconds(seconds)
                callback?.changeTimerValue(formattedSeconds)

                val screen = tag.screen

                recordAndCompareMeasurement(tag, screen, formattedSeconds)
            }
            timersMap.remove(tag)
        }
    }

    /**
     * Records the elapsed time but leaves the timer in timersMap, so a later stop records the same
     * run again with a larger value. It does not update the callback, and a null screen falls back
     * to the tag's own label.
     */
    fun logWithoutStop(tag: Tag, screen: String?) {
        val startTime = timersMap[tag]
        if (startTime != null) {
            val seconds = getSeconds(startTime)
            val formattedSeconds = getFormattedSeconds(seconds)

            recordAndCompareMeasurement(tag, screen ?: tag.screen, formattedSeconds)
        }
    }

    /**
     * Records the fixed value passed in (30.0 from start) rather than the real elapsed time.
     */
    private fun forcedStop(tag: Tag, seconds: Double) {
        val formattedSeconds = getFormattedSeconds(seconds)
        callback?.changeTimerValue(formattedSeconds)

        val screen = tag.screen
        recordAndCompareMeasurement(tag, screen, formattedSeconds)

        timersMap.remove(tag)
    }

    // formatted values may use a comma as decimal separator depending on the locale
    private fun measureToFloat(measure: String): Float? {
        return measure.replace(",", ".").toFloatOrNull()
    }

    private fun getFormattedSeconds(seconds: Double): String {
        // Uses the default locale, which is why measureToFloat accepts a comma.
        return String.format("%.1f", seconds)
    }

    private fun getSeconds(startTime: Long): Double {
        val currentTime = System.currentTimeMillis()
        val milliseconds = currentTime - startTime
        return milliseconds / 1000.0
    }

    /**
     * A string that fails to parse is still logged, but no measurement is added; performCompare
     * then judges the existing data.
     */
    private fun recordAndCompareMeasurement(tag: Tag, screen: String, formattedSeconds: String) {
        LogsUtils.logTimer("$screen - $formattedSeconds")
        measureToFloat(formattedSeconds)?.let { addTimeMeasurement(tag, it) }
        performCompare(tag)
    }

    fun clear(tag: Tag) {
        if (!isNeedToShowTimer) return

        timersMap.remove(tag)
        // Removing all callbacks with a null token also cancels pending forced stops for every
        // other running tag, not just this one.
        stopSignal()
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Data-class copies keep TimeMeasurement values immutable; each call appends one value for the
     * tag.
     */
    private fun addTimeMeasurement(tag: Tag, seconds: Float) {
        val prevMeasurement = currentMeasurements[tag]

        if (prevMeasurement != null) {
            val measurements = prevMeasurement.measurements + seconds
            currentMeasurements[tag] = prevMeasurement.copy(measurements = measurements)
        } else {
            val measurement = TimeMeasurement(tag, listOf(seconds))
            currentMeasurements[tag] = measurement
        }
    }

    private fun performCompare(tag: Tag) {
        val prevContainer = prevMeasurements[tag]
        val currentContainer = currentMeasurements[tag]

        if (prevContainer == null || currentContainer == null) return

        // Averages are rounded to one decimal, matching the precision of the recorded strings.
        val prevAverage = prevContainer.averageMeasurement
        val currentAverage = currentContainer.averageMeasurement
        val last = currentContainer.measurements.lastOrNull()

        // The first matching rule wins. With a baseline of [1.0, 1.2] (average 1.1), a session of
        // [1.3] has a higher average and gives FIRST. A session of [0.9, 1.2] averages 1.05 but
        // its last value 1.2 exceeds 1.1, giving SECOND. With a baseline of [0.85, 1.4] and a
        // session of [0.8, 1.0], 1.0 - 0.85 = 0.15 gives THIRD.
        val signal = when {
            currentAverage > prevAverage -> SignalType.FIRST
            last != null && last > prevAverage -> SignalType.SECOND
            last != null && prevContainer.measurements.any {
                (last - it) in 0.1f..0.2f
            } -> SignalType.THIRD
            else -> null
        }

        // "_" marks a comparison with no signal, so the signals list grows by one entry per
        // comparison either way.
        val log = signal?.title ?: "_"
        currentMeasurements[tag] = currentContainer.copy(signals = currentContainer.signals + log)

        signal?.let { playSignal(it) }
    }

    @Suppress("DEPRECATION")
    private fun playSignal(type: SignalType) {
        // Cancels any running vibration and releases the previous ToneGenerator before a new one
        // is created.
        stopSignal()

        val vibrator = ContextCompat.getSystemService(appContext, Vibrator::class.java)
        // ToneGenerator volume is on a 0 to 100 scale; the alarm stream plays the tone even when
        // media volume is muted.
        val toneGenerator = ToneGenerator(AudioManager.STREAM_ALARM, type.volume)

        vibratorRef = WeakReference(vibrator)
        toneGeneratorRef = WeakReference(toneGenerator)

        if (vibrator?.hasVibrator() == true) {
            // API 26 and later take a VibrationEffect; older versions use the deprecated
            // millisecond overload, hence the suppression.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val effect = VibrationEffect.createOneShot(type.vibrationDuration, VibrationEffect.DEFAULT_AMPLITUDE)
                vibrator.vibrate(effect)
            } else {
                vibrator.vibrate(type.vibrationDuration)
            }
        }

        toneGenerator.startTone(type.tone)
    }

    @Suppress("DEPRECATION")
    private fun stopSignal() {
        vibratorRef.get()?.cancel()
        toneGeneratorRef.get()?.let {
            it.stopTone()
            it.release()
        }
        vibratorRef.clear()
        toneGeneratorRef.clear()
    }

    fun setIsNeedToShowTimer(value: Boolean) {
        isNeedToShowTimer = value
        // Keeps an attached view in step with the flag as soon as it changes.
        callback?.setTimerVisibility(value)
    }

    fun setCallback(callback: Callback) {
        this.callback = callback
        // Pushes the current visibility at once so a newly attached view starts in the right
        // state.
        callback.setTimerVisibility(isNeedToShowTimer)
    }

    fun removeCallback() {
        callback = null
    }

    fun loadMeasurements(): Completable {
        return Completable.complete()
    }

    fun saveMeasurements(): Completable {
        // The file is created and written when saveMeasurements is called, before anything
        // subscribes to the returned Completable.
        val file = createFile(getTimerLogFileName())

        file.bufferedWriter().use { writeTimeMeasurements(it) }

        return yandexDiskWrapper.uploadTimerLogs(file)
            .doOnComplete {
                file.delete()

                currentMeasurements.values.forEach { mergePrevMeasures(it) }
                copyMeasureStructure()
            }
    }

    /**
     * Concatenates rather than averages, so the baseline keeps every value ever merged for a tag.
     */
    internal fun mergePrevMeasures(measure: TimeMeasurement) {
        val prev = prevMeasurements[measure.tag]

        if (prev != null) {
            val mergedMeasurements = prev.measurements + measure.measurements
            prevMeasurements[measure.tag] = prev.copy(measurements = mergedMeasurements)
        } else {
            prevMeasurements[measure.tag] = measure
        }
    }

    internal fun copyMeasureStructure() {
        currentMeasurements.clear()

        // Every baseline tag gets an empty session entry. Its average is NaN until a value is
        // added, and every comparison against NaN is false.
        prevMeasurements.keys.forEach { currentMeasurements[it] = TimeMeasurement(tag = it) }
    }

    private fun createFile(name: String): File {
        val folder = getDirectory()
        if (!folder.exists()) {
            folder.mkdirs()
        }
        return File(folder, name)
    }

    internal fun parseMeasurements(reader: BufferedReader): List<TimeMeasurement> {
        val result = mutableListOf<TimeMeasurement>()

        // Blank lines, including a trailing one, fail the tag lookup below and are skipped.
        val lines: List<String> = reader.readText().split("\n")

        for (line in lines) {
            // Screen labels may contain "/" but no ",", so a comma split separates the columns
            // safely.
            val columns = line.split(",")

            val tag = Tag.getTagByScreen(columns.getOrNull(0) ?: "") ?: continue
            // Values that do not parse are dropped instead of failing the whole row.
            val measures = columns.getOrNull(1)?.split(CELL_DELIMITER)?.mapNotNull {
                measureToFloat(it)
            } ?: emptyList()
            val signals = columns.getOrNull(2)?.split(CELL_DELIMITER)?.filter {
                it.isNotEmpty()
            } ?: emptyList()

            result.add(TimeMeasurement(tag, measures, signals))
        }

        return result
    }

    private fun writeTimeMeasurements(writer: BufferedWriter) {
        currentMeasurements.values.forEach { measurement ->
            val tag = measurement.tag.screen
            if (tag.isEmpty()) throw IllegalArgumentException("Screen is empty")

            // Only the last three values and signals per tag are written, giving rows like
            // "label,1.2/1.4/1.1,1/_/2".
            val times = measurement.measurements.takeLast(3).joinToString(CELL_DELIMITER)
            val signals = measurement.signals.takeLast(3).joinToString(CELL_DELIMITER)

            writer.write("$tag$COLUMN_DELIMITER$times$COLUMN_DELIMITER$signals")
            writer.newLine()
        }

        writer.flush()
    }

    private fun getTimerLogFileName(): String {
        val currentDate = LocalDateTime.now().format(dateFormat)
        // The name joins a fixed prefix, the current date-time and the device model with commas;
        // the time part uses "-" in place of ":".
        return "1.1.1485$FILE_NAME_DELIMITER$currentDate$FILE_NAME_DELIMITER${Build.MODEL}.csv"
    }

    private fun getDirectory(): File {
        // App-specific external storage, so no storage permission is needed; the folder is created
        // on demand by createFile.
        return File(appContext.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), TIMER_LOGS_PATH)
    }

    private fun getTimerLogsFiles(): Single<List<File>> {
        return yandexDiskWrapper.getTimerLogsForThisPhone().flatMap(TimerHelperGetTimerLogsFilesClosure)
    }

    /**
     * Each download maps to its local file, and merge collects the results in completion order
     * rather than in the order of items.
     */
    internal fun loadFiles(items: List<CloudItem>): Single<List<File>> {
        val singles = mutableListOf<Single<File>>()

        items.forEach { item ->
            val file = createFile(item.name)

            val single = yandexDiskWrapper.loadFile(item.path, file)
                .toSingle { file }

            singles.add(single)
        }

        return Single.merge(singles).toList()
    }

    /**
     * vibrationDuration is in milliseconds; tone is a ToneGenerator tone id.
     */
    private enum class SignalType(
        val title: String,
        val vibrationDuration: Long,
        val tone: Int,
        val volume: Int
    ) {
        FIRST("1", 1000L, 93, 75),
        SECOND("2", 300L, 43, 50),
        THIRD("3", 35L, 24, 25)
    }

    internal data class TimeMeasurement(
        val tag: Tag,
        val measurements: List<Float> = emptyList(),
        val signals: List<String> = emptyList()
    ) {
        /**
         * Rounds the mean to one decimal, for example 1.14 becomes 11.4, rounds to 11 and ends as
         * 1.1.
         */
        val averageMeasurement: Double
            get() {
                val averageOfFloat = measurements.average()
                val multiplier = 10.0
                return kotlin.math.round(averageOfFloat * multiplier) / multiplier
            }
    }

    interface Callback {
        fun changeTimerValue(result: String?)
        fun setTimerVisibility(isVisible: Boolean)
    }

    /**
     * screen is both the log label and the key that parseMeasurements reads back, so changing a
     * label stops older files from matching.
     */
    enum class Tag(val screen: String) {
        APP_LAUNCH("Первый запуск"),

        OPEN_LIVE_DETAILED("Роспись/лайв"),
        OPEN_PREMATCH_DETAILED("Роспись/прематч"),
        OPEN_CYBER_PREMATCH_DETAILED("Киберспорт роспись/прематч"),
        OPEN_CYBER_LIVE_DETAILED("Киберспорт роспись/лайв"),
        OPEN_LEFT_MENU("Боковое меню"),
        OPEN_LIVE("Сейчас"),
        OPEN_PAYMENT("Пополнение/Вывод"),

        MAKE_ORDINAR_BET_LIVE("Ставка ординара/лайв"),
        MAKE_ORDINAR_BET_PREMATCH("Ставка ординара/прематч"),
        MAKE_EXPRESS_BET_PREMATCH("Ставка экспресса/прематч"),
        MAKE_EXPRESS_BET_LIVE("Ставка экспресса/лайв"),
        MAKE_SYSTEM_BET_LIVE("Ставка система/лайв"),
        MAKE_SYSTEM_BET_PREMATCH("Ставка система/прематч"),

        OPEN_PROFILE("Профиль"),
        OPEN_ALL_ESPORTS("Весь киберспорт"),
        OPEN_COUPON("Открытие купона"),
        OPEN_OUTRIGHT_EVENTS("Аутрайт-события"),
        OPEN_MY_BET("Мои пари"),
        OPEN_FAVORITES("Избранное"),
        OPEN_TODAY("Сегодня"),

        OPEN_FAVORITE_TEAM("Любимая команда"),
        OPEN_FAVORITE_TEAM_MAIN("Любимая команда/главная"),
        OPEN_FAVORITE_TEAM_FUND("Любимая команда/сборы"),
        OPEN_CHOICE_FAVORITE_TEAM("Выбор любимой команды"),
        OPEN_BONUS_CLUB("Бонус клуб"),
        OPEN_CHAMPIONSHIP("Чемпионат"),
        OPEN_SUPPORT("Служба поддержки"),
        OPEN_SUPPORT_CHAT("Чат с поддержкой"),

        MAKE_FAST_BET_PREMATCH("Быстрая ставка/прематч"),
        MAKE_FAST_BET_LIVE("Быстрая ставка/лайв"),

        OPEN_MAIN("Главная"),
        OPEN_CUSTOM("Кастом"),
        OPEN_RAT_RACE("Крысиные бега"),
        OPEN_VIP_CLUB("VIP клуб"),
        OPEN_WIN_PASS("WinPass"),

        PROCESS_SEARCH("Поиск"),

        RESUMPTION("Возобновление более 120 сек"),
        ;

        companion object {
            /**
             * Returns null for any label not matched exactly.
             */
            fun getTagByScreen(screen: String) = entries.firstOrNull { it.screen == screen }
        }
    }
}
