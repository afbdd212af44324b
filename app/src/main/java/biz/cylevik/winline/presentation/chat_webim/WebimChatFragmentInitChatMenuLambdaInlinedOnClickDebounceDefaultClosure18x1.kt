/*
 * Click listener that opens a system chooser for any openable file type through the fragment's
 * file chooser launcher. Repeat clicks are ignored until delayMs has passed.
 */
package biz.cylevik.winline.presentation.chat_webim

import android.content.ActivityNotFoundException
import android.content.Intent
import android.view.View
import biz.cylevik.winline.R

class WebimChatFragmentInitChatMenuLambdaInlinedOnClickDebounceDefaultClosure18x1(
    private val delayMs: Long,
    private val fragment: WebimChatFragment
) : View.OnClickListener {
    /**
     * Debounce flag: false from the first click until the delayed reset runs, so taps in between
     * do nothing.
     */
    private var notClicked: Boolean = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.type = "*/*"
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            try {
                fragment.fileChooserLauncher.launch(
                    Intent.createChooser(
                        intent,
                        fragment.requireContext().getString(R.string.file_chooser_title)
                    )
                )
            } catch (e: ActivityNotFoundException) {
                fragment.showToast(R.string.file_chooser_not_found)
            }
            // Runs after the toast path too, so a missing file app does not lock the button.
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
