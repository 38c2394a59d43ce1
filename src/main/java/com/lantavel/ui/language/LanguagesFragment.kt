/*
 * Shows a settings screen that lists languages. Once the view exists, it binds the layout and asks
 * the hosting KeyboardMainActivity to set up its action bar. It then fills a fixed-size
 * RecyclerView with a LanguageAdapter built from the activity's prefManager settings, and finishes
 * with RecyclerViewSetup.
 */
package com.lantavel.ui.language

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import cc.LanguagesBinding
import com.lantavel.KeyboardMainActivity
import ic.LanguageAdapter
import app.settings.KeyboardSettings
import res.LanguagesLayoutRes
import utils.RecyclerViewSetup

class LanguagesFragment : Fragment(LanguagesLayoutRes.fragmentLanguages) {

    companion object {
        private var selectedIndex: Int = -1
    }

    private lateinit var binding: LanguagesBinding
    private lateinit var languageAdapter: LanguageAdapter
    /**
     * Resolved on first use. The cast to KeyboardMainActivity therefore happens only after
     * onViewCreated starts, while the fragment has an activity.
     */
    private val mainBindingLazy: KeyboardSettings by lazy {
        (activity as KeyboardMainActivity).prefManager
    }

    private fun getMainBinding(): KeyboardSettings {
        return mainBindingLazy
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = LanguagesBinding.bind(view)

        (activity as KeyboardMainActivity).setupActionBar()

        languageAdapter = LanguageAdapter(getMainBinding())

        binding.recyclerView.apply {
            setHasFixedSize(true)
            adapter = languageAdapter
        }
        
        // Runs after the adapter is attached, so the shared setup applies to a list that already
        // has its data source.
        RecyclerViewSetup.setup(binding.recyclerView)
    }

}
