/*
 * Inflates the default-message layout via the Fragment constructor, binds it once the view exists,
 * then has the hosting activity set up its action bar, so this fragment must be hosted by
 * KeyboardMainActivity.
 */
package com.lantavel.ui.default_message

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.lantavel.KeyboardMainActivity
import com.lantavel.R
import databinding.FragmentDefaultMessageBinding

class DefaultMessageFragment : Fragment(R.layout.fragment_default_message) {
    private lateinit var binding: FragmentDefaultMessageBinding
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentDefaultMessageBinding.bind(view)
        (activity as KeyboardMainActivity).setupActionBar()
    }
}
