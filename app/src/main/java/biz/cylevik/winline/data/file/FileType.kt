/*
 * Maps integer codes to file kinds; parse returns the first entry whose code matches and falls
 * back to UNKNOWN, so a code such as 7 parses to UNKNOWN.
 */
package biz.cylevik.winline.data.file

enum class FileType(val type: Int) {
    UNKNOWN(0),
    CUSTOM_SETTINGS(1),
    AREA_51(2),
    TOURNAMENTS(3);

    companion object {
        fun parse(type: Int): FileType {
            return entries.firstOrNull { it.type == type } ?: UNKNOWN
        }
    }
}
