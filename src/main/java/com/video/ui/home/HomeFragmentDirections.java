/*
 * Builds the navigation request from the video home screen to the video detail screen, carrying a
 * required video id and an optional showBanner flag. The factory passes videoId to a private
 * constructor that rejects null. No code in this class puts showBanner into the map, so
 * getArguments() writes false for it and getShowBanner() returns false. equals, hashCode and
 * toString read the same map through the getters.
 */
package com.video.ui.home;

import android.os.Bundle;

import java.util.HashMap;

import androidx.navigation.NavDirections;

import videores.VideoResIds;

public class HomeFragmentDirections {
  /**
   * videoId is the only parameter; a null value makes the constructor throw
   * IllegalArgumentException.
   */
  public static ActionVideoHomeFragmentToVideoDetailFragment actionVideoHomeFragmentToVideoDetailFragment(
      String videoId) {
    return new ActionVideoHomeFragmentToVideoDetailFragment(videoId);
  }

  public static class ActionVideoHomeFragmentToVideoDetailFragment implements NavDirections {
    /**
     * Raw map from argument name to value; the constructor fills videoId.
     */
    private final HashMap arguments = new HashMap();

    private ActionVideoHomeFragmentToVideoDetailFragment(String videoId) {
      if (videoId == null) {
        throw new IllegalArgumentException("Argument \"videoId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("videoId", videoId);
    }

    @Override
    public Bundle getArguments() {
      Bundle __outResult = new Bundle();
      if (arguments.containsKey("videoId")) {
        String videoId = (String) arguments.get("videoId");
        __outResult.putString("videoId", videoId);
      }
      if (arguments.containsKey("showBanner")) {
        // Unboxing to boolean needs the stored value to be a non-null Boolean.
        boolean showBanner = (Boolean) arguments.get("showBanner");
        __outResult.putBoolean("showBanner", showBanner);
      } else {
        // The bundle gets showBanner in both branches, so the key is present even when it was
        // never set.
        __outResult.putBoolean("showBanner", false);
      }
      return __outResult;
    }

    @Override
    public int getActionId() {
      // Id from VideoResIds; it is compared in equals and mixed into hashCode.
      return VideoResIds.actionVideoHomeFragmentToVideoDetailFragment;
    }

    public String getVideoId() {
      return (String) arguments.get("videoId");
    }

    @SuppressWarnings("unchecked")
    public boolean getShowBanner() {
      // Falls back to the same default that getArguments() writes into the bundle
      return arguments.containsKey("showBanner") ? (boolean) arguments.get("showBanner") : false;
    }

    /**
     * Compares the presence and value of each argument, then getActionId(). One instance lacking showBanner
     * and another holding false are still unequal.
     */
    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionVideoHomeFragmentToVideoDetailFragment that = (ActionVideoHomeFragmentToVideoDetailFragment) object;
      if (arguments.containsKey("videoId") != that.arguments.containsKey("videoId")) {
        return false;
      }
      // Null-safe comparison of the ids; instances built by the constructor never hold a null id.
      if (getVideoId() != null ? !getVideoId().equals(that.getVideoId()) : that.getVideoId() != null) {
        return false;
      }
      if (arguments.containsKey("showBanner") != that.arguments.containsKey("showBanner")) {
        return false;
      }
      if (getShowBanner() != that.getShowBanner()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * Expanded, this is 29791 + 961*hash(videoId) + 31*(showBanner ? 1 : 0) + getActionId(), wrapping on
     * overflow. With showBanner false it is 29791 + 961*hash(videoId) + getActionId().
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getVideoId() != null ? getVideoId().hashCode() : 0);
      result = 31 * result + (getShowBanner() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Example: videoId "v1" prints "...(actionId=<id>){videoId=v1, showBanner=false}".
      return "ActionVideoHomeFragmentToVideoDetailFragment(actionId=" + getActionId() + "){"
          + "videoId=" + getVideoId()
          + ", showBanner=" + getShowBanner()
          + "}";
    }
  }
}
