/*
 * Holds an error for the screens to show. The message is either given directly or taken from a
 * throwable; the HTTP status code and raw body are filled in afterwards through their setters.
 */
package air.com.musclemotion.common;

import androidx.annotation.Nullable;

/**
 * An error as the screens show it: a message, and for HTTP errors the status code and raw body.
 */
public class AppError {
    @Nullable
    private final String message;
    @Nullable
    private Throwable throwable;
    /**
     * Stays 0 unless setCode is called.
     */
    private int code;
    @Nullable
    private String errorBodyToString;

    public AppError(@Nullable String message) {
        this.message = message;
    }

    public AppError(@Nullable Throwable throwable) {
        // A null throwable leaves both the message and the throwable null.
        this.message = throwable != null ? throwable.getMessage() : null;
        this.throwable = throwable;
    }

    @Nullable
    public String getMessage() {
        return message;
    }

    @Nullable
    public Throwable getThrowable() {
        return throwable;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    @Nullable
    public String getErrorBodyToString() {
        return errorBodyToString;
    }

    public void setErrorBodyToString(@Nullable String errorBodyToString) {
        this.errorBodyToString = errorBodyToString;
    }
}
