package app.core;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

/**
 * Kind 1 (switch) and 2 (delete): the confirm button of a profile dialog runs its ProfileAction.
 */
public final class DialogActionListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Function0 action;

    public DialogActionListener(int kind, Function0 action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        action.invoke();
    }
}
