/*
 * Wraps one check result from the recognizer: its raw status value, an accepted flag and a mutable
 * attribute map. status turns the raw value into one of three words, and statusByte turns that
 * word into a byte. descriptionValue turns the attribute stored under "reason" into a byte code.
 * Both byte getters are recomputed on every read, so changes to attrs show up at once.
 */
package biz.cylevik.winline.presentation.smart_id

class FieldInfo(
    val value: String,
    var isAccepted: Boolean,
    val attrs: MutableMap<String, String>
) {
    /**
     * Null when attrs holds no "reason" key.
     */
    val description: String?
        get() = attrs[DESCRIPTION_KEY]

    /**
     * Example: value "IdCheckStatus_Passed" gives status "passed" and byte 1. Any unrecognised
     * value falls to "undefined" and byte 0, so 0 cannot tell an undefined status from an unknown
     * one.
     */
    val statusByte: Byte
        get() = when (status) {
            "undefined" -> 0x00
            "passed" -> 0x01
            "failed" -> 0x02
            else -> 0x00
        }.toByte()

    /**
     * The whole reason text must match exactly, case and punctuation included, so a reason with
     * extra spacing or other wording gets 0. Combined reasons are separate entries whose order
     * matters: the same two boundary warnings joined one way map to 0x21 and joined the other way
     * to 0x24.
     */
    val descriptionValue: Byte
        get() = when (description) {
            "DPI is too low" -> 0x01 //DOCUMENT WARNINGS SAMPLE
            "no current date" -> 0x02
            "no date fields found" -> 0x03
            "no enough date fields found" -> 0x04
            "not all comparison fields are presented" -> 0x05
            "comparison fields are not accepted" -> 0x006
            "MRZ has been found but was rejected" -> 0x07
            "MRZ has not been found but it must exist" -> 0x08
            "MRZ has not been found" -> 0x09
            "There was an error during during MRZ zone processing" -> 0x0a
            "ambiguous_check_digit_result" -> 0x0b
            "Input fields collection does not contain \"series\" field" -> 0x0c
            "\"series\" field is not accepted, \"check_0000643000001\" check cannot be performed" -> 0x0d
            "Field \"series\" has wrong value. Issue date check has been ignored" -> 0x0e
            "Input fields collection does not contain \"authority_code\" field" -> 0x0f
            "\"authority_code\" field is not accepted, \"check_0000643000002\" check cannot be performed" -> 0x10
            "Field \"authority_code\" has wrong value. Issue date check has been ignored" -> 0x11
            "field lengths are not as expected" -> 0x12

            "motionless_document" -> 0x1b //REALTIME WARNINGS SAMPLE
            "highlight_occlusion" -> 0x1a
            "motionless_document, highlight_occlusion" -> 0x1d
            "bad light source" -> 0x15
            "bad document zone" -> 0x16
            "not_enough_frames" -> 0x17
            "target_template_not_found" -> 0x18
            "issue_date" -> 0x19

            "Not set" -> 0x00 //UNKNOWN WARNING

            "not enough document boundaries were checked: extracted boundaries were not accurate localized; not enough document boundaries were checked: too dark background" -> 0x28
            "not enough document boundaries were checked: extracted boundaries were not accurate localized; not enough document boundaries were checked: too close to image boundaries" -> 0x27
            "not enough document boundaries were checked: too dark background" -> 0x23
            "not enough document boundaries were checked: too close to image boundaries" -> 0x20
            "feature_not_detected" -> 0x1c
            "unsupported for current subtype" -> 0x1f
            "finger_occlusion" -> 0x1e
            "not enough document boundaries were checked: too close to image boundaries; not enough document boundaries were checked: too dark background" -> 0x21
            "not enough document boundaries were checked: too dark background; not enough document boundaries were checked: too close to image boundaries" -> 0x24
            "not enough document boundaries were checked: too dark background; not enough document boundaries were checked: extracted boundaries were not accurate localized" -> 0x25
            "not enough document boundaries were checked: too close to image boundaries; not enough document boundaries were checked: extracted boundaries were not accurate localized" -> 0x22
            "not enough document boundaries were checked: extracted boundaries were not accurate localized" -> 0x26
            "focus is too low" -> 0x13
            "somehow no fields to check" -> 0x14
            "check not conducted" -> 0x29
            // A missing reason, the text "Not set" and any unlisted text all give 0, so 0 alone
            // does not say which of them occurred.
            null -> 0x00
            else -> 0x00
        }.toByte()
    /**
     * Only the three exact raw names map to their words; anything else, including an empty value,
     * reads as "undefined".
     */
    val status: String
        get() = when (value) {
            "IdCheckStatus_Undefined" -> "undefined"
            "IdCheckStatus_Passed" -> "passed"
            "IdCheckStatus_Failed" -> "failed"
            else -> "undefined"
        }

    companion object {
        const val DESCRIPTION_KEY = "reason"
    }
}
