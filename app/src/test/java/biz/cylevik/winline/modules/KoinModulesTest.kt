package biz.cylevik.winline.modules

import androidx.test.core.app.ApplicationProvider
import biz.cylevik.winline.host.AppTest
import biz.cylevik.winline.presentation.app.MainApp
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.android.getKoin
import org.koin.core.error.NoParameterFoundException
import org.robolectric.RobolectricTestRunner

/** MainApp starts Koin with its own module list; every definition of the root scope then resolves. */
@RunWith(RobolectricTestRunner::class)
class KoinModulesTest : AppTest() {

    @Test
    fun everyDefinitionOfMainAppsModulesResolves() {
        val koin = ApplicationProvider.getApplicationContext<MainApp>().getKoin()
        val root = koin.scopeRegistry.rootScope
        val failures = koin.instanceRegistry.instances.values.map { it.beanDefinition }.distinct()
            .filter { it.scopeQualifier == root.scopeQualifier }
            .mapNotNull { definition ->
                try {
                    root.get<Any>(definition.primaryType, definition.qualifier)
                    null
                } catch (e: Exception) {
                    // definitions that take call-site parameters (parametersOf) are resolved where they are injected
                    val causes = generateSequence<Throwable>(e) { it.cause }
                    if (causes.any { it is NoParameterFoundException }) null else "$definition: ${causes.last()}"
                }
            }
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
    }
}
