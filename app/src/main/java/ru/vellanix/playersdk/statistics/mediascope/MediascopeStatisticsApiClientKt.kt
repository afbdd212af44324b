/*
 * Shared constants: the prefix that buildUrl starts from and the integer device-type codes written
 * as dvtp.
 */
@file:JvmName("MediascopeStatisticsApiClientKt")

package ru.vellanix.playersdk.statistics.mediascope

internal const val URL_PREFIX = "https://www.tns-counter.ru/V13a**"

const val MEDIASCOPE_DEVICE_TYPE_UNKNOW = 0
const val MEDIASCOPE_DEVICE_TYPE_ANDROID = 3
