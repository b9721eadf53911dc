/*
 * Models the failures a handler can report as a sealed set of values that Android can carry across
 * a Parcel. Six variants carry no data: each writes one placeholder int and, when read back, skips
 * that int and returns its companion's shared instance. Four variants carry a download id and a
 * DownloadFeature, and the two maximum-count variants also carry a limit. These write their fields
 * in a fixed order that their creator reads back in the same order. Every class exposes a static
 * CREATOR, which Android uses to rebuild the object from a Parcel.
 */
package be.pellatix.lfvp.errorhandling.presentation

import android.os.Parcel
import android.os.Parcelable

import downloads.DownloadFeature

/**
 * Because the class is sealed, a when over HandlerError can be exhaustive without an else branch.
 */
sealed class HandlerError : Parcelable {
    /**
     * A plain class, not a data class or object, so equality is by reference: a new Generic() is
     * not == to Generic.instance, while any value read from a Parcel is that instance.
     */
    class Generic() : HandlerError() {
        /**
         * Returning 0 declares that no file descriptors are written into the Parcel.
         */
        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            // The written 1 carries no meaning; it only gives the payload a fixed size that
            // createFromParcel must consume.
            out.writeInt(1)
        }

        class GenericCreator : Parcelable.Creator<Generic> {
            override fun createFromParcel(parcel: Parcel): Generic {
                // Reads and discards the placeholder so the Parcel position ends right after this
                // value; skipping the read would shift every later read by four bytes.
                parcel.readInt()
                return instance
            }

