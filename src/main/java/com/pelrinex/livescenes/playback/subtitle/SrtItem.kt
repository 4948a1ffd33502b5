package com.pelrinex.livescenes.playback.subtitle

/**
 * srt实体
 */
data class SrtItem(
    var index: Int? = null,
    var startTime: Long? = null,
    var endTime: Long? = null,
    var text: String? = null
)
