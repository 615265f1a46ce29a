package air.com.musclemotion.interfaces.model;

import air.com.musclemotion.entities.JCMArea;

import java.util.List;

/**
 * The bone viewer's model: the chapter asset with its video, and the images of its areas.
 */
public interface ISkeletalMA extends IBaseMA {
    void loadBone(String id);

    void loadImages(List<JCMArea> areas, int position);
}
