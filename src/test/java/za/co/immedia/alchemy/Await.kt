/*
 * Drains the main looper before each test of the condition, so a callback that has just run is
 * seen in the same round; a failing round sleeps 20 ms.
 */
package za.co.immedia.alchemy

import org.robolectric.shadows.ShadowLooper

/** Runs the main looper until [what] gives a value (the network answer, a view) other than false, up to 10 s. */
fun <T> await(what: () -> T?): T {
    val end = System.currentTimeMillis() + 10_000
    while (System.currentTimeMillis() < end) {
        ShadowLooper.idleMainLooper()
        what()?.takeIf { it != false }?.let { return it }
        Thread.sleep(20)
    }
    throw AssertionError("timed out")
}
