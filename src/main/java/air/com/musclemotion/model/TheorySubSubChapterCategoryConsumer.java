/*
 * Sends a category result to TheorySubSubChapterModel. With mode 0 the value must be a Category
 * and goes to onCategoryLoaded. With any other mode it must be a Throwable and goes to
 * handleError, with null as the second argument.
 */
package air.com.musclemotion.model;

import air.com.musclemotion.entities.Category;

import io.reactivex.functions.Consumer;

public final class TheorySubSubChapterCategoryConsumer implements Consumer {
    public final TheorySubSubChapterModel model;
    public final int mode;

    public TheorySubSubChapterCategoryConsumer(TheorySubSubChapterModel model, int mode) {
        this.mode = mode;
        this.model = model;
    }

    @Override
    public final void accept(Object object) {
        switch (mode) {
            case 0:
                TheorySubSubChapterModel.onCategoryLoaded(model, (Category) object);
                break;
            default:
                model.handleError((Throwable) object, null);
                break;
        }
    }
}
