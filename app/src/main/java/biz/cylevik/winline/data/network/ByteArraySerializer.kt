/*
 * Builds a binary message by appending fixed-width little-endian numbers, length-prefixed strings
 * and pre-serialized items, then joins them into one array. Each add call stores a small array in
 * byteArrays, grows totalSize by its length and returns this so calls chain. toByteArray allocates
 * exactly totalSize bytes and copies the parts in call order, so totalSize must always equal the
 * sum of the stored lengths.
 */
package biz.cylevik.winline.data.network

import java.nio.ByteBuffer
import java.nio.ByteOrder

class ByteArraySerializer {
    private var totalSize = 0
    private val byteArrays = mutableListOf<ByteArray>()

    fun addInt(value: Int): ByteArraySerializer {
        val byteArray = createByteBuffer(4).putInt(value).array()
        byteArrays.add(byteArray)
        totalSize += 4
        return this
    }

    fun addByte(value: Byte): ByteArraySerializer {
        val byteArray = createByteBuffer(1).put(value).array()
        byteArrays.add(byteArray)
        totalSize += 1
        return this
    }

    fun addShort(value: Short): ByteArraySerializer {
        val byteArray = createByteBuffer(2).putShort(value).array()
        byteArrays.add(byteArray)
        totalSize += 2
        return this
    }

    /**
     * Writes a two-byte little-endian length, then the string's UTF-8 bytes; "abc" becomes 03 00
     * 61 62 63 and adds 5 to totalSize.
     */
    fun addString(value: String): ByteArraySerializer {
        val stringBytes = value.toByteArray()
        addShort(stringBytes.size.toShort())
        val byteArray = ByteBuffer.wrap(stringBytes).array()
        byteArrays.add(byteArray)
        totalSize += stringBytes.size
        return this
    }

    fun addDouble(value: Double): ByteArraySerializer {
        val byteArray = createByteBuffer(8).putDouble(value).array()
        byteArrays.add(byteArray)
        totalSize += 8
        return this
    }

    fun addLong(value: Long): ByteArraySerializer {
        val byteArray = createByteBuffer(8).putLong(value).array()
        byteArrays.add(byteArray)
        totalSize += 8
        return this
    }

    /**
     * Items are concatenated with no count or separator, so a reader must know how many to expect.
     */
    fun <T : ByteArraySerializable> addList(items: List<T>): ByteArraySerializer {
        items.forEach { item ->
            addByteArray(item.toByteArray())
        }
        return this
    }


    private fun addByteArray(byteArray: ByteArray): ByteArraySerializer {
        byteArrays.add(byteArray)
        totalSize += byteArray.size
        return this
    }

    companion object {
        private fun createByteBuffer(size: Int): ByteBuffer {
            return ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN)
        }

        /**
         * Wraps received bytes in the same little-endian order so they can be read back in the
         * layout written here.
         */
        fun createByteBuffer(byteArray: ByteArray): ByteBuffer {
            return ByteBuffer.wrap(byteArray).order(ByteOrder.LITTLE_ENDIAN)
        }
    }

    fun toByteArray(): ByteArray {
        val finalBuffer = ByteBuffer.allocate(totalSize)
        byteArrays.forEach { byteArray ->
            finalBuffer.put(byteArray)
        }
        return finalBuffer.array()
    }
}
