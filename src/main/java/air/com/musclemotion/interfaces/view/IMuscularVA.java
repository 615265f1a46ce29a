package air.com.musclemotion.interfaces.view;

import android.net.Uri;

import java.util.List;

/**
 * The muscular chapter viewer: the chapter video and the names of its areas.
 */
public interface IMuscularVA extends IBaseVA {
    void showVideo(Uri uri);

    void showAreas(List<String> areaNames);

    void openMuscle(String subMuscleId);
}
