/*
 * Activity that announces a new cashback percent and the date it is valid until. newIntent stores
 * the percent and the date as an ISO string. onCreate parses them, sets the texts, and paints two
 * text views with a horizontal two-color gradient. Closing by the OK button or back finishes
 * without animation, and unlike the accruals popup it sets no result.
 */
package biz.cylevik.winline.presentation.cashback.popup

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle

import androidx.core.content.ContextCompat

import biz.cylevik.base.BaseActivity
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ActivityCashbackNewPercentBinding

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class CashbackPopupNewPercent : BaseActivity() {

    private var _binding: ActivityCashbackNewPercentBinding? = null
    private val binding get() = _binding!!

    private val dateFormat = DateTimeFormatter.ofPattern("dd.MM")

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityCashbackNewPercentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Falls back to 0 when the extra is missing.
        val cashbackPercent = intent.getIntExtra(EXTRA_CASHBACK_PERCENT, 0)
        // Reads the string newIntent wrote with LocalDateTime.toString.
        val beforeDate = LocalDateTime.parse(intent.getStringExtra(EXTRA_CASHBACK_BEFORE_DATE))
        binding.tvCashbackPercent.text = "$cashbackPercent%"
        binding.tvBeforeDate.text = getString(R.string.cashback_new_percent_before, dateFormat.format(beforeDate))
        binding.tvTextPercent.text = getString(R.string.cashback_new_percent_text_percent, cashbackPercent)
        val shaderColors = intArrayOf(
            ContextCompat.getColor(this, R.color.orange_fa6400),
            ContextCompat.getColor(this, R.color.orange_ffb213),
        )
        // post defers the work until after layout, when the view's width and height are measured.
        // Run directly in onCreate, both would still be 0.
        binding.tvTextTitle.post {
            val paint = binding.tvTextTitle.paint
            // The gradient runs along the view's vertical middle. For a 300×60 view it goes from
            // (0,30) to (300,30), with the first color at the left edge and the second at the
            // right.
            val textHeight = binding.tvTextTitle.height / 2f
            val textWidth = binding.tvTextTitle.width.toFloat()
            // null positions spread the two colors evenly, and CLAMP repeats the end colors past
            // the gradient's ends.
            val textShader = LinearGradient(
                0f,
                textHeight,
                textWidth,
                textHeight,
                shaderColors,
                null,
                Shader.TileMode.CLAMP
            )
            paint.shader = textShader
            // Forces a redraw so the new shader appears at once.
            binding.tvTextTitle.invalidate()
        }
        // Same gradient for the percent text, sized from this view's own measured width.
        binding.tvTextPercent.post {
            val paint = binding.tvTextPercent.paint
            val textHeight = binding.tvTextPercent.height / 2f
            val textWidth = binding.tvTextPercent.width.toFloat()
            val textShader = LinearGradient(
                0f,
                textHeight,
                textWidth,
                textHeight,
                shaderColors,
                null,
                Shader.TileMode.CLAMP
            )
            paint.shader = textShader
            binding.tvTextPercent.invalidate()
        }
        binding.tvOk.onClickDebounce {
            finish()
        }
    }

    /**
     * Only the closing animation is changed here. No result is set.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    override fun onBackPressed() {
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    companion object {
        private const val EXTRA_CASHBACK_PERCENT = "biz.cylevik.winline.extras.CASHBACK_PERCENT"
        private const val EXTRA_CASHBACK_BEFORE_DATE = "biz.cylevik.winline.extras.CASHBACK_BEFORE_DATE"

        /**
         * LocalDateTime.toString gives the ISO-8601 text that onCreate parses back.
         */
        fun newIntent(context: Context, percent: Int, beforeDate: LocalDateTime): Intent {
            return Intent(context, CashbackPopupNewPercent::class.java)
                .putExtra(EXTRA_CASHBACK_PERCENT, percent)
                .putExtra(EXTRA_CASHBACK_BEFORE_DATE, beforeDate.toString())
        }
    }
}
