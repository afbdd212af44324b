package ru.vellanix.playersdk.cast

import android.content.Context
import com.google.android.gms.cast.framework.CastContext

// Returns null if the shared CastContext can't be obtained
fun getCastContextSafely(context: Context): CastContext? = try {
    // The application context avoids holding on to an Activity passed by the caller.
    CastContext.getSharedInstance(context.applicationContext)
} catch (t: Throwable) {
    null
}
