/*
 * View-side presenter contract for picking one exercise video by its list position.
 */
package air.com.musclemotion.interfaces.presenter;

public interface IBaseExercisesVideosPA {

    interface VA extends IBasePA.VA {
        void onViewCreated();

        void onVideoSelected(int position);
    }
}
