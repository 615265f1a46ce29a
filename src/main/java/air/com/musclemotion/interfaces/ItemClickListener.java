package air.com.musclemotion.interfaces;

/**
 * A tap on one row of a list, with the row's item and position.
 */
public interface ItemClickListener<T> {
    void onClick(T item, int position);
}
