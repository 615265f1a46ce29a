/*
 * Presents the skeletal chapter screen: onViewCreated asks the model for data, and filtersCreated
 * stores the chapters, picks an initial chapter id and builds one filter button per chapter,
 * subscribing on the io scheduler and observing on the main thread. runFiltersCreatedCallback
 * passes the buttons to the view and shows the selected chapter's bone, while
 * runRefreshFilterButtonsCallback only passes them. A click on an unselected button goes through
 * onFilterClick, which moves the selection and shows that chapter's bone. The public static run
 * and on methods receive the presenter as an argument and read or update its private fields
 * directly.
 */
package air.com.musclemotion.presenter;

import air.com.musclemotion.App;
import air.com.musclemotion.interfaces.model.ISkeletalScreenMA;
import air.com.musclemotion.interfaces.presenter.ISkeletalScreenPA;
import air.com.musclemotion.interfaces.view.ISkeletalScreenVA;
import air.com.musclemotion.model.FilterClickListener;
import air.com.musclemotion.model.SkeletalScreenModel;
import air.com.musclemotion.utils.FilterDataModel;
import air.com.musclemotion.utils.ValidateUtils;
import air.com.musclemotion.view.activities.PaymentActivity;
import air.com.musclemotion.view.custom.FilterTypeButton;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SkeletalScreenPresenter extends DrawerBasePresenter implements ISkeletalScreenPA.VA, ISkeletalScreenPA.MA {
    /**
     * Id of the selected chapter; compared with each chapter id to mark the selected button and
     * passed to the view by showBone.
     */
    private String currentId;

    private List<FilterDataModel> skeletalChapters;

    public SkeletalScreenPresenter(ISkeletalScreenVA view) {
        super(view);
        // Starts empty so building buttons before filtersCreated yields an empty list.
        skeletalChapters = new ArrayList<>();
        injector().inject(this);
    }

    @Override
    public final ISkeletalScreenMA createModelInstance() {
        return new SkeletalScreenModel(this);
    }

    @Override
    public void filtersCreated(List<FilterDataModel> skeletalChapters) {
        this.skeletalChapters = skeletalChapters;
        // With an empty list or no view nothing is built, though the list is still stored.
        if (getView() != null && skeletalChapters.size() > 0) {
            int position = 0;

            // The first free chapter becomes the default: for chapters [paid, free, free] position
            // is 1, and with no free chapter it stays 0.
            for (int i = 0; i < skeletalChapters.size(); i++) {
                if (skeletalChapters.get(i).isFree()) {
                    position = i;
                    break;
                }
            }

            // An id chosen earlier is kept, so a repeated filtersCreated does not move the
            // selection.
            if (TextUtils.isEmpty(currentId)) {
                currentId = skeletalChapters.get(position).getId();
            }

            getCompositeSubscription().add(
                    createButtons()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new SkeletalScreenConsumer(this, 1))
            );
            return;
        }
    }

    @Override
    public void lockUI() {
        if (getView() != null) {
            // Posted to the main looper so lockUI may be called from any thread; the view is
            // checked again because it can detach before the runnable runs.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (getView() != null) {
                        ((ISkeletalScreenVA) getView()).showProgressView();
                    }
                }
            });
        }
    }

    @Override
    public void onViewCreated() {
        if (getModelController() != null) {
            ((ISkeletalScreenMA) getModelController()).loadData();
        }
    }

    @Override
    public void openBone(String id) {
        if (getView() != null) {
            ((ISkeletalScreenVA) getView()).showSingleBone(id);
        }
    }

    @Override
    public void openJoint(String id) {
        if (getView() != null) {
            ((ISkeletalScreenVA) getView()).showBoneOverview(id);
        }
    }

    @Override
    public void refreshFilterButtons() {
        getCompositeSubscription().add(
                createButtons()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SkeletalScreenConsumer(this, 0))
        );
    }

    public static void runFiltersCreatedCallback(SkeletalScreenPresenter presenter, List<FilterTypeButton> buttons) {
        presenter.unLockUI();
        if (presenter.getView() != null) {
            ((ISkeletalScreenVA) presenter.getView()).filterButtonsCreated(buttons);
        }
        // Shows the bone for currentId only after the view has received the buttons.
        presenter.showBone();
    }

    /**
     * Same as runFiltersCreatedCallback but without showing a bone, so refreshing buttons does not
     * reload the current one.
     */
    public static void runRefreshFilterButtonsCallback(SkeletalScreenPresenter presenter, List<FilterTypeButton> buttons) {
        presenter.unLockUI();
        if (presenter.getView() != null) {
            ((ISkeletalScreenVA) presenter.getView()).filterButtonsCreated(buttons);
        }
    }

    @Override
    public void unLockUI() {
        if (getView() != null) {
            ((ISkeletalScreenVA) getView()).unlockUi();
        }
    }

    private Observable<List<FilterTypeButton>> createButtons() {
        return Observable.create(new SkeletalScreenClickSubscriber(this));
    }

    public static void runCreateButtonsEmit(SkeletalScreenPresenter presenter, ObservableEmitter<List<FilterTypeButton>> subscriber) {
        List<FilterTypeButton> buttons = new ArrayList<>();
        int innerOrientation = App.getApp().getResources().getConfiguration().orientation;

        final Context context = App.getApp();

        // Each chapter gets a button marked selected only if its id equals currentId; in portrait
        // each button gets layout weight 1, in landscape 0.
        for (FilterDataModel skeletalChapter : presenter.skeletalChapters) {
            FilterTypeButton filterTypeButton = new FilterTypeButton(skeletalChapter.isFree(), context, false);
            filterTypeButton.setName(ValidateUtils.validateName(skeletalChapter.getName()));
            //noinspection ConstantConditions
            filterTypeButton.setButtonSelected(skeletalChapter.getId().equals(presenter.currentId));
            filterTypeButton.setOnClickListener(new FilterClickListener(presenter, skeletalChapter, filterTypeButton, 5));
            filterTypeButton.setPaymentItemClickListener(new SkeletalScreenClickSubscriber(presenter));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    innerOrientation == Configuration.ORIENTATION_PORTRAIT? 1: 0);
            filterTypeButton.setLayoutParams(layoutParams);
            buttons.add(filterTypeButton);
        }
        // The whole list is emitted once and then the stream completes.
        subscriber.onNext(buttons);
        subscriber.onComplete();
    }

    public static void onFilterClick(SkeletalScreenPresenter presenter, FilterDataModel skeletalChapter,
                              FilterTypeButton filterTypeButton, View view) {
        // если текущий ID не совпадает со сборной моделью и сборная модель имеет Вью итерфейс - запускается кастомный обработчик.
        // если ID совпадает, то ничего не происходит, так как фильтр был ранее нажат.

        if (!presenter.currentId.equals(skeletalChapter.getId()) && presenter.getView() != null) {
            ((ISkeletalScreenVA) presenter.getView()).unselectFilterButtons();
            filterTypeButton.setButtonSelected(true);
            presenter.currentId = skeletalChapter.getId();
            presenter.showBone();
        }
    }

    /**
     * Opens the payment screen through the view; nothing happens without a view.
     */
    public static void runPaymentClick(SkeletalScreenPresenter presenter) {
        if (presenter.getView() != null) {
            ((ISkeletalScreenVA) presenter.getView()).launchIntent(PaymentActivity.prepareIntent(presenter.getContext(), false, false), false);
        }
    }

    private void showBone() {
        if (getView() != null) {
            ((ISkeletalScreenVA) getView()).showBone(currentId);
        }
    }
}
