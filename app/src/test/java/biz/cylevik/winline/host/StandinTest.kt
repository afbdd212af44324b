package biz.cylevik.winline.host

import biz.cylevik.winline.backend.BackendStandin
import java.nio.file.Paths
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.koin.core.context.stopKoin

/** Base of the tests that run the app against the backend stand-in: one stand-in per test class. */
abstract class StandinTest {

    /** MainApp starts Koin in every test's application; the next test starts it again. */
    @After
    fun stopKoinOfThisApplication() = stopKoin()

    companion object {
        private lateinit var server: BackendStandin

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = BackendStandin.start(BackendStandin.options().workDir(Paths.get("target", "backend-standin")))
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }
}
