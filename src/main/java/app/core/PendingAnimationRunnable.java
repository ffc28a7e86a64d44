/*
 * Runs one pending batch of item animations for an ItemAnimator: mode 0 runs moves, mode 1
 * changes, and any other mode additions. Each holder is added to the animator's matching running
 * list before its ViewPropertyAnimator starts, with a listener that receives the animator and the
 * holder. After the loop the batch list is emptied and removed from the animator's list of pending
 * batches.
 */
package app.core;

import android.view.View;
import android.view.ViewPropertyAnimator;

import java.util.ArrayList;

public final class PendingAnimationRunnable
    implements Runnable
{

    /**
     * Holds the batch by reference; run empties this same list.
     */
    public PendingAnimationRunnable(ItemAnimator itemAnimator, ArrayList items, int mode)
    {
        this.mode = mode;
        animator = itemAnimator;
        pending = items;
    }

    public final void run()
    {
        // The default case is written first but catches every mode other than 0 and 1. Mode 1
        // breaks out of the switch to the change code that follows it.
        switch(mode)
        {
        default:
            ArrayList additions = pending;
            ArrayList additionsList = animator.additionsList;
            int addCount = additions.size();
            for(int index = 0; index < addCount; index++)
            {
                androidx.recyclerview.widget.g holder = (androidx.recyclerview.widget.g)additions.get(index);
                View view = holder.itemView;
                // Each added view fades to alpha 1 over addDuration.
                ViewPropertyAnimator addAnimator = view.animate();
                animator.addAnimations.add(holder);
                addAnimator.alpha(1.0F).setDuration(animator.addDuration).setListener(new AddAnimationListener(animator, holder, view, addAnimator)).start();
            }

            additions.clear();
            additionsList.remove(additions);
            return;

        case 0:
            ArrayList moves = pending;
            ArrayList movesList = animator.movesList;
            int moveCount = moves.size();
            for(int index = 0; index < moveCount; index++)
            {
                MoveInfo moveInfo = (MoveInfo)moves.get(index);
                androidx.recyclerview.widget.g holder = moveInfo.holder;
                int fromX = moveInfo.fromX;
                int fromY = moveInfo.fromY;
                int toX = moveInfo.toX;
                int toY = moveInfo.toY;
                View view = holder.itemView;
                // Only an axis that moved is animated back to translation 0. A move from (10, 20)
                // to (10, 60) gives deltaX 0 and deltaY 40, so only translationY is animated. Both
                // deltas go to the listener.
                int deltaX = toX - fromX;
                int deltaY = toY - fromY;
                if(deltaX != 0)
                    view.animate().translationX(0.0F);
                if(deltaY != 0)
                    view.animate().translationY(0.0F);
                // view.animate() returns the view's single animator, so the translations queued
                // above start together with this duration and listener.
                ViewPropertyAnimator moveAnimator = view.animate();
                animator.moveAnimations.add(holder);
                moveAnimator.setDuration(animator.moveDuration).setListener(new MoveAnimationListener(animator, holder, deltaX, view, deltaY, moveAnimator)).start();
            }

            moves.clear();
            movesList.remove(moves);
            return;

        case 1:
            break;
        }
        ArrayList changes = pending;
        ArrayList changesList = animator.changesList;
        int changeCount = changes.size();
        for(int index = 0; index < changeCount; index++)
        {
            ChangeInfo changeInfo = (ChangeInfo)changes.get(index);
            ArrayList changeAnimations = animator.changeAnimations;
            long duration = animator.changeDuration;
            androidx.recyclerview.widget.g oldHolder = changeInfo.oldHolder;
            View newView = null;
            View oldView;
            // Either holder may be null; only views that are present get animated.
            if(oldHolder == null)
                oldView = null;
            else
                oldView = oldHolder.itemView;
            androidx.recyclerview.widget.g newHolder = changeInfo.newHolder;
            if(newHolder != null)
                newView = newHolder.itemView;
            if(oldView != null)
            {
                ViewPropertyAnimator oldViewAnimator = oldView.animate().setDuration(duration);
                changeAnimations.add(changeInfo.oldHolder);
                // The old view slides by the position difference while it fades to 0. For example,
                // a change from x 0 to x 30 gives translationX 30.
                oldViewAnimator.translationX(changeInfo.toX - changeInfo.fromX);
                oldViewAnimator.translationY(changeInfo.toY - changeInfo.fromY);
                oldViewAnimator.alpha(0.0F).setListener(new ChangeAnimationListener(animator, changeInfo, oldViewAnimator, oldView, 0)).start();
            }
            if(newView != null)
            {
                ViewPropertyAnimator newViewAnimator = newView.animate();
                changeAnimations.add(changeInfo.newHolder);
                // The new view animates from its current offset back to 0 and up to full alpha.
                // The final int tells the shared listener class which side it serves: 0 for the
                // old view, 1 for the new one.
                newViewAnimator.translationX(0.0F).translationY(0.0F).setDuration(duration).alpha(1.0F).setListener(new ChangeAnimationListener(animator, changeInfo, newViewAnimator, newView, 1)).start();
            }
        }

        // The batch is cleared and dropped only after every change animation in it has been
        // started.
        changes.clear();
        changesList.remove(changes);
    }

    public final int mode;
    public final ItemAnimator animator;
    public final ArrayList pending;
}
