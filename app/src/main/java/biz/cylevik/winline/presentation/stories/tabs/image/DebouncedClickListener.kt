/*
 * Forwards the story's deep link to the image fragment on a click, then drops every further click
 * on this listener until a task posted on the clicked view sets the flag back.
 */
package biz.cylevik.winline.presentation.stories.tabs.image

import android.view.View
import biz.cylevik.winline.presentation.stories.tabs.StoriesItem.LabeledStoriesItem

// Ignores repeated clicks until delayMs has passed since the last accepted one.
class DebouncedClickListener(
    private val delayMs: Long,
    private val fragment: ImageStoriesFragment,
    private val storiesItem: LabeledStoriesItem
): View.OnClickListener {

    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            fragment.onDeeplinkClicked(storiesItem.deepLink)
            view.postDelayed({
                notClicked = true
            }, delayMs)
        }
    }
}
