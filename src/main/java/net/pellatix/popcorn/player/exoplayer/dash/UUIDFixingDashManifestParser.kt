/*
 * Parses DASH manifests like the base parser but handles ContentProtection itself, so
 * cenc:default_KID values written as 32 hex digits without dashes still become UUIDs. It maps
 * schemeIdUri to a DRM scheme, building a common PSSH atom from the key IDs for the mp4protection
 * scheme. It then scans child elements up to the ContentProtection end tag for a license URL, a
 * raw pssh box or a PlayReady object, and returns the scheme type with the SchemeData.
 */
package net.pellatix.popcorn.player.exoplayer.dash

import android.text.TextUtils
import android.util.Base64
import android.util.Pair

import java.util.UUID

import androidx.media3.common.C
import androidx.media3.common.DrmInitData
import androidx.media3.extractor.mp4.PsshAtomUtil
import androidx.media3.exoplayer.dash.manifest.DashManifestParser
import androidx.media3.common.util.Log
import androidx.media3.common.MimeTypes
import androidx.media3.common.util.XmlPullParserUtil

import org.xmlpull.v1.XmlPullParser

import com.google.common.base.Ascii

/**
 * This class replaces the [DashManifestParser].
 * It builds a common PSSH atom from the cenc:default_KID values, also when they lack dashes.
 */
open class UUIDFixingDashManifestParser : DashManifestParser() {

    /**
     * Only text of exactly 32 characters with no dash is reformatted; anything else goes straight
     * to UUID.fromString, which throws on malformed text.
     */
    private fun String.toUuid(): UUID {

        // This piece of code inserts the "-" in uuid when missing.
        val uuid = if (this.length == 32 && !this.contains('-')) {
            val uuidStringBuilder = StringBuilder(this)

            // Dashes are inserted at 8, 13, 18 and 23 in ascending order, so each position already
            // counts the earlier dashes: 32 digits become the 36-character 8-4-4-4-12 layout.
            UUID_DASH_POSITIONS.forEach {
                uuidStringBuilder.insert(it, '-')
            }

            UUID.fromString(uuidStringBuilder.toString())
        } else {
            UUID.fromString(this)
        }

        return uuid
    }

    override fun parseContentProtection(xpp: XmlPullParser): Pair<String?, DrmInitData.SchemeData?> {
        var schemeType: String? = null
        var uuid: UUID? = null
        var data: ByteArray? = null
        var licenseServerUrl: String? = null
        var defaultKids: Array<UUID>? = null
        val schemeIdUri: String? = xpp.getAttributeValue(null, "schemeIdUri")
        if (schemeIdUri != null) {
            when (Ascii.toLowerCase(schemeIdUri)) {
                "urn:uuid:9a04f079-9840-4286-ab92-e65be0885f95" -> {
                    uuid = C.PLAYREADY_UUID
                }
                "urn:uuid:edef8ba9-79d6-4ace-a3c8-27dcd51d21ed" -> {
                    uuid = C.WIDEVINE_UUID
                }
                "urn:mpeg:dash:mp4protection:2011" -> {
                    schemeType = xpp.getAttributeValue(null, "value")
                    val defaultKid = XmlPullParserUtil.getAttributeValueIgnorePrefix(xpp, "default_KID")
                    // An all-zero key ID counts as absent, so no PSSH atom is built for it.
                    if (!TextUtils.isEmpty(defaultKid) && "00000000-0000-0000-0000-000000000000" != defaultKid) {
                        // Several whitespace-separated key IDs all go into one common PSSH atom.
                        val defaultKidStrings = defaultKid!!.split("\\s+".toRegex()).toTypedArray()
                        val list = defaultKidStrings.map {
                            it.toUuid()
                        }.toTypedArray()

                        uuid = C.COMMON_PSSH_UUID
                        defaultKids = list.toList().toTypedArray()
                        data = PsshAtomUtil.buildPsshAtom(uuid, defaultKids, null)
                    }
                }
            }
        }
        // The parser advances before each check, so the opening tag is never matched again, and
        // the loop ends at the element's end tag.
        do {
            xpp.next()
            when {
                XmlPullParserUtil.isStartTag(xpp, "ms:laurl") -> {
                    licenseServerUrl = xpp.getAttributeValue(null, "licenseUrl")
                }
                // A pssh child is read only while data is still null, so an atom built from
                // default_KID wins over an explicit one.
                data == null && XmlPullParserUtil.isStartTagIgnorePrefix(xpp, "pssh") && xpp.next() == XmlPullParser.TEXT -> {
                    val rawPssh = Base64.decode(xpp.text, Base64.DEFAULT)
                    uuid = PsshAtomUtil.parseUuid(rawPssh)
                    // An unparseable system ID leaves both uuid and data null.
                    if (uuid == null) {
                        Log.w(TAG, "Skipping malformed cenc:pssh data")
                        data = null
                    } else {
                        data = rawPssh
                    }
                }
                // A PlayReady object is wrapped into a PSSH atom only for the PlayReady scheme and
                // only when no data was found earlier.
                data == null && C.PLAYREADY_UUID == uuid && XmlPullParserUtil.isStartTag(xpp, "mspr:pro") && xpp.next() == XmlPullParser.TEXT -> {
                    data = PsshAtomUtil.buildPsshAtom(C.PLAYREADY_UUID, Base64.decode(xpp.text, Base64.DEFAULT))
                }
                else -> {
                    maybeSkipTag(xpp)
                }
            }
        } while (!XmlPullParserUtil.isEndTag(xpp, "ContentProtection"))
        // Without a scheme UUID no SchemeData is returned, but the scheme type is still passed on.
        val schemeData = if (uuid != null) DrmInitData.SchemeData(uuid!!, licenseServerUrl, MimeTypes.VIDEO_MP4, data) else null
        return Pair.create(schemeType, schemeData)
    }

    companion object {
        private val UUID_DASH_POSITIONS: Array<Int> = arrayOf(8, 13, 18, 23)
        private const val TAG = "KidFixingDashManifestParser"
    }
}
