/*
 * Immutable description of a stored file: location, name, timestamps and a size that defaults to
 * zero.
 */
package biz.cylevik.winline.presentation.utils

import java.util.Date

class CloudItem(
    val publicUrl: String,
    val name: String,
    val path: String,
    val createdAt: Date,
    val modifiedAt: Date,
    val size: Long = 0
)
