/*
 * Computes translated positions of a child view for a FadeAndShortSlide. The type code picks the
 * direction: types 0 to 2 set the horizontal value, types 3 and 4 the vertical one, and each other
 * case defers to SlideCalculator.
 */
package app.core;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.transition.FadeAndShortSlide;

public final class SlideTranslation2 extends SlideCalculator {
    public final int type;

    public SlideTranslation2(int i) {
        this.type = i;
    }

    @Override
    public float horizontalTranslation(FadeAndShortSlide slide, ViewGroup parent, View child, int[] array) {
        int type = this.type;
        // Type 0 subtracts slide.a(parent) in left-to-right layout and adds it when
        // getLayoutDirection() is 1 (right-to-left). Type 1 does the opposite.
        if (type == 0) {
            return parent.getLayoutDirection() == 1 ? child.getTranslationX() + slide.a(parent) : child.getTranslationX() - slide.a(parent);
        }
        if (type == 1) {
            return parent.getLayoutDirection() == 1 ? child.getTranslationX() - slide.a(parent) : child.getTranslationX() + slide.a(parent);
        }
        if (type == 2) {
            // Slides away from the epicenter, or from the parent's center when there is none
            int childCenter = array[0] + (child.getWidth() / 2);
            parent.getLocationOnScreen(array);
            Rect epicenter = slide.getEpicenter();
            int centerX = epicenter == null ? array[0] + (parent.getWidth() / 2) : epicenter.centerX();
            return childCenter < centerX ? child.getTranslationX() - slide.a(parent) : child.getTranslationX() + slide.a(parent);
        }
        return super.horizontalTranslation(slide, parent, child, array);
    }

    @Override
    public float verticalTranslation(FadeAndShortSlide slide, ViewGroup parent, View child, int[] array) {
        int type = this.type;
        if (type == 3) {
            return child.getTranslationY() + slide.c(parent);
        }
        if (type == 4) {
            return child.getTranslationY() - slide.c(parent);
        }
        return super.verticalTranslation(slide, parent, child, array);
    }
}
