/*
 * Adds a data load, keyed by category text, to the drawer model contract.
 */
package air.com.musclemotion.interfaces.model;

public interface ITheoryScreenMA extends IDrawerBaseMA {
    void loadData(String categoryText);
}
