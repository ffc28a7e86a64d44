/*
 * Binds a list of media items to hero pages in a RecyclerView. Each page shows a title, an
 * overview and a backdrop loaded through Glide, plus info and play buttons. Button clicks go
 * through HeroClickListener, which maps a kind code back to the adapter's onInfoClick or
 * onPlayClick callback. Key listeners link the two buttons for D-pad left and right navigation,
 * and each bind redraws a row of indicator dots that marks the page being bound.
 */
package app.core

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.braredor.tv.data.model.MediaItem
import androidx.recyclerview.widget.RecyclerView

class HeroCarouselAdapter(
    val mediaItems: List<MediaItem>,
    onItemClick: (MediaItem) -> Unit,
    val onInfoClick: (MediaItem) -> Unit,
    val onPlayClick: (MediaItem) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the generated binding so that onBindViewHolder can reach the views directly.
     */
    inner class HeroViewHolder(val binding: ItemHeroCarouselBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemHeroCarouselBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return HeroViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates HeroViewHolder.
        val vh = holder as HeroViewHolder
        val item = mediaItems[position]

        vh.binding.heroTitle.text = item.displayTitle
        vh.binding.heroOverview.text = item.overview

        Glide.with(vh.binding.root.context)
            .load(item.getFullBackdropUrl())
            .into(vh.binding.heroBackdrop)

        // New listeners are set on every bind, so a recycled view carries the item at its current
        // position.
        vh.binding.heroInfoBtn.setOnClickListener(HeroClickListener(this, item, 0))
        vh.binding.heroPlayBtn.setOnClickListener(HeroClickListener(this, item, 1))

        vh.binding.heroInfoBtn.setOnFocusChangeListener { _, _ -> }
        vh.binding.heroPlayBtn.setOnFocusChangeListener { _, _ -> }
        
        // Make hero buttons focusable and handle right-to-left navigation
        vh.binding.heroInfoBtn.isFocusable = true
        vh.binding.heroPlayBtn.isFocusable = true
        
        // Only ACTION_DOWN of DPAD_RIGHT is consumed; other keys and key-up events return false,
        // so default focus handling still sees them.
        vh.binding.heroInfoBtn.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                when (keyCode) {
                    KeyEvent.KEYCODE_DPAD_RIGHT -> {
                        vh.binding.heroPlayBtn.requestFocus()
                        true
                    }
                    else -> false
                }
            } else false
        }
        
        vh.binding.heroPlayBtn.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                when (keyCode) {
                    KeyEvent.KEYCODE_DPAD_LEFT -> {
                        vh.binding.heroInfoBtn.requestFocus()
                        true
                    }
                    else -> false
                }
            } else false
        }

        // Setup indicator dots — hide if only one item
        vh.binding.heroIndicators.removeAllViews()
        // Dots are removed first because recycled holders keep the dots from their previous bind;
        // with zero or one item the row is hidden.
        if (mediaItems.size <= 1) {
            vh.binding.heroIndicators.visibility = View.GONE
        } else {
            vh.binding.heroIndicators.visibility = View.VISIBLE
            for (i in mediaItems.indices) {
                val dot = View(vh.binding.root.context)
                // Each dot is 16 by 16 pixels, and every dot after the first gets an 8 pixel start
                // margin, so three items give a row 64 pixels wide.
                val params = LinearLayout.LayoutParams(16, 16)
                params.marginStart = if (i == 0) 0 else 8
                dot.layoutParams = params
                val drawable = GradientDrawable()
                drawable.shape = GradientDrawable.OVAL
                // The dot whose index equals the holder's adapter position is drawn white, and all
                // the others use the translucent color.
                drawable.setColor(
                    if (i == vh.bindingAdapterPosition) Color.WHITE else Color.parseColor("#60FFFFFF")
                )
                dot.background = drawable
                vh.binding.heroIndicators.addView(dot)
            }
        }
    }

    override fun getItemCount(): Int = mediaItems.size
}

// Click listener for the hero buttons; kind selects the callback
private class HeroClickListener(adapter: HeroCarouselAdapter, item: MediaItem, kind: Int) : View.OnClickListener {
    /**
     * Keeps the adapter so that its callbacks are read at click time.
     */
    private val adapterRef = adapter
    private val itemRef = item
    private val kindRef = kind  // 0=onInfoClick, 1=onPlayClick
    override fun onClick(v: View) {
        // A kind other than 0 or 1 does nothing.
        when (kindRef) {
            0 -> adapterRef.onInfoClick(itemRef)
            1 -> adapterRef.onPlayClick(itemRef)
        }
    }
}
