/*
 * A radio button that can take its button tint from the current Material theme. The constructor
 * wraps the context in a theme overlay, reads a tint and a use-theme-colors flag from styled
 * attributes, and applies the tint at once if one is given. onAttachedToWindow applies theme
 * colors later, only while no tint is set. setUseMaterialThemeColors switches between a cached
 * theme-derived ColorStateList and no tint at all.
 */
package ui.material;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.widget.CompoundButtonCompat;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.internal.ThemeEnforcement;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;
import com.wt.led.R;

public class MaterialRadioButton extends AppCompatRadioButton {

  /**
   * Rows pair by position with the colors array built in getMaterialThemeColorsTintList; a
   * negative attribute means that state must be absent, and a ColorStateList uses the first row
   * that matches.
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
        MaterialThemeOverlay.wrap(context, attrs, R.attr.radioButtonStyle, R.style.Widget_MaterialComponents_CompoundButton_RadioButton),
        attrs,
        R.attr.radioButtonStyle);

    Context themeContext = getContext();
    TypedArray attributes =
        ThemeEnforcement.obtainStyledAttributes(
            themeContext,
            attrs,
            com.google.android.material.R.styleable.MaterialRadioButton,
            R.attr.radioButtonStyle,
            R.style.Widget_MaterialComponents_CompoundButton_RadioButton);

    // Index 0 of the styleable holds the tint and index 1 the flag; recycle must follow the last
    // read because the TypedArray is returned for reuse.
    if (attributes.hasValue(0)) {
      CompoundButtonCompat.setButtonTintList(this, MaterialResources.getColorStateList(themeContext, attributes, 0));
    }
    useMaterialThemeColors = attributes.getBoolean(1, false);

    attributes.recycle();
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();

    // Theme colors are applied on attach only while no button tint is set, so a value set earlier
    // from attribute index 0 is not overwritten.
    if (useMaterialThemeColors && CompoundButtonCompat.getButtonTintList(this) == null) {
      setUseMaterialThemeColors(true);
    }
  }


  public void setUseMaterialThemeColors(boolean useThemeColors) {
    useMaterialThemeColors = useThemeColors;

    if (useThemeColors) {
      CompoundButtonCompat.setButtonTintList(this, getMaterialThemeColorsTintList());
    } else {
      // Turning the option off clears any tint, including one set from attributes in the
      // constructor.
      CompoundButtonCompat.setButtonTintList(this, null);
    }
  }

  private ColorStateList getMaterialThemeColorsTintList() {
    // The list is built once and cached, so a later theme change does not alter a list that was
    // already computed.
    if (materialThemeTintList == null) {
      int colorControlActivated = MaterialColors.getColor(this, R.attr.colorControlActivated);

      int colorOnSurface = MaterialColors.getColor(this, R.attr.colorOnSurface);

      int colorSurface = MaterialColors.getColor(this, R.attr.colorSurface);
      int[][] states = ENABLED_CHECKED_STATES;
      int[] colors =
          new int[states.length];
      int colorES = MaterialColors.layer(colorSurface, colorControlActivated, 1.0f);
      // Each color is a theme color laid over colorSurface at the given alpha: enabled and checked
      // gets colorControlActivated at full alpha, enabled and unchecked gets colorOnSurface at
      // 0.54, and both disabled rows get colorOnSurface at 0.38.
      int colorDS = MaterialColors.layer(colorSurface, colorOnSurface, 0.54f);
      colors[0] = colorES;
      colors[1] = colorDS;
      colors[2] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38f);
      colors[3] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38f);
      materialThemeTintList = new ColorStateList(states, colors);
    }
    return materialThemeTintList;
  }
}
