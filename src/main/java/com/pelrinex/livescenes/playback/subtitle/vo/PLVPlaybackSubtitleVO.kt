/*
 * Describes one subtitle track entry, where every field may be null.
 */
package com.pelrinex.livescenes.playback.subtitle.vo

/**
 * 字幕列表信息
 */
data class PLVPlaybackSubtitleVO(
    val id: Int?,
    val isOriginal: String?,
    val language: String?,
    val name: String?,
    val source: String?,
    val srtUrl: String?,
    val status: String? // publish
) {

    fun isPublished(): Boolean {
        // A null or any other status gives false, and the match is case-sensitive.
        return "publish" == status
    }

}
