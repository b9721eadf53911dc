package be.pellatix.lfvp.details.api

import android.content.Context
import be.pellatix.lfvp.common.ToastData
import be.pellatix.lfvp.details.R

/**
 * The toasts of the details page's my-list answers, with the title they are about.
 */
class ToastDataProvider(private val context: Context) {
    fun provideToastData(type: ToastDataType): ToastData = when (type) {
        is ToastDataType.DeeplinkAddToMyList ->
            ToastData(context.getString(R.string.details_added_to_my_list, type.title), 0)
        is ToastDataType.DeeplinkAlreadyInList ->
            ToastData(context.getString(R.string.details_already_in_my_list, type.title), 0)
    }
}
