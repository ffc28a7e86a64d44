/*
 * Static hook that takes a text output and a cue list and ignores both.
 */
package app.core;

import androidx.media3.exoplayer.text.TextOutput;

import java.util.List;

public abstract class CueDispatch {
    // Intentionally does nothing.
    public static void emitCues(TextOutput textOutput, List cues) {
    }
}
