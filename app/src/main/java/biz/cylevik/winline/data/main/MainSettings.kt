/*
 * Pairs an integer id with an integer value.
 */
package biz.cylevik.winline.data.main

data class MainSettings(
    val id: Int,
    val value: Int
)
