package ru.vellanix.playersdk.ui.menu

import androidx.annotation.DrawableRes

/**
 * MenuItem с иконкой {@link iconResId}, заголовком {@link title} и описанием {@link description}.
 */
data class DescriptionMenuItem(
    override val id: String,
    @DrawableRes val iconResId: Int,
    val title: String,
    val description: String?,
) : MenuItem(id, 0)
