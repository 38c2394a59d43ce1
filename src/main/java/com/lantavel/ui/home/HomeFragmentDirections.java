/*
 * Supplies the navigation action from the keyboard home screen to the detail screen; the action
 * carries no arguments.
 */
package com.lantavel.ui.home;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.lantavel.R;

public class HomeFragmentDirections {
    private HomeFragmentDirections() {
    }

    @NonNull
    public static NavDirections actionHomeFragmentToDetailFragment() {
        return new ActionOnlyNavDirections(R.id.action_homeFragment_to_detailFragment);
    }
}
