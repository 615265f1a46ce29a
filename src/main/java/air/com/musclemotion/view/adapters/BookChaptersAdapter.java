/*
 * Shows a fixed list of book chapters, one title per row, and passes the tapped row's chapter to
 * an optional listener. The chapter list is copied once in the constructor and never changed after
 * that, so the row count stays what it was at creation.
 */
package air.com.musclemotion.view.adapters;

import air.com.musclemotion.R;
import air.com.musclemotion.entities.BookChapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The book's table of contents: one row per chapter; a tap opens the chapter.
 */
public class BookChaptersAdapter extends RecyclerView.Adapter<BookChaptersAdapter.ChapterHolder> {

    public interface BookChapterClickListener {
        void bookChapterClicked(BookChapter chapter);
    }

    private final List<BookChapter> chapters;
    @Nullable
    private BookChapterClickListener bookChapterClickListener;

    /**
     * A null list gives an empty adapter. A copy is kept, so later changes to the caller's list do
     * not reach the rows.
     */
    public BookChaptersAdapter(@Nullable List<BookChapter> chapters) {
        this.chapters = chapters != null ? new ArrayList<>(chapters) : new ArrayList<>();
    }

    public void setBookChapterClickListener(@Nullable BookChapterClickListener listener) {
        this.bookChapterClickListener = listener;
    }

    @NonNull
    @Override
    public ChapterHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ChapterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_book_chapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ChapterHolder holder, int position) {
        // The chapter is captured here, so a tap reports the chapter the row was last bound to.
        final BookChapter chapter = chapters.get(position);
        holder.title.setText(chapter.getTitle());
        // The listener is read when the row is tapped, not when it is bound. One set after binding
        // still gets clicks, and with none set the tap does nothing.
        holder.itemView.setOnClickListener(v -> {
            if (bookChapterClickListener != null) {
                bookChapterClickListener.bookChapterClicked(chapter);
            }
        });
    }

    @Override
    public int getItemCount() {
        return chapters.size();
    }

    static class ChapterHolder extends RecyclerView.ViewHolder {
        final TextView title;

        ChapterHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.bookChapterTitle);
        }
    }
}
