/*
 * Data class pairing a FileType and a subtype number with a version; equality compares all three
 * fields.
 */
package biz.cylevik.winline.data.file

data class FileVersionInfo(
    val fileType: FileType,
    val fileSubType: Int,
    val version: Int,
)
