/*
 * Checks the string extensions. Base64 round-trips non-ASCII text and keeps empty text empty,
 * setQueryParameter edits http URLs, and getString reads Android resources.
 */
package com.pelrinex.foundationsdk.component.exts

import net.torlevo.android.player.sdk.foundation.app.PLVApplicationContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StringExtTest {

    @Test
    fun base64RoundTripAndEmpty() {
        val encoded = "直播 live?".encodeToBase64()
        assertEquals("直播 live?", encoded.decodeBase64())
        assertEquals("", "".encodeToBase64())
        assertEquals("", "".decodeBase64())
    }

    @Test
    fun setQueryParameterReplacesAddsAndSkipsBlank() {
        // a=1 is removed and re-added at the end as a=9, and c=3 is added; the pair with an empty
        // key and the pair with a blank value are dropped, which gives b=2&a=9&c=3.
        val url = "https://host.example/p?a=1&b=2".setQueryParameter("a" to "9", "c" to "3", "" to "x", "d" to " ")
        assertEquals("https://host.example/p?b=2&a=9&c=3", url)
    }

    /**
     * An ftp URL is refused with IllegalArgumentException.
     */
    @Test(expected = IllegalArgumentException::class)
    fun setQueryParameterRejectsNonHttpUrl() {
        "ftp://host.example/p".setQueryParameter("a" to "1")
    }

    @Test
    fun getStringReadsAppResources() {
        // getString needs the Context to be set first.
        PLVApplicationContext.setApplicationContext(RuntimeEnvironment.getApplication())
        assertEquals("OK", getString(android.R.string.ok))
    }
}
