/*
 * Builds the navigation request that carries a music name and URL from the music screen to its
 * detail screen. The static factory passes both strings to a private constructor, which rejects
 * null and stores them in one map. getArguments() copies the strings into a Bundle under the same
 * keys, and getActionId() supplies the action id. The getters, equals, hashCode and toString all
 * read that map, so a new argument stays out of the bundle and equality unless each of them is
 * changed too.
 */
package com.music;

import android.os.Bundle;

import java.util.HashMap;

import app.music.MusicResIds;

import androidx.navigation.NavDirections;

public class MusicFragmentDirections {
  /**
   * Public route to an instance, since the constructor is private; a null for either string makes
   * the constructor throw IllegalArgumentException.
   */
  public static ActionMusicFragmentToMusicDetailFragment actionMusicFragmentToMusicDetailFragment(
      String musicName, String musicUrl) {
    return new ActionMusicFragmentToMusicDetailFragment(musicName, musicUrl);
  }

  public static class ActionMusicFragmentToMusicDetailFragment implements NavDirections {
    /**
     * Raw map keyed by argument name. The constructor puts both keys and nothing here removes
     * them, so the containsKey checks below hold for every instance.
     */
    private final HashMap arguments = new HashMap();

    private ActionMusicFragmentToMusicDetailFragment(String musicName,
        String musicUrl) {
      // musicName is checked and stored before musicUrl is checked, but a null musicUrl still
      // throws, so no half-filled object escapes the constructor.
      if (musicName == null) {
        throw new IllegalArgumentException("Argument \"musicName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("musicName", musicName);
      if (musicUrl == null) {
        throw new IllegalArgumentException("Argument \"musicUrl\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("musicUrl", musicUrl);
    }

    @Override
    public Bundle getArguments() {
      // A new Bundle on each call, so changes to a returned Bundle do not reach the map.
      Bundle __outResult = new Bundle();
      if (arguments.containsKey("musicName")) {
        String musicName = (String) arguments.get("musicName");
        __outResult.putString("musicName", musicName);
      }
      if (arguments.containsKey("musicUrl")) {
        String musicUrl = (String) arguments.get("musicUrl");
        __outResult.putString("musicUrl", musicUrl);
      }
      return __outResult;
    }

    @Override
    public int getActionId() {
      return MusicResIds.actionMusicFragmentToMusicDetailFragment;
    }

    public String getMusicName() {
      return (String) arguments.get("musicName");
    }

    public String getMusicUrl() {
      return (String) arguments.get("musicUrl");
    }

    /**
     * Instances are equal only when both strings and the id from getActionId() match. getClass() keeps
     * subclasses from ever comparing equal.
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
      ActionMusicFragmentToMusicDetailFragment that = (ActionMusicFragmentToMusicDetailFragment) object;
      if (arguments.containsKey("musicName") != that.arguments.containsKey("musicName")) {
        return false;
      }
      // Null-safe string comparison; instances built by the constructor never hold null here.
      if (getMusicName() != null ? !getMusicName().equals(that.getMusicName()) : that.getMusicName() != null) {
        return false;
      }
      if (arguments.containsKey("musicUrl") != that.arguments.containsKey("musicUrl")) {
        return false;
      }
      if (getMusicUrl() != null ? !getMusicUrl().equals(that.getMusicUrl()) : that.getMusicUrl() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * Consistent with equals. Expanded, this is 29791 + 961*hash(musicName) + 31*hash(musicUrl) +
     * getActionId(), and it wraps on int overflow.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getMusicName() != null ? getMusicName().hashCode() : 0);
      result = 31 * result + (getMusicUrl() != null ? getMusicUrl().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Example: name "A" and URL "u" give "...(actionId=<id>){musicName=A, musicUrl=u}".
      return "ActionMusicFragmentToMusicDetailFragment(actionId=" + getActionId() + "){"
          + "musicName=" + getMusicName()
          + ", musicUrl=" + getMusicUrl()
          + "}";
    }
  }
}
