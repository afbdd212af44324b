/*
 * Turns a document recognition result into lookup maps of text fields, forensic checks and images,
 * then grades the checks against configured thresholds and builds a hint message for the user.
 * processResult must run first: it clears all state, copies each engine entry and its attributes
 * into a FieldInfo, decodes images into bitmaps, and adds an entry for every expected check that
 * is missing. validateResult then grades the forensics map, overwrites each check's isAccepted and
 * fills badChecks, which invalidCheck reads along with the other maps. The field getters only read
 * the maps, falling back to an _mrz key and then to a placeholder.
 */
package biz.cylevik.winline.presentation.smart_id

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64

import biz.cylevik.winline.data.se.SmartEngineSettings
import biz.cylevik.winline.presentation.utils.LogsUtils

import com.garretec.common.StringsMapIterator
import com.garretec.id.IdResult

/**
 * Holds the state of the last processed result only; each processResult call replaces it.
 */
class RecognizeResultProcessor {

    private val fields = HashMap<String, FieldInfo>()
    /**
     * The same map object is also returned by getForensics, so callers see later changes made by
     * validateResult.
     */
    val forensics = HashMap<String, FieldInfo>()
    private val images = HashMap<String, FieldInfo>()
    /**
     * Holds only images whose bytes decoded, so it can have fewer keys than images.
     */
    private val bitmaps = HashMap<String, Bitmap>()
    /**
     * Filled only by validateResult and emptied only by clear, so it is empty until validateResult
     * has run.
     */
    private var badChecks = HashMap<String, FieldInfo>()
    /**
     * True when the engine returned no checks at all; it is not set from the padded map.
     */
    private var forensicsNotConducted = false

    companion object {
        /**
         * The 39 check keys a full result is expected to contain; processResult adds any that are
         * absent, and the two lists in invalidCheck use keys from it.
         */
        val listAllForensics = listOf(
            "check_0000000000001", "check_0000000000002", "check_0000000000003",
            "check_0000000000004", "check_0000000000005", "check_0000000000006",
            "check_0000000000007", "check_0000000000008", "check_0000000000009",
            "check_0000000000010", "check_0000000001001", "check_0000000001002",
            "check_0000000001003", "check_0000000001004", "check_0000000001005",
            "check_0000000001006", "check_0000643000001", "check_0000643000002",
            "check_0000643000003", "check_0000643000004", "check_0000643000005",
            "check_0000643000006", "check_0000643000007", "check_0000643000008",
            "check_1000000002001", "check_1000000002002", "check_1000000002003",
            "check_1000000002004", "check_1000000004001", "check_1000000004002",
            "check_1000000005001", "check_1000000006001", "check_1000000007001",
            "check_1000643003001", "check_1000643003002", "check_1000643003003",
            "check_1000643005001", "check_1000643007003", "check_1000643007004"
        )
    }

