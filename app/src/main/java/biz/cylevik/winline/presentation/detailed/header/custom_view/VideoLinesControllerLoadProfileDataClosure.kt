/*
 * Flat-map step that rewraps the incoming Optional's data in a new Optional and emits it as a
 * Single, so the stream continues with an Optional<Profile> holding the same content.
 */
package biz.cylevik.winline.presentation.detailed.header.custom_view

import biz.cylevik.base.Optional
import biz.cylevik.winline.domain.profile.Profile
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

internal object VideoLinesControllerLoadProfileDataClosure : Function<Optional<Profile>, SingleSource<out Optional<Profile>>> {
    override fun apply(data: Optional<Profile>): SingleSource<out Optional<Profile>> {
        return Single.just(Optional(data.data))
    }
}
