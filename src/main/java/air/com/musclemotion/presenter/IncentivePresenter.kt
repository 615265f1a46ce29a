/*
 * Takes the incentive screen data that IncentiveModel loads and picks the option whose id matches
 * the requested one, ignoring case. It then shows either the one-time offer or the three
 * subscription periods, and closes the screen whenever the data is incomplete. The view starts
 * loading through startLoadingScreenData, and the model answers through incentiveModelLoaded. The
 * close button records the incentive-screen info through the model before closing, while the home
 * button only closes.
 */
package air.com.musclemotion.presenter

import air.com.musclemotion.R
import air.com.musclemotion.entities.IncentiveScreen
import air.com.musclemotion.interfaces.model.IBaseMA
import air.com.musclemotion.interfaces.model.IIncentiveMA
import air.com.musclemotion.interfaces.presenter.IIncentivePA
import air.com.musclemotion.interfaces.view.IIncentiveScreenVA
import air.com.musclemotion.model.IncentiveModel

import android.view.MenuItem

class IncentivePresenter(view: IIncentiveScreenVA) : BasePresenter<IIncentiveScreenVA, IIncentiveMA>(view), IIncentivePA.MA, IIncentivePA.VA {

    override fun createModelInstance(): IIncentiveMA {
        return IncentiveModel(this)
    }

    override fun incentiveModelLoaded(model: IncentiveScreen?, optionId: String) {
        if (model != null) {
            // The match ignores case, so an optionId of "ABC" matches an option with id "abc"; if
            // several options match, the first one wins.
            val option = model.options.firstOrNull { it.id.equals(optionId, true) }
            // A one-time price takes precedence: when both onetime and the periodic prices are
            // present, only the one-time offer is shown.
            if (option != null && model.onetime != null) {
                view?.apply { incentiveOnetimeDataLoaded(option, model.onetime!!) }
            } else if (option != null && model.monthly != null && model.annual != null && model.threeYears != null) {
                view?.apply { incentiveDataLoaded(option, model.monthly!!, model.annual!!, model.threeYears!!) }
            } else {
                view?.apply { closeScreen() }
            }
        } else {
            view?.apply { closeScreen() }
        }
    }

    override fun onClosePressed() {
        modelController?.saveInfoAboutIncentiveScreen()
    }

    override fun onOptionsItemSelected(item: MenuItem?) {
        // The item must not be null; the !! throws on a null item.
        if (item!!.itemId == android.R.id.home) {
            view?.closeScreen()
        } else if (item.itemId == R.id.closeView) {
            // Only the close action saves the incentive-screen info and logs the click; the home
            // action closes without either.
            onClosePressed()
            view?.logCloseClickEvent()
            view?.closeScreen()
        }
    }

    override fun onViewCreated() {}
    override fun startLoadingScreenData(optionId: String) {
        modelController?.loadIncentiveScreenModel(optionId)
    }
}
