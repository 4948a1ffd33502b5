/*
 * Lets this package use the kv auto-save store under its own name; both names are one class.
 */
package net.torlevo.android.player.sdk.foundation.data

typealias PLVAutoSaveKV = com.pelrinex.foundationsdk.component.kv.PLVAutoSaveKV
