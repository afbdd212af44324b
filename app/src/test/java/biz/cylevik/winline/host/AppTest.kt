package biz.cylevik.winline.host

import org.junit.After
import org.koin.core.context.stopKoin

/** Base of the tests that run the app under Robolectric. */
abstract class AppTest {

    /** MainApp starts Koin in every test's application; the next test starts it again. */
    @After
    fun stopKoinOfThisApplication() = stopKoin()
}
