/*
 * Decodes the step-1180 main screen payload, which holds a byte-counted list of buttons and then a
 * byte-counted list of custom blocks, each block with its own chapters. Every button and block
 * carries a JSON settings string that Gson turns into MainExtraOption. checkVersion and the
 * noAndroid flag then decide whether the item is kept. The kept items go into one
 * MainScreenResponse sent on rxBus. Fields must be read in exact wire order, because each read
 * advances the shared buffer position.
 */
package biz.cylevik.winline.data.network.parser.main

import biz.cylevik.base.GsonProvider
import biz.cylevik.base.Timber
import biz.cylevik.base.extension.byte_
import biz.cylevik.base.extension.string
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import biz.cylevik.winline.data.network.responses.main.CustomChapterResponse
import biz.cylevik.winline.data.network.responses.main.CustomScreenResponse
import biz.cylevik.winline.data.network.responses.main.MainButtonResponse
import biz.cylevik.winline.data.network.responses.main.MainExtraOption
import biz.cylevik.winline.data.network.responses.main.MainScreenResponse
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.nio.ByteBuffer

class MainParser(rxBus: RxBus<Any>) : StepParser(rxBus) {
    private val gson: Gson = GsonProvider.get()

    override fun getStepId(): Int {
        return 1180
    }

    override fun parse(byteBuffer: ByteBuffer) {
        Timber.e("Парсинг степа начался пришло  " + byteBuffer.capacity() + " байта")
        val count = byteBuffer.byte_()
        Timber.e("Количество кнопок в шторке = " + count)
        val buttons = mutableListOf<MainButtonResponse>()
        // Buttons
        for (i in 0 until count) {
            // Masking with 0xFF reads the id as unsigned, so a byte of -1 becomes 255.
            val id = byteBuffer.byte_().toInt() and 0xFF
            val flags = byteBuffer.byte_()
            val type = MainButtonResponse.MainButtonType.fromInt(byteBuffer.byte_().toInt())
            // The subtype is decoded using the already parsed type, so the type byte must be read
            // first.
            val subtype = MainButtonResponse.MainButtonSubtype.fromTypeAndInt(type, byteBuffer.byte_().toInt())
            val icon = byteBuffer.string()
            val text = byteBuffer.string()
            val line = byteBuffer.string()
            // An empty settings string is replaced by "{}" so that Gson builds a MainExtraOption
            // object instead of returning null.
            val jsonSettings = byteBuffer.string().ifEmpty { "{}" }
            val extraOption = gson.fromJson<MainExtraOption>(
                jsonSettings, object :
                    TypeToken<MainExtraOption>() {}.type
            )
            val button = MainButtonResponse(
                id, flags.toInt(), type, subtype, text, icon, extraOption, line
            )
            // A button is dropped when its version condition fails or when noAndroid is true, and
            // a null noAndroid keeps it. Dropped buttons are still read in full, so the buffer
            // stays aligned.
            if (checkVersion(button.getExtraOption()) && button.getExtraOption().noAndroid != true) {
                buttons.add(button)
            }
        }
        // Converting through UByte makes the count range from 0 to 255.
        val countCustomBlocks = byteBuffer.byte_().toUByte().toInt()
        Timber.e("Количество кастомных разделов = $countCustomBlocks")
        val customScreens = mutableListOf<CustomScreenResponse>()
        for (i in 0 until countCustomBlocks) {
            val idCustomBlocks = byteBuffer.byte_().toUByte().toInt()
            val typeCustomBlocks = CustomScreenResponse.CustomType.fromInt(byteBuffer.byte_().toInt())
            val heightBlocks = byteBuffer.string()
            val headerBlocks = byteBuffer.string()
            val footerBlocks = byteBuffer.string()
            // The block's JSON arrives before its chapters but is parsed only after the chapter
            // loop has consumed their bytes.
            val jsonBlocks = byteBuffer.string().ifEmpty { "{}" }
            Timber.e("JSON id = $idCustomBlocks : $jsonBlocks")
            val countCustomChapter = byteBuffer.byte_().toUByte().toInt()
            Timber.e("CUSTOM countChapter $countCustomChapter")
            val chapters = mutableListOf<CustomChapterResponse>()
            for (j in 0 until countCustomChapter) {
                val type =
                    CustomChapterResponse.ChapterType.fromInt(byteBuffer.byte_().toUByte().toInt())
                val icon = byteBuffer.string()
                val text = byteBuffer.string()
                val line = byteBuffer.string()
                val selectedCount = byteBuffer.byte_()
                val selectedIds = mutableListOf<Int>()
                for (k in 0 until selectedCount) {
                    // Index k always equals the list's current size, so this call appends.
                    selectedIds.add(k, byteBuffer.int)
                }
                chapters.add(
                    CustomChapterResponse(j, type, icon, text, line, selectedIds)
                )
            }
            val extraOption = gson.fromJson<MainExtraOption>(
                jsonBlocks, object :
                    TypeToken<MainExtraOption>() {}.type
            )
            val header = CustomScreenResponse(
                idCustomBlocks,
                typeCustomBlocks,
                heightBlocks,
                headerBlocks,
                footerBlocks,
                chapters,
                extraOption
            )
            // Blocks are kept or dropped by the same rule as buttons.
            if (checkVersion(header.extraOption) && header.extraOption.noAndroid != true) {
                customScreens.add(header)
            }
        }


        val mainScreenResponse = MainScreenResponse(buttons, customScreens)
        Timber.e( "CUSTOM step $mainScreenResponse")
        rxBus.send(mainScreenResponse)
    }

    private fun checkVersion(mainExtraOption: MainExtraOption): Boolean {
        return try {
            // A missing compatibleVersion counts as compatible, and so does a condition with none
            // of the three prefixes. Any exception also counts as compatible, such as a
            // non-numeric version part. The prefixes are checked in the order min, eq, max, and
            // only the first one found decides.
            mainExtraOption.compatibleVersion?.let { condition ->
                val hasMin = condition.contains("min_")
                val hasEq = condition.contains("eq_")
                val hasMax = condition.contains("max_")
                // Versions are compared part by part as numbers, missing parts counting as zero.
                val currentVersion = "1.1.1485"
                when {
                    // For example, "min_1.1.1400" compares [1,1,1485] with [1,1,1400]. The third
                    // parts differ and 1485 is greater, so the result is positive and the item is
                    // kept.
                    hasMin ->
                        compareVersions(currentVersion, condition.substringAfter("min_")) >= 0
                    hasEq ->
                        compareVersions(currentVersion, condition.substringAfter("eq_")) == 0
                    // The max bound is exclusive: "max_1.2" keeps the item because the second
                    // parts compare 1 below 2, while "max_1.1.1485" drops it.
                    hasMax ->
                        compareVersions(currentVersion, condition.substringAfter("max_")) < 0
                    else -> true
                }
            } ?: true
        } catch (e: Exception) {
            true
        }
    }
}

/** Compares dotted versions part by part as numbers, missing parts counting as zero. */
internal fun compareVersions(a: String, b: String): Int {
    val x = a.split(".").map { it.toInt() }
    val y = b.split(".").map { it.toInt() }
    for (i in 0 until maxOf(x.size, y.size)) {
        // Missing parts are padded with zeros, so "1.1" and "1.1.0" compare equal. The first part
        // that differs decides the sign.
        val c = x.getOrElse(i) { 0 }.compareTo(y.getOrElse(i) { 0 })
        if (c != 0) return c
    }
    return 0
}
