/*
 * Inflates the item_hero_carousel layout and resolves its backdrop, title, overview, two buttons
 * and indicator strip once, so a hero page can be bound without repeated view lookups. The
 * constructor is private, so inflate is the only way to get one: it inflates the layout and hands
 * the result to the constructor, which finds each child by id.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braredor.tv.R;

/**
 * Views of one hero page (layout item_hero_carousel).
 */
public final class ItemHeroCarouselBinding {
    public final View root;
    public final ImageView heroBackdrop;
    public final TextView heroTitle;
    public final TextView heroOverview;
    public final Button heroInfoBtn;
    public final Button heroPlayBtn;
    public final LinearLayout heroIndicators;

    /**
     * findViewById returns null for an id the inflated tree lacks, so a missing view leaves its
     * field null here and fails only where that field is used.
     */
    private ItemHeroCarouselBinding(View root) {
        this.root = root;
        this.heroBackdrop = root.findViewById(R.id.hero_backdrop);
        this.heroTitle = root.findViewById(R.id.hero_title);
        this.heroOverview = root.findViewById(R.id.hero_overview);
        this.heroInfoBtn = root.findViewById(R.id.hero_info_btn);
        this.heroPlayBtn = root.findViewById(R.id.hero_play_btn);
        this.heroIndicators = root.findViewById(R.id.hero_indicators);
    }

    /**
     * attachToParent goes straight to the inflater; when it is true, LayoutInflater returns the
     * parent instead of the layout root, so root and every lookup would then start from the
     * parent.
     */
    public static ItemHeroCarouselBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ItemHeroCarouselBinding(inflater.inflate(R.layout.item_hero_carousel, parent, attachToParent));
    }
}
