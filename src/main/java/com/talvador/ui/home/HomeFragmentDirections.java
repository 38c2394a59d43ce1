/*
 * Builds the navigation action from the home screen to the call detail screen, carrying one
 * CallModel argument. toCallDetail creates the action, and the constructor stores the model in a
 * map under "callModel". getArguments copies the model into a Bundle for the navigation library.
 * Equality and hashing use the model and the action id.
 */
package com.talvador.ui.home;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.talvador.model.CallModel;

import java.io.Serializable;
import java.util.HashMap;

import app.callscreen.ActionIds;

public class HomeFragmentDirections {
  @NonNull
  public static ActionCallHomeFragmentToCallDetailFragment toCallDetail(
      @NonNull CallModel callModel) {
    return new ActionCallHomeFragmentToCallDetailFragment(callModel);
  }

  public static class ActionCallHomeFragmentToCallDetailFragment implements NavDirections {
    /**
     * Only the constructor writes to this map, and it rejects null, so "callModel" is always
     * present with a non-null value.
     */
    private final HashMap arguments = new HashMap();

    private ActionCallHomeFragmentToCallDetailFragment(@NonNull CallModel callModel) {
      if (callModel == null) {
        throw new IllegalArgumentException("Argument \"callModel\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("callModel", callModel);
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __outResult = new Bundle();
      if (arguments.containsKey("callModel")) {
        CallModel callModel = (CallModel) arguments.get("callModel");
        // The Parcelable branch is chosen when CallModel implements Parcelable. Otherwise the
        // model is stored as Serializable, and a type that is neither fails with
        // UnsupportedOperationException once the arguments are requested.
        if (Parcelable.class.isAssignableFrom(CallModel.class) || callModel == null) {
          __outResult.putParcelable("callModel", (Parcelable) Parcelable.class.cast(callModel));
        } else {
          if (Serializable.class.isAssignableFrom(CallModel.class)) {
            __outResult.putSerializable("callModel", (Serializable) Serializable.class.cast(callModel));
          } else {
            throw new UnsupportedOperationException(CallModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
          }
        }
      }
      return __outResult;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int getActionId() {
      return ActionIds.action_callHomeFragment_to_callDetailFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public CallModel getCallModel() {
      return (CallModel) arguments.get("callModel");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionCallHomeFragmentToCallDetailFragment that = (ActionCallHomeFragmentToCallDetailFragment) object;
      if (arguments.containsKey("callModel") != that.arguments.containsKey("callModel")) {
        return false;
      }
      if (getCallModel() != null ? !getCallModel().equals(that.getCallModel()) : that.getCallModel() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // With a model hash h and action id a, the result is 31 * (31 + h) + a, that is 961 + 31h +
      // a.
      result = 31 * result + (getCallModel() != null ? getCallModel().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionCallHomeFragmentToCallDetailFragment(actionId=" + getActionId() + "){"
          + "callModel=" + getCallModel()
          + "}";
    }
  }
}
