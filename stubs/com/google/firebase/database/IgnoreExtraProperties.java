// Stand-in for the Firebase Realtime Database annotation com.google.firebase.database.IgnoreExtraProperties.
// Gson, which maps values in this stand-in, ignores extra JSON properties anyway.
package com.google.firebase.database;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface IgnoreExtraProperties {
}
