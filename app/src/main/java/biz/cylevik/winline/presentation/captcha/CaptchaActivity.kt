/*
 * Shows a captcha drawn from a binary buffer and returns the server's options once it is solved.
 * onCreate builds the presenter, registers for surface callbacks and registers the network
 * receiver. When the surface is created, the presenter is given the surface size, and it later
 * calls drawCaptcha. drawCaptcha sets four shape images and draws numbered symbols on the surface.
 * The user types four answers into fields that move focus forward; the send button passes them,
 * joined, with the device IP to the presenter, which calls closeCaptcha or showInvalidCaptcha.
 */
package biz.cylevik.winline.presentation.captcha

import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.ConnectivityManager.CONNECTIVITY_ACTION
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.SurfaceHolder
import android.view.View

import androidx.core.content.res.ResourcesCompat
import androidx.core.view.WindowInsetsControllerCompat

import biz.cylevik.base.BaseActivity
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.base.extension.dp
import biz.cylevik.base.extension.hideKeyboard
import biz.cylevik.base.network.NetworkStateHelper
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.responses.DefaultError
import biz.cylevik.winline.data.utils.DeviceUtils
import biz.cylevik.winline.databinding.ActivityCaptchaBinding
import biz.cylevik.winline.presentation.views.NetworkToast

import java.nio.ByteBuffer

import org.koin.android.ext.android.getKoin

