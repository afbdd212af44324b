/*
 * Runs a back-camera screen that feeds frames to a passport recognizer until it reports a terminal
 * result. Once camera permission is held, the presenter loads the recognizer config and calls
 * initPassportRecognizer, which opens a recognizer session and then binds a preview and a frame
 * analyzer to the activity lifecycle. Frames are analyzed only after the start button is tapped.
 * Each frame is copied out of its YUV planes, turned upright, cropped to the preview viewport and
 * passed to the recognizer under a lock that it shares with onDestroy. A terminal result is handed
 * over through CameraRecognizeResultHolder before finishing with RESULT_OK; cancel, denied
 * permission, a missing signature and analysis exceptions leave through the back dispatcher
 * instead.
 */
package biz.cylevik.winline.presentation.smart_id.camera

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.os.Bundle
import android.util.Rational
import android.util.Size
import androidx.activity.addCallback
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.core.UseCaseGroup
import androidx.camera.core.ViewPort
import androidx.camera.core.resolutionselector.ResolutionSelector
import androidx.camera.core.resolutionselector.ResolutionStrategy
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import biz.cylevik.base.BaseActivity
import biz.cylevik.base.Timber
import biz.cylevik.winline.data.network.responses.DefaultError
import biz.cylevik.winline.databinding.ActivityCameraBinding
import biz.cylevik.winline.presentation.smart_id.PassportRecognizer
import biz.cylevik.winline.presentation.smart_id.RecognizeResultProcessor
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import com.google.common.util.concurrent.ListenableFuture
import com.garretec.common.Image
import com.garretec.common.Rectangle
import com.garretec.common.YUVDimensions
import com.garretec.common.YUVType
import com.garretec.id.IdResult
import java.nio.ByteBuffer
import java.util.concurrent.Executors
import org.koin.android.ext.android.getKoin

class CameraActivity : BaseActivity(), CameraPresenter.View {
    private var binding: ActivityCameraBinding? = null
    private var presenter: CameraPresenter? = null

    private var passportRecognizer: PassportRecognizer? = null
    /**
     * Set on the UI thread by the start button and cleared there or on the analyzer thread; the
     * analyzer drops every frame while it is false.
     */
    private var isAnalysis = false
    /**
     * Becomes true once the first analyzed frame has fixed width, height, rotation and crop; it is
     * never reset, so those values hold for the activity's life.
     */
    private var isInit = false
    private var width = 0
    private var height = 0
    /**
     * Quarter turns passed to Image.Rotate90, e.g. 270 degrees gives 3.
     */
    private var rotationTimes = 0
    private var cropRect: Rectangle? = null
    /**
     * Guards passportRecognizer between the analyzer thread, which calls processFrame, and
     * onDestroy, which destroys it and sets it to null.
     */
    private val recognizerLock = Any()
    private var cameraProviderFuture: ListenableFuture<ProcessCameraProvider>? = null
    /**
     * Base64 snapshot of the frame with the best template confidences so far, maintained by
     * bestDocumentFrameFinder.
     */
    private var bestImageFrame = ""
    /**
     * Maps each template name to the confidence recorded when bestImageFrame was last taken for
     * it.
     */
    private val frameImageTemplatesInfo: HashMap<String, Double> = HashMap()
    private val isBestImageFrameEnabled = true
    private var imageRotationDegrees = 0

