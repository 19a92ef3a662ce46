package com.draladex.util

import java.text.Normalizer

/**
 * Will remove accent and replace some ligature char like œ by two chars (oe)
 */
fun String.normalize(): String {
    // NFD splits accented letters into base letter plus combining marks, which the regex strips:
    // "é" becomes "e". œ does not decompose, so it is replaced explicitly.
    val nfdNormalizedString = Normalizer.normalize(this, Normalizer.Form.NFD)
    return nfdNormalizedString.replace("\\p{InCombiningDiacriticalMarks}+".toRegex(), "")
        .replace("\u0153", "oe")
        .replace("\u0152", "OE")
}
