/*
 * Watches a fragment animation and, when it ends, posts a ViewRunnable built from the container,
 * the animated view, the fragment and the constant 4. Each callback first passes the animation to
 * Do.i under the name "animation". The start and end callbacks also check b.H(2) before they
 * stringify the fragment manager.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import java.util.Objects;

import app.core.Do;
import app.core.eF;

public final class FragmentTransitionEndListener implements android.view.animation.Animation.AnimationListener {
    public final ViewGroup container;
    public final FragmentImpl fragment;
    public final eF fragmentManager;
    public final View view;

    public FragmentTransitionEndListener(eF fragmentManager, ViewGroup container, View view, FragmentImpl fragment) {
        this.fragmentManager = fragmentManager;
        this.container = container;
        this.view = view;
        this.fragment = fragment;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationEnd(Animation animation) {
        Do.i(animation, "animation");
        View container = this.container;
        View view = this.view;
        FragmentImpl fragment = this.fragment;
        // post queues the runnable on the container, so it runs after onAnimationEnd returns
        // instead of inside this callback.
        container.post(new ViewRunnable(container, view, fragment, 4));
        if (androidx.fragment.app.b.H(2)) {
            Objects.toString(this.fragmentManager);
        }
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationRepeat(Animation animation) {
        Do.i(animation, "animation");
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationStart(Animation animation) {
        Do.i(animation, "animation");
        if (androidx.fragment.app.b.H(2)) {
            Objects.toString(this.fragmentManager);
        }
    }
}
