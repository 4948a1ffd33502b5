/*
 * Walks through the library end to end inside a Robolectric app. It registers the Context, wires a
 * two-key dependency scope, applies a channel detail, parses subtitles, converts units and
 * resolves a host, and it prints each result instead of asserting.
 */
package com.pelrinex

import com.pelrinex.foundationsdk.component.di.IPLVDependScope
import com.pelrinex.foundationsdk.component.di.PLVDependManager
import com.pelrinex.foundationsdk.component.di.PLVDependModule
import com.pelrinex.livescenes.access.PLVChannelFeature
import com.pelrinex.livescenes.access.PLVChannelFeatureManager
import com.pelrinex.livescenes.feature.login.PLVSceneLoginDataSetup
import com.pelrinex.livescenes.linkmic.manager.PLVLinkMicConfig
import com.pelrinex.livescenes.model.PLVLiveClassDetailVO
import com.pelrinex.livescenes.playback.subtitle.PLVPlaybackSubtitleFile
import com.pelrinex.livescenes.streamer.transfer.PLVStreamerInnerDataTransfer
import net.torlevo.android.player.sdk.foundation.app.PLVApplicationContext
import net.torlevo.android.player.sdk.foundation.lang.Duration
import net.torlevo.android.player.sdk.foundation.lang.FileSize
import net.torlevo.android.player.sdk.foundation.network.httpdns.PLVMediaPlayerHttpDns
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Plays the app's part: hands in the Context once, then calls the library on sample data.
 * Run: mvn -q test -Dtest=Example -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
class Example {

    @Test
    fun run() {
        // Runs first, since getApplicationContext reads a lateinit field and throws if the setter
        // has not run.
        PLVApplicationContext.setApplicationContext(RuntimeEnvironment.getApplication())

        // A fresh anonymous object equals only itself, so this scope shares no instances with any
        // other.
        val scope = object : IPLVDependScope {}
        val module = PLVDependModule().apply {
            provide("greeting") { "hello from the scope" }
            // message is built from greeting inside the same scope, so the printed text is HELLO
            // FROM THE SCOPE.
            provide("message") { get<String>("greeting").uppercase() }
        }
        println("DI: " + PLVDependManager.onScope(scope).addModule(module).get<String>("message"))

        // Fills the shared singletons and the features of channel 123456; scene alone maps to
        // ALONE, and restricted chat with the robot off and maxViewer 500 should give a limit of
        // 500.
        PLVSceneLoginDataSetup.handleLoginLiveData(PLVLiveClassDetailVO(PLVLiveClassDetailVO.Data(
            channelId = 123456, scene = "alone", rtcType = "urtc", pureRtcAvailState = "Y", pureRtcEnabled = "Y",
            isRestrictChatEnabled = true, maxViewer = 500, appPushStreamParamsAsPixels = 1280
        )))
        val config = PLVLinkMicConfig.getInstance()
        // Expected output: urtc, ALONE, pure rtc watch true, max bitrate 1280 and chat max viewer
        // 500; channel features are looked up by the id's decimal string.
        println("Login: rtc ${config.rtcType}, ${config.liveChannelType}, pure rtc watch ${config.isPureRtcWatchEnabled}, " +
                "max bitrate ${PLVStreamerInnerDataTransfer.getInstance().supportedMaxBitrate}, chat max viewer " +
                PLVChannelFeatureManager.onChannel("123456").get(PLVChannelFeature.LIVE_CHATROOM_RESTRICT_MAX_VIEWER))

        val subtitles = PLVPlaybackSubtitleFile.parseSrt("1\n00:00:01,000 --> 00:00:03,000\nHello\n\n2\n00:00:04,000 --> 00:00:06,000\nWorld\n")
        // 5000 ms falls inside the second cue, 4000 to 6000 ms, so this prints World.
        println("Subtitle at 5s: " + subtitles.getSubtitleTextAtTime(5000)?.text)

        // 90 s gives 90000 ms and, after truncation, 1 min.
        println("Duration: 90 s = ${Duration.seconds(90).toMillis()} ms = ${Duration.seconds(90).toMinutes()} min")
        // 5,000,000 bytes is at least 1024 KB but under 1024 MB, so the unit is MEGA_BYTES with a
        // value of about 4.77.
        val size = FileSize.bytes(5_000_000).toSuitableUnit()
        println("FileSize: 5000000 bytes = ${size.value} ${size.unit}")

        // The HttpDns test expects localhost to resolve to a loopback address.
        println("HttpDns localhost: " + PLVMediaPlayerHttpDns.lookup("localhost"))
    }
}