            /**
             * Android calls this when reading arrays of these values; the slots start null and are
             * filled afterwards.
             */
            override fun newArray(size: Int): Array<Generic?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            /**
             * Shared value returned on every unparcel, so all Generic values read back are the
             * same object.
             */
            val instance = Generic()
            @JvmField
            val CREATOR: Parcelable.Creator<Generic> = GenericCreator()
        }
    }

    /**
     * Follows the same pattern as Generic: one placeholder int written and consumed, with the
     * shared instance returned on read.
     */
    class NoNetwork() : HandlerError() {
        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        class NoNetworkCreator : Parcelable.Creator<NoNetwork> {
            override fun createFromParcel(parcel: Parcel): NoNetwork {
                parcel.readInt()
                return instance
            }

            override fun newArray(size: Int): Array<NoNetwork?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            val instance = NoNetwork()
            @JvmField
            val CREATOR: Parcelable.Creator<NoNetwork> = NoNetworkCreator()
        }
    }

    /**
     * Same placeholder-int pattern; compare with UserAbroad.instance rather than a new object.
     */
    class UserAbroad() : HandlerError() {
        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        class UserAbroadCreator : Parcelable.Creator<UserAbroad> {
            override fun createFromParcel(parcel: Parcel): UserAbroad {
                parcel.readInt()
                return instance
            }

            override fun newArray(size: Int): Array<UserAbroad?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            val instance = UserAbroad()
            @JvmField
            val CREATOR: Parcelable.Creator<UserAbroad> = UserAbroadCreator()
        }
    }

    class SubscriptionExpired() : HandlerError() {
        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        class SubscriptionExpiredCreator : Parcelable.Creator<SubscriptionExpired> {
            override fun createFromParcel(parcel: Parcel): SubscriptionExpired {
                parcel.readInt()
                return instance
            }

            override fun newArray(size: Int): Array<SubscriptionExpired?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            val instance = SubscriptionExpired()
            @JvmField
            val CREATOR: Parcelable.Creator<SubscriptionExpired> = SubscriptionExpiredCreator()
        }
    }

    class UnAuthorized() : HandlerError() {
        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        class UnAuthorizedCreator : Parcelable.Creator<UnAuthorized> {
            override fun createFromParcel(parcel: Parcel): UnAuthorized {
                parcel.readInt()
                return instance
            }

            override fun newArray(size: Int): Array<UnAuthorized?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            val instance = UnAuthorized()
            @JvmField
            val CREATOR: Parcelable.Creator<UnAuthorized> = UnAuthorizedCreator()
        }
    }

    /**
     * Same placeholder-int pattern as the other data-free variants.
     */
    class ForceUpdate() : HandlerError() {
        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        class ForceUpdateCreator : Parcelable.Creator<ForceUpdate> {
            override fun createFromParcel(parcel: Parcel): ForceUpdate {
                parcel.readInt()
                return instance
            }

            override fun newArray(size: Int): Array<ForceUpdate?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            val instance = ForceUpdate()
            @JvmField
            val CREATOR: Parcelable.Creator<ForceUpdate> = ForceUpdateCreator()
        }
    }

    /**
     * As a data class, two values with equal downloadId and feature are equal, unlike the
     * data-free variants above.
     */
    data class InsufficientSpaceRemaining(
        val downloadId: String,
        val feature: DownloadFeature
    ) : HandlerError() {
        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            // The order written here is the wire format: downloadId first, then the feature name.
            // The creator must read them in exactly this order.
            out.writeString(downloadId)
            // The enum is stored by its constant name, so renaming a constant makes parcels
            // written before the rename fail in valueOf with IllegalArgumentException.
            out.writeString(feature.name)
        }

        class InsufficientSpaceRemainingCreator :
            Parcelable.Creator<InsufficientSpaceRemaining> {
            override fun createFromParcel(parcel: Parcel): InsufficientSpaceRemaining {
                // A null string read, for example from a misaligned Parcel, throws
                // NullPointerException at the !! rather than producing a partial value.
                return InsufficientSpaceRemaining(
                    downloadId = parcel.readString()!!,
                    feature = DownloadFeature.valueOf(parcel.readString()!!)
                )
            }

            override fun newArray(size: Int): Array<InsufficientSpaceRemaining?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<InsufficientSpaceRemaining> = InsufficientSpaceRemainingCreator()
        }
    }

    data class MaxAmountDownloadsAccount(
        val downloadId: String,
        val max: Int,
        val feature: DownloadFeature
    ) : HandlerError() {
        override fun describeContents(): Int = 0
        /**
         * Example: MaxAmountDownloadsAccount("a", 3, f) writes "a", then the int 3, then f.name.
         * Adding a field means changing both this method and the creator at the same position.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(downloadId)
            out.writeInt(max)
            out.writeString(feature.name)
        }

        class MaxAmountDownloadsAccountCreator :
            Parcelable.Creator<MaxAmountDownloadsAccount> {
            override fun createFromParcel(parcel: Parcel): MaxAmountDownloadsAccount {
                // These reads mirror writeToParcel as string, int, string; valueOf throws
                // IllegalArgumentException for a name that is not a DownloadFeature constant.
                return MaxAmountDownloadsAccount(
                    downloadId = parcel.readString()!!,
                    max = parcel.readInt(),
                    feature = DownloadFeature.valueOf(parcel.readString()!!)
                )
            }

            override fun newArray(size: Int): Array<MaxAmountDownloadsAccount?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<MaxAmountDownloadsAccount> =
                MaxAmountDownloadsAccountCreator()
        }
    }

    /**
     * Shares the field layout of MaxAmountDownloadsAccount but is a distinct type, so a when can
     * handle the two cases separately.
     */
    data class MaxAmountDownloadsVideo(
        val downloadId: String,
        val max: Int,
        val feature: DownloadFeature
    ) : HandlerError() {
        override fun describeContents(): Int = 0
        /**
         * Same write order as MaxAmountDownloadsAccount: downloadId, then max as an int, then the
         * feature name.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(downloadId)
            out.writeInt(max)
            out.writeString(feature.name)
        }

        class MaxAmountDownloadsVideoCreator :
            Parcelable.Creator<MaxAmountDownloadsVideo> {
            override fun createFromParcel(parcel: Parcel): MaxAmountDownloadsVideo {
                // Reads in the order writeToParcel wrote; the int read must come between the two
                // strings or max and feature will be misread.
                return MaxAmountDownloadsVideo(
                    downloadId = parcel.readString()!!,
                    max = parcel.readInt(),
                    feature = DownloadFeature.valueOf(parcel.readString()!!)
                )
            }

            override fun newArray(size: Int): Array<MaxAmountDownloadsVideo?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<MaxAmountDownloadsVideo> =
                MaxAmountDownloadsVideoCreator()
        }
    }

    /**
     * Uses the same two-field layout as InsufficientSpaceRemaining: downloadId, then the feature
     * name.
     */
    data class UnknownDownloads(val downloadId: String, val feature: DownloadFeature) :
        HandlerError() {
        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(downloadId)
            out.writeString(feature.name)
        }

        class UnknownDownloadsCreator : Parcelable.Creator<UnknownDownloads> {
            override fun createFromParcel(parcel: Parcel): UnknownDownloads {
                // Rebuilds from the two strings in write order. A null id fails at the !!, and an
                // unknown feature name fails in valueOf.
                return UnknownDownloads(
                    downloadId = parcel.readString()!!,
                    feature = DownloadFeature.valueOf(parcel.readString()!!)
                )
            }

            override fun newArray(size: Int): Array<UnknownDownloads?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<UnknownDownloads> = UnknownDownloadsCreator()
        }
    }
}
