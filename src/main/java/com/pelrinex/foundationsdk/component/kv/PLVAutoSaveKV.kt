/*
 * Reads and writes one value as Gson JSON in a private SharedPreferences file. The file is looked
 * up afresh through PLVApplicationContext on each call, so the application Context must be set
 * before the first get or set.
 */
package com.pelrinex.foundationsdk.component.kv

import android.content.Context
import com.google.gson.Gson
import java.lang.reflect.Type
import kotlin.reflect.KProperty
import net.torlevo.android.player.sdk.foundation.app.PLVApplicationContext

/**
 * 自动保存的键值：值以 JSON 存在名为 [fileName] 的 SharedPreferences 中的 [key] 下，按 [type] 读回
 *
 * Nothing stored gives null. Also a property delegate.
 */
open class PLVAutoSaveKV(
    private val fileName: String,
    private val key: String,
    private val type: Type
) {

    private val preferences
        get() = PLVApplicationContext.getApplicationContext().getSharedPreferences(fileName, Context.MODE_PRIVATE)

    /**
     * The text is parsed with the constructor's type, not with T, so T must match that type or the
     * cast fails where the value is used.
     */
    fun <T> get(): T? = preferences.getString(key, null)?.let { gson.fromJson<T>(it, type) }

    fun <T> set(value: T) {
        // apply updates the in-memory value at once, so the next get sees it, and writes to disk
        // in the background.
        preferences.edit().putString(key, gson.toJson(value)).apply()
    }

    operator fun <T> getValue(thisRef: Any?, property: KProperty<*>): T? = get()

    /**
     * A null value is written as the JSON text null, which Gson reads back as null.
     */
    operator fun <T> setValue(thisRef: Any?, property: KProperty<*>, value: T?) = set(value)

    private companion object {
        // One Gson serves every instance; Gson is thread-safe.
        val gson = Gson()
    }
}
