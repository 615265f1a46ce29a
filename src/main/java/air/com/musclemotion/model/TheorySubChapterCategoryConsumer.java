/*
 * Forwards a category load outcome to TheorySubChapterModel. Mode 0 casts the value to Category
 * and calls onCategoryLoaded. Every other mode treats it as a Throwable and passes it to
 * handleError with a null second argument.
 */
package air.com.musclemotion.model;

import air.com.musclemotion.entities.Category;

import io.reactivex.functions.Consumer;

public final class TheorySubChapterCategoryConsumer implements Consumer {
    public final TheorySubChapterModel model;
    public final int mode;

    public TheorySubChapterCategoryConsumer(TheorySubChapterModel model, int mode) {
        this.mode = mode;
        this.model = model;
    }

    @Override
    public final void accept(Object object) {
        switch(mode) {
            case 0:
                TheorySubChapterModel.onCategoryLoaded(model, (Category) object);
                break;
            default:
                model.handleError((Throwable) object, null);
                break;
        }
    }
}
