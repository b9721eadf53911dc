/*
 * org.json readers; the Raise-context ones end the enclosing Raise block with a "JSON key ... is
 * missing" message instead of returning a missing or wrong-typed value.
 */
package be.pellatix.lfvp.config

import arrow.core.raise.Raise

import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

import org.json.JSONObject

/**
 * The string under [name], or null when the key is missing or holds JSON null.
 */
fun JSONObject.getStringOrNull(name: String): String? = if (isNull(name)) null else optString(name)

context(raise: Raise<Any?>)
fun JSONObject.jsonObj(key: String): JSONObject =
    optJSONObject(key) ?: raise.raise("JSON key '$key' of type object is missing")

context(raise: Raise<Any?>)
fun JSONObject.int(key: String): Int {
    val value = opt(key)
    // A missing key (opt gives null) or a non-number value raises; a number such as 3.7 is
    // truncated to 3 by toInt.
    if (value !is Number) {
        raise.raise("JSON key '$key' of type int is missing")
    }
    return value.toInt()
}

@OptIn(ExperimentalContracts::class)
context(raise: Raise<Any?>)
fun JSONObject.ensureJsonKeyPresent(key: String, type: String, value: Any?) {
    // Lets the compiler treat value as non-null at the call site once this returns.
    contract { returns() implies (value != null) }
    if (value == null) {
        raise.raise("JSON key '$key' of type $type is missing")
    }
}