    companion object {
        private const val RESOLUTION_WIDTH = 720
        private const val RESOLUTION_HEIGHT = 1280
        private const val REQUEST_CAMERA_PERMISSION = 1
        /**
         * Result code set by the back callback, so the caller can tell cancels and errors apart
         * from RESULT_OK.
         */
        private const val ACTIVITY_RESULT_ON_BACK_PRESSED = 5
        fun startIntent(context: Context) = Intent(context, CameraActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsUtils.sendGlobalMyTrackerEventWithoutStore("kyc_passport_scan")
        presenter = CameraPresenter(getKoin(), view = this)
        binding = ActivityCameraBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        setWindowInsets(binding!!.root)
        setupListeners()
        // The first tap starts frame analysis and relabels the button as cancel; the next tap
        // leaves through the back path.
        binding?.btnStart?.setOnClickListener {
            if (isAnalysis) {
                isAnalysis = false
                exitWithError()
            } else {
                AnalyticsUtils.sendGlobalMyTrackerEventWithoutStore("kyc_passport_scan_start")
                isAnalysis = true
                binding?.btnStart?.text = "Отмена"
            }
        }
        // The presenter starts only once permission is held, either here or in
        // onRequestPermissionsResult, because its result leads straight to opening the camera.
        if (checkCameraPermission()) {
            presenter?.start()
        } else {
            requestCameraPermission()
        }
    }

    private fun initCamera() {
        // Runs on the main executor once the provider future completes; a failure here is only
        // logged.
        cameraProviderFuture!!.addListener({
            try {
                val cameraProvider = cameraProviderFuture!!.get()
                bindPreview(cameraProvider)
            } catch (e: Throwable) {
                Timber.e(e)
            }
        }, ContextCompat.getMainExecutor(this))
    }

    private fun bindPreview(cameraProvider: ProcessCameraProvider) {
        val activity: CameraActivity = this

        // 1. Инициализация
        val ui = binding ?: return
        val cameraView = ui.cameraView ?: return
        val rotation = windowManager.defaultDisplay.rotation
        val preview = Preview.Builder().build()
            .also {
                it.setSurfaceProvider(cameraView.surfaceProvider)
            }

        val cameraSelector = CameraSelector.Builder()
            .requireLensFacing(CameraSelector.LENS_FACING_BACK)
            .build()

        // Asks for 720x1280, falling back to the closest larger size and then to a smaller one.
        val resolutionStrategy = ResolutionStrategy(
            Size(RESOLUTION_WIDTH, RESOLUTION_HEIGHT),
            ResolutionStrategy.FALLBACK_RULE_CLOSEST_HIGHER_THEN_LOWER
        )

        val resolutionSelector = ResolutionSelector.Builder()
            .setResolutionStrategy(resolutionStrategy)
            .build()

        val imageAnalyzer = ImageAnalysis.Builder()
            .setResolutionSelector(resolutionSelector)
            .setOutputImageFormat(ImageAnalysis.OUTPUT_IMAGE_FORMAT_YUV_420_888)
            .setTargetRotation(rotation)
            .build()

        // The viewport takes the preview view's aspect ratio. Because the use case group shares
        // it, CameraX gives analysis frames a crop rect that matches what the preview shows.
        val resolution = Rational(cameraView.width, cameraView.height)
        val viewPort = ViewPort.Builder(resolution, rotation).build()

        val useCaseGroup = UseCaseGroup.Builder()
            .addUseCase(preview)
            .setViewPort(viewPort)
            .addUseCase(imageAnalyzer)
            .build()

        // 2. Отображение камеры и анализ кадров
        imageAnalyzer.setAnalyzer(
            Executors.newSingleThreadExecutor()
        ) { imageProxy ->

            // Анализ по кнопке старт\стоп
            if (!isAnalysis) {
                imageProxy.close()
                return@setAnalyzer
            }

            // Runs on the first frame that arrives while analysis is on. Frames come from one
            // single-thread executor, so they are handled one at a time.
            if (!isInit) {
                imageRotationDegrees = imageProxy.getImageInfo().rotationDegrees
                rotationTimes = imageRotationDegrees / 90
                bestImageFrame = ""
                frameImageTemplatesInfo.clear()
                val cropRect: Rect = imageProxy.cropRect
                // Width and height come from the frame; cropRect is swapped only for 90 or 270
                // degree rotation.
                activity.width = imageProxy.width
                activity.height = imageProxy.height
                // At 90 or 270 degrees the frame is rotated before it is cropped, so the crop
                // rect's origin pair and size pair are swapped, e.g. left 0, top 160, right 1280,
                // bottom 880 gives Rectangle(160, 0, 720, 1280).
                if (imageRotationDegrees != 0 && imageRotationDegrees != 180) {
                    // After rotation the frame's width runs along the view's height, e.g. a
                    // 1280-wide frame in a 1920-high view gives scale 1.5.
                    ui.vMatching.setScale(cameraView.height.toFloat() / activity.width)
                    activity.cropRect = Rectangle(
                        cropRect.top,
                        cropRect.left,
                        cropRect.bottom - cropRect.top,
                        cropRect.right - cropRect.left
                    )
                } else {
                    ui.vMatching.setScale(cameraView.height.toFloat() / activity.height)
                    activity.cropRect = Rectangle(
                        cropRect.left,
                        cropRect.top,
                        cropRect.right - cropRect.left,
                        cropRect.bottom - cropRect.top
                    )
                }
                this@CameraActivity.isInit = true
            }
            var idResult: IdResult?
            try {
                val planes0 = imageProxy.planes[0]
                val planes1 = imageProxy.planes[1]
                val planes2 = imageProxy.planes[2]
                // The strides of all three planes, plus the frame size, let Image.FromYUV read
                // padded rows and spaced chroma samples.
                val YUVDimensions = YUVDimensions(
                    planes0.pixelStride, planes0.rowStride,
                    planes1.pixelStride, planes1.rowStride,
                    planes2.pixelStride, planes2.rowStride,
                    this.width, this.height, YUVType.YUVTYPE_420_888
                )
                // Each plane is copied into an array sized for the full frame height, so the
                // chroma arrays are larger than the data they hold.
                val y = getByteArrayFromByteBuffer(
                    planes0.buffer,
                    this.height,
                    planes0.rowStride
                )

                val u = this.getByteArrayFromByteBuffer(
                    planes1.buffer,
                    this.height,
                    planes1.rowStride
                )

                val v = this.getByteArrayFromByteBuffer(
                    planes2.buffer,
                    this.height,
                    planes2.rowStride
                )
                val image = Image.FromYUV(y, u, v, YUVDimensions)
                // The image is rotated first and cropped second, matching the rect that was built
                // for the rotated orientation.
                image.Rotate90(rotationTimes)
                image.Crop(cropRect)

                // Holding the lock keeps onDestroy from destroying the recognizer in the middle of
                // a frame; if the recognizer is already gone, the frame is closed and skipped.
                idResult = synchronized(recognizerLock) {
                    val recognizer = passportRecognizer
                    if (recognizer == null) {
                        imageProxy.close()
                        return@setAnalyzer
                    }
                    recognizer.processFrame(image)
                }
                if (idResult == null) {
                    // The frame is closed so the analyzer keeps receiving frames.
                    imageProxy.close()
                    return@setAnalyzer
                }
                if (isBestImageFrameEnabled) {
                    bestDocumentFrameFinder(idResult, image)
                }
            } catch (e: Exception) {
                // Any exception from conversion or recognition leaves the screen through the back
                // path.
                exitWithError()
                return@setAnalyzer
            }

            ui.vMatching.drawMatching(idResult)

            // On a terminal result, analysis stops and the processed result goes into
            // CameraRecognizeResultHolder. Then finish is posted to the UI thread, because this
            // code runs on the analyzer thread.
            if (idResult!!.GetIsTerminal()) {
                imageAnalyzer.clearAnalyzer()
                val resultHandler =
                    RecognizeResultProcessor()
                resultHandler.processResult(idResult)
                CameraRecognizeResultHolder.result = resultHandler
                activity.isAnalysis = false
                runOnUiThread {
                    setResult(RESULT_OK)
                    finish()
                }
            }

            imageProxy.close()
        }

        // Unbinding first stops a repeated call from binding the use cases twice; binding to this
        // activity ties the camera to its lifecycle.
        cameraProvider.unbindAll()
        cameraProvider.bindToLifecycle(this, cameraSelector, useCaseGroup)
    }

    private fun checkCameraPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED
    }

