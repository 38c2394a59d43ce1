// Stand-in for the photo editor sample app's EditImageActivity (sample code, not a served library):
// opens the image that the "curUrl" extra names in the PhotoEditor library's editor view, with its
// brush on, and saves the edited picture to the app's pictures folder.
package com.burhanrashid52.photoediting

import android.os.Bundle
import android.os.Environment
import android.widget.Button
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.galtelio.sarikanarya.futbol.superlig.sarilacivert.fb.R
import ja.burhanrashid52.photoeditor.PhotoEditor
import ja.burhanrashid52.photoeditor.PhotoEditorView
import utils.MusicToasts
import java.io.File

class EditImageActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val editorView = PhotoEditorView(this)
        val save = Button(this).apply { setText(R.string.wallpaper_save) }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(editorView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(save)
        })
        Glide.with(this).load(intent.getStringExtra("curUrl")).into(editorView.source)
        val editor = PhotoEditor.Builder(this, editorView).build()
        editor.setBrushDrawingMode(true)
        save.setOnClickListener {
            val dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: filesDir
            val file = File(dir, "edited_${System.currentTimeMillis()}.png")
            editor.saveAsFile(file.absolutePath, object : PhotoEditor.OnSaveListener {
                override fun onSuccess(imagePath: String) {
                    MusicToasts.showSuccess(this@EditImageActivity, getString(R.string.wallpaper_edit_saved))
                }

                override fun onFailure(exception: Exception) {
                    MusicToasts.showError(this@EditImageActivity, getString(R.string.wallpaper_edit_failed))
                }
            })
        }
    }
}
