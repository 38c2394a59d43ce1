/*
 * Builds the navigation action from the GIF list screen to the GIF detail screen.
 * actionGifListFragmentToGifDetailFragment passes title and url to the private
 * ListToGifDetailAction constructor, which rejects nulls and stores both in an argument map.
 * getArguments turns that map into a Bundle and adds showBanner, which is false because no code
 * here ever puts that key in the map. equals, hashCode and toString go through the getters, so
 * actions with equal title, url, showBanner and action id are equal and hash alike.
 */
package com.landeza.ui.list;

import android.os.Bundle;

import java.util.HashMap;

import androidx.navigation.NavDirections;

import gif.R;

public class ListFragmentDirections {
    public static ListToGifDetailAction actionGifListFragmentToGifDetailFragment(String title, String url) {
        return new ListToGifDetailAction(title, url);
    }

    public static class ListToGifDetailAction implements NavDirections {
        /**
         * Raw map keyed by argument name, holding the title and url Strings; a showBanner entry
         * would be a Boolean.
         */
        private final HashMap arguments = new HashMap();

        private ListToGifDetailAction(String title, String url) {
            // The title check runs first, so a call with both arguments null fails on the title
            // and never reaches the url check.
            if (title == null) {
                throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("title", title);
                if (url == null) {
                    throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
                } else {
                    this.arguments.put("url", url);
                }
            }
        }

        public String getTitle() {
            return (String)this.arguments.get("title");
        }

        public String getUrl() {
            return (String)this.arguments.get("url");
        }

        public boolean getShowBanner() {
            // An absent key gives false. The map is private and the constructor only adds title
            // and url, so this always returns false.
            return this.arguments.containsKey("showBanner") ? (Boolean)this.arguments.get("showBanner") : false;
        }

        @Override
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            // Map keys are reused as Bundle keys. Both title and url are always present after
            // construction, so these branches always write them.
            if (this.arguments.containsKey("title")) {
                __outBundle.putString("title", (String)this.arguments.get("title"));
            }

            if (this.arguments.containsKey("url")) {
                __outBundle.putString("url", (String)this.arguments.get("url"));
            }

            // showBanner is written unconditionally, as false when the map lacks it.
            __outBundle.putBoolean("showBanner", this.arguments.containsKey("showBanner") ? (Boolean)this.arguments.get("showBanner") : false);
            return __outBundle;
        }

        @Override
        public int getActionId() {
            // Navigation graph id for this action; equals compares it and hashCode folds it in
            // last.
            return R.id.action_gifListFragment_to_gifDetailFragment;
        }

        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && this.getClass() == object.getClass()) {
                ListToGifDetailAction that = (ListToGifDetailAction)object;
                // Compares key presence and then value for title, url and showBanner in that
                // order, returning false at the first difference before comparing action ids.
                if (this.arguments.containsKey("title") != that.arguments.containsKey("title")) {
                    return false;
                } else if (this.getTitle() != null ? this.getTitle().equals(that.getTitle()) : that.getTitle() == null) {
                    if (this.arguments.containsKey("url") != that.arguments.containsKey("url")) {
                        return false;
                    } else if (this.getUrl() != null ? this.getUrl().equals(that.getUrl()) : that.getUrl() == null) {
                        if (this.arguments.containsKey("showBanner") != that.arguments.containsKey("showBanner")) {
                            return false;
                        } else if (this.getShowBanner() != that.getShowBanner()) {
                            return false;
                        } else {
                            return this.getActionId() == that.getActionId();
                        }
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }

        public int hashCode() {
            int result = 1;
            // Uses the 31-multiplier fold with a starting value of 1, where a null title or url
            // adds 0 and true showBanner adds 1. For example, with both strings null, showBanner
            // false and action id a, the result is 31*31*31*31 + a, which is 923521 + a.
            result = 31 * result + (this.getTitle() != null ? this.getTitle().hashCode() : 0);
            result = 31 * result + (this.getUrl() != null ? this.getUrl().hashCode() : 0);
            result = 31 * result + (this.getShowBanner() ? 1 : 0);
            result = 31 * result + this.getActionId();
            return result;
        }

        public String toString() {
            return "ActionGifListFragmentToGifDetailFragment(actionId=" + this.getActionId() + "){title=" + this.getTitle() + ", url=" + this.getUrl() + ", showBanner=" + this.getShowBanner() + "}";
        }
    }
}
