/*
 * Sets app-wide Glide defaults: manifest module parsing is off, and every request caches source
 * data on disk under a signature tied to the current four-hour window.
 */
package biz.cylevik.winline.data.network

import android.content.Context
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey

@GlideModule
class MyAppGlideModule : AppGlideModule() {
    override fun isManifestParsingEnabled(): Boolean {
        return false
    }

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        // Signature changes every four hours, so cached images are refreshed periodically
        val timestamp = System.currentTimeMillis() / (1000 * 60 * 60 * 4)
        // A window is 14,400,000 ms, so times 0 to 14,399,999 give key 0 and 14,400,000 gives 1.
        val signature: Key = ObjectKey(timestamp)
        val requestOptions: RequestOptions = RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .signature(signature)
        // The timestamp is computed here, when the defaults are applied, not per request.
        builder.setDefaultRequestOptions(requestOptions)
    }
}
