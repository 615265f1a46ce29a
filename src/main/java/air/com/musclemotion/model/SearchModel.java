/*
 * Builds the search screen's chapters as a SparseArray keyed by the chapter numbers 2, 3, 7, 8 and
 * 6, holding submuscles, bones, asanas, myofascial and therapeutic items. observeChapters emits
 * that array once. getChapterIds and getChapterTitle use the same five numbers, so a new chapter
 * needs a key, an id and a title case.
 */
package air.com.musclemotion.model;

import air.com.musclemotion.R;
import air.com.musclemotion.entities.SearchChapter;
import air.com.musclemotion.interfaces.presenter.ISearchPA;

import android.content.Context;
import android.util.SparseArray;

import io.reactivex.Observable;

import java.util.Arrays;
import java.util.List;

public class SearchModel extends BaseSearchModel {

	public SearchModel(ISearchPA.MA presenter) {
		super(presenter);
	}

	@Override
	public final Observable<SparseArray<SearchChapter>> observeChapters() {
		return Observable.create(emitter -> {
			// Each splitItems result is used as a two-element list, and elements 0 and 1 become
			// the two item lists of one SearchChapter.
			List asanas = splitItems(loadItems(7, "asanas"));
			List myofascial = splitItems(loadItems(8, "myofascial"));
			List therapeuticAsanas = splitItems(loadItems(6, "therapeutic_asanas"));

			emitter.onNext(new SparseArray<SearchChapter>() {
				{
					// blockingFirst holds the emitting thread until the update check, online load
					// and part update produce a value. An empty chain throws, and
					// Observable.create passes that throw on as an error.
					append(2, new SearchChapter(2, (List) updateChecker.isNeedUpdateFromServer("muscular/submuscles")
							.flatMap(SearchModel.this::loadMusclesOnline)
							.flatMap(SearchModel.this::updatePartsFromServer)
							.map(SearchModel.this::toSubmuscleList)
							.blockingFirst()));


					append(3, new SearchChapter(3, getBoneItems()));
					append(7, new SearchChapter(7, (List) asanas.get(0), (List) asanas.get(1)));
					append(8, new SearchChapter(8, (List) myofascial.get(0), (List) myofascial.get(1)));
					append(6, new SearchChapter(6, (List) therapeuticAsanas.get(0), (List) therapeuticAsanas.get(1)));

				}
			});
		});
	}

	@Override
	public final List<Integer> getChapterIds() {
		// Same numbers and order as the keys appended in observeChapters.
		return Arrays.asList(2, 3, 7, 8, 6);
	}

	@Override
	public final String getChapterTitle(int chapter) {

		Context context = getPresenter().getContext();

		// With no context, every title falls back to an empty string, the same as an unknown
		// chapter number.
		if (context == null)
			return "";

		switch (chapter) {
			case 2:
				return context.getString(R.string.drawer_muscular);
			case 3:
				return context.getString(R.string.bones_and_joints);
			case 7:
				return context.getString(R.string.drawer_asanas);
			case 8:
				return context.getString(R.string.drawer_myofascial);
			case 6:
				return context.getString(R.string.drawer_therapeutic_exercises);
			default:
				return "";
		}
	}
}
