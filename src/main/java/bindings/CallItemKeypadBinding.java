/*
 * Declares the keypad cell's binding with its single key text view. inflate goes through the
 * data-binding runtime, which creates the generated implementation for call_item_keypad.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.callscreen.R;

public abstract class CallItemKeypadBinding extends ViewDataBinding {
    @NonNull
    public final TextView textKey;

    protected CallItemKeypadBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView textKey) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textKey = textKey;
    }

    @NonNull
    public static CallItemKeypadBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The default component is used, so no custom binding component is supplied; attachToRoot
        // also adds the cell to root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.call_item_keypad, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
