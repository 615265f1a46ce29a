package air.com.musclemotion.entities;

import java.util.ArrayList;
import java.util.List;

/**
 * One chapter the search looks in, with its items; theory chapters keep their videos and their
 * exercises apart (the two sections of the chapter).
 */
public class SearchChapter {
    private final int id;
    private String title;
    private final List<SearchVideoItem> theoryItems = new ArrayList<>();
    private final List<SearchVideoItem> exerciseItems = new ArrayList<>();

    public SearchChapter(int id, List<SearchVideoItem> items) {
        this(id, items, null);
    }

    public SearchChapter(int id, List<SearchVideoItem> theoryItems, List<SearchVideoItem> exerciseItems) {
        this.id = id;
        if (theoryItems != null) {
            this.theoryItems.addAll(theoryItems);
        }
        if (exerciseItems != null) {
            this.exerciseItems.addAll(exerciseItems);
        }
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<SearchVideoItem> getTheoryItems() {
        return theoryItems;
    }

    public List<SearchVideoItem> getExerciseItems() {
        return exerciseItems;
    }

    /**
     * Only chapters with exercises have a second section to choose.
     */
    public boolean hasSections() {
        return !exerciseItems.isEmpty();
    }

    /**
     * Takes the items of the same chapter loaded anew.
     */
    public void setItems(SearchChapter loaded) {
        theoryItems.clear();
        exerciseItems.clear();
        if (loaded != null) {
            theoryItems.addAll(loaded.theoryItems);
            exerciseItems.addAll(loaded.exerciseItems);
        }
    }
}
