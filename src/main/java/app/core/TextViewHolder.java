/*
 * Holder subclass that keeps a typed reference to the TextView it passes to its superclass.
 */
package app.core;

import android.widget.TextView;

public final class TextViewHolder extends androidx.recyclerview.widget.g {

    public final TextView textView;

    public TextViewHolder(TextView textView) {
        super(textView);
        this.textView = textView;
    }
}
