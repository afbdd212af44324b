/*
 * Builds the consent paragraph for the registration dialog from seven string resources joined with
 * single spaces, with eight phrases inside it turned into coloured, underlined links. Each link
 * pairs a phrase that is searched for in the joined text with a second string that is passed to
 * the browse extension when the phrase is tapped. The link colour is resolved once, on first use.
 * The returned text needs a LinkMovementMethod on its TextView for taps to work.
 */
package biz.cylevik.winline.presentation.auth.registration

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import biz.cylevik.base.extension.browse
import biz.cylevik.winline.R

class AgreementTextHelper(private val context: Context) {

    /**
     * Lazy, so the colour resource is read only when the first link is styled.
     */
    private val linkColor: Int by lazy { ContextCompat.getColor(context, R.color.yellow_900) }

    fun getFullAgreementText(): Spannable {
        val offer1 = getString(R.string.registration_accept_offer_1_full_text)
        val offer2 = getString(R.string.registration_accept_offer_2_full_text)
        val offer3 = getString(R.string.registration_accept_offer_3_full_text)
        val offer4 = getString(R.string.registration_accept_offer_4_full_text)
        val offer5 = getString(R.string.registration_accept_offer_5_full_text)
        val offer6 = getString(R.string.registration_accept_offer_6_full_text)
        val offer7 = getString(R.string.registration_accept_offer_7_full_text)

        val bettingAndPayoutRulesUrl = getString(R.string.registration_accept_betting_and_payout_rules_link)
        val gamblingRulesUrl = getString(R.string.registration_accept_gambling_rules_link)
        val personalDataRulesUrl = getString(R.string.registration_accept_personal_data_link)
        val cookiePolicyRulesUrl = getString(R.string.registration_accept_cookie_policy_link)
        val offerRulesUrl = getString(R.string.registration_accept_offer_link)
        val ecupisPrivacyPolicyUrl =  getString(R.string.registration_accept_privacy_policy_ecupis_link)
        val winlineUrl =  getString(R.string.registration_accept_winline_link)
        val personalDataProcessingPartnersUrl =  getString(R.string.registration_accept_winline_data_processing_partners_link)

        // Joined with one space between parts, for example "A" and "B" give "A B"; the offsets
        // that setLink finds refer to this joined string.
        val fullText = SpannableString(
            "$offer1 $offer2 $offer3 $offer4 $offer5 $offer6 $offer7"
        )

        val spanText = SpannableString(fullText)

        // In each call, text is the phrase searched for and shown, and rulesLink is the string
        // opened on tap, even though the first variable's name ends in Url.
        spanText.setLink(
            text = bettingAndPayoutRulesUrl,
            rulesLink = getString(
                R.string.registration_rules_accepting_bets_paying_out_winnings
            )
        )
        spanText.setLink(
            text = gamblingRulesUrl,
            rulesLink = getString(R.string.registration_rules_gambling)
        )
        spanText.setLink(
            text = personalDataRulesUrl,
            rulesLink = getString(R.string.registration_rules_personal_data)
        )
        spanText.setLink(
            text = cookiePolicyRulesUrl,
            rulesLink = getString(R.string.registration_rules_cookie)
        )
        spanText.setLink(
            text = offerRulesUrl,
            rulesLink = getString(R.string.registration_rules_offer)
        )
        spanText.setLink(
            text = ecupisPrivacyPolicyUrl,
            rulesLink = getString(R.string.registration_rules_ecupis_personal_data_processing_link)
        )
        // Here the same resource serves as both the phrase searched for and the string opened on
        // tap.
        spanText.setLink(
            text = winlineUrl,
            rulesLink = getString(R.string.registration_accept_winline_link)
        )
        spanText.setLink(
            text = personalDataProcessingPartnersUrl,
            rulesLink = getString(R.string.registration_rules_winline_data_processing_partners)
        )
        return spanText
    }


    /**
     * Spans only the first occurrence of text. For example, in "See rules now" with text "rules",
     * startIndex is 4 and endIndex is 9. The phrase must occur in the string, because indexOf
     * returns -1 otherwise and setSpan rejects a negative start.
     */
    private fun SpannableString.setLink(text: String, rulesLink: String) {
        val startIndex = indexOf(text)
        val endIndex = startIndex + text.length
        // Exclusive flags limit both spans to exactly these characters, so they do not grow at
        // either edge.
        setSpan(ForegroundColorSpan(linkColor), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        setSpan(createOpenAgreementSpan(rulesLink), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    private fun createOpenAgreementSpan(rulesLink: String): ClickableSpan = object : ClickableSpan() {
        override fun onClick(textView: View) {
            context.browse(rulesLink, true)
        }

        // Replaces the default drawing, which would also recolour the text with the paint's link
        // colour, so the ForegroundColorSpan colour stays and only an underline is added.
        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = true
        }
    }

    /**
     * Passes optional format arguments through to the resource lookup; every call here passes
     * none.
     */
    private fun getString(@StringRes resId: Int, vararg args: Any) = context.getString(resId, *args)
}
