// Stand-in for the reader fragment of the FolioReader fork the app used
// (com.folioreader.ui.fragment.FolioFragment); FolioReader is not served here. It is a plain renderer:
// it reads the book file it is given as text, the first line the title and each line starting with
// "## " a chapter heading, and shows the title, the chapters and their text, scrolled to a chapter.
package com.folioreader.ui.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.folioreader.Config;
import com.folioreader.FolioReader;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class FolioFragment extends Fragment {

    private static final String KEY_BOOK_PATH = "book_path";
    private static final String KEY_START_CHAPTER = "start_chapter";
    private static final String CHAPTER_MARK = "## ";

    private String title = "";
    private final List<String> chapterTitles = new ArrayList<>();
    private final List<String> chapterTexts = new ArrayList<>();
    private final List<View> chapterViews = new ArrayList<>();
    @Nullable
    private ScrollView scrollView;
    private int currentChapter;

    public static FolioFragment newInstance(String bookPath, int startChapter) {
        FolioFragment fragment = new FolioFragment();
        Bundle args = new Bundle();
        args.putString(KEY_BOOK_PATH, bookPath);
        args.putInt(KEY_START_CHAPTER, startChapter);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            currentChapter = args.getInt(KEY_START_CHAPTER);
            readBook(args.getString(KEY_BOOK_PATH));
        }
    }

    private void readBook(@Nullable String path) {
        if (path == null) {
            return;
        }
        List<String> lines;
        try {
            // Unlike FolioReader, which reads EPUB books, nothing here unpacks one: any read
            // failure, including bytes that are not valid UTF-8, returns with no title and no
            // chapters.
            lines = Files.readAllLines(new File(path).toPath(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return;
        }
        StringBuilder text = null;
        for (String line : lines) {
            if (title.isEmpty() && text == null && !line.trim().isEmpty()) {
                title = line.trim();
            } else if (line.startsWith(CHAPTER_MARK)) {
                if (text != null) {
                    chapterTexts.add(text.toString().trim());
                }
                chapterTitles.add(line.substring(CHAPTER_MARK.length()).trim());
                text = new StringBuilder();
            } else if (text != null) {
                text.append(line).append('\n');
            }
        }
        if (text != null) {
            chapterTexts.add(text.toString().trim());
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Of the Config settings only night mode and the theme colour are used here; the
        // text-to-speech setting has no effect in this stub.
        Config config = FolioReader.get().getConfig();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        scrollView = new ScrollView(requireContext());
        scrollView.setBackgroundColor(config.isNightMode() ? 0xFF000000 : 0xFFFFFFFF);
        LinearLayout content = new LinearLayout(requireContext());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, padding, padding, padding);
        scrollView.addView(content);

        int textColor = config.isNightMode() ? 0xFFFFFFFF : 0xFF000000;
        int headingColor = textColor;
        if (config.getThemeColorRes() != 0) {
            headingColor = ContextCompat.getColor(requireContext(), config.getThemeColorRes());
        }
        content.addView(text(title, 24, headingColor, true));
        chapterViews.clear();
        for (int i = 0; i < chapterTitles.size(); i++) {
            TextView heading = text(chapterTitles.get(i), 20, headingColor, true);
            heading.setPadding(0, padding, 0, padding / 2);
            chapterViews.add(heading);
            content.addView(heading);
            content.addView(text(chapterTexts.get(i), 16, textColor, false));
        }
        return scrollView;
    }

    private TextView text(String value, int sizeSp, int color, boolean bold) {
        TextView view = new TextView(requireContext());
        view.setText(value);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setTextColor(color);
        if (bold) {
            view.setTypeface(Typeface.DEFAULT_BOLD);
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.post(() -> showChapter(currentChapter));
    }

    /**
     * Scrolls to the chapter with this index; an index out of range is ignored.
     */
    public void showChapter(int index) {
        if (index < 0 || index >= chapterViews.size()) {
            return;
        }
        currentChapter = index;
        if (scrollView != null) {
            scrollView.scrollTo(0, chapterViews.get(index).getTop());
        }
    }

    public int getCurrentChapter() {
        return currentChapter;
    }
}
