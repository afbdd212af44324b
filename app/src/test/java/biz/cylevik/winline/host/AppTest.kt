package biz.cylevik.winline.host

import org.junit.After
import org.junit.BeforeClass
import org.koin.core.context.stopKoin

/** Base of the tests that run the app under Robolectric. */
abstract class AppTest {

    /** MainApp starts Koin in every test's application; the next test starts it again. */
    @After
    fun stopKoinOfThisApplication() = stopKoin()

    companion object {
        /**
         * The last resort for exceptions no thread handles, set before the first application starts (Android's ends
         * the app; here they are printed, so that Crashlytics, which hands them on, doesn't end the JVM of the tests).
         */
        @BeforeClass
        @JvmStatic
        fun printUncaughtExceptions() = Thread.setDefaultUncaughtExceptionHandler { _, e -> e.printStackTrace() }
    }
}
