/*
 * Adds no members to IBaseLanguageVA; it only names this view type.
 */
package air.com.musclemotion.interfaces.view;

public interface IWelcomeVA extends IBaseLanguageVA {
}
