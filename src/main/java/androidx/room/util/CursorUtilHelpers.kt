/*
 * Offers static helpers for string and StringBuilder concatenation in fixed argument orders, hash
 * and encoded-size arithmetic, map and reflection setup, and short sequences of Compose group and
 * trace calls. The companion holds no fields of its own. The helpers act on what they are given,
 * mutating passed-in builders, maps or composers. The composer helpers make their start and end
 * calls in a fixed order before returning.
 */
package androidx.room.util

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Stack
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.KeyEventType
import androidx.datastore.preferences.protobuf.CodedOutputStream
import androidx.fragment.app.Fragment
import arrow.core.raise.DefaultRaise
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import kotlin.ResultKt
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlin.jvm.internal.ReflectionFactory
import kotlin.reflect.KMutableProperty1

public abstract class `CursorUtil$$ExternalSyntheticOutline0` {
    public companion object {
        /**
         * Adds the varint length of value, with no field tag, to three other sizes; e.g. value 300
         * needs 2 bytes, so (300, 1, 2, 3) gives 8.
         */
        @JvmStatic
        public fun uint32SizeSum(value: Int, first: Int, second: Int, third: Int): Int =
            CodedOutputStream.OutputStreamEncoder.computeUInt32SizeNoTag(value) + first + second + third

        @JvmStatic
        public fun concatenate(first: String, second: String): String = first + second

        /**
         * Int arithmetic wraps on overflow. E.g. an empty list hashes to 1, so (31, 31,
         * emptyList()) gives (1 + 31) * 31 = 992.
         */
        @JvmStatic
        public fun listHashProduct(offset: Int, factor: Int, list: List<*>): Int = (list.hashCode() + offset) * factor

        /**
         * Uses the same formula as listHashProduct, with the list passed first.
         */
        @JvmStatic
        public fun arrayListHashProduct(list: ArrayList<*>, offset: Int, factor: Int): Int =
            (list.hashCode() + offset) * factor

        /**
         * Throws the stored exception when result is a failed Result; otherwise it returns a fresh
         * DefaultRaise and the value itself is not used.
         */
        @JvmStatic
        public fun newDefaultRaise(result: Any?): DefaultRaise {
            ResultKt.throwOnFailure(result)
            return DefaultRaise()
        }

        @JvmStatic
        public fun concatenate(first: String, second: String, third: String, fourth: String): String =
            first + second + third + fourth

        /**
         * Consumes one element first, and a null element makes !! throw NullPointerException.
         * Otherwise a new ClassCastException is returned to the caller rather than thrown here.
         */
        @JvmStatic
        public fun castFailure(iterator: Iterator<*>): ClassCastException {
            iterator.next()!!
            return ClassCastException()
        }

        /**
         * Ends the current group before starting the replace group with key, so the remembered
         * value read belongs to the new group.
         */
        @JvmStatic
        public fun endAndStartReplaceGroup(key: Int, composer: ComposerImpl, end: Boolean): Any? {
            composer.end(end)
            composer.startReplaceGroup(key)
            return composer.rememberedValue()
        }

        /**
         * Multiplies before dividing, so integer division truncates only once: (7, 3, 2, 1) gives
         * 21 / 2 + 1 = 11.
         */
        @JvmStatic
        public fun scaleAndOffset(value: Int, multiplier: Int, divisor: Int, offset: Int): Int =
            value * multiplier / divisor + offset

        /**
         * The character comes last: ('`', ".", "id") gives ".id`", the quoted suffix
         * getColumnIndex scans for.
         */
        @JvmStatic
        public fun joinWithTrailingChar(trailing: Char, first: String, second: String): String =
            StringBuilder(first).append(second).append(trailing).toString()

        @JvmStatic
        public fun joinLong(value: Long, prefix: String): String = StringBuilder(prefix).append(value).toString()

        /**
         * The fragment is appended through its toString.
         */
        @JvmStatic
        public fun describeFragment(prefix: String, fragment: Fragment, suffix: String): String =
            StringBuilder(prefix).append(fragment).append(suffix).toString()

        @JvmStatic
        public fun joinStrings(first: String, second: String): String = StringBuilder(first).append(second).toString()

        @JvmStatic
        public fun joinStrings(first: String, second: String, third: String, fourth: String): String =
            StringBuilder(first).append(second).append(third).append(fourth).toString()

        @JvmStatic
        public fun joinStrings(first: String, second: String, third: String, fourth: String, fifth: String): String =
            StringBuilder(first).append(second).append(third).append(fourth).append(fifth).toString()

        /**
         * The builder keeps the appended text, and the returned String is a snapshot that later
         * appends do not change.
         */
        @JvmStatic
        public fun appendAndBuild(builder: StringBuilder, text: String, trailing: Char): String {
            builder.append(text)
            builder.append(trailing)
            return builder.toString()
        }

        @JvmStatic
        public fun appendAndBuild(builder: StringBuilder, first: String, second: String, third: String): String {
            builder.append(first)
            builder.append(second)
            builder.append(third)
            return builder.toString()
        }

        @JvmStatic
        public fun appendAndBuild(
            builder: StringBuilder,
            first: String,
            second: String,
            third: String,
            fourth: String,
        ): String {
            builder.append(first)
            builder.append(second)
            builder.append(third)
            builder.append(fourth)
            return builder.toString()
        }

        /**
         * Returns the builder itself, so callers can keep appending.
         */
        @JvmStatic
        public fun builderWithLong(prefix: String, value: Long, suffix: String): StringBuilder =
            StringBuilder(prefix).append(value).append(suffix)

        @JvmStatic
        public fun newBuilder(first: String, second: String): StringBuilder =
            StringBuilder().append(first).append(second)

        @JvmStatic
        public fun newBuilder(first: String, second: String, third: String, fourth: String, fifth: String): StringBuilder =
            StringBuilder(first).append(second).append(third).append(fourth).append(fifth)

        @JvmStatic
        public fun newLinkedHashMap(stack: Stack<*>): LinkedHashMap<Any?, Any?> = LinkedHashMap()

        /**
         * Starts the replace group and ends it at once, then returns an exception object without
         * throwing it.
         */
        @JvmStatic
        public fun startReplaceGroupAndEnd(key: Int, composer: ComposerImpl, end: Boolean): NoWhenBranchMatchedException {
            composer.startReplaceGroup(key)
            composer.end(end)
            return NoWhenBranchMatchedException()
        }

        /**
         * Builds a mutable property reference from owner, name and signature, and lets factory
         * turn it into a KMutableProperty1.
         */
        @JvmStatic
        public fun mutableProperty(
            owner: Class<*>,
            name: String,
            signature: String,
            flags: Int,
            factory: ReflectionFactory,
        ): KMutableProperty1<*, *> = factory.mutableProperty1(MutablePropertyReference1Impl(owner, name, signature, flags))

        @JvmStatic
        public fun keys(first: Int, second: Int, third: Int, fourth: Int, fifth: Int) {
            KeyEventType.Key(first)
            KeyEventType.Key(second)
            KeyEventType.Key(third)
            KeyEventType.Key(fourth)
            KeyEventType.Key(fifth)
        }

        /**
         * Puts firstKey before secondKey, so with equal keys secondValue is what remains.
         */
        @JvmStatic
        public fun putTwo(firstValue: Int, map: HashMap<String, Int>, firstKey: String, secondValue: Int, secondKey: String) {
            map.put(firstKey, firstValue)
            map.put(secondKey, secondValue)
        }

        @JvmStatic
        public fun appendAll(builder: StringBuilder, first: String, second: String, third: String, fourth: String) {
            builder.append(first)
            builder.append(second)
            builder.append(third)
            builder.append(fourth)
        }

        /**
         * The null check runs first, so a null modifier throws before the group starts and no
         * group is left open. The result reports whether tracing is active.
         */
        @JvmStatic
        public fun startReplaceGroupTraced(key: Int, composer: ComposerImpl, modifier: Modifier?, parameterName: String): Boolean {
            Intrinsics.checkNotNullParameter(modifier, parameterName)
            composer.startReplaceGroup(key)
            return Updater.isTraceInProgress()
        }

        /**
         * Throws on a null scope before the tracing flag is read.
         */
        @JvmStatic
        public fun checkScopeTraced(number: Number, scope: AnimatedVisibilityScope?, parameterName: String): Boolean {
            number.toInt()
            Intrinsics.checkNotNullParameter(scope, parameterName)
            return Updater.isTraceInProgress()
        }
    }
}
