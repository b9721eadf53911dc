/*
 * Computes the latest allowed birthday as a Calendar by passing the owner's age, which may be
 * null, and the date provider straight to calculateMaxBirthdayDate.
 */
package be.pellatix.lfvp.profile.presentation.composable

import androidx.room.RoomDatabaseKt

import be.pellatix.lfvp.profile.domain.`CurrentDateProviderKt$$ExternalSyntheticLambda0`

import java.util.Calendar

internal object CalculateSelectedBirthday :
    Function2<Int?, `CurrentDateProviderKt$$ExternalSyntheticLambda0`, Calendar> {
    override fun invoke(
        profileOwnerAge: Int?,
        currentDateProvider: `CurrentDateProviderKt$$ExternalSyntheticLambda0`
    ): Calendar =
        RoomDatabaseKt.calculateMaxBirthdayDate(profileOwnerAge, currentDateProvider)
}
