/*
 * Carries a chat notice's text as a socket event, and both event-name overrides return an empty
 * string.
 */
package com.pelrinex.socket.event.chat

import com.pelrinex.socket.event.PLVBaseEvent

data class PLVChatNoticeEvent(
        val content: String
) : PLVBaseEvent() {
    override fun getListenEvent(): String = ""
    override fun getEVENT(): String = ""
}
