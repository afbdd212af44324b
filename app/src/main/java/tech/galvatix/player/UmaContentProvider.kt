package tech.galvatix.player

import android.annotation.SuppressLint
import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Handler
import dalvik.system.DexClassLoader
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import tech.galvatix.player.common.utils.Utils

/**
 * Загружает Sentry из dex-файла в ассетах через секунду после создания провайдера
 */
class UmaContentProvider : ContentProvider() {

    /**
     * Nothing is scheduled when the provider context is not an Application instance. onCreate
     * still reports success.
     */
    override fun onCreate(): Boolean {
        (context as? Application)?.applicationContext?.let { context ->
            val myLooper = context.mainLooper
            // Loading is deferred by one second on the main looper, so it runs after onCreate has
            // returned. Any exception is logged and never rethrown.
            Handler(myLooper).postDelayed({
                try {
                    initSentryWithDex(context)
                } catch (e: Exception) {
                    Utils.printDebug("Sentry dex load error", e)
                }
            }, 1000L)
        }
        return true
    }

    @SuppressLint("PrivateApi")
    @Throws(
        IOException::class,
        ClassNotFoundException::class,
        IllegalAccessException::class,
        InstantiationException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    internal fun initSentryWithDex(context: Context) {
        val file: File = getFileFromAssets(context, "sentry.dex")
        val dexPath = file.absolutePath
        val optimizedDirectoryPath = context.cacheDir.absolutePath
        val parent = UmaContentProvider::class.java.classLoader
        // With this class's loader as parent, the dex can resolve types already present in the
        // app.
        val dexClassLoader = DexClassLoader(dexPath, optimizedDirectoryPath, null, parent)
        // create sentry client
        val clazz = dexClassLoader.loadClass("tech.galvatix.sentry.CrashManager")
        val method = clazz.getDeclaredMethod(
            "createSentryClient", Context::class.java, String::class.java
        )
        // The method is invoked on a fresh instance made through the no-argument constructor.
        val client = clazz.newInstance()
        // init sentry
        method.invoke(client, context, "https://SENTRY_PUBLIC_KEY@sentry.example/21")
    }

    @Throws(IOException::class)
    private fun getFileFromAssets(context: Context, dexName: String): File {
        val file = File("${context.cacheDir.absolutePath}", dexName)
        // The copy is skipped when the file already exists, so a dex already in the cache dir is
        // reused as is.
        if (!file.exists()) {
            FileOutputStream(file).use { fos ->
                context.assets
                    .open(dexName).use { `is` ->
                        `is`.copyTo(fos)
                    }
            }
        }
        return file
    }

    /**
     * Data operations do nothing. This provider does its work only in onCreate.
     */
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        return 0
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun query(
        uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs:
        Array<out String>?, sortOrder: String?
    ): Cursor? {
        return null
    }

    override fun update(
        uri: Uri, values: ContentValues?, selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        return 0
    }
}
