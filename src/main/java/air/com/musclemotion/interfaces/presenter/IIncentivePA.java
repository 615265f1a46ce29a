package air.com.musclemotion.interfaces.presenter;

import air.com.musclemotion.entities.IncentiveScreen;

import androidx.annotation.Nullable;

/**
 * The incentive offer presenter as its screen (VA) and its model (MA) see it.
 */
public interface IIncentivePA {

    interface VA extends IBasePA.VA {
        void startLoadingScreenData(String optionId);

        void onClosePressed();

        void onViewCreated();
    }

    interface MA extends IBasePA.MA {
        /**
         * The offer config, or null when none is loaded, for the option the screen was opened with.
         */
        void incentiveModelLoaded(@Nullable IncentiveScreen model, String optionId);
    }
}
