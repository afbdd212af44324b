/*
 * Lets a type write itself as raw bytes for ByteArraySerializer.addList.
 */
package biz.cylevik.winline.data.network

interface ByteArraySerializable {
    fun toByteArray(): ByteArray
}
