/*
 * Binds items of any VideoItem subtype to item_video rows, each with a title, an optional
 * subtitle, a coming-soon label, a thumbnail loaded by Glide or a placeholder, and a like button.
 * The three optional listeners are set after construction and read only when a tap happens, so
 * they can be swapped without a rebind. The whole item list is replaced through setItems, and each
 * bind installs fresh click, long-click and like handlers that hold that row's item.
 */
package air.com.musclemotion.view.adapters;

import air.com.musclemotion.R;
import air.com.musclemotion.entities.VideoItem;
import air.com.musclemotion.interfaces.ResultCallback;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the video lists: thumbnail, title and, where the screen handles likes, the like
 * button of playable items. A tap goes to the click listener, a like tap to the like callback.
 */
public class VideoAdapter<T extends VideoItem> extends RecyclerView.Adapter<VideoAdapter.VideoHolder> {

    /**
     * Told which row was tapped.
     */
    public interface TheoryClickListener {
        void onTheoryClick(VideoItem item);
    }

    private final Context context;
    private final List<T> items = new ArrayList<>();
    @Nullable
    private TheoryClickListener clickListener;
    @Nullable
    private ResultCallback<T> likeClickListener;
    @Nullable
    private TheoryClickListener longClickListener;

    public VideoAdapter(Context context) {
        this.context = context;
    }

    public void setClickListener(@Nullable TheoryClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setLikeClickListener(@Nullable ResultCallback<T> likeClickListener) {
        this.likeClickListener = likeClickListener;
    }

    /**
     * A long press asks to remove the row (downloads, folder videos).
     */
    public void setLongClickListener(@Nullable TheoryClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    /**
     * A null list empties the adapter. Otherwise the given list is copied, not kept.
     */
    public void setItems(List<T> newItems) {
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        notifyDataSetChanged();
    }

    /**
     * Same rows with changed state (likes): rebinds them in place.
     */
    public void refreshCurrentItems(List<T> newItems) {
        // Goes through setItems, so the whole list is replaced and every row is rebound, not only
        // the rows whose state changed.
        setItems(newItems);
    }

    public List<T> getItems() {
        // Returns a new list, so callers cannot add or remove rows without the adapter being
        // notified. The item objects themselves are shared.
        return new ArrayList<>(items);
    }

    @NonNull
    @Override
    public VideoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VideoHolder(LayoutInflater.from(context).inflate(R.layout.item_video, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VideoHolder holder, int position) {
        final T item = items.get(position);
        holder.title.setText(item.getTitle());
        // A null or empty subtitle is hidden with GONE, so it takes no space in the row.
        if (TextUtils.isEmpty(item.getSubtitle())) {
            holder.subtitle.setVisibility(View.GONE);
        } else {
            holder.subtitle.setVisibility(View.VISIBLE);
            holder.subtitle.setText(item.getSubtitle());
        }
        holder.comingSoon.setVisibility(item.isComingsoon() ? View.VISIBLE : View.GONE);
        // Without a URL the placeholder is set explicitly, so a reused holder does not keep an
        // earlier row's thumbnail.
        if (!TextUtils.isEmpty(item.getThumbUrl())) {
            Glide.with(context).load(item.getThumbUrl()).into(holder.thumb);
        } else {
            holder.thumb.setImageResource(R.drawable.video_thumb_placeholder);
        }
        // The like button shows only when the screen set a like callback, the item is not coming
        // soon and it has a non-empty id. For example, with a callback set, a coming-soon item
        // still gets no button. The icon is set even when the button is hidden.
        boolean likeable = likeClickListener != null && !item.isComingsoon() && !TextUtils.isEmpty(item.getItemId());
        holder.like.setVisibility(likeable ? View.VISIBLE : View.GONE);
        holder.like.setImageResource(item.isLiked() ? R.drawable.ic_like_on : R.drawable.ic_like_off);
        holder.like.setOnClickListener(v -> {
            if (likeClickListener != null) {
                likeClickListener.onResult(item);
            }
        });
        holder.itemView.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onTheoryClick(item);
            }
        });
        // Returns true only when a long-click listener is set, so the press is consumed only then.
        // Otherwise the long press stays unhandled.
        holder.itemView.setOnLongClickListener(v -> {
            if (longClickListener != null) {
                longClickListener.onTheoryClick(item);
            }
            return longClickListener != null;
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class VideoHolder extends RecyclerView.ViewHolder {
        final ImageView thumb;
        final TextView title;
        final TextView subtitle;
        final TextView comingSoon;
        final ImageView like;

        VideoHolder(@NonNull View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.videoThumb);
            title = itemView.findViewById(R.id.videoItemTitle);
            subtitle = itemView.findViewById(R.id.videoItemSubtitle);
            comingSoon = itemView.findViewById(R.id.comingSoonLabel);
            like = itemView.findViewById(R.id.likeButton);
        }
    }
}
