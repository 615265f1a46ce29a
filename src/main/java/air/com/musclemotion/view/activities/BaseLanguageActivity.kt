/*
 * Base activity for screens with a language picker. onCreate builds one row model per language.
 * The flag or name toggles the dropdown and its overlay, and tapping a row selects that language.
 * Selecting updates the shown name and flag, applies the locale, saves it through the presenter
 * and recolors the rows. The activity also tracks whether the choice differs from the language
 * that was first shown. Subclasses supply setTextToAllViews to refresh their texts and the
 * analytics names.
 */
package air.com.musclemotion.view.activities

import air.com.musclemotion.App
import air.com.musclemotion.R
import air.com.musclemotion.interfaces.presenter.IBaseLanguagePA
import air.com.musclemotion.interfaces.view.IBaseLanguageVA
import air.com.musclemotion.utils.AppUtils

import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import java.util.Locale

abstract class BaseLanguageActivity<T : IBaseLanguagePA.VA> : BaseViewActivity<T>(), IBaseLanguageVA {
    /**
     * -1 means the color has not been looked up yet; it is resolved on the first selection and
     * reused afterwards.
     */
    private var selectedBackgroundColor = -1
    private var selectedTextColor = -1
    /**
     * Baseline language, set by changeInitialLanguage and compared against later selections.
     */
    private var initialLanguage: String? = null
    var languageClickable: ImageView? = null
    var languageClickableName: TextView? = null
    var languagesContainer: View? = null
    var languageOverlay: View? = null
    var container: ViewGroup? = null
    lateinit var languagesModels: MutableList<LanguageModel>
    /**
     * True only when a baseline exists and the latest selection differs from it.
     */
    var isLanguageChanged = false
        private set
    /**
     * Set to true on every toggle of the list, even when no language is picked afterwards.
     */
    private var isChangedLanguage = false
    var selectedNewLanguage: String? = null
        private set

    /**
     * Used as the background of the selected row; subclasses may override it.
     */
    open val transparentColor: Int
        get() = ContextCompat.getColor(this, R.color.transparent)

    private fun logSelectLanguageEvent(languageCode: String) {
        App.logFirebaseAnalytics("language_select", "language_id", languageCode, this, analyticsScreenName, analyticsScreenClass)
    }

