// Stand-in for the QuadFlask colour picker library (not served here): the wheel types that its
// dialog builder takes.
package com.flask.colorpicker;

public final class ColorPickerView {
    public enum WHEEL_TYPE { FLOWER, CIRCLE }

    private ColorPickerView() {
    }
}
