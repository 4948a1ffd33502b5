/*
 * Checks the media-player DNS helper. lookup and getIp handle both bare hosts and full URLs,
 * turning enable off hands lookups to the system resolver and makes getIp return null, and
 * setHttpDnsKey saves the key through the auto-save store.
 */
package net.torlevo.android.player.sdk.foundation.network.httpdns

import android.content.Context
import net.torlevo.android.player.sdk.foundation.app.PLVApplicationContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PLVMediaPlayerHttpDnsTest {

    @Before
    fun setUp() {
        // The key is stored in preferences reached through PLVApplicationContext, so every test
        // sets the Context first.
        PLVApplicationContext.setApplicationContext(RuntimeEnvironment.getApplication())
    }

    @Test
    fun resolvesHostsAndUrls() {
        assertTrue(PLVMediaPlayerHttpDns.lookup("localhost").single().isLoopbackAddress)
        // getIp reduces the URL to its host, so the URL and the bare host give the same result.
        assertEquals(PLVMediaPlayerHttpDns.getIp("localhost"), PLVMediaPlayerHttpDns.getIp("http://localhost:8080/a?b=1"))
    }

    @Test
    fun disabledFallsBackToSystemResolver() {
        // enable is shared state on the object; finally turns it back on for later tests.
        PLVMediaPlayerHttpDns.enable = false
        try {
            assertNull(PLVMediaPlayerHttpDns.getIp("localhost"))
            assertTrue(PLVMediaPlayerHttpDns.lookup("localhost").all { it.isLoopbackAddress })
        } finally {
            PLVMediaPlayerHttpDns.enable = true
        }
    }

    @Test
    fun setHttpDnsKeyStoresTheKey() {
        PLVMediaPlayerHttpDns.setHttpDnsKey("server-key")
        // The key is stored in plv_auto_save_kv under plv_media_player_http_dns_key as JSON text
        // with quotes around it, so the check uses contains.
        val store = RuntimeEnvironment.getApplication().getSharedPreferences("plv_auto_save_kv", Context.MODE_PRIVATE)
        assertTrue(store.getString("plv_media_player_http_dns_key", null)!!.contains("server-key"))
    }
}
