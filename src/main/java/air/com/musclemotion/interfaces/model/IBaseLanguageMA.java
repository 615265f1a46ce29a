/*
 * Model contract that adds saving and loading of the app's language code.
 */
package air.com.musclemotion.interfaces.model;

public interface IBaseLanguageMA extends IBaseMA {
    void saveLanguage(String languageCode);

    void loadLanguage();
}
