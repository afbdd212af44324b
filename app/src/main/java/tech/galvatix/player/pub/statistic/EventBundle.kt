package tech.galvatix.player.pub.statistic

import androidx.collection.SparseArrayCompat

/**
 * Bundle события
 */
class EventBundle : SparseArrayCompat<Any>()
