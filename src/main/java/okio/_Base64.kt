/*
 * Encodes a byte array as padded Base64 text, using whichever 64-character alphabet the caller
 * passes as the map, standard or URL-safe.
 */
@file:JvmName("_Base64")

package okio

import kotlin.text.Charsets
import okio.ByteString.Companion.encodeUtf8

// Lookup tables from 6-bit value to Base64 character.
@JvmField
val BASE64 = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".encodeUtf8().data
@JvmField
val BASE64_URL_SAFE = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_".encodeUtf8().data

fun ByteArray.encodeBase64(map: ByteArray): String {
  // Rounds the input up to whole 3-byte groups of four characters each, so 5 bytes give (5 + 2) /
  // 3 * 4 = 8.
  val base64 = ByteArray((size + 2) / 3 * 4)
  // The end of the last full group, so 5 bytes give a limit of 3.
  val limit = size - size % 3

  var src = 0
  var dest = 0
  while (src < limit) {
    val byte0 = this[src++].toInt() and 0xff
    val byte1 = this[src++].toInt() and 0xff
    val byte2 = this[src++].toInt() and 0xff
    base64[dest++] = map[byte0 shr 2]
    // Joins the low 2 bits of byte0 with the high 4 bits of byte1.
    base64[dest++] = map[byte0 and 0x03 shl 4 or (byte1 shr 4)]
    base64[dest++] = map[byte1 and 0x0f shl 2 or (byte2 shr 6)]
    base64[dest++] = map[byte2 and 0x3f]
  }

  // One leftover byte gives two characters and "==", and two leftover bytes give three characters
  // and "=".
  when (size - limit) {
    1 -> {
      val byte0 = this[src].toInt() and 0xff
      base64[dest++] = map[byte0 shr 2]
      base64[dest++] = map[byte0 and 0x03 shl 4]
      base64[dest++] = '='.code.toByte()
      base64[dest] = '='.code.toByte()
    }
    2 -> {
      val byte0 = this[src++].toInt() and 0xff
      val byte1 = this[src].toInt() and 0xff
      base64[dest++] = map[byte0 shr 2]
      base64[dest++] = map[byte0 and 0x03 shl 4 or (byte1 shr 4)]
      base64[dest++] = map[byte1 and 0x0f shl 2]
      base64[dest] = '='.code.toByte()
    }
  }
  return String(base64, Charsets.UTF_8)
}
