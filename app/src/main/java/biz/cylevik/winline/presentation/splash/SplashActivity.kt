/*
 * Shows the launch animation and hands startup to SplashPresenter. Based on the presenter's
 * callbacks, it routes to the pin code, main, captcha or failed-to-connect screen. It also runs
 * the in-app update flow. When needLoadNewVersion reports a version, the code attaches to a
 * running download, installs an already saved file, opens a browser link, requests storage
 * permission and downloads, or asks the user through a forced or optional dialog that first checks
 * free space. Downloads run in UpdateService, which is bound in onResume and started as a
 * foreground service, and their results come back through updateProgress, newVersionDownloaded and
 * errorDownload.
 */
package biz.cylevik.winline.presentation.splash

import android.app.AlertDialog
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.StatFs
import android.view.View

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import androidx.core.view.isVisible

import biz.cylevik.base.BaseActivity
import biz.cylevik.base.extension.browse
import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.base.photo_utils.PermissionHelper
import biz.cylevik.winline.R
import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.network.MetricHelper
import biz.cylevik.winline.data.network.WebSocketClient
import biz.cylevik.winline.data.network.responses.DefaultError
import biz.cylevik.winline.databinding.ActivitySplashBinding
import biz.cylevik.winline.domain.helpers.SharedPreferencesManager
import biz.cylevik.winline.presentation.auth.AuthErrorPopupHelper
import biz.cylevik.winline.presentation.captcha.CaptchaActivity
import biz.cylevik.winline.presentation.failed_to_connect.FailedToConnectActivity
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.pincode.PinCodeActivity
import biz.cylevik.winline.presentation.pincode.input.PinCodeCompleteState
import biz.cylevik.winline.presentation.splash.DeeplinkProcessor.Deeplink
import biz.cylevik.winline.presentation.splash.service.UpdateService
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import biz.cylevik.winline.presentation.utils.helper.TimerHelper

import java.io.File
import java.io.IOException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import javax.net.ssl.SSLException

import org.koin.android.ext.android.getKoin

import pl.droidsonroids.gif.GifDrawable

class SplashActivity : BaseActivity(), SplashPresenter.View {