    fun processResult(result: IdResult) {
        // Empties the maps so keys from an earlier result cannot survive; forensicsNotConducted is
        // not reset there but is reassigned below.
        clear()
        // Text fields
        run {
            val begin = result.TextFieldsBegin()
            val end = result.TextFieldsEnd()
            // Engine maps are walked by advancing begin until it Equals end; without the Advance
            // call at the bottom the loop never ends.
            while (!begin.Equals(end)) {
                val fieldType = begin.GetKey()
                // Only the first string of a text field's value is kept.
                val fieldValue = begin.GetValue().GetValue().GetFirstString().GetCStr()
                val baseFieldInfo = begin.GetValue().GetBaseFieldInfo()
                val fieldAttributes = HashMap<String, String>()
                val beginAttributes: StringsMapIterator = baseFieldInfo.AttributesBegin()
                val endAttributes: StringsMapIterator = baseFieldInfo.AttributesEnd()
                // Attributes go into a fresh map per field, so the later "reason" writes change
                // this map and not the engine result.
                while (!beginAttributes.Equals(endAttributes)) {
                    val fieldKey: String = beginAttributes.GetKey()
                    val fieldAttrValue: String = beginAttributes.GetValue()
                    fieldAttributes[fieldKey] = fieldAttrValue
                    beginAttributes.Advance()
                }
                val isAccepted = baseFieldInfo.GetIsAccepted()
                // A repeated key overwrites the earlier entry.
                fields[fieldType] = FieldInfo(fieldValue, isAccepted, fieldAttributes)
                begin.Advance()
            }
        }
        // Checks
        run {
            val begin = result.ForensicCheckFieldsBegin()
            val end = result.ForensicCheckFieldsEnd()
            while (!begin.Equals(end)) {
                val fieldType = begin.GetKey()
                // A check's value is taken from the toString of the engine value object.
                val fieldValue = begin.GetValue().GetValue().toString()
                val baseFieldInfo = begin.GetValue().GetBaseFieldInfo()
                val fieldAttributes = HashMap<String, String>()
                val beginAttributes: StringsMapIterator = baseFieldInfo.AttributesBegin()
                val endAttributes: StringsMapIterator = baseFieldInfo.AttributesEnd()
                while (!beginAttributes.Equals(endAttributes)) {
                    val fieldKey: String = beginAttributes.GetKey()
                    val fieldAttrValue: String = beginAttributes.GetValue()
                    fieldAttributes[fieldKey] = fieldAttrValue
                    beginAttributes.Advance()
                }
                val isAccepted = baseFieldInfo.GetIsAccepted()
                forensics[fieldType] = FieldInfo(fieldValue, isAccepted, fieldAttributes)
                begin.Advance()
            }
        }
        // Images
        run {
            val begin = result.ImageFieldsBegin()
            val end = result.ImageFieldsEnd()
            while (!begin.Equals(end)) {
                val fieldType = begin.GetKey()
                val fieldValue = begin.GetValue().GetValue().GetBase64String().GetCStr()
                val baseFieldInfo = begin.GetValue().GetBaseFieldInfo()
                val fieldAttributes = HashMap<String, String>()
                val beginAttributes: StringsMapIterator = baseFieldInfo.AttributesBegin()
                val endAttributes: StringsMapIterator = baseFieldInfo.AttributesEnd()
                while (!beginAttributes.Equals(endAttributes)) {
                    val fieldKey: String = beginAttributes.GetKey()
                    val fieldAttrValue: String = beginAttributes.GetValue()
                    fieldAttributes[fieldKey] = fieldAttrValue
                    beginAttributes.Advance()
                }
                val isAccepted = baseFieldInfo.GetIsAccepted()
                images[fieldType] = FieldInfo(fieldValue, isAccepted, fieldAttributes)
                // Base64.decode throws on malformed input, and decodeByteArray returns null for
                // bytes it cannot decode, which leaves that key out of bitmaps.
                val imageBytes: ByteArray = Base64.decode(fieldValue, Base64.DEFAULT)
                val bitmap: Bitmap? =
                    BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
                if (bitmap != null) bitmaps[fieldType] = bitmap
                begin.Advance()
            }
        }
        // Must come before the padding step, because padding would make the map non-empty whenever
        // the engine returned no checks.
        forensicsNotConducted = forensics.isEmpty()
        // Ставим описание ошибки для проверок, если пустое
        forensics.filter { it.value.description == null }.forEach {
            if (it.value.status != "passed") {
                it.value.attrs["reason"] = "Not set"
            }
        }
        // Если проверок меньше чем возможно, значит какая-то проверка не сработала.
        // Вычисляем, какой и добавляем данные в список проверок
        if (forensics.size != listAllForensics.size) {
            // For example, if the engine returned 37 of the 39 checks, subtract yields the 2
            // missing keys, and each is stored as rejected with value "undefined".
            listAllForensics.subtract(forensics.map { it.key }.toSet()).forEach {
                forensics[it] =
                    FieldInfo(
                        "undefined",
                        isAccepted = false,
                        attrs = mutableMapOf("reason" to "check not conducted")
                    )
            }
        }
        logForensics()
    }

    /**
     * Reads forensics, so processResult must run first; the returned map holds only the checks
     * that failed grading.
     */
    fun validateResult(smartEngineSettings: SmartEngineSettings): Map<String, FieldInfo> {
        val map = LinkedHashMap<String, FieldInfo>()
        forensics.forEach { field ->
            val status =
                if (field.value.status != "passed" && field.value.description != null) {
                    // A failed check with a description is graded under a combined key, e.g.
                    // status "failed" and description "x" give "failed+x".
                    field.value.status + "+" + field.value.description
                } else {
                    field.value.status
                }
            // indexOf gives -1 when the status is not listed in statesGrade.
            val statusIndex = smartEngineSettings.statesGrade.indexOf(status)
            // The threshold is the per-check setting, else the default, else 0.
            val setStatus = smartEngineSettings.checks[field.key]
                ?: smartEngineSettings.defaultCheck ?: 0
            // Unknown statuses are treated as failed checks
            val isAccepted = if (statusIndex != -1) {
                // The check passes when its position is at or below the threshold: with index 1
                // and threshold 1 it passes, with index 2 and threshold 1 it fails.
                !(statusIndex > setStatus)
            } else false
            if (!isAccepted) {
                map[field.key] = field.value
            }
        }
        for (field in forensics) {
            // Overwrites the engine's own isAccepted flag on every check with the graded result.
            field.value.isAccepted = !map.containsKey(field.key)
        }
        // Adds to the existing entries, so a second call without processResult keeps keys from the
        // first call.
        badChecks.putAll(map)
        logBadChecks()
        // Order follows the iteration order of the forensics HashMap, which is not fixed.
        return map
    }

