package air.com.musclemotion.model;

import air.com.musclemotion.App;
import air.com.musclemotion.common.tracking.BasePositiveEventsManager;
import air.com.musclemotion.entities.IncentiveScreen;
import air.com.musclemotion.interfaces.model.IIncentiveMA;
import air.com.musclemotion.interfaces.presenter.IIncentivePA;

import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The incentive offer's data: the offer config that the positive-experience provider loaded at
 * start, and the record of offers the user closed, which limits how often the offer comes back.
 */
public class IncentiveModel extends BaseModel<IIncentivePA.MA> implements IIncentiveMA {

    public IncentiveModel(IIncentivePA.MA presenter) {
        super(presenter);
    }

    /**
     * A config without options has not loaded (or has no offer): the presenter gets null.
     */
    @Override
    public void loadIncentiveScreenModel(String optionId) {
        IncentiveScreen incentiveScreen = App.getApp().getPositiveExperienceProvider().getIncentiveScreen();
        if (getPresenter() != null) {
            getPresenter().incentiveModelLoaded(incentiveScreen.getOptions().isEmpty() ? null : incentiveScreen, optionId);
        }
    }

    /**
     * Counts the closed offer and its day, read against the config's attempts before the offer
     * is shown again.
     */
    @Override
    public void saveInfoAboutIncentiveScreen() {
        SharedPreferences preferences = App.getApp().getSharedPreferences();
        preferences.edit()
                .putInt(BasePositiveEventsManager.INCENTIVE_ATTEMPTS, preferences.getInt(BasePositiveEventsManager.INCENTIVE_ATTEMPTS, 0) + 1)
                .putString(BasePositiveEventsManager.INCENTIVE_LAST_ATTEMPT,
                        new SimpleDateFormat(BasePositiveEventsManager.DATE_FORMAT, Locale.US).format(new Date()))
                .apply();
    }
}
