package air.com.musclemotion.interfaces.view

import android.view.View

/**
 * A screen with the language picker. Kotlin, because BaseLanguageActivity overrides
 * currentFocusedView as a property.
 */
interface IBaseLanguageVA : IBaseVA {
    fun showDefaultLanguage()

    fun showLanguage(language: String?)

    fun languageChanged(language: String?)

    fun getIsChangedLanguage(): Boolean

    val currentFocusedView: View?
}
