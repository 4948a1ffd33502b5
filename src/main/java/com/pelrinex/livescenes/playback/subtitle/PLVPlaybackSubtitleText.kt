/*
 * Holds one timed subtitle cue.
 */
package com.pelrinex.livescenes.playback.subtitle

data class PLVPlaybackSubtitleText(
    val start: Long,
    val end: Long,
    val text: String
) {
    /**
     * Both ends are inclusive, so a time of 2000 matches an end of 2000.
     */
    fun isTimeInRange(time: Long): Boolean = start <= time && end >= time
}
