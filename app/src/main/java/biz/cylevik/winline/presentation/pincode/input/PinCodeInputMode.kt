/*
 * Steps of PIN entry; the presenter's currentState holds one of these.
 */
package biz.cylevik.winline.presentation.pincode.input

enum class PinCodeInputMode {
    APPLY,
    CREATE,
    CHANGE,
    SUBMIT,
    DELETE,
}