    /**
     * The language code becomes the default JVM locale and is set on a copy of the current
     * configuration.
     */
    private fun setAppLanguage(language: String) {
        val locale = Locale(language)
        Locale.setDefault(locale)
        val configuration = Configuration(resources.configuration)
        configuration.setLocale(locale)
        // Build.VERSION_CODES.N is API 24, so API 24 itself takes the else branch. Newer versions
        // pass freshly created locale resources; older ones update the activity's resources in
        // place and pass null.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            val localeResources = baseContext.applicationContext.createConfigurationContext(configuration).resources
            setTextToAllViews(localeResources)
        } else {
            val dm = baseContext.resources.displayMetrics
            resources.updateConfiguration(configuration, dm)
            setTextToAllViews()
        }
    }

    /**
     * Receives the locale-specific resources, or null when the activity's own resources were
     * updated in place.
     */
    abstract fun setTextToAllViews(resources: Resources? = null)

    /**
     * The label and flag are updated before the locale is applied and saved.
     */
    open fun selectLanguage(languageCode: String) {
        showSelectedLanguage(languageCode)
        saveLanguageToApp(languageCode)
    }

    /**
     * Saves the language change in app.
     * @param languageCode new language
     */
    fun saveLanguageToApp(languageCode: String) {
        setAppLanguage(languageCode)
        // With no presenter, the locale is still applied but not saved.
        presenter?.saveLanguage(languageCode)
    }

    private fun showSelectedLanguage(languageCode: String) {
        // Requires initViews to have run; the !! throws if these views were not found.
        languageClickableName!!.text = getLanguageByCode(languageCode)
        languageClickable!!.setImageResource(getFlagByCode(languageCode))
    }

    override fun showDefaultLanguage() {
        setTextToAllViews()
    }

    /**
     * Click listeners are attached only when multiple languages are allowed; otherwise visibility
     * stays as the layout defines it.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        languageClickable = findViewById(R.id.language_clickable)
        languageClickableName = findViewById(R.id.language_clickable_name)
        languagesContainer = findViewById(R.id.languages_container)
        languageOverlay = findViewById(R.id.language_overlay)
        container = findViewById(R.id.container)
        if (AppUtils.canUseMultiLanguages()) {
            languageClickableName!!.visibility = View.VISIBLE
            languageClickableName!!.setOnClickListener { updateLanguagesListVisibility() }
            languageClickable!!.visibility = View.VISIBLE
            languageClickable!!.setOnClickListener { updateLanguagesListVisibility() }
            languageOverlay!!.setOnClickListener { updateLanguagesListVisibility() }
        }
    }

    override fun showLanguage(language: String?) {
        // The incoming code becomes the baseline first, so isLanguageChanged is false for it. A
        // null language throws.
        changeInitialLanguage(language!!)
        showSelectedLanguage(language)
    }

    fun updateLanguagesListVisibility() {
        val container = languagesContainer
        // For example, a VISIBLE list becomes GONE, and the overlay follows with the same value.
        val newVisibility = if (container!!.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        val currentView = currentFocusedView
        // Any focused view's keyboard is hidden before the list opens or closes.
        currentView?.let { AppUtils.hideKeyBoard(it, App.getApp()) }
        container.visibility = newVisibility
        languageOverlay!!.visibility = newVisibility
        isChangedLanguage = true
    }

    fun updateLanguagesBtns(languageCode: String) {
        // Because selectLanguage also saves, setting the baseline through changeInitialLanguage
        // saves that language again.
        selectLanguage(languageCode)
        selectedNewLanguage = languageCode
        // For example, with baseline "en", picking "ru" gives true and picking "en" again gives
        // false.
        isLanguageChanged = initialLanguage != null && initialLanguage != languageCode
        // The matching row gets the selected colors and every other row gets transparent with
        // white text. An unknown code such as "fr" leaves all rows unselected.
        for (model in languagesModels) {
            if (model.languageCode == languageCode) {
                if (selectedBackgroundColor == -1) {
                    selectedBackgroundColor = transparentColor
                }
                model.setBackgroundColor(selectedBackgroundColor)
                if (selectedTextColor == -1) {
                    selectedTextColor = ContextCompat.getColor(this, R.color.selected_language_text)
                }
                model.setTextColor(selectedTextColor)
            } else {
                model.setBackgroundColor(Color.TRANSPARENT)
                model.setTextColor(Color.WHITE)
            }
        }
    }

    @DrawableRes
    fun getFlagByCode(code: String): Int {
        // Unknown codes fall back to the England flag.
        return when (code) {
            "en" -> {
                R.drawable.england_flag
            }
            "ru" -> {
                R.drawable.russia_flag
            }
            "pt" -> {
                R.drawable.brazil_flag
            }
            "es" -> {
                R.drawable.spain_flag
            }
            "de" -> R.drawable.german_flag
            "ko" -> R.drawable.korean_flag
            else -> R.drawable.england_flag
        }
    }

    abstract val analyticsScreenName: String
    abstract val analyticsScreenClass: String

    override fun getIsChangedLanguage(): Boolean {
        return isChangedLanguage
    }

    fun getLanguageByCode(languageCode: String): String {
        // Unknown codes fall back to the English name.
        return when (languageCode) {
            "en" -> getString(R.string.en)
            "ru" -> getString(R.string.ru)
            "pt" -> getString(R.string.pt)
            "es" -> getString(R.string.es)
            "de" -> getString(R.string.de)
            "ko" -> getString(R.string.ko)
            else -> getString(R.string.en)
        }
    }

    fun changeInitialLanguage(languageCode: String) {
        initialLanguage = languageCode
        updateLanguagesBtns(languageCode)
    }

    /**
     * btn must contain child views with the ids name and flag; their types come from the
     * LanguageModel parameters.
     */
    fun initLanguageItem(languageCode: String, btn: View, @DrawableRes flag: Int): LanguageModel {
        return LanguageModel(
            languageCode,
            btn, btn.findViewById(R.id.name), btn.findViewById(R.id.flag), flag
        )
    }

    /**
     * Inner class, so it can call the activity's getLanguageByCode, updateLanguagesBtns and
     * logging. The flag is used only in init.
     */
    inner class LanguageModel(
        val languageCode: String,
        val container: View,
        val nameTV: TextView,
        flagView: ImageView,
        @DrawableRes flag: Int
    ) {
        fun setBackgroundColor(color: Int) {
            container.setBackgroundColor(color)
        }

        fun setTextColor(color: Int) {
            nameTV.setTextColor(color)
        }

        init {
            flagView.setImageResource(flag)
            nameTV.text = getLanguageByCode(languageCode)
            // A tap selects this language, then logs the selection event.
            container.setOnClickListener {
                updateLanguagesBtns(languageCode)
                logSelectLanguageEvent(languageCode)
            }
        }
    }

    override val currentFocusedView: View?
        get() = currentFocus

    override fun languageChanged(language: String?) {
        // A language change from elsewhere becomes the new baseline rather than counting as a user
        // change.
        showLanguage(language)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val en = initLanguageItem("en", findViewById(R.id.en_btn), R.drawable.england_flag)
        val ru = initLanguageItem("ru", findViewById(R.id.rus_btn), R.drawable.russia_flag)
        val pt = initLanguageItem("pt", findViewById(R.id.pl_btn), R.drawable.brazil_flag)
        val es = initLanguageItem("es", findViewById(R.id.es_btn), R.drawable.spain_flag)
        // languagesModels is assigned only here, so updateLanguagesBtns throws if it runs earlier.
        // The list order affects only iteration, not layout.
        languagesModels = mutableListOf(ru,en,pt,es)
        if (AppUtils.canUseKoreanAndGerman()) {
            val de = initLanguageItem("de", findViewById(R.id.de_btn), R.drawable.german_flag)
            val ko = initLanguageItem("ko", findViewById(R.id.ko_btn), R.drawable.korean_flag)
            languagesModels.add(de)
            languagesModels.add(ko)
        } else {
            // When German and Korean are not allowed, their buttons are hidden and never enter the
            // list.
            findViewById<View>(R.id.de_btn).visibility = View.GONE
            findViewById<View>(R.id.ko_btn).visibility = View.GONE
        }
        App.logScreenLaunch(this, analyticsScreenName, analyticsScreenClass)
        // The listener is registered last, after languagesModels exists, because languageChanged
        // reaches updateLanguagesBtns through showLanguage.
        presenter?.registerLanguageChangeListener()
    }
}
