/*
 * Binds the call-end layout, which has no variables. It maps the layout's ids to array slots and
 * looks up every view once in the constructor. It keeps a dirty flag that invalidateAll sets and
 * executeBindings clears. invalidateAll, hasPendingBindings and executeBindings all read or write
 * that flag under the instance's lock.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.callscreen.R;

public class ItemCallEndBindingImpl extends ItemCallEndBinding {
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root, so
     * these slots run from 1 to 8.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.main_root, 1);
        sViewsWithIds.put(R.id.text_number, 2);
        sViewsWithIds.put(R.id.text_duration, 3);
        sViewsWithIds.put(R.id.button_call, 4);
        sViewsWithIds.put(R.id.button_message, 5);
        sViewsWithIds.put(R.id.button_add_contact, 6);
        sViewsWithIds.put(R.id.recycler_actions, 7);
        sViewsWithIds.put(R.id.button_close, 8);
    }

    /**
     * All bits are set until the constructor's invalidateAll replaces them with 1; zero means
     * nothing is pending.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemCallEndBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 9 is the length of the slot array, and it must be greater than the highest slot in
        // sViewsWithIds, since slot 8 is read.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private ItemCallEndBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the slots of sViewsWithIds; a slot moved there must be moved here too,
        // or a view lands in the wrong field or the cast fails.
        super(bindingComponent, root, 0, (LinearLayout) bindings[1], (TextView) bindings[2], (TextView) bindings[3],
                (Button) bindings[4], (Button) bindings[5], (Button) bindings[6], (RecyclerView) bindings[7],
                (Button) bindings[8]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so executing only clears the flag, and hasPendingBindings stays
            // false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
