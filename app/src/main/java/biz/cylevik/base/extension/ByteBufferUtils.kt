package biz.cylevik.base.extension

import biz.cylevik.winline.data.network.parser.BaseParser
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.zip.GZIPInputStream

// Readers and writers of the socket's binary frames. Every frame buffer is ordered
// LITTLE_ENDIAN by the socket client before any of these is called, so multi-byte fields are
// read in the buffer's own order. The writers (used by the emulation step constructors) always
// write little-endian, mirroring ByteArraySerializer.

/**
 * One signed byte at the current position.
 */
val ByteBuffer.byte: Byte
    get() = get()

fun ByteBuffer.byte(): Byte = get()

val ByteBuffer.byte_: Byte
    get() = get()

fun ByteBuffer.byte_(): Byte = get()

@JvmName("readByte")
fun byte_(byteBuffer: ByteBuffer): Byte = byteBuffer.get()

/**
 * A string as the server sends it: an unsigned 16-bit byte count, then that many UTF-8 bytes
 * (the same layout ByteArraySerializer.addString writes, e.g. "ab" is 02 00 61 62).
 */
fun ByteBuffer.string(): String {
    val length = short.toUnsignedInt()
    if (length == 0) return ""
    val bytes = ByteArray(length)
    get(bytes)
    return String(bytes, Charsets.UTF_8)
}

val ByteBuffer.string: String
    get() = string()

@JvmName("readString")
fun string(byteBuffer: ByteBuffer): String = byteBuffer.string()

/**
 * [count] strings back to back, with no count on the wire.
 */
fun ByteBuffer.stringList(count: Int): List<String> = List(count) { string() }

/**
 * A counted list: a 32-bit item count, then the items read one after another by [parser].
 */
fun <T> ByteBuffer.parseToList(parser: BaseParser<T>): List<T> {
    val count = int
    val result = ArrayList<T>(count.coerceIn(0, remaining()))
    repeat(count) {
        result.add(parser.parse(this))
    }
    return result
}

@JvmName("readList")
fun <T> parseToList(byteBuffer: ByteBuffer, parser: BaseParser<T>): List<T> =
    byteBuffer.parseToList(parser)

fun <T> ByteBuffer.list(parser: BaseParser<T>): List<T> = parseToList(parser)

/**
 * The step id that starts every frame.
 */
fun ByteBuffer.readType(): Short = short

fun Byte.toUnsignedInt(): Int = toInt() and 0xFF

fun Short.toUnsignedInt(): Int = toInt() and 0xFFFF

@JvmName("unsignedIntOf")
fun toUnsignedInt(value: Byte): Int = value.toUnsignedInt()

@JvmName("unsignedIntOf")
fun toUnsignedInt(value: Short): Int = value.toUnsignedInt()

fun Int.toUnsignedLong(): Long = toLong() and 0xFFFFFFFFL

/**
 * Inflates a whole gzip stream (each server frame is one).
 */
fun ByteArray.decompressGZIP(): ByteArray =
    GZIPInputStream(ByteArrayInputStream(this)).use { it.readBytes() }

/**
 * The whole stream as UTF-8 text; the stream is closed afterwards.
 */
fun InputStream.readText(): String = bufferedReader(Charsets.UTF_8).use { it.readText() }

fun <K, V> Map<K, V>.toValuesList(): List<V> = values.toList()

private fun littleEndian(size: Int): ByteBuffer = ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN)

fun Byte.toBytes(): ByteArray = byteArrayOf(this)

fun Short.toBytes(): ByteArray = littleEndian(2).putShort(this).array()

fun Int.toBytes(): ByteArray = littleEndian(4).putInt(this).array()

fun Long.toBytes(): ByteArray = littleEndian(8).putLong(this).array()

fun Double.toBytes(): ByteArray = littleEndian(8).putDouble(this).array()

/**
 * The layout [string] reads: 16-bit byte count, then the UTF-8 bytes.
 */
fun String.toBytes(): ByteArray {
    val bytes = toByteArray(Charsets.UTF_8)
    return littleEndian(2 + bytes.size).putShort(bytes.size.toShort()).put(bytes).array()
}

@JvmName("bytesOf")
fun toBytes(value: Byte): ByteArray = value.toBytes()

@JvmName("bytesOf")
fun toBytes(value: Short): ByteArray = value.toBytes()

@JvmName("bytesOf")
fun toBytes(value: Int): ByteArray = value.toBytes()

@JvmName("bytesOf")
fun toBytes(value: Long): ByteArray = value.toBytes()

@JvmName("bytesOf")
fun toBytes(value: Double): ByteArray = value.toBytes()

@JvmName("bytesOf")
fun toBytes(value: String): ByteArray = value.toBytes()

/**
 * Skips [offset] bytes (a header the parser does not read).
 */
fun ByteBuffer.makeOffset(offset: Int): ByteBuffer {
    position(position() + offset)
    return this
}
