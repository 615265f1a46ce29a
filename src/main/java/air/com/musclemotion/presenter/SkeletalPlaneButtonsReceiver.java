package air.com.musclemotion.presenter;

import air.com.musclemotion.view.custom.FilterTypeButton;

import java.util.List;

/**
 * Receives the plane buttons built for the presenter and hands them to its view.
 */
final class SkeletalPlaneButtonsReceiver {
    private final SkeletalActionsPresenter presenter;

    SkeletalPlaneButtonsReceiver(SkeletalActionsPresenter presenter) {
        this.presenter = presenter;
    }

    static void onListLoaded(SkeletalPlaneButtonsReceiver receiver, List<FilterTypeButton> buttons) {
        SkeletalActionsPresenter.showButtons(receiver.presenter, buttons);
    }
}