    //main
    val surname get() = getFieldData("surname")
    val name get() = getFieldData("name")
    val patronymic get() = getFieldData("patronymic")
    val series get() = getFieldData("series")
    val number get() = getFieldData("number")
    val birthDay get() = getFieldData("birth_date")
    val gender get() = getFieldData("gender")

    // additional
    val birthplace get() = getFieldData("birthplace")
    val authority get() = getFieldData("authority")
    val issueDate get() = getFieldData("issue_date")
    val authorityCode get() = getFieldData("authority_code")

    /**
     * Null when the "photo" image is missing or did not decode; photoValue gives the raw Base64
     * text, or an empty string.
     */
    val photo get() = bitmaps["photo"]
    val photoValue get() = images["photo"]?.value ?: ""

    /**
     * passportPage1 reads the page2 image key and passportPage2 reads the page3 key; either is
     * null when that image is absent or undecodable.
     */
    val passportPage1: Bitmap?
        get() = bitmaps["rus.passport.national:page2"]
    val passportPage2: Bitmap?
        get() = bitmaps["rus.passport.national:page3"]

    /**
     * These return the live maps, typed as read-only.
     */
    fun getForensics(): Map<String, FieldInfo> = forensics
    fun getFields(): Map<String, FieldInfo> = fields
    fun getImages(): Map<String, FieldInfo> = images

    fun forensicsNotConducted() = forensicsNotConducted

    /**
     * An empty or missing value falls back to the same key with "_mrz" appended, e.g. "surname"
     * then "surname_mrz", and to the fixed placeholder text when that key is absent too.
     */
    private fun getFieldData(key: String): String {
        return (fields[key]?.value ?: "").ifEmpty {
            fields[key + "_mrz"]?.value ?: "Не распознано"
        }
    }

    /**
     * A missing part appears as the lowercased placeholder text, not as an empty string.
     */
    fun getFio() = (surname + " " + name + " " + patronymic).lowercase()

    /**
     * Does not touch forensicsNotConducted.
     */
    private fun clear() {
        fields.clear()
        forensics.clear()
        images.clear()
        bitmaps.clear()
        badChecks.clear()
    }

    /**
     * The image log writes each full Base64 value.
     */
    fun logFields() {
        for (key in fields.keys) {
            LogsUtils.log("Kek::filed::key=$key," + " value=${fields[key]?.value}, attrs=${fields[key]?.attrs}")
        }
    }

    fun logForensics() {
        for (key in forensics.keys) {
            LogsUtils.log(
                "Kek::forensics::key=$key, value=${forensics[key]?.value}," +
                        " isA=${forensics[key]?.isAccepted}, attrs=${forensics[key]?.attrs}"
            )
        }
    }

    fun logImages() {
        for (key in images.keys) {
            LogsUtils.log(
                "Kek::images::key=$key, value=${images[key]?.value}," +
                        " isA=${images[key]?.isAccepted}, attrs=${images[key]?.attrs}"
            )
        }
    }

    /**
     * Builds the hint from badChecks, so it is only meaningful after validateResult; before that,
     * only the empty-data conditions can add text.
     */
    val invalidCheck: String
        get() {
            val general = listOf(
                "check_0000000000001",
                "check_1000000006001",
                "check_1000643003001",
                "check_1000643007003",
                "check_1000643007004"
            )
            val errorMainPage = listOf(
                "check_0000643000004",
                "check_1000000005001",
                "check_1000000007001",
                "check_1000643003003"
            )
            // The first hint is added when any failed check is in general.
            val changePosition = if (badChecks.isNotEmpty() && badChecks.any {
                    general.contains(it.key)
                }
            ) {
                "Медленно меняйте положение паспорта"
            } else ""
            // The second hint starts with a newline so it stacks below the first.
            val errorMain = if (badChecks.isNotEmpty() && badChecks.any {
                    errorMainPage.contains(it.key)
                }
            ) {
                "\nУбедитесь, что в кадре главный разворот паспорта РФ"
            } else ""
            // && binds tighter than ||, so the final line is added when some failed check is in
            // neither list, or the engine ran no checks, or there are no text fields or no images.
            if (badChecks.isNotEmpty() && badChecks.any {
                    general.contains(it.key).not() && errorMainPage.contains(it.key).not()
                } || forensicsNotConducted ||
                fields.isEmpty() || images.isEmpty()
            ) {
                // For example, a failed check from general plus an empty images map give the first
                // hint followed by this final line.
                return "$changePosition$errorMain" + "\nВсе поля должны быть видны и хорошо считываться, нет бликов"
            }
            return "$changePosition$errorMain"
        }

    /**
     * Called at the end of validateResult, so it lists the failures accumulated so far.
     */
    fun logBadChecks() {
        for (key in badChecks.keys) {
            LogsUtils.log(
                "Kek:: проверка не пройдена ::key=$key, value=${badChecks[key]?.value}," +
                        " isA=${badChecks[key]?.isAccepted}, attrs=${badChecks[key]?.attrs}"
            )
        }
    }
}
