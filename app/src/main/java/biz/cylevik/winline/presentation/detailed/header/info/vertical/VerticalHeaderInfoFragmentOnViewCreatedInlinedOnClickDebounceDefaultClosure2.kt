/*
 * Handles a throttled click that opens a facts bottom sheet. It gathers the event's facts that
 * have both a non-empty title and a non-empty text. If any remain, it builds a
 * BottomSheetFactsFragment, stores it on the fragment so the callback passed to newInstance can
 * dismiss it, and shows it in the child fragment manager. Clicks are ignored until delayMs after
 * the last accepted one.
 */
package biz.cylevik.winline.presentation.detailed.header.info.vertical

import android.view.View
import biz.cylevik.winline.data.network.responses.favourite_team.FactResponse
import biz.cylevik.winline.presentation.team_world_champ.facts_bottom_sheet.BottomSheetFactsFragment

class VerticalHeaderInfoFragmentOnViewCreatedInlinedOnClickDebounceDefaultClosure2(
    private val delayMs: Long,
    private val fragment: VerticalHeaderInfoFragment
) : View.OnClickListener {
    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            val fs = mutableListOf<FactResponse>()
            fs.addAll(fragment.event.facts.filter {
                ((it.title.isNullOrEmpty() || it.title.isNullOrEmpty()).not() && it.text.isNullOrEmpty().not())
            })
            // With no qualifying facts nothing is shown, but the throttle still resets after
            // delayMs.
            if (fs.isNotEmpty()) {
                fragment.bottomSheetFactsFragment = BottomSheetFactsFragment.newInstance(fs, true) {
                    fragment.bottomSheetFactsFragment?.dismiss()
                }
                fragment.bottomSheetFactsFragment?.show(fragment.childFragmentManager, "tag")
            }
            view.postDelayed({
                notClicked = true
            }, delayMs)
        }
    }
}
