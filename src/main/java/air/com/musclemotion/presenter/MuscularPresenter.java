/*
 * Loads the chapter named by chapterId, then shows its video and the area names taken only from
 * the first layer's first side. onViewCreated locks the UI and asks the model to load.
 * onMuscleLoaded unlocks the UI and fills the view. onAreaClicked asks the model to map an area
 * name to a muscle id and opens that muscle.
 */
package air.com.musclemotion.presenter;

import air.com.musclemotion.entities.AssetCJ;
import air.com.musclemotion.entities.JCMArea;
import air.com.musclemotion.entities.JCMLayer;
import air.com.musclemotion.entities.JCMSide;
import air.com.musclemotion.interfaces.model.IMuscularMA;
import air.com.musclemotion.interfaces.presenter.IMuscularPA;
import air.com.musclemotion.interfaces.view.IMuscularVA;
import air.com.musclemotion.model.MuscularModel;

import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one muscular chapter: its video and the names of the areas of its first view, each of
 * which opens the muscle it names.
 */
public class MuscularPresenter extends BasePresenter<IMuscularVA, IMuscularMA> implements IMuscularPA.VA, IMuscularPA.MA {
    private final String chapterId;

    public MuscularPresenter(IMuscularVA view, String chapterId) {
        super(view);
        this.chapterId = chapterId;
    }

    @Override
    public IMuscularMA createModelInstance() {
        return new MuscularModel(this);
    }

    @Override
    public void onViewCreated() {
        if (getView() != null && getModelController() != null) {
            getView().lockUi();
            getModelController().loadMuscle(chapterId);
        }
    }

    @Override
    public void onMuscleLoaded(Uri videoUri, AssetCJ asset) {
        // A result for a different asset id is ignored, and the UI then stays locked.
        if (getView() == null || !chapterId.equals(asset.getId())) {
            return;
        }
        List<String> names = new ArrayList<>();
        List<JCMLayer> layers = asset.getLayers();
        // Missing or empty layers or sides give an empty name list rather than an error, and the
        // video is still shown.
        if (layers != null && !layers.isEmpty() && layers.get(0).getSides() != null && !layers.get(0).getSides().isEmpty()) {
            JCMSide side = layers.get(0).getSides().get(0);
            if (side.getAreas() != null) {
                for (JCMArea area : side.getAreas()) {
                    // Unnamed areas are skipped, so the list can be shorter than the area list.
                    if (!TextUtils.isEmpty(area.getName())) {
                        names.add(area.getName());
                    }
                }
            }
        }
        getView().unlockUi();
        getView().showVideo(videoUri);
        getView().showAreas(names);
    }

    @Override
    public void onAreaClicked(String areaName) {
        if (getView() == null || getModelController() == null) {
            return;
        }
        String muscleId = getModelController().findMuscleId(areaName);
        // A name the model cannot map opens nothing.
        if (muscleId != null) {
            getView().openMuscle(muscleId);
        }
    }
}
