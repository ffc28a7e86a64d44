package app.core;

import android.content.DialogInterface;

/**
 * Kind 3: the about dialog's "Codice Sorgente" button. The app holds no source address, so the
 * button only closes the dialog.
 */
public final class SourceCodeClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object owner;

    public SourceCodeClickListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
