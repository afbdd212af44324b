/*
 * Shows a two-team event header built from an EventViewModel that newInstance stores in the
 * arguments: team names, main score, per-set scores joined into one line, a time label, and an
 * icon next to one team. onViewCreated reads the stored model and passes it to updateData, which
 * overrides the parent type's method and so can also be called with fresh models. updateData uses
 * view!!, so it must only run while the fragment's view exists.
 */
package biz.cylevik.winline.presentation.detailed.header.info

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import biz.cylevik.winline.R
import biz.cylevik.winline.presentation.detailed.EventViewModel
import timber.log.Timber

class VerticalHeaderInfoFragment : HeaderInfoFragment() {

    /**
     * Read lazily on first use; throws if the fragment was created without newInstance, because
     * arguments would then be null.
     */
    private val event by lazy {
        arguments!!.getParcelable<EventViewModel>(EXTRA_EVENT)
    }

    private val serviceIcon: Drawable? by lazy { ContextCompat.getDrawable(context!!, R.drawable.ic_dot) }
    private val serviceTransparentIcon: Drawable? by lazy {
        ContextCompat.getDrawable(context!!, R.drawable.service_drawable_transparent)
    }

    companion object {
        private const val EXTRA_EVENT = "biz.cylevik.winline.extras.EVENT"
        /**
         * Four spaces between set scores, so ["6", "4"] shows as "6    4".
         */
        private const val SET_SCORE_DELIMITER = "    "
        fun newInstance(model: EventViewModel): VerticalHeaderInfoFragment {
            return VerticalHeaderInfoFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(EXTRA_EVENT, model)
                }
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_vertical_header_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.i("showInfo")
        updateData(event)
    }

    /**
     * Every call looks each view up again by id and overwrites all fields, so a new model fully
     * replaces what the previous one showed.
     */
    override fun updateData(model: EventViewModel) {
        view!!.findViewById<TextView>(R.id.tvTeam1Title).text = model.firstTeam
        view!!.findViewById<TextView>(R.id.tvTeam2Title).text = model.secondTeam

        view!!.findViewById<TextView>(R.id.tvScoreTeam1).text = model.score.first
        view!!.findViewById<TextView>(R.id.tvScoreTeam2).text = model.score.second

        view!!.findViewById<TextView>(R.id.tvSetScoresTeam1).text = showSetScores(model.extendedScores.first)
        view!!.findViewById<TextView>(R.id.tvSetScoresTeam2).text = showSetScores(model.extendedScores.second)

        view!!.findViewById<TextView>(R.id.tvSet).text = model.time

        // A podacha of 1 shows only the first team's icon and 2 only the second's; any other value
        // hides both, and INVISIBLE keeps their space in the layout.
        when (model.podacha) {
            1 -> {
                view!!.findViewById<ImageView>(R.id.ivIcon1).visibility = View.VISIBLE
                view!!.findViewById<ImageView>(R.id.ivIcon2).visibility = View.INVISIBLE
            }
            2 -> {
                view!!.findViewById<ImageView>(R.id.ivIcon1).visibility = View.INVISIBLE
                view!!.findViewById<ImageView>(R.id.ivIcon2).visibility = View.VISIBLE
            }
            else -> {
                view!!.findViewById<ImageView>(R.id.ivIcon1).visibility = View.INVISIBLE
                view!!.findViewById<ImageView>(R.id.ivIcon2).visibility = View.INVISIBLE
            }
        }
    }

    /**
     * The delimiter is added only once the builder already holds text, so there is none at the
     * start or end, and an empty list gives "". Because the check looks at the builder, not the
     * index, leading empty entries add nothing: ["", "3"] gives "3".
     */
    private fun showSetScores(setScores: List<String>): String {
        return buildString {
            setScores.forEach {
                if (isNotEmpty()) append(SET_SCORE_DELIMITER)
                append(it)
            }
        }
    }
}
