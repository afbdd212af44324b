/*
 * Holds an Android Handler that is passed in at construction.
 */
package tech.galvatix.player.common.data.repository

import android.os.Handler

internal class PlayerCallbackHandler(
    val handler: Handler,
)
