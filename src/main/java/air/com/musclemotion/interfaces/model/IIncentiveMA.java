package air.com.musclemotion.interfaces.model;

/**
 * The incentive offer's model: the offer config and the record of the offer being shown.
 */
public interface IIncentiveMA extends IBaseMA {
    void saveInfoAboutIncentiveScreen();

    void loadIncentiveScreenModel(String optionId);
}
