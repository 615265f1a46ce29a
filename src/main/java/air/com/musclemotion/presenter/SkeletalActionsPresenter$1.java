package air.com.musclemotion.presenter;

import air.com.musclemotion.view.custom.FilterTypeButton;

import java.util.List;

/**
 * Receives the plane buttons built for the presenter and hands them to its view.
 */
final class SkeletalActionsPresenter$1 {
    private final SkeletalActionsPresenter presenter;

    SkeletalActionsPresenter$1(SkeletalActionsPresenter presenter) {
        this.presenter = presenter;
    }

    static void onListLoaded(SkeletalActionsPresenter$1 receiver, List<FilterTypeButton> buttons) {
        SkeletalActionsPresenter.showButtons(receiver.presenter, buttons);
    }
}
