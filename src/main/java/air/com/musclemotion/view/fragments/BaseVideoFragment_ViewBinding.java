/*
 * Fills BaseVideoFragment's view fields from an inflated view when constructed, and sets them back
 * to null in unbind. The player view and the subtitle button are looked up with
 * findRequiredViewAsType, which throws when a view is absent or has the wrong type.
 */
package air.com.musclemotion.view.fragments;

import air.com.musclemotion.R;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Binds the player view and the audio and subtitle buttons of BaseVideoFragment. The audio button
 * is optional; unbind clears them again.
 */
public class BaseVideoFragment_ViewBinding implements Unbinder {
    private BaseVideoFragment target;

    @UiThread
    public BaseVideoFragment_ViewBinding(BaseVideoFragment target, View source) {
        this.target = target;
        target.simpleExoPlayerView = Utils.findRequiredViewAsType(source, R.id.simpleExoPlayerView, "field 'simpleExoPlayerView'", PlayerView.class);
        // A plain lookup, so a layout without play_audio leaves audioButton null instead of
        // failing.
        target.audioButton = source.findViewById(R.id.play_audio);
        target.subtitlesButton = Utils.findRequiredViewAsType(source, R.id.show_subtitles, "field 'subtitlesButton'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseVideoFragment target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped before its fields are cleared, so this binding no longer holds a
        // reference to the fragment.
        this.target = null;
        target.simpleExoPlayerView = null;
        target.audioButton = null;
        target.subtitlesButton = null;
    }
}
