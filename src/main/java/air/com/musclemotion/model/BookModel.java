/*
 * Loads the ebook for the requested edition. loadBook starts from a stored copy in Realm and asks
 * DataManager whether "books" is stale for that copy's sync time and language. It fetches from the
 * server when the copy is stale or when nothing is stored, and saveBook writes the answer to
 * Realm. onBookLoaded then zips the chapter list with the book file; mergeBookFiles keeps the
 * chapters on the model, and onBookFileReceived hands the file and chapters to the presenter or
 * reports the book as not found. The error handlers log and report bookNotFound.
 */
package air.com.musclemotion.model;

import air.com.musclemotion.App;
import air.com.musclemotion.common.DataManager;
import air.com.musclemotion.common.Logger;
import air.com.musclemotion.entities.Book;
import air.com.musclemotion.entities.BookChapter;
import air.com.musclemotion.entities.FlaggedEmitterSubscriber;
import air.com.musclemotion.entities.response.BookResponse;
import air.com.musclemotion.interfaces.model.IBookMA;
import air.com.musclemotion.interfaces.presenter.IBookPA;
import air.com.musclemotion.network.api.BookApiManager;
import air.com.musclemotion.network.api.ContentApiManager;
import air.com.musclemotion.realm.RealmHelper;

import android.content.Context;
import android.text.TextUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import javax.inject.Inject;

/**
 * The ebook of the user's edition (free or paid): the copy kept in Realm while it is current,
 * otherwise the server's, then its file from the cache or the server.
 */
public class BookModel extends BaseModel<IBookPA.MA> implements IBookMA {

    private static final String TAG = "BookModel";

    @Inject
    public BookApiManager bookApiManager;
    @Inject
    public ContentApiManager contentApiManager;
    @Inject
    public DataManager dataManager;

    /**
     * Written by mergeBookFiles before the file is passed on, and read by onBookFileReceived; each
     * load replaces it.
     */
    private List<BookChapter> chapters = new ArrayList<>();

    public BookModel(IBookPA.MA presenter) {
        super(presenter);
        injector().inject(this);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void loadBook(boolean isFree) {
        Context context = App.getApp();
        // Emits the stored book of the edition, or completes empty when none is stored.
        Observable<Book> storedBook = Observable.create((ObservableOnSubscribe<Book>) new FlaggedEmitterSubscriber(isFree, 1));
        // A stored copy is kept only while DataManager says "books" needs no update for its sync
        // time and language.
        getCompositeDisposable().add(storedBook
                .flatMap(book -> dataManager.isNeedUpdateFromServer("books", book.getLastSync(), book.getLanguage())
                        .flatMap(needUpdate -> needUpdate ? fetchBook(isFree) : Observable.just(book)))
                .switchIfEmpty(Observable.defer(() -> fetchBook(isFree)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BookResultConsumer(this, context, 0), new BookResultConsumer(this, context, 1)));
    }

    private Observable<Book> fetchBook(boolean isFree) {
        // The server answer is saved to Realm in map, still on the io thread.
        return bookApiManager.getBook(isFree).map(response -> saveBook(response, isFree));
    }

    /**
     * Stored under the same "isPaid" flag the loaders query with.
     */
    private Book saveBook(BookResponse response, boolean isFree) {
        Book book = response.getBook();
        if (book == null) {
            // A missing book becomes an error, so it reaches the error consumer rather than the
            // screen.
            throw new NoSuchElementException("No book in the answer");
        }
        book.setPaid(isFree);
        // The server's timestamp becomes the sync time that the next loadBook checks for
        // staleness.
        book.setLastSync(response.getCurrentTimestamp());
        // The current language is stored so the next staleness check compares against it.
        book.setLanguage(dataManager.getLanguage());
        Realm realm = RealmHelper.get().getRealm();
        try {
            realm.beginTransaction();
            // The old chapter rows are deleted first, because insertOrUpdate on the book would not
            // remove chapters the server no longer sends.
            Book savedBook = realm.where(Book.class).equalTo("id", book.getId()).findFirst();
            if (savedBook != null && savedBook.getChapters() != null) {
                savedBook.getChapters().deleteAllFromRealm();
            }
            realm.insertOrUpdate(book);
            realm.commitTransaction();
        } finally {
            // The Realm is closed even when the write throws.
            RealmHelper.get().closeRealm(realm);
        }
        return book;
    }

    /**
     * The stored book of the edition, or nothing when none is stored.
     */
    public static void subscribeWithFlag(boolean isFree, ObservableEmitter emitter) {
        Realm realm = RealmHelper.get().getRealm();
        try {
            Book book = realm.where(Book.class).equalTo("isPaid", isFree).findFirst();
            if (book != null) {
                // The copy is detached before the Realm closes, because closing invalidates the
                // managed object.
                emitter.onNext(realm.copyFromRealm(book));
            }
        } finally {
            RealmHelper.get().closeRealm(realm);
        }
        // Completing without a value triggers switchIfEmpty in loadBook; for example, no stored
        // free book leads to fetchBook(true).
        emitter.onComplete();
    }

    /**
     * A book without a file is an empty book; otherwise its file and chapters are fetched together.
     */
    public static void onBookLoaded(BookModel model, Context context, Book book) {
        // A book with no file URL is reported as not found without any download.
        if (TextUtils.isEmpty(book.getBookUrl())) {
            if (model.getPresenter() != null) {
                model.getPresenter().bookNotFound();
            }
            return;
        }
        // The chapters go into a plain list, empty when the book has none.
        List<BookChapter> chapters = book.getChapters() != null ? new ArrayList<>(book.getChapters()) : new ArrayList<>();
        // zip pairs the single chapter list with the file emission, so the merge runs once both
        // are ready.
        model.getCompositeDisposable().add(Observable.zip(Observable.just(chapters),
                model.contentApiManager.receiveFile(context, book.getBookUrl()),
                new ModelMultiSubscriber(new BookFilesMerger(model), 1))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BookModelFileConsumer(model, 1), new BookModelFileConsumer(model, 0)));
    }

    /**
     * Keeps the chapters for the table of contents and hands on the file.
     */
    @SuppressWarnings("unchecked")
    public static Object mergeBookFiles(BookModel model, List chapters, File file) {
        // The chapters are copied so the model does not keep the list it was handed.
        model.chapters = new ArrayList<>(chapters);
        return file;
    }

    /**
     * The file fetch answers a file with no content when the download failed.
     */
    public static void onBookFileReceived(BookModel model, File file) {
        if (model.getPresenter() == null) {
            return;
        }
        // Example: a zero-byte file, a missing file or a path that is not a regular file each
        // report bookNotFound.
        if (file == null || !file.isFile() || file.length() == 0) {
            model.getPresenter().bookNotFound();
        } else {
            model.getPresenter().bookLoaded(file, model.chapters);
        }
    }

    public static void onBookError(BookModel model, Context context, Throwable throwable) {
        // The context is not used; the error is handled the same way as any other load error.
        onBookLoadError(model, throwable);
    }

    public static void onBookLoadError(BookModel model, Throwable throwable) {
        Logger.e(TAG, "book not loaded", throwable);
        if (model.getPresenter() != null) {
            model.getPresenter().bookNotFound();
        }
    }
}
