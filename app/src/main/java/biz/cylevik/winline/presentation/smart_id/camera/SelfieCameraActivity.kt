package biz.cylevik.winline.presentation.smart_id.camera

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import biz.cylevik.base.BaseActivity
import biz.cylevik.base.Timber
import biz.cylevik.winline.data.network.responses.DefaultError
import biz.cylevik.winline.databinding.ActivityCameraBinding
import biz.cylevik.winline.presentation.smart_id.FaceRecognizer
import biz.cylevik.winline.presentation.utils.WinSchedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import org.koin.android.ext.android.getKoin

/**
 * Selfie step of the scan identification: shows the front camera and, on the button, compares the
 * face in the frame with the photo of the scanned passport (CameraRecognizeResultHolder). Finishes
 * with RESULT_OK and the similarity in [EXTRA_SCORING] (-1.0 when there is no passport photo), or
 * cancelled on back or error.
 */
class SelfieCameraActivity : BaseActivity(), CameraPresenter.View {

    companion object {
        private const val REQUEST_CAMERA_PERMISSION = 1
        private const val EXTRA_SCORING = "biz.cylevik.winline.extras.SELFIE_SCORING"
        private const val NO_SCORING = -1.0

        fun startIntent(context: Context) = Intent(context, SelfieCameraActivity::class.java)

        fun unpackIntentScoring(intent: Intent?): Double? =
            intent?.takeIf { it.hasExtra(EXTRA_SCORING) }?.getDoubleExtra(EXTRA_SCORING, NO_SCORING)
    }

    private var binding: ActivityCameraBinding? = null
    private var presenter: CameraPresenter? = null

    private var bundleConfig: ByteArray? = null
    private var signature: String? = null
    private var compareDisposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = CameraPresenter(getKoin(), view = this)
        binding = ActivityCameraBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        setWindowInsets(binding!!.root)
        onBackPressedDispatcher.addCallback {
            setResult(RESULT_CANCELED)
            finish()
        }
        binding?.vMatching?.visibility = View.GONE
        binding?.btnStart?.setOnClickListener { compareFaces() }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            presenter?.start()
        } else {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), REQUEST_CAMERA_PERMISSION)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            if (grantResults.any { it == PackageManager.PERMISSION_GRANTED }) presenter?.start() else exitWithError()
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /** The bundle and key the face comparison needs have come; the front camera is started. */
    override fun initPassportRecognizer(bundleConfig: ByteArray, signature: String?) {
        if (signature == null) {
            exitWithError()
            return
        }
        this.bundleConfig = bundleConfig
        this.signature = signature
        val future = ProcessCameraProvider.getInstance(this)
        future.addListener({
            try {
                val cameraView = binding?.cameraView ?: return@addListener
                val preview = Preview.Builder().build().also { it.setSurfaceProvider(cameraView.surfaceProvider) }
                val provider = future.get()
                provider.unbindAll()
                provider.bindToLifecycle(this, CameraSelector.DEFAULT_FRONT_CAMERA, preview)
            } catch (e: Throwable) {
                Timber.e(e)
                exitWithError()
            }
        }, ContextCompat.getMainExecutor(this))
    }

    private fun compareFaces() {
        val config = bundleConfig ?: return
        val key = signature ?: return
        val frame = binding?.cameraView?.bitmap ?: return
        if (compareDisposable?.isDisposed == false) return
        binding?.pbLoading?.visibility = View.VISIBLE
        val passportPhoto = CameraRecognizeResultHolder.result?.photoValue.orEmpty()
        compareDisposable = Single.fromCallable {
            if (passportPhoto.isEmpty()) NO_SCORING
            else FaceRecognizer().getFaceCompare(config, passportPhoto, frame, key)
        }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ scoring ->
                CameraRecognizeResultHolder.resultBitmap = frame
                setResult(RESULT_OK, Intent().putExtra(EXTRA_SCORING, scoring))
                finish()
            }, {
                Timber.e(it)
                exitWithError()
            })
    }

    private fun exitWithError() {
        onBackPressedDispatcher.onBackPressed()
    }

    override fun setErrorRequestState() {
        exitWithError()
    }

    override fun showDefaultError(e: DefaultError) {}

    override fun onDestroy() {
        super.onDestroy()
        compareDisposable?.dispose()
        presenter?.stop()
        binding = null
    }
}
