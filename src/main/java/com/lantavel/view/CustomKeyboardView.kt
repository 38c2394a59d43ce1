/*
 * Draws the keyboard's keys itself. Each key gets the settings' key background, dimmed while
 * pressed, and its label centred in the settings' text colour. The colours are read when the view
 * is created and again on every invalidateAllKeys.
 */
package com.lantavel.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.inputmethodservice.KeyboardView
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import app.settings.KeyboardSettings

/** The keyboard's keys, drawn on the key background and in the text colour of the settings. */
class CustomKeyboardView(context: Context, attrs: AttributeSet?) : KeyboardView(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private var keyBackground: Drawable? = null

    /**
     * paint and keyBackground are declared above this block, so they are already initialised when
     * it runs.
     */
    init {
        loadSettings()
    }

    val textColor: Int get() = paint.color

    private fun loadSettings() {
        val settings = KeyboardSettings(context)
        paint.color = settings.getKeyboardTextColor()
        keyBackground = ContextCompat.getDrawable(context, settings.getKeyIconBgResource())
    }

    /** Reads the settings again, so the next drawing shows their colours. */
    override fun invalidateAllKeys() {
        loadSettings()
        super.invalidateAllKeys()
    }

    override fun onDraw(canvas: Canvas) {
        // Nothing is drawn until a keyboard is set.
        val keyboard = keyboard ?: return
        for (key in keyboard.keys) {
            keyBackground?.apply {
                // The background is inset 3 px on every side, leaving a gap between neighbouring
                // keys.
                setBounds(key.x + 3, key.y + 3, key.x + key.width - 3, key.y + key.height - 3)
                alpha = if (key.pressed) 120 else 255
                draw(canvas)
            }
            // Keys without a text label get only their background.
            var label = key.label?.toString() ?: continue
            if (keyboard.isShifted && label.length == 1) label = label.uppercase()
            // The text is 40% of the key's height, with its baseline at 65%: a 100 px key gets 40
            // px text on a baseline 65 px down.
            paint.textSize = key.height * 0.4f
            canvas.drawText(label, key.x + key.width / 2f, key.y + key.height * 0.65f, paint)
        }
    }
}
