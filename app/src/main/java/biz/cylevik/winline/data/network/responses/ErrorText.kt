/*
 * Enum of fixed message strings; each constant keeps its text in the message property.
 */
package biz.cylevik.winline.data.network.responses

// строчки работающие с ошибками
enum class ErrorText(val message: String) {
    UNDELIVERABLE(
        "The exception could not be delivered to the consumer because it has " +
                "already canceled/disposed"
    ),
    DEFAULT("")
}
