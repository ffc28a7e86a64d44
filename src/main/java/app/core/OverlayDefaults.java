/*
 * Supplies fixed default overlay properties, ignoring the passed settings: horizontal scales of 1,
 * rotation of 0, and the frame anchors and scale from OverlaySettings' default constants.
 */
package app.core;

import android.util.Pair;

import androidx.media3.common.OverlaySettings;

/**
 * Default values for the properties of an {@link OverlaySettings}.
 */
public abstract class OverlayDefaults {

  public static float getBackgroundScaleX(OverlaySettings settings) {
    return 1.0f;
  }
  
  public static Pair<Float,Float> getBackgroundFrameAnchor(OverlaySettings settings) {
	return OverlaySettings.DEFAULT_BACKGROUND_FRAME_ANCHOR;
  }

  public static float getOverlayScaleX(OverlaySettings settings) {
    return 1.0f;
  }
  
  public static Pair<Float,Float> getOverlayFrameAnchor(OverlaySettings settings) {
    return OverlaySettings.DEFAULT_OVERLAY_FRAME_ANCHOR;
  }

  public static float getOverlayRotation(OverlaySettings settings) {
    return 0.0f;
  }

  public static Pair<Float,Float> getScale(OverlaySettings settings) {
    return OverlaySettings.DEFAULT_SCALE;
  }
}
