/*
 * Renders the footer row, which holds a confirm button and a tappable photo-example text, and
 * forwards both taps to Callback. Each bind copies buttonEnabled from Item.Footer onto the button
 * and installs fresh tap listeners on both views.
 */
package biz.cylevik.winline.presentation.auth.identification.docs.passport

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.winline.R
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class FooterDelegate(
        private val context: Context,
        private val callback : Callback
) : AbsListItemAdapterDelegate<Item.Footer, Any, FooterDelegate.Holder>() {

    private val inflater = LayoutInflater.from(context)

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is Item.Footer
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val view = inflater.inflate(R.layout.item_identification_docs_footer, parent, false)
        return Holder(view)
    }

    override fun onBindViewHolder(item: Item.Footer, viewHolder: Holder, payloads: MutableList<Any>) {
        // A disabled button does not dispatch taps, so onConfirmClick can only be reached while
        // buttonEnabled is true.
        viewHolder.btnConfirm.isEnabled = item.buttonEnabled
        // Both listeners ignore further clicks until delayMs has passed
        viewHolder.btnConfirm.setOnClickListener(
                object: View.OnClickListener {

                    // Each listener keeps its own flag, so a tap on confirm does not block a tap
                    // on the photo example, and the reverse holds as well.
                    private var notClicked = true
                    private val delayMs = ViewCompatUtils.DEFAULT_DELAY_MS

                    override fun onClick(view: View) {
                        if (notClicked) {
                            notClicked = false
                            callback.onConfirmClick()
                            view.postDelayed({ notClicked = true }, delayMs)
                        }
                    }
                }
        )
        viewHolder.tvPhotoExample.setOnClickListener(
                object: View.OnClickListener {

                    private var notClicked = true
                    private val delayMs = ViewCompatUtils.DEFAULT_DELAY_MS

                    override fun onClick(view: View) {
                        if (notClicked) {
                            notClicked = false
                            callback.onPhotoExampleClick()
                            view.postDelayed({ notClicked = true }, delayMs)
                        }
                    }
                }
        )
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val btnConfirm = view.findViewById<Button>(R.id.btnConfirm)
        val tvPhotoExample = view.findViewById<TextView>(R.id.tvPhotoExample)
    }

    interface Callback {
        fun onConfirmClick()
        fun onPhotoExampleClick()
    }
}