	/**
	 * Set in onCreate and cleared in onDestroy; the binding getter throws outside that span, which
	 * is why switchToRetry checks this field first.
	 */
	private var _binding: ActivitySplashBinding? = null
	/**
	 * A non-null value means an update dialog is showing, and needLoadNewVersion will not open a
	 * second one; every button path that leaves the flow sets it back to null.
	 */
	private var alertDialog: AlertDialog? = null
	private val binding
		get() = _binding!!
	/**
	 * Stored before the pin screen is launched so the pin result callback can forward it to the
	 * main screen.
	 */
	private var deeplink: Deeplink? = null
	private var gifFromResource: GifDrawable? = null
	/**
	 * Set once the user confirms the download-error dialog; after that the optional-update dialog
	 * opens the browser link instead of downloading again.
	 */
	private var isDownloadingError: Boolean = false
	private var loadingLottieView: View? = null
	private var permissionHelper: PermissionHelper? = null
	private var serviceIsBound = false
	private var tag: String? = null
	private var updateService: UpdateService? = null
	/**
	 * urlApk and versionName are saved before the storage permission request, because the
	 * permission-granted callback reads both and does nothing if either is null.
	 */
	private var urlApk: String? = null
	private var versionName: String? = null
	private val presenter: SplashPresenter by lazy {
		SplashPresenter(getKoin(), view = this@SplashActivity)
	}
	private val mainHandler = Handler(Looper.getMainLooper())
	/**
	 * Set by the permission-denied callback and sends later update attempts to the browser;
	 * startService clears it, and so does the forced dialog when an earlier try is recorded.
	 */
	private var isStoragePermissionDenied = false
	/**
	 * Result codes are compared with PinCodeCompleteState ordinals: FORGOT_PIN opens main in
	 * forgot-pin mode, CANCEL closes the splash, and any other code opens main with the saved
	 * deeplink. Set to null in onDestroy.
	 */
	private var showPinCode: ActivityResultLauncher<Intent>? =
		registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
			val result = it.resultCode
			when {
				result == PinCodeCompleteState.FORGOT_PIN.ordinal ->
					startActivity(MainActivity.createIntentForForgotPin(this))
				result == PinCodeCompleteState.CANCEL.ordinal -> finish()
				else -> showMainActivity(deeplink)
			}
		}

	/**
	 * updateService stays null until this connection arrives, so every call on it before then is
	 * skipped through the safe calls.
	 */
	private val serviceConnection = object : ServiceConnection {
		override fun onServiceConnected(className: ComponentName?, service: IBinder?) {
			(service as UpdateService.MyBinder).apply {
				updateService = this.getService()
			}
			serviceIsBound = true
		}

		override fun onServiceDisconnected(name: ComponentName?) {
			serviceIsBound = false
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		window.setBackgroundDrawable(null)
		_binding = ActivitySplashBinding.inflate(layoutInflater)
		setContentView(binding.root)
		showSplashForType()
		showIsTestBuild()
		setInsets(binding.root)
		setListeners()
		initPermissionHelper()

		// Runtime preferences and the auth popup counters are reset for each splash launch, and
		// filePath is set here before the presenter starts, since download, install and cleanup
		// all build paths from it.
		SharedPreferencesManager.clearRuntimePreferences(this)
		tag = intent.getStringExtra(EXTRA_TAG)
		filePath = "${getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)}/"
		AuthErrorPopupHelper.numberOfShow = 0
		AuthErrorPopupHelper.wasAuthError = false
		presenter.isUpdateFromProfile = intent.getBooleanExtra(EXTRA_UPDATE_FROM_PROFILE, false)
		presenter.loadStartTime = System.currentTimeMillis()
		// Any Boolean value selects the RESUMPTION timer, even false as sent by
		// launchAfterDeviceLocked; a missing extra selects APP_LAUNCH.
		when (intent.getSerializableExtra(EXTRA_NEED_LOADING)) {
			is Boolean -> TimerHelper.start(TimerHelper.Tag.RESUMPTION)
			else -> TimerHelper.start(TimerHelper.Tag.APP_LAUNCH)
		}
		AnalyticsUtils.startTrackingTimer()
	}

	private fun setListeners() {
		binding.btnRetry.onClickDebounce { retry() }
	}

	override fun onNewIntent(intent: Intent) {
		super.onNewIntent(intent)
		presenter.processDeeplink(intent, this@SplashActivity)
	}

	@Suppress("UNUSED")
	fun setTag(tag: String?) {
		this.tag = tag
	}

	override fun onResume() {
		super.onResume()
		bindService()
		checkDeviceLockedAndStart()
	}

	override fun onPause() {
		super.onPause()
		// Commits are disallowed and pending main-handler messages are dropped before the
		// presenter stops, so nothing queued runs while the activity is paused.
		isCommitsAllowed = false
		mainHandler.removeCallbacksAndMessages(null)
		presenter.stop()
	}

	private fun checkDeviceLockedAndStart() {
		// Commits are allowed again and the queued actions are run once, then cleared.
		isCommitsAllowed = true
		actions.forEach { it.run() }
		actions.clear()
		presenter.stopUpdate()
		// A null updateService (connection not yet made) counts as not downloading, so the
		// presenter starts normally; during a live download, only the progress views are shown and
		// the presenter listens to that version instead.
		if (updateService?.isFileDownloading() != true) {
			presenter.start()
		} else {
			updateService?.versionName?.let { versionName ->
				loadingLottieView?.isVisible = false
				binding.pbUpdate.isVisible = true
				binding.tvUpdate.isVisible = true
				presenter.startListeningDownload(versionName)
			}
		}

		AnalyticsUtils.reportEvent("App_Open", null)
		AnalyticsUtils.sendAppsFlyerEvent("App_Open", null)
	}

	fun retry() {
		presenter.loadStartData()
	}

	override fun processDeeplink() {
		presenter.processDeeplink(intent, this)
	}

	/**
	 * Detaches from download progress and swaps the loaders, the partners image and the update
	 * views for the error group with its retry button.
	 */
	override fun onError(e: Throwable) {
		presenter.removeDownloadingFileDisposable()
		binding.vgError.isVisible = true
		binding.vgLoaders.isVisible = false
		binding.ivPartners.isVisible = false
		clearAndHideUpdateViews()
		AnalyticsUtils.sendFirebaseEvent("app_load_no_network")
	}

	/**
	 * The cause is sent to the tracker as "socket" for network-type exceptions and
	 * "other_socket_error" otherwise; for example, SocketTimeoutException gives "socket" and
	 * IllegalStateException gives the other.
	 */
	override fun showDefaultError(e: DefaultError) {
		onError(e.e)
		when (e.e) {
			is WebSocketClient.PingException,
			is SocketException,
			is UnknownHostException,
			is SSLException,
			is SocketTimeoutException,
			is IOException,
			-> AnalyticsUtils.sendMyTrackerEventNoNetwork(
				"socket", e.e.javaClass.toString()
			)
			else -> AnalyticsUtils.sendMyTrackerEventNoNetwork(
				"other_socket_error", e.e.javaClass.toString()
			)
		}
	}

	/**
	 * Does nothing once the launcher is nulled in onDestroy; unlike openPinIntro, it reports load
	 * time and stops the socket timer before launching.
	 */
	override fun openEnterPin(deeplink: Deeplink?) {
		this.deeplink = deeplink
		showPinCode?.let {
			presenter.sendLoadTimeAnalytics()
			MetricHelper.stopSocketTimer()
			it.launch(PinCodeActivity.createIntentForApply(this))
		}
	}

	override fun openPinIntro(deeplink: Deeplink?) {
		this.deeplink = deeplink
		showPinCode?.launch(PinCodeActivity.createIntentForIntroPin(this))
	}

	override fun openMain(deeplink: Deeplink?) {
		presenter.sendLoadTimeAnalytics()
		showMainActivity(deeplink)
	}

	/**
	 * Without a deeplink, the main intent carries the tag taken from EXTRA_TAG or set through
	 * setTag.
	 */
	private fun showMainActivity(deeplink: Deeplink?) {
		when (deeplink) {
			null -> startActivity(MainActivity.createIntent(this, tag))
			else -> startActivity(MainActivity.createIntentForDeepLink(this, deeplink))
		}
	}

	private var filePath: String = ""
	/**
	 * The name comes from formatting AppRepository.FILE_NAME with versionName; a hit starts
	 * installation right away as a side effect before true is returned.
	 */
	private fun fileIsExist(versionName: String): Boolean {
		val file = File(filePath, String.format(AppRepository.FILE_NAME, versionName))
		if (file.exists()) {
			newVersionDownloaded(file)
			return true
		}
		return false
	}

	private fun fileIsDownloading(versionName: String): Boolean {
		if (updateService?.isFileDownloading() == true) {
			loadingLottieView?.isVisible = false
			binding.pbUpdate.isVisible = true
			binding.tvUpdate.isVisible = true
			presenter.listeningDownloadingFile(versionName)
			return true
		}
		return false
	}

	/**
	 * Only shows the progress views and asks for storage permission; the download itself starts in
	 * the granted callback from initPermissionHelper, which needs urlApk and versionName already
	 * set.
	 */
	private fun startDownloadUpdateAPK() {
		loadingLottieView?.isVisible = false
		binding.pbUpdate.isVisible = true
		binding.tvUpdate.isVisible = true
		permissionHelper?.checkStoragePermission(-1)
	}

	/**
	 * Checks run in order: attach to a running download, install an existing file, then open the
	 * browser when (a profile update has a blank link, or permission was denied) and no try is
	 * recorded. Next comes a direct download when launched with ACTION_NEED_UPDATE_APP, and last a
	 * dialog if none is showing. For example, the first profile update with a blank linkApk opens
	 * the browser and records a try.
	 */
	override fun needLoadNewVersion(
		type: String, message: String?, linkToBrowse: String,
		linkApk: String, versionName: String, isForcedUpdate: Boolean
	) {
		if (fileIsDownloading(versionName = versionName)) return
		if (fileIsExist(versionName = versionName)) return
		if (((presenter.isUpdateFromProfile &&
				(linkApk.isBlank() || linkToBrowse.isBlank())) ||
				isStoragePermissionDenied) &&
			presenter.isAlreadyTryLoad().not()
		) {
			presenter.saveInfoTryLoadApkAlreadyExecuting(true)
			browseToLink(linkToBrowse)
		} else if (intent.action == ACTION_NEED_UPDATE_APP &&
			presenter.isAlreadyTryLoad().not() &&
			isStoragePermissionDenied.not()
		) {
			urlApk = linkApk
			this.versionName = versionName
			startDownloadUpdateAPK()
		} else if (alertDialog == null) {
			// Free space on the data partition, in megabytes
			val fs = StatFs(Environment.getDataDirectory().absolutePath)
			// For example, 50,000 available blocks of 4096 bytes make 204,800,000 bytes, which is
			// 195 MB after the two integer divisions.
			val freeMemoryMb = (fs.availableBlocksLong * fs.blockSizeLong) / 1024 / 1024

			alertDialog = if (isForcedUpdate) {
				getForcedAlertDialog(
					type, message, linkToBrowse,
					linkApk, versionName, freeMemoryMb
				)
			} else {
				getNotForcedAlertDialog(
					type, message, linkToBrowse,
					linkApk, versionName, freeMemoryMb
				)
			}.show()

			// Restarts the splash animation behind the new dialog.
			gifFromResource?.reset()
		}
	}

	/**
	 * Not cancelable. When an earlier try is recorded, the permission-denied flag is cleared, the
	 * positive text becomes the repeat variant, and a negative button to the browser is added. The
	 * analytics source is "prinud_store" for the four listed store types and "prinud_site" for any
	 * other type.
	 */
	private fun getForcedAlertDialog(
		type: String, message: String?, linkToBrowse: String, linkApk: String, versionName: String,
		freeMemoryMb: Long
	): AlertDialog.Builder {
		AnalyticsUtils.sendFirebaseEvent("prinud")
		val alreadyTryLoad = presenter.isAlreadyTryLoad()
		if (alreadyTryLoad) isStoragePermissionDenied = false
		val textYes = when {
			alreadyTryLoad -> getString(R.string.need_app_update_dialog_yes_repeat)
			else -> getString(R.string.need_app_update_dialog_yes_update)
		}
		return AlertDialog.Builder(this@SplashActivity)
			.setTitle(R.string.need_app_update_dialog_title)
			.setMessage(message ?: getString(R.string.need_app_update_dialog_message))
			.setCancelable(false)
			.apply {
				val sendFirebaseSource = when (type) {
					"Huawei",
					"Xiaomi",
					"RuStore",
					"Samsung"
					-> "prinud_store"
					else                           -> "prinud_site"
				}
				val sendFirebaseMethod = if (alreadyTryLoad) {
					"prinud_inn_err"
				} else "prinud_in"
				// The comparison is strict, so exactly APK_SIZE_MB of free space counts as too
				// little. A download needs both links non-blank and permission not denied;
				// otherwise the browser opens.
				setPositiveButton(textYes) { _, _ ->
					// The update needs more free space than the APK size
					if (freeMemoryMb > APK_SIZE_MB) {
						urlApk = linkApk
						this@SplashActivity.versionName = versionName
						if (linkApk.isNotBlank() &&
							linkToBrowse.isNotBlank() &&
							!isStoragePermissionDenied
						) {
							AnalyticsUtils.sendFirebaseEvent(sendFirebaseMethod)
							startDownloadUpdateAPK()
						} else {
							AnalyticsUtils.sendFirebaseEvent(sendFirebaseSource)
							browseToLink(linkToBrowse)
						}
						alertDialog?.dismiss()
						alertDialog = null
					} else {
						lowMemoryAlertDialog(
							type,
							message,
							linkToBrowse,
							linkApk,
							versionName,
							true
						)
					}
				}
				if (alreadyTryLoad) {
					setNegativeButton(
						R.string.need_app_update_dialog_no
					) { _, _ ->
						if (freeMemoryMb > APK_SIZE_MB) {
							AnalyticsUtils.sendFirebaseEvent("prinud_site_err")
							browseToLink(linkToBrowse)
							alertDialog?.dismiss()
							alertDialog = null
						} else {
							lowMemoryAlertDialog(
								type,
								message,
								linkToBrowse,
								linkApk,
								versionName,
								true
							)
						}
					}
				}
			}
	}

	/**
	 * A blank link falls back to the URL from the string resources.
	 */
	private fun browseToLink(linkToBrowse: String) {
		val link = if (linkToBrowse.isBlank()) {
			getString(R.string.need_app_update_dialog_url)
		} else linkToBrowse
		browse(link)
	}

	/**
	 * Same space check as the forced dialog, but a recorded download error also forces the browser
	 * path. Cancel does not dismiss the flow; it calls listeningPreMatchData on the presenter so
	 * startup continues.
	 */
	private fun getNotForcedAlertDialog(
		type: String,
		message: String?,
		linkToBrowse: String,
		linkApk: String,
		versionName: String,
		freeMemoryMb: Long
	): AlertDialog.Builder {
		AnalyticsUtils.sendFirebaseEvent("neprinud_menu")
		return android.app.AlertDialog.Builder(this@SplashActivity)
			.setTitle(R.string.need_app_update_dialog_title)
			.setMessage(message ?: getString(R.string.need_app_update_dialog_message))
			.setCancelable(false)
			.setPositiveButton(R.string.need_app_update_dialog_yes_update) { _, _ ->
				AnalyticsUtils.sendFirebaseEvent("neprinud_update")
				if (freeMemoryMb > APK_SIZE_MB) {
					urlApk = linkApk
					this@SplashActivity.versionName = versionName
					if (isDownloadingError.not() &&
						linkApk.isNotBlank() &&
						linkToBrowse.isNotBlank() &&
						!isStoragePermissionDenied
					) {
						startDownloadUpdateAPK()
					} else {
						browseToLink(linkToBrowse)
					}
					alertDialog?.dismiss()
					alertDialog = null
				} else {
					lowMemoryAlertDialog(type, message, linkToBrowse, linkApk, versionName, false)
				}
			}
			.setNegativeButton(R.string.dialog_cancel) { _, _ ->
				AnalyticsUtils.sendFirebaseEvent("neprinud_cancel")
				presenter.listeningPreMatchData()
			}
	}

	/**
	 * OK clears the tracked dialog and runs needLoadNewVersion again with the same arguments, so
	 * free space is measured anew and the user can keep retrying until enough is freed.
	 */
	private fun lowMemoryAlertDialog(
		type: String,
		message: String?,
		linkToBrowse: String,
		linkApk: String,
		versionName: String,
		isForcedUpdate: Boolean
	) {
		AlertDialog.Builder(this@SplashActivity)
			.setMessage(R.string.need_app_update_low_memory)
			.setPositiveButton(R.string.dialog_ok) { _, _ ->
				alertDialog?.dismiss()
				alertDialog = null
				needLoadNewVersion(
					type,
					message,
					linkToBrowse,
					linkApk,
					versionName,
					isForcedUpdate
				)
			}
			.show()
	}

	/**
	 * Starts the service in the foreground and records a try; listening and the download request
	 * reach the service only if it is already bound, otherwise only the start and the try flag
	 * take effect.
	 */
	private fun startService(url: String, versionName: String) {
		Intent(this, UpdateService::class.java).let { intentService ->
			isStoragePermissionDenied = false
			intentService.action = "ACTION_START_OR_RESUME_SERVICE"
			ContextCompat.startForegroundService(this@SplashActivity, intentService)
			presenter.saveInfoTryLoadApkAlreadyExecuting(true)
			updateService?.startListening(versionName)
			updateService?.startUpdate(
				url = url,
				versionName = versionName,
				filePath = filePath
			)
		}
	}

	/**
	 * Hides the progress views and reloads start data through retry.
	 */
	override fun stopUpdateService() {
		clearAndHideUpdateViews()
		retry()
	}

	/**
	 * After the user confirms the modal error dialog, isDownloadingError is set so the next
	 * optional dialog falls back to the browser, and start data is reloaded.
	 */
	override fun errorDownload() {
		clearAndHideUpdateViews()
		alertDialog = AlertDialog.Builder(this)
			.setTitle(R.string.error_download_new_version_title)
			.setMessage(R.string.error_download_new_version_message)
			.setCancelable(false)
			.setPositiveButton(R.string.error_download_new_version_btn) { _, _ ->
				isDownloadingError = true
				retry()
				alertDialog?.dismiss()
				alertDialog = null
			}.show()
	}

	/**
	 * The serviceIsBound guard keeps repeated resumes from binding again; BIND_AUTO_CREATE creates
	 * the service if it is not running.
	 */
	private fun bindService() {
		if (serviceIsBound) return
		Intent(this, UpdateService::class.java).let {
			bindService(it, serviceConnection, BIND_AUTO_CREATE)
		}
	}

	private fun unBindService() {
		if (!serviceIsBound) return
		unbindService(serviceConnection)
	}

	/**
	 * On grant, the presenter listens to the saved version, and the service is started only if it
	 * is bound and idle. If the service is unbound, no download begins even though progress is
	 * being observed.
	 */
	private fun initPermissionHelper() {
		permissionHelper = PermissionHelper(
			activityResultRegistry,
			this,
			this,
			{ action ->
				val url = urlApk
				val version = versionName
				if (url != null && version != null) {
					presenter.listeningDownloadingFile(version)
					val service = updateService
					if (service != null && service.isFileDownloading().not()) {
						startService(url, version)
					}
				}
			},
			{ action ->
				isStoragePermissionDenied = true
			},
		)
	}

	/**
	 * If the presenter records an install intent as already sent, the file is deleted, the flag is
	 * cleared and start data reloads; otherwise an install view intent is built, the flag is set,
	 * and the intent is started.
	 */
	override fun newVersionDownloaded(file: File) {
		runAction {
			if (presenter.isAlreadyIntentSend()) {
				file.delete()
				presenter.saveInfoSendIntent(false)
				retry()
			} else {
				clearAndHideUpdateViews()
				val intent = Intent(Intent.ACTION_VIEW).apply {
					flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
				}
				// From API 24 on, the file is shared through the FileProvider authority
				// "$packageName.provider" with a read grant; older versions use a plain file Uri.
				val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
					intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
					intent.putExtra(Intent.EXTRA_NOT_UNKNOWN_SOURCE, true)
					FileProvider.getUriForFile(
						this,
						"$packageName.provider",
						file
					)
				} else {
					file.toUri()
				}
				intent.setDataAndType(uri, "application/vnd.android.package-archive")
				presenter.saveInfoSendIntent(true)
				startActivity(intent)
			}
		}
	}

	/**
	 * A negative value switches to an indeterminate bar with plain text; 42 gives a determinate
	 * bar at 42 and the percent text.
	 */
	override fun updateProgress(progress: Int) {
		if (progress >= 0) {
			binding.pbUpdate.isIndeterminate = false
			binding.pbUpdate.progress = progress
			binding.tvUpdate.text = getString(R.string.loading_new_version_with_percent, progress)
		} else {
			binding.pbUpdate.isIndeterminate = true
			binding.tvUpdate.text = getString(R.string.loading_new_version)
		}
	}

	private fun clearAndHideUpdateViews() {
		binding.pbUpdate.isVisible = false
		binding.pbUpdate.progress = 0
		binding.tvUpdate.isVisible = false
		binding.tvUpdate.text = getString(R.string.loading_new_version)
	}

	/**
	 * Removes every entry directly in the download folder, older APKs included; a missing folder
	 * is skipped.
	 */
	override fun deleteOldVersionIfNeed() {
		val dir = File(filePath)
		if (dir.exists() && dir.isDirectory) {
			dir.listFiles()?.forEach {
				it?.delete()
			}
		}
	}

	private fun showIsTestBuild() {
		binding.tvIsTestBuild.isVisible = false
	}

	/**
	 * Above API 28 the GIF plays once; on older versions a static background drawable is shown
	 * instead. loadingLottieView is the loader hidden during downloads.
	 */
	private fun showSplashForType() {
		loadingLottieView = binding.vBetSuccessImageGif
		when {
			Build.VERSION.SDK_INT > 28 -> {
				gifFromResource = GifDrawable(resources, R.drawable.euro_animation)
				binding.gifImageView.setImageDrawable(gifFromResource)
				gifFromResource?.loopCount = 1
				binding.gifImageView.isVisible = true
			}
			else -> {
				binding.gifImageView.isVisible = false
				binding.ivBackground.setImageDrawable(
					DrawableUtils.getDrawable(
						R.drawable.bg_splash_euro_with_image,
						this
					)
				)
			}
		}
	}

	/**
	 * Returns early once the binding is released. The loader stays hidden while a download runs or
	 * when the activity was opened with ACTION_NEED_UPDATE_APP.
	 */
	override fun switchToRetry() {
		if (_binding == null) return
		binding.vgError.isVisible = false
		binding.ivPartners.isVisible = true
		binding.vgLoaders.isVisible = true
		gifFromResource?.reset()
		loadingLottieView?.isVisible = when {
			updateService?.isFileDownloading() == true -> false
			intent.action == ACTION_NEED_UPDATE_APP -> false
			else -> true
		}
	}

	override fun onStop() {
		// The install-sent flag is reset when the activity stops while finishing.
		if (isFinishing) presenter.saveInfoSendIntent(false)
		super.onStop()
	}

	/**
	 * Stops update listening and unbinds before super.onDestroy, then drops view and launcher
	 * references.
	 */
	override fun onDestroy() {
		presenter.stopUpdate()
		unBindService()
		super.onDestroy()
		_binding = null
		showPinCode = null
		permissionHelper = null
		loadingLottieView = null
		gifFromResource = null
	}

	companion object {
		@Suppress("UNUSED")
		const val EXTRA_PUSH_TITLE = "biz.cylevik.winline.extras.PUSH_TITLE"

		@Suppress("UNUSED")
		const val EXTRA_LOCAL_PUSH_ID = "biz.cylevik.winline.extras.LOCAL_PUSH_ID"
		private const val ACTION_NEED_UPDATE_APP = "ACTION_NEED_UPDATE_APP"
		/**
		 * Free-space threshold in megabytes, used in strict greater-than checks by both update
		 * dialogs.
		 */
		private const val APK_SIZE_MB = 105
		private const val EXTRA_NEED_LOADING = "biz.cylevik.winline.extras.NEED_LOADING"
		private const val EXTRA_TAG = "biz.cylevik.winline.extras.TAG"
		private const val EXTRA_UPDATE_FROM_PROFILE = "EXTRA_UPDATE_FROM_PROFILE"

		/**
		 * Sets the global AnalyticsUtils.isFromPush when the intent is built, not when the splash
		 * starts; the local push id is added only when non-null.
		 */
		fun showSplashForDeeplink(
			context: Context,
			url: String,
			action: String,
			broadcastId: Int?,
			isExternalLink: Boolean,
			pushTitle: String,
			localPushId: Int?,
		) =
			Intent(context, SplashActivity::class.java).apply {
				this.action = action
				putExtra("biz.cylevik.winline.extras.URL", url)
				putExtra("biz.cylevik.winline.extras.BROADCAST_ID", broadcastId)
				putExtra("biz.cylevik.winline.extras.EXTRA_IS_EXTERNAL_LINK", isExternalLink)
				putExtra(EXTRA_PUSH_TITLE, pushTitle)
				localPushId?.let { putExtra(EXTRA_LOCAL_PUSH_ID, it) }
				flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
				AnalyticsUtils.isFromPush = true
			}

		/**
		 * The false EXTRA_NEED_LOADING value still selects the RESUMPTION timer in onCreate, and
		 * the tag is added only when present.
		 */
		fun launchAfterDeviceLocked(context: Context, tag: String?) =
			Intent(context, SplashActivity::class.java).apply {
				putExtra(EXTRA_NEED_LOADING, false)
				tag?.let { putExtra(EXTRA_TAG, tag) }
				flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
			}

		/**
		 * The action makes needLoadNewVersion try a direct download and keeps the loader hidden,
		 * while the extra sets presenter.isUpdateFromProfile.
		 */
		fun getIntentForUpdateAppInProfile(context: Context): Intent =
			Intent(context, SplashActivity::class.java).apply {
				action = ACTION_NEED_UPDATE_APP
				putExtra(EXTRA_UPDATE_FROM_PROFILE, true)
			}
	}


	/**
	 * Only RESULT_OK is handled; a missing EXTRA_OPTIONS string becomes empty before it is passed
	 * to the presenter.
	 */
	private val captchaLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
		ActivityResultContracts.StartActivityForResult()
	) { result: ActivityResult ->
		if (result.resultCode == RESULT_OK) {
			val extraOptions = result.data?.getStringExtra("EXTRA_OPTIONS").orEmpty()
			presenter.extraOptions = extraOptions
		}
	}

	override fun openCaptcha() {
		captchaLauncher.launch(CaptchaActivity.newIntent(this))
	}

	/**
	 * Closes the splash before opening the failure screen with the given code.
	 */
	override fun openFailedToConnect(errorCode: Int) {
		finish()
		startActivity(FailedToConnectActivity.newIntent(this, errorCode))
	}
}
