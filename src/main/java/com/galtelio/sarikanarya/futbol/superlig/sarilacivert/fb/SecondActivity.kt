package com.galtelio.sarikanarya.futbol.superlig.sarilacivert.fb

import android.os.Bundle
import ads.MusicAdHelper
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.themes.ThemeAdapter
import app.themes.ThemeCategory
import com.music.MusicMainActivity
import util.AppConfig

/** The main menu: one tile for each feature module, in ThemeCategory's order. */
class SecondActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = RecyclerView(this)
        list.layoutManager = GridLayoutManager(this, 2)
        list.adapter = ThemeAdapter { open(it) }
        setContentView(list)
    }

    /** Opens the module of a tile; the content key is the one setting every module filters by. */
    fun open(category: ThemeCategory) {
        val key = AppConfig.CONTENT_KEY
        val apiKey = AppConfig.apiKey
        when (category) {
            ThemeCategory.WALLPAPER -> Unit
            ThemeCategory.MUSIC -> MusicMainActivity.launch(this, key, apiKey, MusicAdHelper())
            ThemeCategory.KEYBOARD -> Unit
            ThemeCategory.CALL_SCREEN -> Unit
            ThemeCategory.CHARGING -> Unit
            ThemeCategory.GIFS -> Unit
            ThemeCategory.STICKERS -> Unit
            ThemeCategory.VIDEO -> Unit
        }
    }
}