    private fun requestCameraPermission() {
        ActivityCompat.requestPermissions(
            this,
            arrayOf(Manifest.permission.CAMERA),
            REQUEST_CAMERA_PERMISSION
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            // Any granted entry counts, since only the camera permission is requested.
            if (grantResults.any { it == PackageManager.PERMISSION_GRANTED }) {
                presenter?.start()
            } else {
                exitWithError()
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Keeps bestImageFrame as the frame whose template confidences all beat the stored ones. A
     * template seen for the first time is recorded, and the frame is snapshotted at once. A
     * template that is not fully presented counts as 0. needToReplace turns false if any stored
     * confidence is at least the new one, so only a strict gain on every detected template
     * replaces the snapshot. E.g. with passport stored at 0.6, a fully presented 0.8 replaces it,
     * but the same frame marked not fully presented is kept out.
     */
    private fun bestDocumentFrameFinder(idResult: IdResult, img: Image?) {
        if (idResult.GetTemplateDetectionResultsCount() == 0) return
        var needToReplace = true
        for (i in 0 until idResult.GetTemplateDetectionResultsCount()) {
            val documentName = idResult.GetTemplateDetectionResult(i).GetTemplateName()
            var confidence = idResult.GetTemplateDetectionResult(i).GetConfidence()
            val fullyPresented =
                idResult.GetTemplateDetectionResult(i).GetAttribute("fully_presented")
            if (fullyPresented == "false") confidence = 0.0
            if (!frameImageTemplatesInfo.containsKey(documentName)) {
                frameImageTemplatesInfo[documentName] = confidence
                bestImageFrame = img!!.GetBase64String().GetCStr()
            }
            if (needToReplace && frameImageTemplatesInfo[documentName]!! >= confidence) needToReplace =
                false
        }
        if (needToReplace) {
            for (i in 0 until idResult.GetTemplateDetectionResultsCount()) {
                val documentName = idResult.GetTemplateDetectionResult(i).GetTemplateName()
                val confidence = idResult.GetTemplateDetectionResult(i).GetConfidence()
                // The replacement stores raw confidences, without zeroing the templates that are
                // not fully presented.
                frameImageTemplatesInfo[documentName] = confidence
            }
            bestImageFrame = img!!.GetBase64String().GetCStr()
        }
    }

    /**
     * Copies the buffer's remaining bytes into the start of an array of canvasHeight*rowStride
     * bytes; bytesArray serves only for its size. The rest of the array stays zero, e.g. height
     * 720 and rowStride 1280 give 921600 bytes, of which a 4:2:0 chroma plane fills about half.
     */
    private fun getByteArrayFromByteBuffer(
        byteBuffer: ByteBuffer,
        canvasHeight: Int,
        rowStride: Int
    ): ByteArray {
        val bytesArray = ByteArray(byteBuffer.remaining())
        val buffer = ByteArray(canvasHeight * rowStride)
        byteBuffer[buffer, 0, bytesArray.size]
        return buffer
    }

    private fun exitWithError() {
        // Errors reuse the back callback, so they finish with ACTIVITY_RESULT_ON_BACK_PRESSED.
        onBackPressedDispatcher.onBackPressed()
    }

    private fun setupListeners() {
        onBackPressedDispatcher.addCallback {
            AnalyticsUtils.sendGlobalMyTrackerEventWithoutStore("kyc_passport_scan_close")
            setResult(ACTIVITY_RESULT_ON_BACK_PRESSED)
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs under the recognizer lock, so a frame already in processFrame finishes before the
        // session is cleared and the recognizer destroyed; setting it to null makes later frames
        // skip.
        synchronized(recognizerLock) {
            if (passportRecognizer != null) {
                passportRecognizer!!.clearSession()
                passportRecognizer!!.destroy()
                passportRecognizer = null
            }
        }
        presenter?.stop()
        binding = null
    }

    /**
     * Called by the presenter on the main thread with the loaded config; without a signature the
     * screen exits.
     */
    override fun initPassportRecognizer(bundleConfig: ByteArray, signature: String?) {
        if (signature == null) {
            exitWithError()
            return
        }
        passportRecognizer = PassportRecognizer().apply {
            init(bundleConfig)
        }
        passportRecognizer!!.createSession(signature)
        cameraProviderFuture = ProcessCameraProvider.getInstance(this)
        // Posted to the view, so bindPreview, which sizes the viewport from the view's width and
        // height, runs after layout.
        binding?.cameraView?.post { initCamera() }
        // Clears any result left from an earlier scan before a new one can be stored.
        CameraRecognizeResultHolder.result = null
    }

    override fun setErrorRequestState() {
    }

    override fun showDefaultError(e: DefaultError) {
    }
}
