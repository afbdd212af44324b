/*
 * Wraps a list of FileVersionInfo entries and adds no logic of its own.
 */
package biz.cylevik.winline.data.file

class FileVersionData(
    val data: List<FileVersionInfo>
)
