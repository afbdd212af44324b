/*
 * Runs a six-step walkthrough inside one layout, where each step is its own ConstraintLayout and
 * only one is meant to be visible at a time. onCreate inflates the layout, puts the same arrow
 * icon on the six "next" labels and then wires the click handlers in setupListeners. Steps one to
 * five each hide their own container and show the next one. The sixth handler stores a true flag
 * under APP_TOUR_KEY, closes this screen and opens MainActivity.
 */
package biz.cylevik.winline.presentation.apptour

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout

import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.domain.helpers.SharedPreferencesManager
import biz.cylevik.winline.presentation.mainscreen.MainActivity

class AppTourActivity : AppCompatActivity() {

    companion object {
        /**
         * Preference key that is set to true only by the final step's handler, once the tour has
         * been completed.
         */
        const val APP_TOUR_KEY = "IS_APPTOUR_SHOWED"
        /**
         * Plain launch intent with no extras; the tour always starts at the first step as the
         * layout defines it.
         */
        fun createIntent(context: Context) = Intent(context, AppTourActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every id looked up below must exist in this layout, because a missing id gives a null
        // view and the calls on it fail.
        setContentView(R.layout.activity_app_tour)
        // Puts the arrow at the end (right) slot at its intrinsic size and leaves the other slots
        // empty; the same call is repeated for tvNext2 through tvNext6.
        findViewById<TextView>(R.id.tvNext).setCompoundDrawablesWithIntrinsicBounds(null, null,
                DrawableUtils.loadVector(R.drawable.ic_arr_wtour_next, this), null)
        findViewById<TextView>(R.id.tvNext2).setCompoundDrawablesWithIntrinsicBounds(null, null,
                DrawableUtils.loadVector(R.drawable.ic_arr_wtour_next, this), null)
        findViewById<TextView>(R.id.tvNext3).setCompoundDrawablesWithIntrinsicBounds(null, null,
                DrawableUtils.loadVector(R.drawable.ic_arr_wtour_next, this), null)
        findViewById<TextView>(R.id.tvNext4).setCompoundDrawablesWithIntrinsicBounds(null, null,
                DrawableUtils.loadVector(R.drawable.ic_arr_wtour_next, this), null)
        findViewById<TextView>(R.id.tvNext5).setCompoundDrawablesWithIntrinsicBounds(null, null,
                DrawableUtils.loadVector(R.drawable.ic_arr_wtour_next, this), null)
        findViewById<TextView>(R.id.tvNext6).setCompoundDrawablesWithIntrinsicBounds(null, null,
                DrawableUtils.loadVector(R.drawable.ic_arr_wtour_next, this), null)
        // This runs after setContentView because each listener looks up views in the inflated
        // layout.
        setupListeners()
    }

    // Each step ignores repeated clicks until the debounce delay has passed
    private fun setupListeners() {
        // All six handlers read the same constant, and each keeps its own copy for its re-enable
        // callback.
        val delayMs1 = ViewCompatUtils.DEFAULT_DELAY_MS
        findViewById<LinearLayout>(R.id.ll1).setOnClickListener(object :
            View.OnClickListener {
            // Each listener has its own flag, so a pending re-enable on one step doesn't block the
            // button of the next step.
            private var notClicked = true
            override fun onClick(view: View) {
                if (notClicked) {
                    notClicked = false
                    // GONE takes the finished step out of the layout entirely rather than leaving
                    // its space; nothing here navigates backwards.
                    findViewById<ConstraintLayout>(R.id.clFirst).visibility = View.GONE
                    findViewById<ConstraintLayout>(R.id.clSecond).visibility = View.VISIBLE
                    // The flag resets on the view's own message queue after the delay, so a double
                    // tap moves only one step instead of skipping ahead.
                    view.postDelayed({ notClicked = true }, delayMs1)
                }
            }
        })
        val delayMs2 = ViewCompatUtils.DEFAULT_DELAY_MS
        findViewById<LinearLayout>(R.id.ll2).setOnClickListener(object :
            View.OnClickListener {
            private var notClicked = true
            override fun onClick(view: View) {
                if (notClicked) {
                    notClicked = false
                    findViewById<ConstraintLayout>(R.id.clSecond).visibility = View.GONE
                    findViewById<ConstraintLayout>(R.id.clThird).visibility = View.VISIBLE
                    view.postDelayed({ notClicked = true }, delayMs2)
                }
            }
        })
        val delayMs3 = ViewCompatUtils.DEFAULT_DELAY_MS
        findViewById<LinearLayout>(R.id.ll3).setOnClickListener(object :
            View.OnClickListener {
            private var notClicked = true
            override fun onClick(view: View) {
                if (notClicked) {
                    notClicked = false
                    findViewById<ConstraintLayout>(R.id.clThird).visibility = View.GONE
                    findViewById<ConstraintLayout>(R.id.clFourth).visibility = View.VISIBLE
                    view.postDelayed({ notClicked = true }, delayMs3)
                }
            }
        })
        val delayMs4 = ViewCompatUtils.DEFAULT_DELAY_MS
        findViewById<LinearLayout>(R.id.ll4).setOnClickListener(object :
            View.OnClickListener {
            private var notClicked = true
            override fun onClick(view: View) {
                if (notClicked) {
                    notClicked = false
                    findViewById<ConstraintLayout>(R.id.clFourth).visibility = View.GONE
                    findViewById<ConstraintLayout>(R.id.clFifth).visibility = View.VISIBLE
                    view.postDelayed({ notClicked = true }, delayMs4)
                }
            }
        })
        val delayMs5 = ViewCompatUtils.DEFAULT_DELAY_MS
        findViewById<LinearLayout>(R.id.ll5).setOnClickListener(object :
            View.OnClickListener {
            private var notClicked = true
            override fun onClick(view: View) {
                if (notClicked) {
                    notClicked = false
                    findViewById<ConstraintLayout>(R.id.clFifth).visibility = View.GONE
                    findViewById<ConstraintLayout>(R.id.clSixth).visibility = View.VISIBLE
                    view.postDelayed({ notClicked = true }, delayMs5)
                }
            }
        })
        val delayMs6 = ViewCompatUtils.DEFAULT_DELAY_MS
        // The last step's button is a FrameLayout rather than a LinearLayout, and its handler ends
        // the tour instead of showing another container.
        findViewById<FrameLayout>(R.id.vgNext6).setOnClickListener(object :
            View.OnClickListener {
            private var notClicked = true
            override fun onClick(view: View) {
                if (notClicked) {
                    notClicked = false
                    // apply() updates the in-memory preferences at once and writes to disk in the
                    // background, so the flag is already readable when MainActivity starts.
                    SharedPreferencesManager.getPreferences(this@AppTourActivity).edit().putBoolean(APP_TOUR_KEY, true).apply()
                    // Finishing first takes the tour off the back stack, so pressing back in
                    // MainActivity doesn't return here.
                    finish()
                    startActivity(MainActivity.createIntent(this@AppTourActivity))
                    // The re-enable is still posted even though the activity is finishing; it only
                    // guards against a second launch from a quick repeat tap.
                    view.postDelayed({ notClicked = true }, delayMs6)
                }
            }
        })
    }
}
