/*
 * Navigation directions from the home screen to the detail screen, carrying one required
 * ChargeModel argument. The constructor rejects null and stores the model in an argument map.
 * getArguments writes the model into a Bundle as Parcelable or Serializable, whichever ChargeModel
 * implements. equals and hashCode use the model and the action id, so two actions with equal
 * models compare equal.
 */
package com.zenvafen.ui.home;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.zenvafen.model.ChargeModel;

import java.io.Serializable;
import java.util.HashMap;

import charge.R;

public class HomeFragmentDirections {
  public static ActionHomeToDetail actionHomeFragmentToDetailFragment(ChargeModel chargeModel) {
    return new ActionHomeToDetail(chargeModel);
  }

  public static class ActionHomeToDetail implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionHomeToDetail(ChargeModel chargeModel) {

      // Because null is rejected here, the map holds a non-null model once construction succeeds.
      if (chargeModel == null) {
        throw new IllegalArgumentException("Argument \"chargeModel\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("chargeModel", chargeModel);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("chargeModel")) {
        ChargeModel chargeModel = (ChargeModel) arguments.get("chargeModel");
        // The test is on the declared class, not the instance. Parcelable wins over Serializable,
        // and a null model would also go in as a null Parcelable.
        if (Parcelable.class.isAssignableFrom(ChargeModel.class) || chargeModel == null) {
          __result.putParcelable("chargeModel", Parcelable.class.cast(chargeModel));
        } else if (Serializable.class.isAssignableFrom(ChargeModel.class)) {
          __result.putSerializable("chargeModel", Serializable.class.cast(chargeModel));
        } else {
          // Reached only if ChargeModel implements neither interface, and only when the arguments
          // are bundled, not at construction.
          throw new UnsupportedOperationException(ChargeModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_homeFragment_to_detailFragment;
    }

    @SuppressWarnings("unchecked")
    public ChargeModel getChargeModel() {
      return (ChargeModel) arguments.get("chargeModel");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionHomeToDetail that = (ActionHomeToDetail) object;
      if (arguments.containsKey("chargeModel") != that.arguments.containsKey("chargeModel")) {
        return false;
      }
      if (getChargeModel() != null ? !getChargeModel().equals(that.getChargeModel()) : that.getChargeModel() != null) {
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
      // Uses the usual 31-multiplier scheme: a model hash h and action id a give 31 * (31 + h) +
      // a.
      result = 31 * result + (getChargeModel() != null ? getChargeModel().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionHomeFragmentToDetailFragment(actionId=" + getActionId() + "){"
          + "chargeModel=" + getChargeModel()
          + "}";
    }
  }
}
