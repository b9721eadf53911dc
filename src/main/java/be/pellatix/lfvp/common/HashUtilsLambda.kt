/*
 * Stands in for many single-argument lambdas: the kind given at construction picks one branch, and
 * each invoke runs that branch on its argument. Many branches set accessibility semantics on a
 * Compose SemanticsConfiguration, kind 2 sets parsing options on a kotlinx JsonBuilder, and kind 0
 * formats a byte.
 */
package be.pellatix.lfvp.common

import androidx.compose.ui.focus.FocusStateImpl
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selectableGroup

import android.graphics.drawable.Drawable

import be.pellatix.advertising.userprofile.base.RemoteIdManager
import be.pellatix.lfvp.designsystem.ButtonDecorationBuilder
import be.pellatix.lfvp.designsystem.buttons.IconButtonContentBuilderImpl

import kotlinx.serialization.json.JsonBuilder

/** Shared single-argument lambda bodies, selected by [kind]. All but kind 0 return [Unit]. */
class HashUtilsLambda(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            // Kind 0 alone returns a value: two lowercase hex digits, with a negative byte read as
            // unsigned, so 10 gives "0a" and -1 gives "ff".
            0 -> return String.format("%02x", (value as Byte))
            // Branches that only cast just check the argument's type; a wrong type throws
            // ClassCastException.
            1 -> (value as RemoteIdManager.Result)
            // Makes the Json instance write default values, skip unknown keys, ignore alternative
            // names, accept non-strict input and fall back to property defaults for invalid
            // values.
            2 -> (value as JsonBuilder).apply {
                    encodeDefaults = true
                    ignoreUnknownKeys = true
                    useAlternativeNames = false
                    isLenient = true
                    coerceInputValues = true
                }
            3 -> (value as Drawable)
            4 -> (value as String)
            5 -> (value as SemanticsConfiguration).invisibleToUser()
            6 -> (value as SemanticsConfiguration).invisibleToUser()
            7 -> (value as SemanticsConfiguration).invisibleToUser()
            8 -> (value as Boolean)
            9 -> (value as SemanticsConfiguration)
            10 -> (value as SemanticsConfiguration)
            11 -> (value as SemanticsConfiguration).apply { role = Role.DropdownList }
            12 -> (value as SemanticsConfiguration).heading()
            13 -> (value as FocusStateImpl)
            14 -> (value as SemanticsConfiguration).selectableGroup()
            15 -> (value as ButtonDecorationBuilder)
            16 -> (value as SemanticsConfiguration).invisibleToUser()
            17 -> (value as SemanticsConfiguration).invisibleToUser()
            18 -> (value as SemanticsConfiguration).apply { isTraversalGroup = true }
            // Lower traversal indices are read first among siblings, so a node set by kind 19
            // comes before one set by kind 20.
            19 -> (value as SemanticsConfiguration).let { it.set(SemanticsProperties.TraversalIndex, 0F) }
            20 -> (value as SemanticsConfiguration).let { it.set(SemanticsProperties.TraversalIndex, 1F) }
            21 -> (value as SemanticsConfiguration).invisibleToUser()
            22 -> (value as ButtonDecorationBuilder)
            23 -> (value as SemanticsConfiguration).invisibleToUser()
            24 -> (value as IconButtonContentBuilderImpl)
            25 -> (value as SemanticsConfiguration).invisibleToUser()
            26 -> (value as SemanticsConfiguration).invisibleToUser()
            27 -> (value as SemanticsConfiguration)
            else -> (value as SemanticsConfiguration)
        }
        // Kinds 28 and up take the else cast, and every kind but 0 returns Unit here.
        return Unit
    }
}
