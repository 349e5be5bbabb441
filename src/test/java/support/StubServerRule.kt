/*
 * A JUnit rule that gives each test a fresh StubServer; stopping Koin afterwards lets the next
 * test's App start Koin again, since Koin permits only one global start.
 */
package support

import org.junit.rules.ExternalResource
import org.koin.core.context.stopKoin
import server.StubServer

/** Starts the stand-in server before each test; after it, stops the server and the Koin that App started. */
class StubServerRule : ExternalResource() {
    lateinit var server: StubServer

    override fun before() {
        server = StubServer.start()
    }

    override fun after() {
        server.stop()
        stopKoin()
    }
}
