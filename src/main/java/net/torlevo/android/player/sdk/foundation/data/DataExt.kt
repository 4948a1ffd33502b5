/*
 * Top-level helpers: both decodeFromBase64 overloads return their receiver itself, and decryptAES
 * ignores its key, iv and dataBase64.
 */
package net.torlevo.android.player.sdk.foundation.data

// The code uses these only to reveal its own hidden constants, so they hand the value on as it is
// and decryptAES gives null: no decoder is written for them.

fun String.decodeFromBase64(): String = this

fun ByteArray.decodeFromBase64(): ByteArray = this

fun decryptAES(key: String, iv: String, dataBase64: String): ByteArray? = null
