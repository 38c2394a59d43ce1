/*
 * Holds typed references to the views of activity_after_call, including the nested
 * ItemCallEndBinding of the after-call layout, together with a bindable CallViewModel. The class
 * is abstract: the concrete data binding implements setViewModel and the expressions, and inflate
 * reaches it through inflateInternal with the default binding component.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.callscreen.CallViewModel;
import app.callscreen.R;
import bindings.ItemCallEndBinding;

public abstract class ActivityAfterCallBinding extends ViewDataBinding {
    @NonNull
    public final ItemCallEndBinding layoutAfterCall;
    @NonNull
    public final ImageView imageCaller;
    @NonNull
    public final TextView textTimer;
    @NonNull
    public final TextView textDialed;
    @NonNull
    public final RecyclerView recyclerDialpad;
    @NonNull
    public final ImageView imageSpeaker;
    @NonNull
    public final ImageView imageMute;
    @NonNull
    public final ImageView imageHold;
    @NonNull
    public final ImageView imageDial;
    @NonNull
    public final Button buttonAnswer;
    @NonNull
    public final Button buttonReject;
    @NonNull
    public final Button buttonEnd;

    /**
     * Null until setViewModel is called; getViewModel returns whatever was set last.
     */
    @Bindable
    protected CallViewModel mViewModel;

    protected ActivityAfterCallBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ItemCallEndBinding layoutAfterCall, ImageView imageCaller, TextView textTimer, TextView textDialed,
            RecyclerView recyclerDialpad, ImageView imageSpeaker, ImageView imageMute, ImageView imageHold,
            ImageView imageDial, Button buttonAnswer, Button buttonReject, Button buttonEnd) {
        // _localFieldCount is the number of observable fields the concrete binding watches for
        // changes.
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutAfterCall = layoutAfterCall;
        // Links the included binding to this one, so executing this binding's pending bindings
        // also covers the nested layout.
        setContainedBinding(this.layoutAfterCall);
        this.imageCaller = imageCaller;
        this.textTimer = textTimer;
        this.textDialed = textDialed;
        this.recyclerDialpad = recyclerDialpad;
        this.imageSpeaker = imageSpeaker;
        this.imageMute = imageMute;
        this.imageHold = imageHold;
        this.imageDial = imageDial;
        this.buttonAnswer = buttonAnswer;
        this.buttonReject = buttonReject;
        this.buttonEnd = buttonEnd;
    }

    public abstract void setViewModel(@Nullable CallViewModel viewModel);

    @Nullable
    public CallViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityAfterCallBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the root's layout params are not resolved until the
        // caller adds it to a view; the result is cast to this type.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_after_call, null, false, DataBindingUtil.getDefaultComponent());
    }
}
