/*
 * Passes the continue-watching entry bound to a card to onRemoveClick when that card is
 * long-pressed.
 */
package app.core;

import android.view.View;

import com.braredor.tv.data.database.ContinueWatchingEntity;

import kotlin.jvm.functions.Function1;

/**
 * Long press on a continue-watching card: hands the entry to the remove callback.
 */
public final class MediaLongClickListener implements View.OnLongClickListener {
    public final ContinueWatchingHolder holder;
    public final ContinueWatchingEntity entity;
    public final Function1 onRemoveClick;

    public MediaLongClickListener(ContinueWatchingHolder holder, ContinueWatchingEntity entity, Function1 onRemoveClick) {
        this.holder = holder;
        this.entity = entity;
        this.onRemoveClick = onRemoveClick;
    }

    @Override
    public boolean onLongClick(View view) {
        onRemoveClick.invoke(entity);
        // Returning true consumes the long press, so no click is performed on release.
        return true;
    }
}
