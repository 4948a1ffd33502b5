/*
 * Maps the scene string from the server to a channel type and throws a declared exception for any
 * other string.
 */
package com.pelrinex.livescenes.config

/**
 * 频道类型，对应服务端的 scene 字符串
 */
enum class PLVLiveChannelType(val serverString: String) {
    ALONE("alone"),
    PPT("ppt");

    class UnknownChannelTypeException(message: String) : Exception(message)

    companion object {
        /**
         * The match is exact and case-sensitive; null or an unlisted scene such as seminar throws.
         */
        @JvmStatic
        @Throws(UnknownChannelTypeException::class)
        fun mapFromServerString(scene: String?): PLVLiveChannelType =
            entries.firstOrNull { it.serverString == scene }
                ?: throw UnknownChannelTypeException("Unknown channel type: $scene")
    }
}
