package biz.cylevik.winline.data.app

import android.content.Context
import biz.cylevik.winline.domain.app.ResourcesDataSource

/**
 * Gives use cases the app's strings without handing them a Context.
 */
class ResourcesRepository(
    private val context: Context
) : ResourcesDataSource {

    /**
     * With no format arguments the string is returned as stored.
     */
    override fun getString(resId: Int, vararg args: Any?): String =
        if (args.isEmpty()) context.getString(resId) else context.getString(resId, *args)
}
