package air.com.musclemotion.realm;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import io.realm.RealmObject;

/**
 * A string that a RealmList can hold: Realm lists keep only Realm objects. In JSON it is a plain
 * string, so the server sends string arrays.
 */
@JsonAdapter(RealmString.JsonStringAdapter.class)
public class RealmString extends RealmObject {

    @SerializedName("value")
    private String value;

    public RealmString() {
    }

    public RealmString(String value) {
        this.value = value;
    }

    public String getValue() {
        return realmGet$value();
    }

    public String realmGet$value() {
        return value;
    }

    public void realmSet$value(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return getValue();
    }

    /**
     * Reads a JSON string (or an object with a "value" member) and writes a JSON string.
     */
    public static final class JsonStringAdapter extends TypeAdapter<RealmString> {
        @Override
        public void write(JsonWriter out, RealmString string) throws IOException {
            if (string == null) {
                out.nullValue();
            } else {
                out.value(string.getValue());
            }
        }

        @Override
        public RealmString read(JsonReader in) throws IOException {
            JsonToken token = in.peek();
            if (token == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            if (token == JsonToken.BEGIN_OBJECT) {
                String value = null;
                in.beginObject();
                while (in.hasNext()) {
                    if ("value".equals(in.nextName())) {
                        value = in.nextString();
                    } else {
                        in.skipValue();
                    }
                }
                in.endObject();
                return new RealmString(value);
            }
            return new RealmString(in.nextString());
        }
    }
}
