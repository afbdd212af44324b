/*
 * Runs one-time upgrade actions, each identified by a version number, and records which ones have
 * finished so that none runs twice. migrate wraps the work in a Completable, so nothing happens
 * until it is subscribed. It reads the finished ids from preferences as a JSON integer array and
 * walks allMigrations in list order. After each successful action, setMigrationExecuted appends
 * that id and writes the array back. When nothing is stored yet, as on a first launch, every
 * listed migration runs.
 */
package biz.cylevik.winline.presentation.utils

import android.content.Context
import android.content.SharedPreferences
import biz.cylevik.winline.data.coupon.CouponRepository
import biz.cylevik.winline.domain.helpers.SharedPreferencesManager
import biz.cylevik.winline.presentation.app.MainApp
import biz.cylevik.winline.presentation.mainscreen.VideoDownloadManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.rxjava3.core.Completable

/**
 * Менеджер миграций.
 *
 * Позволяет выполнять миграции только один раз при обновлении версий приложения.
 */
class MigrationManager(
    private val prefs: SharedPreferences,
    private val gson: Gson,
    private val couponRepository: CouponRepository,
    private val context: Context
) {

    private val migration407 = Migration(
        fromCodeVersion = 407,
        action = {
            couponRepository.clearBetsInCoupon()
        }
    )

    private val migration414 = Migration(
        fromCodeVersion = 414,
        action = {
            SharedPreferencesManager.getPreferences(MainApp.instance).edit()
                .remove("biz.cylevik.winline.prefs.IS_PHONE_BLOCKED")
                .remove("biz.cylevik.winline.prefs.IS_MOVE_TASK_TO_BACK")
                .remove("biz.cylevik.winline.prefs.IS_HANDLER_COMPLETE").apply()
        }
    )

    private val migration651 = Migration(
        fromCodeVersion = 651,
        action = {
            couponRepository.clearBetsInCoupon()
        }
    )

    private val migration706 = Migration(
        fromCodeVersion = 706,
        action = {
            couponRepository.reSaveBetsInCoupon()
        }
    )

    private val migration1085 = Migration(
        fromCodeVersion = 1085,
        action = {
            SharedPreferencesManager.clearRuntimeAndAdditionalPrefs()
        }
    )
    private val migration1362 = Migration(
        fromCodeVersion = 1362,
        action = {
            VideoDownloadManager(context).deleteAllFiles()
        }
    )

    /**
     * Migrations run in this list order, oldest version first.
     */
    private val allMigrations = listOf(
        migration407,
        migration414,
        migration651,
        migration706,
        migration1085,
        migration1362
    )

    fun migrate(): Completable {
        return Completable.fromAction {

            val type = object : TypeToken<ArrayList<Int>>() {}.type
            // A missing or empty value means no migration has been recorded yet; anything else is
            // parsed as the JSON integer list written by setMigrationExecuted.
            val jsonMigrations = prefs.getString(MIGRATIONS_KEY, "")

            val executedMigrations: ArrayList<Int> = when {
                jsonMigrations.isNullOrEmpty() -> arrayListOf()
                else -> gson.fromJson(jsonMigrations, type)
            }

            // Example: a stored "[407,414]" leaves 651, 706, 1085 and 1362 to run; ids at or above
            // 1485 are skipped by the comparison below.
            allMigrations.forEach { migration ->
                // only migrations from version codes below the current one
                if (
                    !executedMigrations.contains(migration.fromCodeVersion)
                    && 1485 > migration.fromCodeVersion
                ) {
                    // An action that throws is not recorded, so it is tried again on the next
                    // migrate call, while later migrations in this pass still run.
                    try {
                        migration.action()
                        setMigrationExecuted(migration)
                    } catch (e: Throwable) {
                    }
                }
            }
        }
    }

    /**
     * Re-reads the stored list instead of reusing migrate's copy, and saves with commit, which
     * blocks until written, so each finished migration is persisted before the next one starts.
     */
    private fun setMigrationExecuted(migration: Migration) {
        val type = object : TypeToken<ArrayList<Int>>() {}.type
        val jsonMigrations = prefs.getString(MIGRATIONS_KEY, "")

        val executedMigrations: ArrayList<Int> = when {
            jsonMigrations.isNullOrEmpty() -> arrayListOf()
            else -> gson.fromJson(jsonMigrations, type)
        }

        executedMigrations.add(migration.fromCodeVersion)

        gson.toJson(executedMigrations).let { migrations ->
            prefs.edit().putString(MIGRATIONS_KEY, migrations).commit()
        }
    }

    /**
     * fromCodeVersion is both the number compared in migrate and the id stored once the action
     * succeeds.
     */
    private class Migration(
        val fromCodeVersion: Int,
        val action: () -> Unit
    )

    companion object {
        private const val MIGRATIONS_KEY = "MIGRATIONS_KEY"
    }

}
