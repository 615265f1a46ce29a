/*
 * Stand-in for the Realm library (io.realm), in memory, for running the app on the JVM.
 */
package io.realm.internal;

import io.realm.RealmFieldType;

/**
 * The schema of one class, as a generated proxy describes it in its static initializer. It
 * records nothing, so loading a proxy class is harmless.
 */
public final class OsObjectSchemaInfo {

    private OsObjectSchemaInfo() {
    }

    public static final class Builder {

        public Builder(String javaName, String internalName, boolean embedded, int persistedPropertyCount,
                       int computedPropertyCount) {
        }

        public Builder addPersistedProperty(String javaName, String internalName, RealmFieldType type,
                                            boolean isPrimaryKey, boolean isIndexed, boolean isRequired) {
            return this;
        }

        public Builder addPersistedLinkProperty(String javaName, String internalName, RealmFieldType type,
                                                String linkedClassName) {
            return this;
        }

        public OsObjectSchemaInfo build() {
            return new OsObjectSchemaInfo();
        }
    }
}
