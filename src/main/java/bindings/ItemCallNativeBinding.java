/*
 * Base binding for the native item layout, which exposes no views; inflate builds the layout
 * through ViewDataBinding with the default binding component and returns the concrete binding.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.callscreen.R;

public abstract class ItemCallNativeBinding extends ViewDataBinding {
    protected ItemCallNativeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ItemCallNativeBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_call_native, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
