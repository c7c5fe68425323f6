// Stand-in for the MaterialNumberPicker library, written for this project (not the library's code).
package biz.kasual.materialnumberpicker;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.NumberPicker;

/**
 * Android's NumberPicker, configured through Builder. Text colour, text size and hiding the
 * separator need API 29 and are skipped below it; a visible separator keeps the platform colour.
 */
public class MaterialNumberPicker extends NumberPicker {

    public MaterialNumberPicker(Context context) {
        super(context);
    }

    public static class Builder {

        private final Context context;
        private int minValue;
        private int maxValue;
        private int defaultValue;
        private int backgroundColor = Color.TRANSPARENT;
        private int separatorColor = Color.BLACK;
        private int textColor = Color.BLACK;
        private int textSize;
        private boolean focusable = true;
        private boolean wrapSelectorWheel;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder minValue(int minValue) {
            this.minValue = minValue;
            return this;
        }

        public Builder maxValue(int maxValue) {
            this.maxValue = maxValue;
            return this;
        }

        public Builder defaultValue(int defaultValue) {
            this.defaultValue = defaultValue;
            return this;
        }

        public Builder backgroundColor(int color) {
            backgroundColor = color;
            return this;
        }

        public Builder separatorColor(int color) {
            separatorColor = color;
            return this;
        }

        public Builder textColor(int color) {
            textColor = color;
            return this;
        }

        /** Size in sp; 0 keeps the platform size. */
        public Builder textSize(int sp) {
            textSize = sp;
            return this;
        }

        public Builder enableFocusability(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public Builder wrapSelectorWheel(boolean wrap) {
            wrapSelectorWheel = wrap;
            return this;
        }

        public MaterialNumberPicker build() {
            MaterialNumberPicker picker = new MaterialNumberPicker(context);
            picker.setMinValue(minValue);
            picker.setMaxValue(maxValue);
            picker.setValue(defaultValue);
            picker.setWrapSelectorWheel(wrapSelectorWheel);
            if (!focusable) {
                picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            }
            picker.setBackgroundColor(backgroundColor);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                picker.setTextColor(textColor);
                if (textSize > 0) {
                    picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                            textSize, context.getResources().getDisplayMetrics()));
                }
                // Only a fully transparent separatorColor has any effect here, and it hides the
                // divider; any other colour is ignored and the platform divider stays. The library
                // instead paints the divider in the given colour.
                if (Color.alpha(separatorColor) == 0) {
                    picker.setSelectionDividerHeight(0);
                }
            }
            return picker;
        }
    }
}
