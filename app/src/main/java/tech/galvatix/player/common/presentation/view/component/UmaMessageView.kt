package tech.galvatix.player.common.presentation.view.component

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import tech.galvatix.player.pub.component.PlayerEventListener
import tech.galvatix.player.pub.component.VisualComponent
import tech.galvatix.player.pub.statistic.EventBundle
import tech.galvatix.player.pub.statistic.EventBundleExtras
import tech.galvatix.player.pub.statistic.UmaPlayerEvents
import tech.galvatix.player.uma.domain.model.error.UserError

/**
 * Shows the user error of a failed or locked content (event ERROR, key ERROR) over the player and
 * hides it when new content starts loading (event CONTENT_LOADING) or is loaded (event
 * CONTENT_LOADED).
 */
class UmaMessageView(context: Context) : FrameLayout(context), VisualComponent, PlayerEventListener {

    override val playerEvents: IntArray = intArrayOf(
        UmaPlayerEvents.CONTENT_LOADING, UmaPlayerEvents.CONTENT_LOADED, UmaPlayerEvents.ERROR
    )

    private val titleView = TextView(context).apply {
        setTextColor(Color.WHITE)
        gravity = Gravity.CENTER
    }

    private val descriptionView = TextView(context).apply {
        setTextColor(Color.WHITE)
        gravity = Gravity.CENTER
    }

    init {
        setBackgroundColor(Color.BLACK)
        addView(
            LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER
                addView(titleView)
                addView(descriptionView)
            },
            LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER)
        )
        visibility = GONE
    }

    override fun onEvent(event: Int, data: EventBundle?) {
        when (event) {
            UmaPlayerEvents.CONTENT_LOADING, UmaPlayerEvents.CONTENT_LOADED -> visibility = GONE
            // A lock event also comes with a public error type under key ERROR; only user errors are
            // shown.
            UmaPlayerEvents.ERROR -> (data?.get(EventBundleExtras.ERROR) as? UserError)?.let(::show)
        }
    }

    private fun show(error: UserError) {
        val title = error.getTitle(context)
        titleView.text = title
        titleView.visibility = if (title.isNullOrEmpty()) GONE else VISIBLE
        descriptionView.text = error.getDescription(context)
        visibility = VISIBLE
    }

    override fun getLayoutParams(): FrameLayout.LayoutParams = FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT
    )
}
