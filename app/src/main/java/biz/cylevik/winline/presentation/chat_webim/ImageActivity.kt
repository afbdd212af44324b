/*
 * Shows one image, taken from the launching intent's data URI, full screen, and lets the user save
 * it to the public Downloads folder. onCreate inflates the binding, sets up the toolbar and a
 * PermissionHelper. onStart then loads the URI as a bitmap with Glide and swaps the progress bar
 * for the lazily added image view. The save menu item asks for confirmation, then runs the storage
 * permission check, whose granted callback enqueues a DownloadManager request for the same URI.
 * The binding and the helper are dropped in onDestroy.
 */
package biz.cylevik.winline.presentation.chat_webim

import android.app.AlertDialog
import android.app.DownloadManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import biz.cylevik.base.photo_utils.PermissionHelper
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ActivityImageBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class ImageActivity : AppCompatActivity() {

    private var binding: ActivityImageBinding? = null
    /**
     * Read from the intent in onStart, and used again as the download source when saving.
     */
    private var imageUri: Uri? = null
    private var permissionHelper: PermissionHelper? = null

    /**
     * The layout binds no image view, so one is added under the toolbar and the progress bar,
     * hidden until the bitmap arrives.
     */
    private val imageView: ImageView by lazy {
        ImageView(this).also {
            it.visibility = View.GONE
            binding?.root?.addView(
                it, 0,
                FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityImageBinding.inflate(layoutInflater).also { setContentView(it.root) }
        initActionBar()
        initPermissionHelper()
    }

    override fun onStart() {
        super.onStart()

        // onStart runs each time the activity becomes visible again, so the image is loaded again
        // on every start, not only once.
        val intent = intent ?: return
        imageUri = intent.data
        imageUri?.let {

            Glide.with(this)
                .asBitmap()
                .load(it)
                .into(object : CustomTarget<Bitmap>() {

                    // The first use of imageView here creates it and inserts it at child index 0,
                    // below the toolbar and progress bar.
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        binding?.apply {
                            progressBar.visibility = View.GONE
                            imageView.visibility = View.VISIBLE
                            imageView.setImageBitmap(resource)
                        }
                    }

                    // Nothing is done when Glide clears the request, so no placeholder replaces
                    // the bitmap.
                    override fun onLoadCleared(placeholder: Drawable?) = Unit
                })
        }
    }

    private fun initActionBar() {
        val binding = binding ?: return
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(false)
        }
    }

    private fun showMessage(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.image_menu, menu)
        return true
    }

    private fun initPermissionHelper() {
        // downloadImage is the granted callback, so saving only proceeds through this helper's
        // permission flow.
        permissionHelper = PermissionHelper(
            activityResultRegistry = activityResultRegistry,
            lifecycleOwner = this,
            context = this,
            grantedStorageCallback = { downloadImage() },
            null
        )
    }

    private fun downloadImage() {
        // The current time in milliseconds goes into the name, so saves made at different moments
        // get distinct file names.
        val fileName = getString(R.string.def_image_name, System.currentTimeMillis())
        showMessage(getString(R.string.saving_file, fileName))

        val downloadManager = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // The download fetches the URI again instead of writing out the bitmap already on screen.
        val request: DownloadManager.Request = DownloadManager.Request(imageUri)
        request.apply {
            setTitle(fileName)
            // The downloaded file is marked for media scanning.
            allowScanningByMediaScanner()
            // A system notification stays visible after the download completes.
            setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
        }

        downloadManager.enqueue(request)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            android.R.id.home -> {
                // Routed through onBackPressed so the toolbar's up arrow plays the same slide-out
                // animation as the back key.
                onBackPressed()
                return true
            }
            R.id.save_image -> {
                AlertDialog.Builder(this).run {
                    setMessage(R.string.save_image)
                    setNegativeButton(R.string.cancel) { _, _ ->  }
                    // Choosing yes starts the storage permission check. Saving happens only once
                    // storage access is granted.
                    setPositiveButton(R.string.yes) { _, _ -> permissionHelper?.checkStoragePermission(-1) }
                    create()
                }.show()
            }
        }

        // The save_image branch does not return early, so its result comes from the superclass.
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right)
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
        permissionHelper = null
    }
}
