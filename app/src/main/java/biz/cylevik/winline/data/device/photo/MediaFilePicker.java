/*
 * Lets a host activity or fragment get photos or videos from a camera app or a gallery picker and
 * hands them to a listener as local files. A camera request creates a temp file in the app's cache
 * or external files directory, exposes it through a FileProvider URI granted to each app that can
 * handle the capture, and starts the camera. A gallery request starts a pick or open-document
 * intent instead. The host must forward onActivityResult, which routes by request code: a camera
 * result is rescaled and rotated on an RxJava computation thread, while gallery picks are copied
 * into fresh temp files by an AsyncTask. The pending capture's path and URI live only in fields,
 * so the host should store saveState() and pass it back to a constructor when it is recreated.
 */
package biz.cylevik.winline.data.device.photo;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import biz.cylevik.winline.R;
import biz.cylevik.winline.domain.device.photo.CompressPhotoException;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import timber.log.Timber;

public class MediaFilePicker {

    /**
     * Any value other than TYPE_VIDEO is treated as a photo by getCameraIntentAction,
     * requestGalleryIntent, generateFileName and createTempFile.
     */
    public static final int TYPE_PHOTO = 1;
    public static final int TYPE_VIDEO = 2;

    /**
     * Request codes that onActivityResult matches, so the host should not use these numbers for
     * its own requests.
     */
    private static final int REQUEST_CAMERA_CAPTURE = 254;
    private static final int REQUEST_PICK_GALLERY = 255;
    private static final String FILE_IMAGE_EXTENSION = ".jpg";
    private static final String FILE_VIDEO_EXTENSION = ".mp4";

    /**
     * Bundle keys written by saveState and read back by the constructors.
     */
    private static final String EXTRA_CUR_FILE_URI = "EXTRA_CUR_FILE_URI";
    private static final String EXTRA_CUR_MEDIA_FILE_TYPE = "EXTRA_CUR_MEDIA_FILE_TYPE";
    public static final String EXTRA_CUR_FILE_PATH = "EXTRA_CUR_FILE_PATH";

    /**
     * The same 1080 bound is passed for both width and height when decoding, and 85 is the JPEG
     * quality used when writing the result.
     */
    private final static int compressPhotoSize = 1080;
    private final static int compressPhotoQuality = 85;
    /**
     * Adds EXTRA_ALLOW_MULTIPLE only to photo gallery picks on API 18 and up, and lets
     * processPickedImages read several ClipData items; camera captures always yield one file.
     */
    private boolean isMultiplePhotoSelection = false;

    /**
     * Held weakly so the picker does not keep the activity or listener alive; results are dropped
     * when the listener has been collected.
     */
    private final WeakReference<Activity> activity;
    private final WeakReference<OnFilePickerListener> listener;
    /**
     * Absolute path of the file most recently made by createTempFile; processCapturedImage reads
     * it back as the capture target, so it must survive recreation through saveState.
     */
    private String currentFilePath;
    /**
     * When set, intents are started from the fragment so the result arrives in the fragment's
     * onActivityResult rather than the activity's.
     */
    private Fragment fragment;
    /**
     * Content URI given to the camera app as EXTRA_OUTPUT; permission on it is granted before
     * capture and revoked afterwards.
     */
    private Uri uriForCameraIntentFile;
    private int mediaFileType;
    /**
     * True selects the app cache directory, false the app's external files directory for the media
     * type.
     */
    private boolean isPrivateDir;

