/*
 * Map lookup returning defaultValue when the key is missing or maps to null.
 */
package com.telretra.base.other

fun <K, V> Map<K, V>.get(key: K, defaultValue: V) = this[key] ?: defaultValue
