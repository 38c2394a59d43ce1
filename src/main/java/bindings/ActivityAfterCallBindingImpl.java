/*
 * Keeps the after-call screen in step with a CallViewModel through dirty flags. Setting the view
 * model, or a change in one of its three LiveData, sets a bit, and requestRebind schedules
 * executeBindings. That pass reads only the values whose bits are set, re-registers the LiveData
 * it reads, pushes the values into views and finishes with the included end layout. invalidateAll
 * marks everything, including the included binding. A lifecycle owner must be set for the LiveData
 * to be observed, and it is passed on to the include.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.talvador.BR;

import app.callscreen.CallState;
import app.callscreen.CallViewModel;
import app.callscreen.CallViewUtils;
import app.callscreen.R;
import databinding.ActivityAfterCallBinding;

/**
 * Binds activity_after_call: the caller's name and the call state (texts), the buttons that fit
 * the state (answer and reject while ringing, end while connecting, dialing or active, the keypad
 * while active) and the speaker, mute and hold images to the view model's toggles; the hold image
 * shows the hold state.
 */
public class ActivityAfterCallBindingImpl extends ActivityAfterCallBinding {
    /**
     * There are fifteen slots: 0 to 2 are the views bound here, 3 is the included layout and 4 to
     * 14 are the views with ids; mapBindings fills the array by these indices.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(15);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The include sits under the root at index 0 and lands in slot 3 as an ItemCallEndBinding.
        sIncludes.setIncludes(0, new String[] {"item_call_end"}, new int[] {3}, new int[] {R.layout.item_call_end});
        sViewsWithIds.put(R.id.image_caller, 4);
        sViewsWithIds.put(R.id.text_timer, 5);
        sViewsWithIds.put(R.id.text_dialed, 6);
        sViewsWithIds.put(R.id.recycler_dialpad, 7);
        sViewsWithIds.put(R.id.image_speaker, 8);
        sViewsWithIds.put(R.id.image_mute, 9);
        // image_hold takes slot 14, after the buttons, so the constructor must read it from that
        // slot.
        sViewsWithIds.put(R.id.image_hold, 14);
        sViewsWithIds.put(R.id.image_dial, 10);
        sViewsWithIds.put(R.id.button_answer, 11);
        sViewsWithIds.put(R.id.button_reject, 12);
        sViewsWithIds.put(R.id.button_end, 13);
    }

    /**
     * These views have no ids and are reached only through their slots: the root and the two text
     * views for the caller name and the call state. Their tags are cleared once they are mapped.
     */
    @NonNull
    private final View mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    // 0x1 viewModel.callerName, 0x2 viewModel.callStatus, 0x4 viewModel.holdState, 0x8 viewModel, 0x10 all
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityAfterCallBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private ActivityAfterCallBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of local fields, the three LiveData slots that onFieldChange and
        // updateLiveDataRegistration index.
        super(bindingComponent, root, 3, (ItemCallEndBinding) bindings[3], (ImageView) bindings[4],
                (TextView) bindings[5], (TextView) bindings[6], (RecyclerView) bindings[7], (ImageView) bindings[8],
                (ImageView) bindings[9], (ImageView) bindings[14], (ImageView) bindings[10], (Button) bindings[11],
                (Button) bindings[12], (Button) bindings[13]);
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The all bit alone is enough, because every mask tested in executeBindings includes
            // 0x10.
            mDirtyFlags = 0x10L;
        }
        layoutAfterCall.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts too, since executeBindings ends by running it.
        return layoutAfterCall.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other variable id is refused with false, so the caller can tell that it was not
        // taken.
        if (BR.viewModel == variableId) {
            setViewModel((CallViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable CallViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // A new view model invalidates every value read from it. Every mask includes 0x8, so
            // the name, the state, the hold image and the listeners are all rebound.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the include's own LiveData are observed under the same lifecycle.
        layoutAfterCall.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 0, 1 and 2 are the caller name, call state and hold LiveData, so 1 << id
        // gives 0x1, 0x2 or 0x4. For example, a hold change sets 0x4, and only the blocks that
        // test 0x1c then run.
        if (fieldId == BR._all && localFieldId >= 0 && localFieldId <= 2) {
            synchronized (this) {
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are taken and cleared under the lock, so a change that arrives during binding
            // sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final CallViewModel viewModel = mViewModel;
        String callerName = null;
        CallState callStatus = null;
        View.OnClickListener onSpeaker = null;
        View.OnClickListener onMute = null;
        View.OnClickListener onHold = null;
        Boolean held = null;
        // 0x19 combines the name bit, the view model bit and the all bit. Re-registering, even
        // with null, replaces the previous observer, so an old view model's LiveData stops
        // triggering passes.
        if ((dirtyFlags & 0x19L) != 0) {
            LiveData<String> name = viewModel != null ? viewModel.getCallerName() : null;
            updateLiveDataRegistration(0, name);
            callerName = name != null ? name.getValue() : null;
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            LiveData<CallState> status = viewModel != null ? viewModel.getCallStatus() : null;
            updateLiveDataRegistration(1, status);
            callStatus = status != null ? status.getValue() : null;
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            LiveData<Boolean> hold = viewModel != null ? viewModel.getHoldState() : null;
            updateLiveDataRegistration(2, hold);
            held = hold != null ? hold.getValue() : null;
        }
        // Listeners are rebuilt only when the view model or everything changes. With a null view
        // model they stay null, and setOnClickListener(null) clears the old ones.
        if ((dirtyFlags & 0x18L) != 0 && viewModel != null) {
            onSpeaker = v -> viewModel.toggleSpeaker();
            onMute = v -> viewModel.toggleMute();
            onHold = v -> viewModel.toggleHold();
        }
        if ((dirtyFlags & 0x19L) != 0) {
            CallViewUtils.setLocalizedText(mboundView1, callerName);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            boolean ringing = callStatus == CallState.RINGING;
            CallViewUtils.setCallStateText(mboundView2, callStatus);
            CallViewUtils.setVisible(buttonAnswer, ringing);
            CallViewUtils.setVisible(buttonReject, ringing);
            // End shows for every state that is not null, ringing or disconnected, so for
            // connecting, dialing and active. With a null state every call button is hidden; for
            // example, RINGING shows answer and reject only.
            CallViewUtils.setVisible(buttonEnd, callStatus != null && !ringing && callStatus != CallState.DISCONNECTED);
            // The keypad and the hold image appear only while the call is active.
            CallViewUtils.setVisible(recyclerDialpad, callStatus == CallState.ACTIVE);
            CallViewUtils.setVisible(imageHold, callStatus == CallState.ACTIVE);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // A null hold value, as before the LiveData has one, shows the off image.
            imageHold.setImageResource(Boolean.TRUE.equals(held) ? R.drawable.ic_hold_on : R.drawable.ic_hold_off);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            imageSpeaker.setOnClickListener(onSpeaker);
            imageMute.setOnClickListener(onMute);
            imageHold.setOnClickListener(onHold);
        }
        // Runs the included layout's pending bindings as part of this same pass.
        executeBindingsOn(layoutAfterCall);
    }
}