    /**
     * SimpleDateFormat is not thread-safe, so each thread gets its own; the pattern gives fifteen
     * characters, eight digits, an underscore and six more digits.
     */
    private static final ThreadLocal<SimpleDateFormat> DATE_FORMATTER = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
        }
    };

    /**
     * Required annotation for public constructors in case usage from Java code
     * {@link MediaFilePicker#TYPE_PHOTO} and {@link MediaFilePicker#TYPE_VIDEO} are applicable values
     */
    @IntDef({TYPE_PHOTO, TYPE_VIDEO})
    @Retention(RetentionPolicy.SOURCE)
    public @interface MediaFileType {
    }

    /**
     * Receives one list per completed request: one file from a camera, one or more from a gallery
     * pick, or an empty list when processing fails.
     */
    public interface OnFilePickerListener {

        void onFilesPicked(List<File> file);

    }

    /**
     * State previously stored with {@link MediaFilePicker#saveState()} is restored from the given Bundle
     *
     * @param activity where this object will be used
     */
    public MediaFilePicker(Activity activity, OnFilePickerListener listener,
                           @MediaFileType int mediaFileType, boolean isMultiplePhotoSelection, Bundle savedInstanceState) {

        // Path and URI come from savedInstanceState, but the media type always comes from the
        // argument; the four-argument constructor reads the type from the bundle before calling
        // here.
        this.activity = new WeakReference<>(activity);
        this.listener = new WeakReference<>(listener);
        this.mediaFileType = mediaFileType;
        this.isMultiplePhotoSelection = isMultiplePhotoSelection;

        if (savedInstanceState != null) {
            currentFilePath = savedInstanceState.getString(EXTRA_CUR_FILE_PATH);
            //noinspection UnnecessaryLocalVariable
            Uri uriForCameraIntentFile = savedInstanceState.getParcelable(EXTRA_CUR_FILE_URI);
            this.uriForCameraIntentFile = uriForCameraIntentFile;
        }

    }

    /**
     * Init is available for image type
     *
     * @param activity where this object will be used
     */
    public MediaFilePicker(Activity activity, OnFilePickerListener listener, boolean isMultiplePhotoSelection) {
        // Photo mode with no restored state.
        this(activity, listener, TYPE_PHOTO, isMultiplePhotoSelection, null);
    }

    public MediaFilePicker(Activity activity, OnFilePickerListener listener,
                           boolean isMultiplePhotoSelection, Bundle savedInstanceState) {

        // Falls back to TYPE_PHOTO both when there is no bundle and when the bundle lacks the type
        // key.
        this(activity, listener,
                savedInstanceState == null ? TYPE_PHOTO : savedInstanceState.getInt(EXTRA_CUR_MEDIA_FILE_TYPE, TYPE_PHOTO),
                isMultiplePhotoSelection, savedInstanceState);

    }

    /**
     * Must be called to store work result
     */
    public Bundle saveState() {
        // Null fields are stored as null, so a bundle saved before any camera request restores
        // null path and URI again.
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_CUR_FILE_PATH, currentFilePath);
        bundle.putInt(EXTRA_CUR_MEDIA_FILE_TYPE, mediaFileType);
        bundle.putParcelable(EXTRA_CUR_FILE_URI, uriForCameraIntentFile);
        return bundle;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public boolean requestCameraIntent(@MediaFileType int mediaFileType) {
        // Stored first because getCameraIntentAction, createTempFile and generateFileName all read
        // the field.
        this.mediaFileType = mediaFileType;
        return requestCameraIntent();
    }

    public boolean requestCameraIntent() {

        Intent pictureIntent = new Intent(getCameraIntentAction());

        final File photoFile;
        try {
            // createTempFile also sets currentFilePath; if it fails, false is returned before any
            // URI or intent exists.
            @Nullable
            File file = createTempFile();
            if (file == null) {
                return false;
            }
            photoFile = file;
        } catch (IOException e) {
            return false;
        }

        Activity activity = this.activity.get();
        // The authority is the package name plus ".provider", which must match a FileProvider
        // declared by the app or getUriForFile throws.
        uriForCameraIntentFile = FileProvider.getUriForFile(
                activity,
                activity.getApplicationContext().getPackageName() + ".provider",
                photoFile);

        pictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uriForCameraIntentFile);
        // Extra keys that some camera apps read to open the front camera; apps that do not know
        // them ignore them.
        pictureIntent.putExtra("android.intent.extras.CAMERA_FACING", 1);
        pictureIntent.putExtra("android.intent.extras.LENS_FACING_FRONT", 1);
        pictureIntent.putExtra("android.intent.extra.USE_FRONT_CAMERA", true);
        // The camera app writes straight into the URI, so each app that can handle the intent gets
        // read and write access before it starts.
        grantUriPermission(pictureIntent, activity, uriForCameraIntentFile);

        // Returns false when no camera app exists; the temp file and permission grants made above
        // stay in place.
        if (pictureIntent.resolveActivity(activity.getPackageManager()) == null) {
            return false;
        }

        startActivityForResult(pictureIntent, REQUEST_CAMERA_CAPTURE);
        return true;

    }

    /**
     * Grants read/write access to the uri for every activity that can handle the intent
     */
    private void grantUriPermission(Intent pictureIntent, Context context, Uri uriForCameraIntentFile) {
        // MATCH_DEFAULT_ONLY limits the grant to activities that could be chosen for an implicit
        // start of this intent.
        List<ResolveInfo> resInfoList = context.getPackageManager().queryIntentActivities(pictureIntent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            context.grantUriPermission(packageName, uriForCameraIntentFile, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
    }

    /**
     * Revokes the read/write access granted in {@link MediaFilePicker#grantUriPermission(Intent, Context, Uri)}
     */
    private void revokeUriPermission(Context context, Uri uriForCameraIntentFile) {
        // Removes the grant for every package at once, since revokeUriPermission is not scoped to
        // one receiver.
        context.revokeUriPermission(uriForCameraIntentFile, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
    }

    private String getCameraIntentAction() {
        if (mediaFileType == TYPE_VIDEO) {
            return MediaStore.ACTION_VIDEO_CAPTURE;
        } else {
            return MediaStore.ACTION_IMAGE_CAPTURE;
        }
    }

    public boolean requestGalleryIntent(@MediaFileType int mediaFileType) {
        this.mediaFileType = mediaFileType;
        return requestGalleryIntent();
    }

    public boolean requestGalleryIntent() {

        Intent pickIntent;
        // Photos use ACTION_PICK on the external images collection; multiple selection is only
        // requested on API 18 and up because the extra does not exist earlier.
        if (mediaFileType != TYPE_VIDEO) {
            pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                if (isMultiplePhotoSelection) {
                    pickIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                }
            }
        } else {
            // Before KitKat videos use ACTION_PICK; from KitKat on, ACTION_OPEN_DOCUMENT with
            // CATEGORY_OPENABLE restricts results to URIs that can be opened as streams.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                pickIntent.setType("video/*");
            } else {
                pickIntent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                pickIntent.addCategory(Intent.CATEGORY_OPENABLE);
                pickIntent.setType("video/*");
                pickIntent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"video/*"});
            }
        }

        // Ensure that the choice activity exists
        if (pickIntent.resolveActivity(activity.get().getPackageManager()) != null) {
            startActivityForResult(pickIntent, REQUEST_PICK_GALLERY);
            return true;
        } else {
            return false;
        }

    }

    /**
     * The second parameter carries both camera and gallery request codes. If there is no fragment
     * and the activity is gone, nothing is started, although the callers still return true.
     */
    private void startActivityForResult(Intent pictureIntent, int requestCameraCapture) {
        if (fragment != null) {
            fragment.startActivityForResult(pictureIntent, requestCameraCapture);
        } else {
            Activity activity = this.activity.get();
            if (activity != null) {
                activity.startActivityForResult(pictureIntent, requestCameraCapture);
            }
        }
    }

    /**
     * Gives a prefix such as "JPEG_" plus the timestamp; File.createTempFile appends random
     * characters and the suffix, so two calls in the same second still get distinct files.
     */
    private String generateFileName() {
        String ext;
        if (mediaFileType != TYPE_VIDEO) {
            ext = "JPEG_" + DATE_FORMATTER.get().format(new Date());
        } else {
            ext = "MP4_" + DATE_FORMATTER.get().format(new Date());
        }
        return ext;
    }

    public void setPrivateDir(boolean privateDir) {
        isPrivateDir = privateDir;
    }

    /**
     * form is an Environment directory name; the cache directory branch ignores it.
     */
    private File getParentDirectory(String form) {
        Activity activity = this.activity.get();
        if (isPrivateDir) {
            return activity.getCacheDir();
        } else {
            return activity.getExternalFilesDir(form);
        }
    }

    /**
     * Files land in parent/app_name/, for example a public-mode photo goes under the external
     * Pictures files directory, in a folder named after the app, ending in ".jpg".
     */
    private File createTempFile() throws IOException {

        String dir;
        String suffix;
        if (mediaFileType != TYPE_VIDEO) {
            dir = Environment.DIRECTORY_PICTURES;
            suffix = FILE_IMAGE_EXTENSION;
        } else {
            dir = Environment.DIRECTORY_MOVIES;
            suffix = FILE_VIDEO_EXTENSION;
        }

        String appName = activity.get().getString(R.string.app_name);
        File dirFile = new File(getParentDirectory(dir), appName);
        // The mkdirs result is ignored; if the folder is still missing, File.createTempFile throws
        // IOException, which callers treat as failure.
        dirFile.mkdirs();

        File tempFile = File.createTempFile(generateFileName(), suffix, dirFile);
        // Overwritten on every call, including once per item in a multi-item gallery pick.
        currentFilePath = tempFile.getAbsolutePath();

        return tempFile;

    }

    /**
     * Asks the media scanner to add the file to the gallery so that it can be seen from outside apps
     */
    private void galleryAddPic(File imageFile) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(imageFile);
        mediaScanIntent.setData(contentUri);
        activity.get().sendBroadcast(mediaScanIntent);
    }

    /**
     * Only RESULT_OK is handled. A camera result returns true at once while processing continues
     * asynchronously; a gallery result returns false only if temp files could not be created.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CAMERA_CAPTURE:
                    processCapturedImage();
                    return true;
                case REQUEST_PICK_GALLERY:
                    return processPickedImages(data);
            }
        }
        return false;
    }

    private void processCapturedImage() {

        // Taking the strong reference here keeps the listener reachable until the observer below
        // runs.
        final OnFilePickerListener pickerListener = listener.get();

        Single.fromCallable(new Callable<File>() {
            @Override
            public File call() {

                // The camera app has finished writing, so its access to the URI is withdrawn
                // before the file is read.
                revokeUriPermission(activity.get(), uriForCameraIntentFile);

                // The captured file is overwritten in place by the processed image.
                File file = new File(currentFilePath);

                Bitmap compressedImageBitmap = BitmapUtils.compressBitmapFromFilePath(file.getAbsolutePath(), compressPhotoSize, compressPhotoSize);

                int orientation = BitmapUtils.getImageOrientationFromFilePath(currentFilePath);

                // A positive orientation from the helper means the image must be rotated; the
                // unrotated bitmap is recycled once the rotated copy replaces it.
                if (orientation > 0) {
                    Bitmap rotatedBitmap = BitmapUtils.rotateBitmap(compressedImageBitmap, orientation);
                    compressedImageBitmap.recycle();
                    compressedImageBitmap = rotatedBitmap;
                }

                BitmapUtils.writeBitmapAsJpgToFile(compressedImageBitmap, file, compressPhotoQuality);

                compressedImageBitmap.recycle();

                return file;
            }
        }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<File>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(File file) {
                if (pickerListener != null) {
                    pickerListener.onFilesPicked(Collections.singletonList(file));
                }
            }

            // Any exception thrown in the callable, including a null currentFilePath, ends here
            // and reports an empty list.
            @Override
            public void onError(Throwable e) {
                if (pickerListener != null) {
                    pickerListener.onFilesPicked(Collections.<File>emptyList());
                }
            }
        });

    }

    /**
     * Builds two parallel lists, where index i of sourceUriList is copied into index i of
     * resultFileList. Temp files are created on the calling thread, and one IOException aborts the
     * whole pick.
     */
    private boolean processPickedImages(Intent data) {

        try {
            ArrayList<Uri> sourceUriList = new ArrayList<>();
            ArrayList<File> resultFileList = new ArrayList<>();
            ClipData clipData = data.getClipData();
            // Several items are read from ClipData only on API 18 and up, with multiple selection
            // on and ClipData present; otherwise the single data URI is used.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && isMultiplePhotoSelection && clipData != null) {
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    sourceUriList.add(item.getUri());
                    resultFileList.add(createTempFile());
                }
            } else {
                sourceUriList.add(data.getData());
                resultFileList.add(createTempFile());
            }
            // The task gets the picker's weak references rather than the picker, so it does not
            // hold the picker itself.
            SaveFileTask saveFileTask = new SaveFileTask(listener, sourceUriList, resultFileList, activity);
            saveFileTask.execute();
        } catch (IOException e) {
            Timber.e(e);
            return false;
        }

        return true;

    }

    public int getMediaFileType() {
        return mediaFileType;
    }

    public void setMediaFileType(@MediaFileType int currentMediaFileType) {
        this.mediaFileType = currentMediaFileType;
    }

    /**
     * Static, so the running task holds no implicit reference to the outer picker.
     */
    private static class SaveFileTask extends AsyncTask<Void, Void, List<File>> {

        private final WeakReference<OnFilePickerListener> listener;
        private ArrayList<Uri> sourceUriList;
        private ArrayList<File> resultFileList;
        private final WeakReference<Activity> activity;

        SaveFileTask(WeakReference<OnFilePickerListener> listener, ArrayList<Uri> sourceUriList, ArrayList<File> resultFileList, WeakReference<Activity> activity) {
            this.listener = listener;
            this.sourceUriList = sourceUriList;
            this.resultFileList = resultFileList;
            this.activity = activity;
        }

        @Override
        protected List<File> doInBackground(Void... params) {

            // Orientation comes from one stream and the pixels come from a separate file
            // descriptor. Any failure on any item abandons the batch and returns an empty list,
            // even when earlier files were already written.
            for (int i = 0; i < sourceUriList.size(); i++) {
                try {
                    InputStream imageStream = activity.get().getContentResolver().openInputStream(sourceUriList.get(i));
                    int orientation = BitmapUtils.getImageOrientationFromInputStream(imageStream);

                    ParcelFileDescriptor parcelFD = activity.get().getContentResolver().openFileDescriptor(sourceUriList.get(i), "r");
                    FileDescriptor imageSource = parcelFD.getFileDescriptor();
                    Bitmap bitmap = BitmapUtils.compressBitmapFromFileDescriptor(imageSource, compressPhotoSize, compressPhotoSize);
                    if (orientation > 0) {
                        bitmap = BitmapUtils.rotateBitmap(bitmap, orientation);
                    }

                    BitmapUtils.writeBitmapAsJpgToFile(bitmap, resultFileList.get(i), compressPhotoQuality);
                    bitmap.recycle();

                } catch (FileNotFoundException e) {
                    return Collections.emptyList();
                } catch (CompressPhotoException e) {
                    return Collections.emptyList();
                } catch (Exception e) {
                    return Collections.emptyList();
                }
            }

            // Result files are returned in the same order as the picked URIs.
            return resultFileList;

        }

        /**
         * Runs on the main thread, so the listener is called there, as on the camera path.
         */
        @Override
        protected void onPostExecute(List<File> result) {

            OnFilePickerListener pickerListener = listener.get();
            if (pickerListener != null) {
                pickerListener.onFilesPicked(result);
            }

        }

    }

}
