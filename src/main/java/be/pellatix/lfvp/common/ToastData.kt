package be.pellatix.lfvp.common

import android.content.Context
import android.widget.Toast

/**
 * A message shown as a toast: its text, its kind and how long it stays (a [Toast] length).
 */
data class ToastData(val message: String, val type: Int, val duration: Int = Toast.LENGTH_SHORT)

fun Context.toast(data: ToastData) {
    Toast.makeText(this, data.message, data.duration).show()
}
