/*
 * Reads the detail screen's required chargeModel argument out of a navigation Bundle and keeps it
 * for the screen to fetch with getCharge.
 */
package detail;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.zenvafen.model.ChargeModel;

/** The detail screen's navigation arguments (the Safe Args shape): the chosen "chargeModel". */
public final class DetailViewModel implements NavArgs {
    private final ChargeModel chargeModel;

    private DetailViewModel(ChargeModel chargeModel) {
        this.chargeModel = chargeModel;
    }

    @NonNull
    public static DetailViewModel fromBundle(@NonNull Bundle bundle) {
        // The class loader is set before reading so that the bundle can rebuild the ChargeModel
        // parcelable it holds.
        bundle.setClassLoader(DetailViewModel.class.getClassLoader());
        ChargeModel chargeModel = bundle.getParcelable("chargeModel");
        // A missing or null argument fails here, so getCharge never returns null.
        if (chargeModel == null) {
            throw new IllegalArgumentException("Required argument \"chargeModel\" is missing and does not have an android:defaultValue");
        }
        return new DetailViewModel(chargeModel);
    }

    @NonNull
    public ChargeModel getCharge() {
        return chargeModel;
    }
}
