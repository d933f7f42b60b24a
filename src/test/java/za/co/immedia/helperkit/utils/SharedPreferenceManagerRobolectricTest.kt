/*
 * Checks that SharedPreferenceManager keeps a list and a double across new instances, and that
 * clearSession removes what was stored. The app_name check first confirms that the test runs with
 * this app's resources.
 */
package za.co.immedia.helperkit.utils

import org.robolectric.RuntimeEnvironment
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import za.co.immedia.alchemy.R

@RunWith(RobolectricTestRunner::class)
class SharedPreferenceManagerRobolectricTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun savedListSurvivesANewManagerAndClearSessionDropsIt() {
        assertEquals("Alchemy", context.getString(R.string.app_name))
        SharedPreferenceManager(context).setList("queue", listOf("a", "b"))
        // 0.1 + 0.2 is 0.30000000000000004, so comparing with a delta of zero below shows the
        // double is stored without losing any bits.
        SharedPreferenceManager(context).setDouble("pos", 0.1 + 0.2)

        val again = SharedPreferenceManager(context)
        assertEquals(listOf("a", "b"), again.getList("queue", String::class.java))
        assertEquals(0.1 + 0.2, again.getDouble("pos"), 0.0)

        again.clearSession()
        // The list's key is read back through getString, so clearSession must drop the stored
        // entry itself and not just the list form.
        assertEquals(null, SharedPreferenceManager(context).getString("queue"))
    }
}
