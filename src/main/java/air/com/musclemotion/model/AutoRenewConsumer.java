/*
 * Forwards an AutoRenewResponse to the profile model along with two strings fixed at construction;
 * case id 0 reports auto-renew as enabled and any other id as disabled.
 */
package air.com.musclemotion.model;

import air.com.musclemotion.entities.response.AutoRenewResponse;

import io.reactivex.functions.Consumer;

 public final class AutoRenewConsumer implements Consumer {

        public final BaseProfileModel model;
        public final String first;
        public final String second;

        public final int caseId;

        public AutoRenewConsumer(BaseProfileModel model, String first, String second,
                                 int caseId) {
            this.caseId = caseId;
            this.model = model;
            this.first =first;
            this.second = second;
        }

        @Override
        public void accept(Object o) {
            switch (caseId) {
                case 0:
                    // The item is cast to AutoRenewResponse in both branches, so a stream emitting
                    // another type throws ClassCastException here.
                    BaseProfileModel.onAutoRenewEnabled(model, first, second, ((AutoRenewResponse) o));
                    break;
                default:
                    BaseProfileModel.onAutoRenewDisabled(model, first, second, ((AutoRenewResponse) o));
                    break;
            }
        }
}
