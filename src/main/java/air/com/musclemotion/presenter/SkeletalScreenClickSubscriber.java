/*
 * Connects a filter button's payment click and the creation of an Observable of filter buttons to
 * static SkeletalScreenPresenter methods. Each method receives the held presenter.
 */
package air.com.musclemotion.presenter;

import air.com.musclemotion.view.custom.FilterTypeButton;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class SkeletalScreenClickSubscriber implements ObservableOnSubscribe, FilterTypeButton.PaymentItemClickListener {
    public final SkeletalScreenPresenter presenter;

    public SkeletalScreenClickSubscriber(SkeletalScreenPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void paymentItemClicked() {
        SkeletalScreenPresenter.runPaymentClick(this.presenter);
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        SkeletalScreenPresenter.runCreateButtonsEmit(this.presenter, emitter);
    }
}
