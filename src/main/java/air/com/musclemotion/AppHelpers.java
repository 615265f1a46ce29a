/*
 * Static helpers used elsewhere in the program. They build strings through StringBuilder or `+`
 * concatenation, make an Intent or Bundle carrying one string extra, and fetch a refreshed Realm
 * or the first row of a query. They also fail an Rx emitter with a message and apply a linear
 * transform to a float. Most methods hold no state. The builder-taking ones change the caller's
 * builder in place.
 */
package air.com.musclemotion;

import air.com.musclemotion.realm.RealmHelper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import io.reactivex.ObservableEmitter;
import io.realm.Realm;
import io.realm.RealmModel;

public final class AppHelpers {
	/**
	 * Returns nothing: the caller's builder is changed in place, so its earlier contents stay in
	 * front of the three strings.
	 */
	public static void appendThree(@NonNull StringBuilder builder, @NonNull String first, @NonNull String second, @NonNull String third){
		builder.append(first)
				.append(second)
				.append(third);
	}
	public static void appendFour(@NonNull StringBuilder builder, @NonNull String first, @NonNull String second, @NonNull String third, @NonNull String fourth){
		builder.append(first)
				.append(second)
				.append(third)
				.append(fourth);
	}
	/**
	 * The StringBuilder(String) constructor throws NullPointerException on a null first. Append
	 * and concatenation instead write the text "null" for a null argument.
	 */
	public static StringBuilder startBuilder(String first, String second) {
		return new StringBuilder(first).append(second);
	}
	/**
	 * The Intent names cls as its explicit component, so it can only start that class. The one
	 * string extra goes under the given key.
	 */
	public static Intent intentWithExtra(Context context, Class cls, String key, String userId) {
		Intent result = new Intent(context, cls);
		result.putExtra(key, userId);
		return result;
	}

	public static Bundle bundleWithString(String key, String value) {
		Bundle result = new Bundle();
		result.putString(key, value);
		return result;
	}
	/**
	 * The refresh brings this Realm instance up to the latest committed version before returning,
	 * so queries see writes made through other instances.
	 */
	public static Realm getRefreshedRealm() {
		Realm realm = RealmHelper.get().getRealm();
		realm.refresh();
		return realm;
	}

	/**
	 * findFirst returns null when no row matches.
	 */
	public static <T extends RealmModel> T findFirstEqualTo(Realm realm, Class<T> cls, String key, String value) {
        // key is the name of a field of cls. Matching uses Realm's equalTo on that field against
        // value.
        return realm.where(cls).equalTo(key, value).findFirst();
    }

	/**
	 * Returns the whole builder as a string, not just the class name. For example, a builder
	 * holding "tag:" gives "tag:" followed by the class name. The builder keeps the appended text.
	 */
	public static String appendClassName(Class clazz, StringBuilder out) {
		out.append(clazz.getName());
		return out.toString();
	}

	/**
	 * Java concatenation turns a null prefix into "null". For example, concatInt(null, 3) gives
	 * "null3".
	 */
	public static String concatInt(String prefix, int num) {
		return prefix + num;
	}

	public static String concatIntString(String prefix, int num, String message) {
		return prefix + num + message;
	}

	public static String concatLongString(String prefix, long value, String suffix) {
		return prefix + value + suffix;
	}

	public static String concatObject(String prefix, Object value) {
		return prefix + value;
	}

	public static String concatTwo(String first, String second) {
		return first + second;
	}

	public static String concatThree(String first, String second, String third) {
		return first + second + third;
	}

	public static String concatFive(String first, String second, String third, String fourth, String fifth) {
		return first + second + third + fourth + fifth;
	}

	/**
	 * Like the other append-and-return helpers, this leaves the appended text in out and returns
	 * everything out holds. For example, out = "w=" with i = 5 and postfix "px" returns "w=5px".
	 */
	public static String appendIntAndToString(StringBuilder out, int i, String postfix) {
		out.append(i);
		out.append(postfix);
		return out.toString();
	}

	public static String appendLongAndToString(StringBuilder out, long i, String postfix) {
		out.append(i);
		out.append(postfix);
		return out.toString();
	}

	public static String appendObjectAndToString(StringBuilder out, Object i, String postfix) {
		out.append(i);
		out.append(postfix);
		return out.toString();
	}

	public static String appendStringAndChar(StringBuilder out, String in, char ch) {
		out.append(in);
		out.append(ch);
		return out.toString();
	}
	public static String appendTwoAndToString(StringBuilder out, String in, String ch) {
		out.append(in);
		out.append(ch);
		return out.toString();
	}
	public static String appendThreeAndToString(StringBuilder out, String in, String ch, String ch1) {
		out.append(in);
		out.append(ch);
		out.append(ch1);
		return out.toString();
	}
	public static String appendFourAndToString(StringBuilder out, String in, String ch, String ch1, String ch2) {
		out.append(in);
		out.append(ch);
		out.append(ch1);
		out.append(ch2);
		return out.toString();
	}
	public static String appendBooleanAndToString(StringBuilder out, boolean in, String ch) {
		out.append(in);
		out.append(ch);
		return out.toString();
	}
	/**
	 * Each newBuilderWith variant starts an empty builder and appends the pieces in argument
	 * order. The caller can keep appending to the builder it gets back.
	 */
	public static StringBuilder newBuilderWith(String msg) {
		return new StringBuilder().append(msg);
	}
	public static StringBuilder newBuilderWithIntString(String msg1, int value, String msg2) {
		return new StringBuilder().append(msg1).append(value).append(msg2);
	}
	public static StringBuilder newBuilderWithTwo(String msg1, String msg2) {
		return new StringBuilder().append(msg1).append(msg2);
	}
	public static StringBuilder newBuilderWithThree(String msg1, String msg2, String msg3) {
		return new StringBuilder()
		.append(msg1)
		.append(msg2)
		.append(msg3);
	}
	public static StringBuilder newBuilderWithFive(String msg1, String msg2, String msg3, String msg4, String msg5) {
		return new StringBuilder()
		.append(msg1)
		.append(msg2)
		.append(msg3)
		.append(msg4)
		.append(msg5);
	}
	/**
	 * The message is wrapped in a plain Throwable. Calling onError ends the emitter's stream, so
	 * nothing can be emitted after this.
	 */
	public static void emitError(@NonNull final String message, final ObservableEmitter emitter) {
		emitter.onError(new Throwable(message));
	}

	/**
	 * The shift is subtracted first, then the result is multiplied by factor, then offset is
	 * added. For example, value 10, shift 2, factor 3 and offset 1 give (8 × 3) + 1 = 25.
	 */
	public static float scaleAndOffset(float value, float shift, float factor, float offset) {
		return ((value - shift) * factor) + offset;
	}
}
