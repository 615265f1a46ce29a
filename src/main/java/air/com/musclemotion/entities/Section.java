package air.com.musclemotion.entities;

/**
 * The two halves of a favorites chapter that has both theory items and exercises.
 */
public enum Section {
    THEORY,
    EXERCISES
}
