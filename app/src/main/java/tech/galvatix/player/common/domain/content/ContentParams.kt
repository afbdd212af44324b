/*
 * Bundles the callback handler, the track-change listener and the HTTP and default data source
 * factories that MediaSourceHelperImpl reads when it builds media sources.
 */
package tech.galvatix.player.common.domain.content

import android.os.Handler

import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource

internal class ContentParams(
    val callbackHandler: Handler,
    val trackChangeListener: TrackChangeListener,
    val httpDataSourceFactory: DefaultHttpDataSource.Factory,
    val defaultDataSourceFactory: DefaultDataSourceFactory,
)
