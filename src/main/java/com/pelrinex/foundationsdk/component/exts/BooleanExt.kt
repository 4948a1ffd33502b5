package com.pelrinex.foundationsdk.component.exts

/**
 * True only for the text "true".
 */
fun String?.isLiteralTrue(): Boolean = this == "true"
