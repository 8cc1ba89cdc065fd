package ui.material;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import b1.b_2;

import com.wt.led.R;

import fe.t_2;

import l8.n_2;

import p8.c_2;

public class MaterialRadioButton extends AppCompatRadioButton {

  /**
   * A ColorStateList takes the first row that matches. The colors array built below uses the same
   * row order, so keep the two aligned.
   */
  public static final int[][] ENABLED_CHECKED_STATES =
      new int[][] {
        new int[] {android.R.attr.state_enabled, android.R.attr.state_checked},
        new int[] {android.R.attr.state_enabled, -android.R.attr.state_checked},
        new int[] {-android.R.attr.state_enabled, android.R.attr.state_checked},
        new int[] {-android.R.attr.state_enabled, -android.R.attr.state_checked}
      };
  public ColorStateList materialThemeTintList;
  public boolean useMaterialThemeColors;

  public MaterialRadioButton(Context context, AttributeSet attrs) {
    super(
        x8.a_2.a(context, attrs, R.attr.radioButtonStyle, R.style.Widget_MaterialComponents_CompoundButton_RadioButton),
        attrs,
        R.attr.radioButtonStyle);

    Context themeContext = getContext();
    TypedArray attributes =
        n_2.d(
            themeContext,
            attrs,
            t_2.z,
            R.attr.radioButtonStyle,
            R.style.Widget_MaterialComponents_CompoundButton_RadioButton);

    // Index 0 is passed on only when the attributes give it a value, so an unset attribute leaves
    // the current value alone.
    if (attributes.hasValue(0)) {
      r0.c_2.c(this, c_2.a(themeContext, attributes, 0));
    }
    useMaterialThemeColors = attributes.getBoolean(1, false);

    // A recycled TypedArray must not be read, so every value is taken out before this call.
    attributes.recycle();
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();

    // Theme colors are applied on attach only while r0.c_2.a returns null, so a value set earlier
    // from attribute index 0 is not overwritten.
    if (useMaterialThemeColors && r0.c_2.a(this) == null) {
      setUseMaterialThemeColors(true);
    }
  }


  public void setUseMaterialThemeColors(boolean useThemeColors) {
    useMaterialThemeColors = useThemeColors;

    if (useThemeColors) {
      r0.c_2.c(this, getMaterialThemeColorsTintList());
    } else {
      r0.c_2.c(this, null);
    }
  }

  private ColorStateList getMaterialThemeColorsTintList() {
    // Built once and then cached, so later theme changes do not rebuild it.
    if (materialThemeTintList == null) {
      int colorControlActivated = b_2.t(this, R.attr.colorControlActivated);

      int colorOnSurface = b_2.t(this, R.attr.colorOnSurface);

      int colorSurface = b_2.t(this, R.attr.colorSurface);
      int[][] states = ENABLED_CHECKED_STATES;
      int[] colors =
          new int[states.length];
      int colorES = b_2.D(colorSurface, colorControlActivated, 1.0f);
      int colorDS = b_2.D(colorSurface, colorOnSurface, 0.54f);
      // Indices follow ENABLED_CHECKED_STATES. Enabled and checked uses colorControlActivated at
      // 1.0, enabled and unchecked uses colorOnSurface at 0.54, and both disabled rows use
      // colorOnSurface at 0.38.
      colors[0] = colorES;
      colors[1] = colorDS;
      colors[2] = b_2.D(colorSurface, colorOnSurface, 0.38f);
      colors[3] = b_2.D(colorSurface, colorOnSurface, 0.38f);
      materialThemeTintList = new ColorStateList(states, colors);
    }
    return materialThemeTintList;
  }
}