class CaptchaActivity : BaseActivity(), CaptchaPresenter.View, SurfaceHolder.Callback,
    NetworkStateChangeReciverForCaptcha.Callback {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Read once when the activity is constructed, and sent with every answer.
     */
    private val ip = DeviceUtils.getIPAddress(true)

    private lateinit var presenter: CaptchaPresenter
    private lateinit var networkReceiver: BroadcastReceiver

    private var canvas: Canvas? = null
    private var surfaceHolder: SurfaceHolder? = null
    private var _binding: ActivityCaptchaBinding? = null
    /**
     * Throws after onDestroy nulls _binding, so callbacks that may arrive late check _binding
     * first.
     */
    private val binding get() = _binding!!

    companion object {
        const val EXTRA_OPTIONS = "EXTRA_OPTIONS"

        fun newIntent(context: Context) =
            Intent(context, CaptchaActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityCaptchaBinding.inflate(layoutInflater)
        setContentView(binding.root)

        presenter = CaptchaPresenter(getKoin(), view = this)
        surfaceHolder = binding.surfaceView.holder
        // Needed so surfaceCreated runs and starts the presenter request; without it nothing is
        // drawn.
        surfaceHolder?.addCallback(this)

        paint.color = Color.BLACK
        paint.typeface = ResourcesCompat.getFont(this, R.font.sf_pro_display_regular)
        paint.isAntiAlias = true
        paint.style =  android.graphics.Paint.Style.STROKE
        paint.strokeWidth = 3.3f
        // The 12 dp size is converted to pixels, because Paint takes pixel sizes.
        paint.textSize = 12f.dp.toFloat()

        networkReceiver = NetworkStateChangeReciverForCaptcha(this)
        // Paired with unregisterReceiver in onDestroy; registering twice or skipping the
        // unregister would leak the receiver.
        registerReceiver(networkReceiver, IntentFilter(CONNECTIVITY_ACTION))

        presenter.start()
        setupView()
        setupListener()
    }

    private fun setupView() {
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = true
        val outMetrics = resources.displayMetrics
        // Converts the screen height to dp and takes a third, then the next line converts it back
        // to pixels; for example, 2400 px at density 3 gives 800 dp / 3 ≈ 266.7 dp, about 800 px.
        val height = outMetrics.heightPixels / outMetrics.density / 3
        binding.surfaceView.layoutParams.height = height.dp
    }

    private fun setupListener() {
        // Each field moves focus to the next once it holds non-blank text; the fourth hides the
        // keyboard instead.
        binding.etFirstFigure.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s != null && s.isNotBlank()) {
                    binding.etSecondFigure.requestFocus()
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

        })

        binding.etSecondFigure.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s != null && s.isNotBlank()) {
                    binding.etThirdFigure.requestFocus()
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

        })

        binding.etThirdFigure.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s != null && s.isNotBlank()) {
                    binding.etFourthFigure.requestFocus()
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

        })

        binding.etFourthFigure.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s != null && s.isNotBlank()) {
                    binding.etFourthFigure.hideKeyboard()
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

        })

        // Debounces taps: after one tap, further taps are ignored until DEFAULT_DELAY_MS has
        // passed. When offline, the network toast is shown instead of sending.
        binding.btnSendAnswer.setOnClickListener(object : View.OnClickListener {

            private var notClicked = true
            private val delay = DEFAULT_DELAY_MS

            override fun onClick(view: View) {
                if (notClicked) {
                    notClicked = false
                    if (NetworkStateHelper.hasNetwork) sendAnswer()
                    else showNetworkToast()
                    view.postDelayed({ notClicked = true }, delay)
                }
            }
        })
    }

    override fun onDestroy() {
        // Cleared first, so guarded methods such as clear, setupFigures and showNetworkToast
        // return early if called during or after teardown.
        _binding = null
        presenter.stop()
        unregisterReceiver(networkReceiver)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // surfaceDestroyed nulls the holder and drawCaptcha returns early while it is null, so it
        // is fetched again here.
        surfaceHolder = _binding?.surfaceView?.holder
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {

    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        // Passes the surface's pixel width and height, taken after layout has applied the height
        // set in setupView.
        presenter.getIp(binding.surfaceView.width, binding.surfaceView.height)
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        surfaceHolder = null
    }

    override fun showDefaultError(e: DefaultError) {

    }

    /**
     * Layout, with 16-bit values little-endian: two skipped 16-bit values, four shape codes, a
     * 16-bit count, then records of one symbol byte followed by 16-bit x and y. Each record is 5
     * bytes, and 0..count is inclusive, so count + 1 records are read.
     */
    override fun drawCaptcha(byteBuffer: ByteBuffer) {
        if (surfaceHolder == null) return
        // Empties the four inputs and refocuses the first before the new captcha is drawn.
        clear()

        // two leading 16-bit values are read and not used
        getTwoBytes(byteBuffer.get(), byteBuffer.get())
        getTwoBytes(byteBuffer.get(), byteBuffer.get())

        val firstFigure = byteBuffer.get()
        val secondFigure = byteBuffer.get()
        val thirdFigure = byteBuffer.get()
        val fourthFigure = byteBuffer.get()
        // An unknown shape code throws here, before the canvas is locked.
        setupFigures(firstFigure, secondFigure, thirdFigure, fourthFigure)

        val count = getTwoBytes(byteBuffer.get(), byteBuffer.get())
        val rect = surfaceHolder?.lockCanvas()
        canvas = rect
        canvas?.drawColor(Color.WHITE)
        paint.isSubpixelText = true
        // Keyed by position, so two records at the same x and y keep only the later symbol.
        val points = mutableMapOf<Pair<Float, Float>, Int>()
        for (i in 0..count) {
            // The signed byte is drawn as its decimal text; byte 7 draws "7", and byte 0xF0 draws
            // "-16".
            val symbol = byteBuffer.get().toInt()
            val x =
                getTwoBytes(byteBuffer.get(), byteBuffer.get()).toFloat()
            val y =
                getTwoBytes(byteBuffer.get(), byteBuffer.get()).toFloat()

            points[Pair(x, y)] = symbol
        }
        points.keys.forEach { point ->
            val sym = points[point]
            canvas?.drawText(sym.toString(), point.first, point.second, paint)
        }
        // If lockCanvas returned null, the method returns without posting.
        surfaceHolder?.unlockCanvasAndPost(canvas ?: return)
    }

    private fun setupFigures(
        firstFigure: Byte,
        secondFigure: Byte,
        thirdFigure: Byte,
        fourthFigure: Byte
    ) {
        if (_binding == null) return
        binding.ivFirstFigure.setImageResource(getFigure(firstFigure))
        binding.ivSecondFigure.setImageResource(getFigure(secondFigure))
        binding.ivThirdFigure.setImageResource(getFigure(thirdFigure))
        binding.ivFourthFigure.setImageResource(getFigure(fourthFigure))
    }

    /**
     * Codes 0 to 3 select a shape drawable; any other value throws IllegalArgumentException, which
     * propagates out of drawCaptcha.
     */
    private fun getFigure(figure: Byte) = when (figure.toInt()) {
        0 -> R.drawable.ic_triangle_white
        1 -> R.drawable.ic_square_white
        2 -> R.drawable.ic_circle_white
        3 -> R.drawable.ic_rhombus_white
        else -> throw java.lang.IllegalArgumentException()
    }

    override fun showInvalidCaptcha() {
        AlertDialog.Builder(this)
            .setTitle(R.string.error_invalid_captcha_title)
            .setMessage(R.string.error_invalid_captcha_text)
            .setPositiveButton(R.string.error_invalid_captcha_btn_ok, null)
            .show()
    }

    private fun clear() {
        if (_binding == null) return
        binding.etFirstFigure.text.clear()
        binding.etSecondFigure.text.clear()
        binding.etThirdFigure.text.clear()
        binding.etFourthFigure.text.clear()
        binding.etFirstFigure.requestFocus()
    }

    /**
     * Joins the four fields in order: "1", "2", "3", "4" gives "1234". An empty field adds
     * nothing, so a shorter string is sent.
     */
    internal fun sendAnswer() {
        val answer =
            binding.etFirstFigure.text.toString() +
                    binding.etSecondFigure.text.toString() +
                    binding.etThirdFigure.text.toString() +
                    binding.etFourthFigure.text.toString()
        presenter.sendAnswer(answer, ip)
    }

    override fun showNetworkToast() {
        if (_binding == null) return
        NetworkToast.make(binding.root).show()
    }

    /**
     * Returns RESULT_OK to the caller with the options string under EXTRA_OPTIONS.
     */
    override fun closeCaptcha(extraOptions: String) {
        hideKeyboard()
        val intent = Intent()
        intent.putExtra(EXTRA_OPTIONS, extraOptions)
        setResult(RESULT_OK, intent)
        finish()
    }

    private fun getTwoBytes(lowByte: Byte, highByte: Byte): Int {
        // The infix calls bind left to right, so this is (low & 0xff) | ((high & 0xff) << 8). For
        // example, 0x34 and 0x12 give 0x1234 = 4660. Masking makes a byte of 0xFF count as 255
        // rather than -1, so the result stays within 0..65535.
        return 0xff and lowByte.toInt() or (0xff and highByte.toInt() shl 8)
    }

}
