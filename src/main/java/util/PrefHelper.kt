/*
 * Both classes read the same int in charge_prefs, so a value written with setPosition is what the
 * next getSelectedAnimation returns; with nothing stored both give 0, the first animation.
 */
package util

import android.content.Context

/** Keeps the index of the chosen charging animation. */
class PrefHelper(context: Context) {
    private val prefs = context.getSharedPreferences("charge_prefs", Context.MODE_PRIVATE)

    fun getPosition(): Int = prefs.getInt("animation_position", 0)

    fun setPosition(position: Int) = prefs.edit().putInt("animation_position", position).apply()
}

/** The charging screen's reader of the same choice. */
class ChargePreferences(context: Context) {
    private val prefHelper = PrefHelper(context)

    fun getSelectedAnimation(): Int = prefHelper.getPosition()
}
