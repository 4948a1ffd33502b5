/*
 * Checks that local features start at their defaults and that assignments persist in the
 * plv_local_feature preferences file, each under the feature's own name.
 */
package com.pelrinex.livescenes.access

import android.content.Context
import net.torlevo.android.player.sdk.foundation.app.PLVApplicationContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PLVLocalFeatureTest {

    @Test
    fun defaultsThenStoredValues() {
        val app = RuntimeEnvironment.getApplication()
        PLVApplicationContext.setApplicationContext(app)
        // With nothing stored yet, the speed reads 1 and the float-window flag reads true.
        assertEquals(1f, PLVLocalFeature.LIVE_WATCH_VIDEO_SPEED)
        assertTrue(PLVLocalFeature.STREAMER_SCREEN_SHARE_FLOAT_WINDOW_V2)

        // Assigning through the property writes the store, so the next read returns the new value.
        PLVLocalFeature.LIVE_WATCH_VIDEO_SPEED = 1.5f
        PLVLocalFeature.STREAMER_SCREEN_SHARE_FLOAT_WINDOW_V2 = false
        assertEquals(1.5f, PLVLocalFeature.LIVE_WATCH_VIDEO_SPEED)
        assertEquals(false, PLVLocalFeature.STREAMER_SCREEN_SHARE_FLOAT_WINDOW_V2)
        // Both keys must now be present in the plv_local_feature file.
        val store = app.getSharedPreferences("plv_local_feature", Context.MODE_PRIVATE)
        assertTrue(store.contains("LIVE_WATCH_VIDEO_SPEED"))
        assertTrue(store.contains("STREAMER_SCREEN_SHARE_FLOAT_WINDOW_V2"))
    }
}
