/*
 * Activity shown as a popup with two actions: one opens the rules string resource through browse,
 * and the other closes the screen with finish. Callers start it with the intent from newIntent.
 */
package biz.cylevik.winline.presentation.auth.userblock

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import biz.cylevik.base.extension.browse
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.winline.R

class UserBlockPopup : AppCompatActivity() {

    companion object {

        fun newIntent(context: Context): Intent = Intent(context, UserBlockPopup::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_block_popup)

        findViewById<TextView>(R.id.tvLinkRules).onClickDebounce {
            // The string resource itself is passed to browse as the address to open.
            browse(getString(R.string.registration_rules_accepting_bets_paying_out_winnings))
        }

        findViewById<TextView>(R.id.tvOk).onClickDebounce {
            finish()
        }
    }
}
