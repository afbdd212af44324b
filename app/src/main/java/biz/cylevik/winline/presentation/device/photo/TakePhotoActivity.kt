package biz.cylevik.winline.presentation.device.photo

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/**
 * Активити-обертка для [TakePhotoFragment]
 */
class TakePhotoActivity : AppCompatActivity(),
    TakePhotoFragment.Callback {

    /**
     * The fragment is added without a view, so it only drives the camera or gallery flow and
     * reports back through Callback.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment is added only on first creation; after recreation the manager restores it
        // under the same tag.
        if (savedInstanceState == null) {
            // Throws if the intent lacks a photo type, so launch only through newCameraIntent or
            // newGalleryIntent.
            val type = intent.getSerializableExtra(EXTRA_PHOTO_TYPE) as PhotoType
            val itemPosition = intent.getIntExtra(EXTRA_ITEM_POSITION, -1)
            val fragment: Fragment = when (type) {
                PhotoType.CAMERA -> TakePhotoFragment.newCameraInstance(itemPosition)
                PhotoType.GALLERY -> TakePhotoFragment.newGalleryInstance(itemPosition)
            }
            supportFragmentManager.beginTransaction()
                .add(fragment, PHOTO_FRAGMENT_TAG)
                .commit()
        } else {
            val fragment = supportFragmentManager.findFragmentByTag(PHOTO_FRAGMENT_TAG)
                    as? TakePhotoFragment
            // After recreation a callback may have been missed, so the stored state decides:
            // cancelled closes, a ready path finishes with a result, otherwise the activity waits.
            when {
                fragment?.cancelled == true -> finish()
                // The position is taken from the launching intent, as the fragment was created with it.
                fragment != null -> fragment.photoFilePath?.also {
                    finishWithResult(it, intent.getIntExtra(EXTRA_ITEM_POSITION, -1))
                }
            }
        }
    }

    override fun onPhotoTaken(photoFilePath: String, position: Int) {
        finishWithResult(photoFilePath, position)
    }

    override fun onCancelled() {
        finish()
    }

    /**
     * The position is echoed back so the caller can tell which item the photo belongs to.
     */
    private fun finishWithResult(photoFilePath: String, position: Int = -1) {
        val intent = Intent()
        intent.putExtra(EXTRA_PHOTO_FILE_PATH, photoFilePath)
        intent.putExtra(EXTRA_ITEM_POSITION, position)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    companion object {

        private const val EXTRA_PHOTO_TYPE = "biz.cylevik.winline.extra.TAKE_PHOTO_TYPE"
        private const val EXTRA_PHOTO_FILE_PATH = "biz.cylevik.winline.extra.PHOTO_FILE_PATH"
        private const val EXTRA_ITEM_POSITION = "biz.cylevik.winline.extra.ITEM_POSITION"
        /**
         * Must stay stable across recreation, since the restored fragment is found by this tag.
         */
        private const val PHOTO_FRAGMENT_TAG = "view_state"

        /**
         * Создает интент, который запускает активити для съёмки фото.
         *
         * @param context контекст
         * @param position опциональная доп информация, пробрасываемая в результирующий интент
         *
         * @return готовый интент для [Activity.startActivityForResult]
         */
        fun newCameraIntent(context: Context, position: Int): Intent {
            val intent = Intent(context, TakePhotoActivity::class.java)
            intent.putExtra(EXTRA_PHOTO_TYPE, PhotoType.CAMERA)
            intent.putExtra(EXTRA_ITEM_POSITION, position)
            return intent
        }

        /**
         * Создает интент, который запускает активити для взятия фото из галереи
         *
         * @param context     контекст
         * @param position опциональная доп информация, пробрасываемая в результирующий интент
         *
         * @return готовый интент для [Activity.startActivityForResult].
         */
        fun newGalleryIntent(context: Context, position: Int): Intent {
            val intent = Intent(context, TakePhotoActivity::class.java)
            intent.putExtra(EXTRA_PHOTO_TYPE, PhotoType.GALLERY)
            intent.putExtra(EXTRA_ITEM_POSITION, position)
            return intent
        }

        /**
         * Распаковывает из переданного интента путь к полученному через активити файлу с фото.
         *
         * @param intent результат активити
         * @return путь к файлу с фото или null, если в данных его нет
         */
        fun unpackPhotoFilePath(intent: Intent?) =
            intent?.getSerializableExtra(EXTRA_PHOTO_FILE_PATH) as? String

        /**
         * Распаковывает из переданного результата активити опциональную доп информацию,
         * пробрасываемую в результат
         *
         * @return позиция или `-1`, если информации нет
         */
        fun unpackItemPosition(intent: Intent?) =
            intent?.getIntExtra(EXTRA_ITEM_POSITION, -1) ?: -1

        enum class PhotoType {
            CAMERA,
            GALLERY
        }
    }
}
