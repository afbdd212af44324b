/*
 * An RxJava Consumer that parses each file through TimerHelper, merges every measurement, deletes
 * the file, then calls copyMeasureStructure once.
 */
package biz.cylevik.winline.presentation.utils.helper

import io.reactivex.rxjava3.functions.Consumer
import java.io.File

internal object TimerHelperLoadMeasurementsClosure: Consumer<List<File>> {
    override fun accept(files: List<File>) {
        files.forEach { file ->
            val list = file.inputStream().bufferedReader().use { reader ->
                TimerHelper.parseMeasurements(reader)
            }
            list.forEach { measurement ->
                TimerHelper.mergePrevMeasures(measurement)
            }
            // This line runs only after parsing succeeds, so a failing file is kept and the files
            // after it are skipped.
            file.delete()
        }
        TimerHelper.copyMeasureStructure()
    }
}
