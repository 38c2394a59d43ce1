// Stand-in for the QuadFlask colour picker library (not served here): hears a tapped colour.
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
