/*
 * Checks SRT parsing and lookup by time, then the handler's path from subtitle entries, through
 * download, to the listener and per-entry lookup.
 */
package com.pelrinex.livescenes.playback.subtitle

import android.os.Looper
import com.pelrinex.livescenes.playback.subtitle.vo.PLVPlaybackSubtitleVO
import com.pelrinex.livescenes.playback.video.PLVPlaybackVideoViewListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PLVPlaybackSubtitleTest {

    /**
     * The cues come out of order, cue 3 has no time line, and cue 4 ends without a blank line.
     */
    private val srt = "2\n00:00:03,000 --> 00:00:04,500\nsecond\nline two\n\n" +
            "1\n00:00:01,000 --> 00:00:02,000\nfirst\n\n" +
            "3\nbroken time\nlost\n\n" +
            "4\n01:02:03,456 --> 01:02:04,000\nlast"

    @Test
    fun parseSrtAndLookUp() {
        val file = PLVPlaybackSubtitleFile.parseSrt(srt)
        // Both ends of a cue match, so 1000 and 2000 ms give first; 2500 ms falls in the gap and
        // gives null.
        assertEquals("first", file.getSubtitleTextAtTime(1000)?.text)
        assertEquals("first", file.getSubtitleTextAtTime(2000)?.text)
        assertNull(file.getSubtitleTextAtTime(2500))
        // Multi-line text keeps its line break, and the end time of 4500 ms still matches.
        assertEquals("second\nline two", file.getSubtitleTextAtTime(4500)?.text)
        // 01:02:03,456 is 3,600,000 + 120,000 + 3,000 + 456 = 3,723,456 ms, the start of the last
        // cue; 3,723,000 ms comes before it, so that lookup gives null.
        assertEquals("last", file.getSubtitleTextAtTime(3723456)?.text)
        assertEquals("first", file.getSubtitleTextAtTime(1500)?.text)
        assertNull(file.getSubtitleTextAtTime(3723000))
    }

    @Test
    fun handlerDownloadsPublishedSubtitles() {
        val server = MockWebServer()
        // Only /1.srt has a body; every other path gets 404, so entry 2 fails to download.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                if (request.path == "/1.srt") MockResponse().setBody(srt) else MockResponse().setResponseCode(404)
        }
        server.start()
        try {
            // Builds a subtitle entry whose URL points at the mock server; the last argument is
            // its status.
            fun vo(id: Int, status: String) = PLVPlaybackSubtitleVO(id, "Y", "zh", "s$id", null, server.url("/$id.srt").toString(), status)
            val good = vo(1, "publish")
            val failed = vo(2, "publish")
            var updated: List<PLVPlaybackSubtitleVO>? = null
            val listener = PLVPlaybackVideoViewListener().apply {
                onSubtitleSettingListener = object : PLVPlaybackVideoViewListener.OnSubtitleSettingListener {
                    override fun onSubtitleUpdated(subtitles: List<PLVPlaybackSubtitleVO>) {
                        updated = subtitles.toList()
                    }
                }
            }
            val handler = PLVPlaybackSubtitleHandler(listener)
            // The listener is expected to receive exactly the selected pair, so draft entry 3
            // never shows up in the update.
            handler.updateSubtitles(listOf(good, vo(3, "draft"), failed))
            handler.setSelectSubtitles(listOf(good, failed))

            // The downloads run off the test thread. The loop drains the main looper until both
            // requests have arrived and the first lookup has text, or until 10 s pass.
            val deadline = System.currentTimeMillis() + 10_000
            while (System.currentTimeMillis() < deadline &&
                (server.requestCount < 2 || handler.getSubtitleAtTime(1500)[0] == null)) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
            // A short wait and one more drain let the failed download's result land before the
            // asserts.
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(listOf(good, failed), updated)
            // One result per selected entry, in order: the good file gives first at 1500 ms, and
            // the failed one gives null.
            assertEquals(listOf("first", null), handler.getSubtitleAtTime(1500))
        } finally {
            // The server is shut down in finally, so its port is freed even if an assertion fails.
            server.shutdown()
        }
    }
}
