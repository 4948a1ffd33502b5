/*
 * Gives Duration a second name; PLVTimeUnit and Duration are the same type.
 */
package com.pelrinex.foundationsdk.utils

import net.torlevo.android.player.sdk.foundation.lang.Duration

typealias PLVTimeUnit = Duration
