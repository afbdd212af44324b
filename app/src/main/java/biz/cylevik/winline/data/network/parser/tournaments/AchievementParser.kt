/*
 * Decodes a run of tagged achievements from the buffer and appends them to the given list, then
 * returns that same list so a caller can pass a fresh list and use the result directly. Reading
 * stops at a zero tag or when the buffer runs out.
 */
package biz.cylevik.winline.data.network.parser.tournaments

import biz.cylevik.base.extension.byte_
import biz.cylevik.base.extension.toUnsignedInt
import biz.cylevik.winline.data.tournaments.Achievement
import java.nio.ByteBuffer

object AchievementParser{
    fun parse(listAchievement: MutableList<Achievement>, byteBuffer: ByteBuffer) =
        listAchievement.apply {
            while(byteBuffer.hasRemaining()) {
                // The tag byte picks the achievement kind. Tag 1 reads no payload and always
                // stores 1, tag 2 reads a four-byte int, and tags 3 to 6 read one more byte. Any
                // other tag adds nothing and reads no further bytes.
                when(byteBuffer.byte_.toUnsignedInt()) {
                    // zero marks the end of the achievement list
                    0 -> {
                        break
                    }
                    1 -> {
                        add(Achievement.GOAT(1))
                    }
                    2 -> {
                        add(Achievement.Millionaire(byteBuffer.int))
                    }
                    3 -> {
                        add(Achievement.AbsolutePower(byteBuffer.byte_.toUnsignedInt()))
                    }
                    4 -> {
                        add(Achievement.OnHorse(byteBuffer.byte_.toUnsignedInt()))
                    }
                    5 -> {
                        add(Achievement.Champion(byteBuffer.byte_.toUnsignedInt()))
                    }
                    6 -> {
                        add(Achievement.WinEverywhere(byteBuffer.byte_.toUnsignedInt()))
                    }
                }
            }
        }
}
