package air.com.musclemotion.interfaces.model;

/**
 * The book screen's model: the edition for the user's status and its file.
 */
public interface IBookMA extends IBaseMA {
    void loadBook(boolean isFree);
}
