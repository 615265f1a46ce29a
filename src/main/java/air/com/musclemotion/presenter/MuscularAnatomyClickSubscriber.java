/*
 * Connects two callbacks to one presenter: a payment item click from a filter button, and
 * subscription to an Observable that emits filter buttons. Both go to static
 * MuscularAnatomyPresenter methods with the held presenter as the first argument.
 */
package air.com.musclemotion.presenter;

import air.com.musclemotion.view.custom.FilterTypeButton;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class MuscularAnatomyClickSubscriber implements FilterTypeButton.PaymentItemClickListener, ObservableOnSubscribe {
    public final MuscularAnatomyPresenter presenter;

    public MuscularAnatomyClickSubscriber(MuscularAnatomyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void paymentItemClicked() {
        MuscularAnatomyPresenter.onPaymentItemClicked(this.presenter);
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        MuscularAnatomyPresenter.emitFilterButtons(this.presenter, emitter);
    }
}
