// Stand-in for the QuadFlask colour picker library (not served here): a dialog with a row of
// colour swatches, as many hues as the density, whose positive button hands on the tapped colour.
package com.flask.colorpicker.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;

public final class ColorPickerDialogBuilder {
    private final AlertDialog.Builder builder;
    private int color = Color.WHITE;
    private int density = 10;
    private OnColorSelectedListener onSelected;

    private ColorPickerDialogBuilder(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    public ColorPickerDialogBuilder setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public ColorPickerDialogBuilder initialColor(int initialColor) {
        color = initialColor;
        return this;
    }

    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE type) {
        return this;
    }

    public ColorPickerDialogBuilder density(int density) {
        this.density = density;
        return this;
    }

    public ColorPickerDialogBuilder setOnColorSelectedListener(OnColorSelectedListener listener) {
        onSelected = listener;
        return this;
    }

    public ColorPickerDialogBuilder setPositiveButton(CharSequence text, ColorPickerClickListener listener) {
        builder.setPositiveButton(text, (dialog, which) -> listener.onClick(dialog, color, new Integer[]{color}));
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    public AlertDialog build() {
        LinearLayout row = new LinearLayout(builder.getContext());
        int height = (int) (48 * builder.getContext().getResources().getDisplayMetrics().density);
        for (int i = 0; i < density; i++) {
            int swatch = Color.HSVToColor(new float[]{360f * i / density, 1f, 1f});
            View view = new View(builder.getContext());
            view.setBackgroundColor(swatch);
            view.setOnClickListener(v -> {
                color = swatch;
                if (onSelected != null) onSelected.onColorSelected(swatch);
            });
            row.addView(view, new LinearLayout.LayoutParams(0, height, 1f));
        }
        return builder.setView(row).create();
    }
}
