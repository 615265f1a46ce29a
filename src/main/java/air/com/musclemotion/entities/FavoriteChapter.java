package air.com.musclemotion.entities;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * One filter of the favorites "by category" page. A chapter with sections (theory, exercises)
 * filters by the selected section's name instead of its own type.
 */
public class FavoriteChapter {

    private final String type;
    private final String title;
    private final List<ChapterSection> sections;
    @Nullable
    private ChapterSection currentChapterSection;

    public FavoriteChapter(String type, String title) {
        this(type, new ArrayList<>(), title);
    }

    public FavoriteChapter(String type, List<ChapterSection> sections, String title) {
        this.type = type;
        this.title = title;
        this.sections = sections;
        // The first section is selected until the user picks another one.
        this.currentChapterSection = sections.isEmpty() ? null : sections.get(0);
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public List<ChapterSection> getSections() {
        return sections;
    }

    public boolean hasSections() {
        return !sections.isEmpty();
    }

    @Nullable
    public ChapterSection getCurrentChapterSection() {
        return currentChapterSection;
    }

    @Nullable
    public Section getCurrentSection() {
        return currentChapterSection != null ? currentChapterSection.getSection() : null;
    }

    /**
     * Selects the chapter section of the given kind; a kind the chapter lacks leaves it unchanged.
     */
    public void setCurrentSection(@Nullable Section section) {
        for (ChapterSection chapterSection : sections) {
            if (chapterSection.getSection() == section) {
                currentChapterSection = chapterSection;
                return;
            }
        }
    }

    public static class ChapterSection {
        private final Section section;
        private final String name;

        public ChapterSection(Section section, String name) {
            this.section = section;
            this.name = name;
        }

        public Section getSection() {
            return section;
        }

        public String getName() {
            return name;
        }
    }
}
