/*
 * The error kinds that VideoErrorException carries.
 */
package biz.cylevik.winline.data.video

enum class VideoError {
    NOT_AUTH,
    ZERO_BALANCE_FOR_KHL,
    NOT_IDENTIFIED_FOR_RPL,
    VIDEO_SOURCE_NOT_FOUND,
    DEFAULT,
}
