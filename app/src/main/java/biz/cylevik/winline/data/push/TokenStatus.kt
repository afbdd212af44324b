/*
 * Gives each push token status a fixed integer value from 0 to 3.
 */
package biz.cylevik.winline.data.push

enum class TokenStatus(val value: Int) {
    ADD(0),
    OFF(1),
    ON(2),
    REMOVE(3)
}
