/*
 * Supplies the favorites screen's chapter choices and turns each stored favorite into a VideoItem.
 * toVideoItem copies the favorite's chapter and section onto the VideoItem, and FavoritesListModel
 * later filters on those two fields using the chapter and section names created here.
 */
package air.com.musclemotion.model;

import air.com.musclemotion.R;
import air.com.musclemotion.entities.FavoriteChapter;
import air.com.musclemotion.entities.FavoriteItem;
import air.com.musclemotion.entities.Section;
import air.com.musclemotion.entities.VideoItem;
import air.com.musclemotion.interfaces.presenter.IFavoritesPA;

import android.content.Context;
import android.content.res.Resources;

import java.util.ArrayList;
import java.util.Arrays;

public class FavoritesModel extends BaseFavoritesModel {

    public FavoritesModel(IFavoritesPA.MA presenter) {
        super(presenter);
    }

    @Override
    public final VideoItem toVideoItem(FavoriteItem favoriteItem) {
        // video item type for the favorite's chapter
        int chapterType = 0;

        // Example: skeletal gives 6 and exercise gives 4, while theory and any chapter not listed
        // keep 0.
        switch (favoriteItem.getChapter()) {
            case "theory":
                chapterType = 0;
                break;
            case "muscular":
                chapterType = 5;
                break;
            case "skeletal":
                chapterType = 6;
                break;
            case "exercise":
                chapterType = 4;
                break;
        }

        VideoItem videoItem = new VideoItem(favoriteItem.getVideoId(), favoriteItem.getItemId(),
                favoriteItem.getName(), "", "", true, chapterType,
                favoriteItem.getThumbUrl());

        videoItem.setAssetUrl(favoriteItem.getVideoUrl());
        videoItem.setAudioUrl(favoriteItem.getAudioUrl());
        // Chapter and section are copied unchanged because FavoritesListModel compares them with
        // the names it derives from the chosen chapter.
        videoItem.setVideoChapter(favoriteItem.getChapter());
        videoItem.setSection(favoriteItem.getSection());
        videoItem.setSubtitlesUrl(favoriteItem.getSubtitlesUrl());
        videoItem.setLiked(true);

        return videoItem;
    }

    @Override
    public final ArrayList createFavoriteChapters(Context context) {
        // Builds five chapters in fixed order. Muscular and skeletal have no sections, so
        // filtering uses their type alone. Each of the other three carries a theory section named
        // after the chapter and an exercises section with the _exercises suffix, which
        // FavoritesListModel maps to chapter exercise plus the base name.
        ArrayList<FavoriteChapter> favoriteChapters = new ArrayList<>();

        Resources resources = context.getResources();

        favoriteChapters.add(new FavoriteChapter("muscular",
                resources.getString(R.string.drawer_muscular)));
        favoriteChapters.add(new FavoriteChapter("skeletal",
                resources.getString(R.string.joint_and_skeleton)));

        // When no section is current, filtering uses the type, so asanas alone matches theory
        // items in section asanas.
        favoriteChapters.add(new FavoriteChapter("asanas",
                Arrays.asList(
                        new FavoriteChapter.ChapterSection(Section.THEORY, "asanas"),
                        new FavoriteChapter.ChapterSection(Section.EXERCISES,
                                "asanas_exercises")
                ), resources.getString(R.string.drawer_asanas)));

        favoriteChapters.add(new FavoriteChapter("myofascial",
                Arrays.asList(
                        new FavoriteChapter.ChapterSection(Section.THEORY, "myofascial"),
                        new FavoriteChapter.ChapterSection(Section.EXERCISES,
                                "myofascial_exercises")
                ), resources.getString(R.string.drawer_myofascial)));

        favoriteChapters.add(new FavoriteChapter("therapeutic_asanas",
                Arrays.asList(
                        new FavoriteChapter.ChapterSection(Section.THEORY,
                                "therapeutic_asanas"),
                        new FavoriteChapter.ChapterSection(Section.EXERCISES,
                                "therapeutic_asanas_exercises")
                ), resources.getString(R.string.drawer_therapeutic_exercises)));

        return favoriteChapters;
    }

}
