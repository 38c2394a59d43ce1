/*
 * Holds the views of a call-end item layout as final fields, so callers reach them without looking
 * them up again. The concrete subclass finds each view in the inflated layout and passes them all
 * to the constructor, which hands the root and the count of observed fields on to ViewDataBinding.
 */
package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemCallEndBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout mainRoot;
    @NonNull
    public final TextView textNumber;
    @NonNull
    public final TextView textDuration;
    @NonNull
    public final Button buttonCall;
    @NonNull
    public final Button buttonMessage;
    @NonNull
    public final Button buttonAddContact;
    @NonNull
    public final RecyclerView recyclerActions;
    @NonNull
    public final Button buttonClose;

    /**
     * Each view is stored once in a final, non-null field, so the subclass must pass views that
     * exist in the layout.
     */
    protected ItemCallEndBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout mainRoot,
            TextView textNumber, TextView textDuration, Button buttonCall, Button buttonMessage,
            Button buttonAddContact, RecyclerView recyclerActions, Button buttonClose) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mainRoot = mainRoot;
        this.textNumber = textNumber;
        this.textDuration = textDuration;
        this.buttonCall = buttonCall;
        this.buttonMessage = buttonMessage;
        this.buttonAddContact = buttonAddContact;
        this.recyclerActions = recyclerActions;
        this.buttonClose = buttonClose;
    }
}
