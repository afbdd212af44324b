/*
 * Decodes step 1348, a counted list of file version records, logs the decoded list and posts it
 * wrapped in FileVersionData.
 */
package biz.cylevik.winline.data.network.parser.files

import biz.cylevik.base.extension.byte
import biz.cylevik.base.extension.toUnsignedInt
import biz.cylevik.winline.data.file.FileType
import biz.cylevik.winline.data.file.FileVersionData
import biz.cylevik.winline.data.file.FileVersionInfo
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import biz.cylevik.winline.presentation.utils.LogsUtils
import java.nio.ByteBuffer
import java.util.LinkedList

class FilesVersionParser(rxBus: RxBus<Any>) : StepParser(rxBus) {

    override fun getStepId() = 1348

    override fun parse(byteBuffer: ByteBuffer) {
        val files: MutableList<FileVersionInfo> = LinkedList()

        // The count is a signed short, so a negative value runs the loop zero times and sends an
        // empty list.
        val type = byteBuffer.short
        for (i in 0 until type) {
            val fileType = byteBuffer.byte.toUnsignedInt()
            val fileVersion = byteBuffer.short.toUnsignedInt()
            val hashLength = byteBuffer.short.toUnsignedInt()
            var userVersion = 0
            // For custom settings, area 51 and tournaments files an int user version is read next;
            // every other type instead skips hashLength bytes and keeps user version 0, so
            // hashLength 32 at position 100 moves the position to 132.
            if (fileType == FileType.CUSTOM_SETTINGS.type ||
                fileType == FileType.AREA_51.type ||
                fileType == FileType.TOURNAMENTS.type
            ) {
                userVersion = byteBuffer.int
            } else {
                byteBuffer.position(byteBuffer.position() + hashLength)
            }
            files.add(
                FileVersionInfo(
                    FileType.parse(fileType),
                    fileVersion,
                    userVersion
                )
            )
        }
        LogsUtils.log("1348 step result:$files")
        rxBus.send(FileVersionData(files))
    }
}
