/*
 * Builds the videos list for the part selected on the host overview screen, reading the sub-muscle
 * straight from the host with no presenter. partChanged rebuilds two parallel lists: the videos
 * and their display titles. A title tap finds its video by position in those lists and hands the
 * host that video and every one after it.
 */
package air.com.musclemotion.view.fragments;

import air.com.musclemotion.R;
import air.com.musclemotion.entities.ActionVideo;
import air.com.musclemotion.entities.PartCJ;
import air.com.musclemotion.entities.SubMuscleCJ;
import air.com.musclemotion.interfaces.view.IMuscularOverviewVA;
import air.com.musclemotion.view.adapters.MuscularPagerAdapter;
import air.com.musclemotion.view.adapters.TextListAdapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The videos page: the videos of the chosen part; a tap plays them from that one on.
 */
public class MuscularVideosFragment extends Fragment implements MuscularPagerAdapter.MusclePage {

    private TextListAdapter adapter;
    private List<ActionVideo> videos = new ArrayList<>();
    /**
     * titles.get(i) labels videos.get(i), because both are filled together in partChanged.
     * openVideo relies on this to map a tapped title back to its video.
     */
    private List<String> titles = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_anatomy_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView list = view.findViewById(R.id.anatomy_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new TextListAdapter(this::openVideo);
        list.setAdapter(adapter);
        partChanged();
    }

    @Nullable
    private IMuscularOverviewVA getScreen() {
        return getActivity() instanceof IMuscularOverviewVA ? (IMuscularOverviewVA) getActivity() : null;
    }

    @Override
    public void partChanged() {
        IMuscularOverviewVA screen = getScreen();
        // Both lists are replaced, not cleared, so a rebuild starts from nothing even when no part
        // matches.
        videos = new ArrayList<>();
        titles = new ArrayList<>();
        SubMuscleCJ subMuscle = screen != null ? screen.getSubmuscle() : null;
        if (subMuscle != null && subMuscle.getParts() != null) {
            for (PartCJ part : subMuscle.getParts()) {
                // Every part whose id equals the host's part id contributes, and videos of several
                // matching parts share one running count.
                if (part.getId().equals(screen.getPartId()) && part.getVideos() != null) {
                    for (ActionVideo video : part.getVideos()) {
                        videos.add(video);
                        // The number is the running count of videos. For example, for a part named
                        // Upper, the second video reads as the tab label followed by 2: Upper.
                        titles.add(getString(R.string.muscular_tab_videos) + " " + videos.size() + ": " + part.getName());
                    }
                }
            }
        }
        if (adapter != null) {
            adapter.setItems(titles);
        }
    }

    private void openVideo(String title) {
        IMuscularOverviewVA screen = getScreen();
        // indexOf returns the first equal title. Titles differ because each carries its own
        // running number.
        int index = titles.indexOf(title);
        if (screen != null && index >= 0) {
            SubMuscleCJ subMuscle = screen.getSubmuscle();
            // The sublist is copied into a new list, so later rebuilds here do not change what the
            // host holds. For example, tapping the third of five titles passes videos three to
            // five.
            screen.showVideos(new ArrayList<>(videos.subList(index, videos.size())), true,
                    subMuscle != null ? subMuscle.getName() : "", "muscular");
        }
    }
}
