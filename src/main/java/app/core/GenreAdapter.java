/*
 * Shows genres as buttons in a list driven by submitted lists. Rows are diffed by genre id, and
 * each bind gives the button a fresh listener that captures that row's genre. A click reaches
 * onGenreClick through the shared dispatcher.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.braredor.tv.R;
import com.braredor.tv.data.model.Genre;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Genre cells of the genre sheet (item_genre). A click goes through ClickDispatcher type 2 to
 * onGenreClick.
 */
public final class GenreAdapter extends ListAdapter<Genre, GenreAdapter.GenreViewHolder> {
    public final Function1<Genre, Unit> onGenreClick;

    public GenreAdapter(Function1<Genre, Unit> onGenreClick) {
        // Diffing first matches rows by id, then compares contents with equals. A genre that keeps
        // its id but changes its name is rebound in place rather than removed and re-added.
        super(new DiffUtil.ItemCallback<Genre>() {
            @Override
            public boolean areItemsTheSame(Genre oldItem, Genre newItem) {
                return oldItem.getId() == newItem.getId();
            }

            @Override
            public boolean areContentsTheSame(Genre oldItem, Genre newItem) {
                return oldItem.equals(newItem);
            }
        });
        this.onGenreClick = onGenreClick;
    }

    @Override
    public final GenreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the view itself. The cast requires
        // item_genre's root element to be a Button.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_genre, parent, false);
        return new GenreViewHolder((Button) view);
    }

    @Override
    public final void onBindViewHolder(GenreViewHolder holder, int position) {
        Genre genre = getItem(position);
        holder.genreName.setText(genre.getName());
        // A new listener is built at each bind, capturing this position's genre. A recycled holder
        // therefore never sends the genre it showed before.
        holder.genreName.setOnClickListener(new ClickDispatcher(this, 2, genre));
    }

    public static final class GenreViewHolder extends RecyclerView.ViewHolder {
        public final Button genreName;

        public GenreViewHolder(Button genreName) {
            super(genreName);
            this.genreName = genreName;
        }
    }
}
