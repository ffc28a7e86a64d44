/*
 * Holds the views of one item_media poster card. inflate inflates the layout, casts its root to
 * ConstraintLayout, finds the poster, rating, title and year by id and passes them to the public
 * constructor. MediaAdapter creates one binding per view holder and writes into these fields on
 * each bind.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.braredor.tv.R;

/**
 * Views of one poster card (layout item_media).
 */
public final class ItemMediaBinding {
    public final ConstraintLayout root;
    public final ImageView mediaPoster;
    public final TextView mediaRating;
    public final TextView mediaTitle;
    public final TextView mediaYear;

    public ItemMediaBinding(ConstraintLayout root, ImageView mediaPoster, TextView mediaRating, TextView mediaTitle, TextView mediaYear) {
        this.root = root;
        this.mediaPoster = mediaPoster;
        this.mediaRating = mediaRating;
        this.mediaTitle = mediaTitle;
        this.mediaYear = mediaYear;
    }

    public static ItemMediaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The cast needs item_media's root to be a ConstraintLayout and attachToParent false. With
        // true the inflater returns the parent, and the cast holds only if the parent is itself a
        // ConstraintLayout.
        ConstraintLayout root = (ConstraintLayout) inflater.inflate(R.layout.item_media, parent, attachToParent);
        return new ItemMediaBinding(root, root.findViewById(R.id.media_poster), root.findViewById(R.id.media_rating),
                root.findViewById(R.id.media_title), root.findViewById(R.id.media_year));
    }
}
