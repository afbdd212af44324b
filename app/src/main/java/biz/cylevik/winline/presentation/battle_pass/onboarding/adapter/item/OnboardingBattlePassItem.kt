/*
 * Describes the three kinds of battle pass onboarding pages as a sealed hierarchy, so every page
 * type is known at compile time. Each subclass forwards its constructor arguments to the shared
 * base fields, and each page kind has a matching holder that binds it.
 */
package biz.cylevik.winline.presentation.battle_pass.onboarding.adapter.item

import androidx.annotation.DrawableRes

sealed class OnboardingBattlePassItem(
    val title: String,
    val description: String,
    val backgroundImage: Int,
    val textButton: String
) {

    class DefaultPage(
        title: String,
        description: String,
        @DrawableRes backgroundImage: Int,
        textButton: String
    ) : OnboardingBattlePassItem(
        title = title,
        description = description,
        backgroundImage = backgroundImage,
        textButton = textButton
    )

    /**
     * FirstPage takes no title and passes an empty string to the base class, so its title field is
     * always blank.
     */
    class FirstPage(
        description: String,
        @DrawableRes backgroundImage: Int,
        textButton: String
    ) : OnboardingBattlePassItem(
        title = "",
        description = description,
        backgroundImage = backgroundImage,
        textButton = textButton
    )

    class LastPage(
        title: String,
        description: String,
        @DrawableRes backgroundImage: Int,
        textButton: String
    ) : OnboardingBattlePassItem(
        title = title,
        description = description,
        backgroundImage = backgroundImage,
        textButton = textButton
    )
}
