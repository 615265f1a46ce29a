/*
 * Lists video thumbnails with their names and marks the one at the selected position with a frame
 * animation. The list and the selection are replaced together through setVideos, which redraws
 * every row. A tap reports the row's current adapter position to the listener given at
 * construction.
 */
package air.com.musclemotion.view.adapters;

import air.com.musclemotion.R;
import air.com.musclemotion.entities.Video;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.runnables.DispatchRunnable;

import java.util.ArrayList;
import java.util.List;

/**
 * The thumbnails of a videos page; the one playing shows the playing animation.
 */
public class ExercisesThumbAdapter extends RecyclerView.Adapter<ExercisesThumbAdapter.ThumbHolder> {

    public interface OnThumbClickListener {
        void onThumbClick(int position);
    }

    private final OnThumbClickListener listener;
    private final List<Video> videos = new ArrayList<>();
    /**
     * -1 marks no row, since adapter positions start at 0.
     */
    private int selectedPosition = -1;

    public ExercisesThumbAdapter(OnThumbClickListener listener) {
        this.listener = listener;
    }

    /**
     * The videos are copied, so the caller's list may change afterwards without affecting the
     * rows. selectedPosition should index into that list; any other value marks no row.
     */
    public void setVideos(List<Video> videos, int selectedPosition) {
        this.videos.clear();
        this.videos.addAll(videos);
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ThumbHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ThumbHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exercise_thumb, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ThumbHolder holder, int position) {
        Video video = videos.get(position);
        holder.name.setText(video.getName());
        // Glide ties the load to the thumb view, so when a row is recycled, the new load replaces
        // the old one.
        Glide.with(holder.thumb).load(video.getThumbUrl()).into(holder.thumb);
        if (position == selectedPosition) {
            holder.playing.setVisibility(View.VISIBLE);
            holder.playing.setImageResource(R.drawable.exercise_playing_animation);
            Drawable drawable = holder.playing.getDrawable();
            if (drawable instanceof AnimationDrawable) {
                // An animation-list starts only once it is attached to a window.
                holder.playing.post(new DispatchRunnable(drawable, 3));
            }
        } else {
            // A recycled row may still show the animation from an earlier selected row, so it is
            // hidden explicitly.
            holder.playing.setVisibility(View.GONE);
        }
        // The position is read at tap time, so it follows moves. It is RecyclerView.NO_POSITION
        // (-1) while the row is being removed.
        holder.itemView.setOnClickListener(v -> listener.onThumbClick(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    /**
     * Starts the given animation; it uses no adapter state.
     */
    public static void runAnimationTask(AnimationDrawable animation) {
        animation.start();
    }

    static final class ThumbHolder extends RecyclerView.ViewHolder {
        final ImageView thumb;
        final ImageView playing;
        final TextView name;

        ThumbHolder(View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.exercise_thumb_image);
            playing = itemView.findViewById(R.id.exercise_thumb_playing);
            name = itemView.findViewById(R.id.exercise_thumb_name);
        }
    }
}
