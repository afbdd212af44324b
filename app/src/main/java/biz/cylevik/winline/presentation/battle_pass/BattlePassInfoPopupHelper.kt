/*
 * Shows a popup overlay in one of two variants: open fills the title and HTML description from
 * string resources, toggles the Twitch group, and makes both the overlay and the close icon call
 * close, which only hides the root.
 */
package biz.cylevik.winline.presentation.battle_pass

import android.os.Build
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.View
import biz.cylevik.base.extension.onClickDebounceWithHaptic
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.PopupBattlePassInfoBinding

class BattlePassInfoPopupHelper(val binding: PopupBattlePassInfoBinding) {

    fun open(isLinkToExchange: Boolean) {
        binding.root.visibility = View.VISIBLE

        val context = binding.root.context

        if (isLinkToExchange) {
            binding.tvTitle.text =
                context.getString(R.string.battle_pass_info_popup_link_to_exchange_title)

            val description =
                context.getString(R.string.battle_pass_info_popup_link_to_exchange_description)
            setDescriptionText(description)

            // The same binding is reused across opens, so each branch must set the Twitch group's
            // visibility explicitly.
            binding.vgTwitch.visibility = View.GONE
        } else {
            binding.tvTitle.text =
                context.getString(R.string.battle_pass_info_popup_steam_and_twitch_title)

            val description =
                context.getString(R.string.battle_pass_info_popup_steam_and_twitch_description)
            setDescriptionText(description)

            binding.vgTwitch.visibility = View.VISIBLE
        }

        // Without LinkMovementMethod, links in the parsed HTML are drawn but do not respond to
        // taps.
        binding.tvDiscription.movementMethod = LinkMovementMethod.getInstance()

        binding.root.onClickDebounceWithHaptic {
            close()
        }

        binding.ivClose.onClickDebounceWithHaptic {
            close()
        }
    }

    private fun setDescriptionText(text: String) {
        // The fromHtml overload that takes a flag exists only from API 24; legacy mode keeps the
        // older parsing behaviour on both paths.
        binding.tvDiscription.text = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            @Suppress("DEPRECATION")
            Html.fromHtml(text)
        } else {
            Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
        }
    }

    fun close() {
        binding.root.visibility = View.GONE
    }
}
