package air.com.musclemotion.interfaces.presenter;

public interface IBaseLanguagePA {

    interface VA extends IBasePA.VA {
        void saveLanguage(String languageCode);

        void registerLanguageChangeListener();
    }

    interface MA extends IBasePA.MA {
        /**
         * The language the app uses, as stored by the picker (or the device default).
         */
        void onLanguageLoaded(String languageCode);
    }
}
