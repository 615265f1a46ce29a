/*
 * Looks up FavoriteVideoFragment's extra views in the inflated layout after the parent binding has
 * set the player views, and clears them again on unbind.
 */
package air.com.musclemotion.view.fragments;

import air.com.musclemotion.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

/**
 * Binds the favorite, folder, download and share buttons, the title and the optional button row
 * of FavoriteVideoFragment on top of the player views.
 */
public class FavoriteVideoFragment_ViewBinding extends BaseVideoFragment_ViewBinding {
    private FavoriteVideoFragment target;

    @UiThread
    public FavoriteVideoFragment_ViewBinding(FavoriteVideoFragment target, View source) {
        super(target, source);

        this.target = target;

        // Required lookups throw when the id is missing from the layout or has another type.
        target.likeImageView = Utils.findRequiredViewAsType(source, R.id.like, "field 'likeImageView'", ImageView.class);
        target.plusView = Utils.findRequiredView(source, R.id.plus, "field 'plusView'");
        target.downloadImageView = Utils.findRequiredViewAsType(source, R.id.download, "field 'downloadImageView'", ImageView.class);
        target.shareVideoImageView = Utils.findRequiredViewAsType(source, R.id.shareVideo, "field 'shareVideoImageView'", ImageView.class);
        target.videoTitleTextView = Utils.findRequiredViewAsType(source, R.id.videoTitle, "field 'videoTitleTextView'", TextView.class);
        // Plain findViewById is used here, so topButtons is null in layouts without the button
        // row.
        target.topButtons = source.findViewById(R.id.buttons_block);
    }

    @Override
    public void unbind() {
        FavoriteVideoFragment target = this.target;
        // A second unbind throws, since the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.likeImageView = null;
        target.plusView = null;
        target.downloadImageView = null;
        target.shareVideoImageView = null;
        target.videoTitleTextView = null;
        target.topButtons = null;

        // The parent's unbind runs last, after this level's fields are cleared.
        super.unbind();
    }
}
