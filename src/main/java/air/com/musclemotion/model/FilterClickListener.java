/*
 * Handles clicks on filter buttons and on a folder-creation dialog by forwarding each click to a
 * static handler chosen by case id. The constructor captures an owner (a model, a presenter or an
 * AlertDialog), the data the button stands for, and a view. onClick passes all three plus the
 * clicked view. Ids 0 and 1 use FilterSectionsTypeButton views for search and favorite chapters, 2
 * to 5 use FilterTypeButton views for muscular and skeletal filters, and any other id is the
 * dialog case.
 */
package air.com.musclemotion.model;

import air.com.musclemotion.entities.FavoriteChapter;
import air.com.musclemotion.entities.PartCJ;
import air.com.musclemotion.entities.PlaneCJ;
import air.com.musclemotion.entities.SearchChapter;
import air.com.musclemotion.presenter.FavoritesByCategoryPresenter;
import air.com.musclemotion.presenter.MuscularAnatomyPresenter;
import air.com.musclemotion.presenter.MuscularOverviewPresenter;
import air.com.musclemotion.presenter.SkeletalActionsPresenter;
import air.com.musclemotion.presenter.SkeletalScreenPresenter;
import air.com.musclemotion.utils.AppModernDialogBuilder;
import air.com.musclemotion.utils.FilterDataModel;
import air.com.musclemotion.utils.FilterDataModelMuscular;
import air.com.musclemotion.view.custom.FilterSectionsTypeButton;
import air.com.musclemotion.view.custom.FilterTypeButton;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

public final class FilterClickListener implements View.OnClickListener {

    public final int caseId;
    public final Object model;
    public final Object data;
    /**
     * Kept apart from the view that onClick receives. Handlers get this captured view cast to the
     * case's button or TextView type, and get the tapped view as their last argument.
     */
    public final View view;

    public FilterClickListener(Object model, Object data, View view,
                               int caseId) {
        this.caseId = caseId;
        this.model = model;
        this.data = data;
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        // Each id fixes the types of model, data and view together. For example, id 3 needs a
        // MuscularOverviewPresenter, a PartCJ and a FilterTypeButton.
        switch (caseId) {
            case 0:
                BaseSearchModel.onChapterFilterClick(((BaseSearchModel) model), ((SearchChapter) data),
                        (FilterSectionsTypeButton) this.view, view);
                break;
            case 1:
                FavoritesByCategoryPresenter.onChapterFilterClick(((FavoritesByCategoryPresenter) model), ((FavoriteChapter) data),
                        ((FilterSectionsTypeButton) this.view), view);
                break;
            case 2:
                MuscularAnatomyPresenter.onFilterClick(((MuscularAnatomyPresenter) model), ((FilterDataModelMuscular) data),
                        (FilterTypeButton) this.view, view);
                break;
            case 3:
                MuscularOverviewPresenter.onPartFilterClick((MuscularOverviewPresenter) model, (PartCJ) data, (FilterTypeButton) this.view, view);
                break;
            case 4:
                SkeletalActionsPresenter.onPlaneFilterClick(((SkeletalActionsPresenter) model), ((PlaneCJ) data),
                        (FilterTypeButton) this.view, view);
                break;
            case 5:
                SkeletalScreenPresenter.onFilterClick(((SkeletalScreenPresenter) model), ((FilterDataModel) data),
                        (FilterTypeButton) this.view, view);
                break;
            // Here model must be an AlertDialog, data a View.OnClickListener and view a TextView;
            // other types throw ClassCastException at click time.
            default:
                AppModernDialogBuilder.onFavoritesCreateFolder((AlertDialog) model, (View.OnClickListener) data,
                        (TextView) this.view, view);
                break;
        }
    }
}
