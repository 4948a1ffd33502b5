/*
 * Resolves a string resource id; the call fails if PLVApplicationContext was never given a
 * Context.
 */
package com.pelrinex.foundationsdk.utils

import net.torlevo.android.player.sdk.foundation.app.PLVApplicationContext

/**
 * 应用相关工具，读取 [PLVApplicationContext] 持有的 Context
 */
object PLVAppUtils {

    @JvmStatic
    fun getString(id: Int): String? = PLVApplicationContext.getApplicationContext().getString(id)
}
