package air.com.musclemotion.view.fragments

import air.com.musclemotion.App
import air.com.musclemotion.R
import air.com.musclemotion.common.AppError
import air.com.musclemotion.di.AppComponent
import air.com.musclemotion.interfaces.presenter.IBasePA
import air.com.musclemotion.interfaces.view.IBaseVA
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import butterknife.ButterKnife
import butterknife.Unbinder

/**
 * Base of the fragments with a presenter: inflates [layoutResId], binds the views, creates the
 * presenter in onCreate (subclasses fill what the presenter needs before calling super) and
 * forwards the lifecycle to it. Kotlin subclasses override [tagName] and [layoutResId] as
 * properties, Java ones as getTagName() and getLayoutResId().
 */
abstract class BaseFragment<I : IBasePA.VA> : Fragment(), IBaseVA {

    var presenter: I? = null
        private set
    private var unbinder: Unbinder? = null
    private var progressView: View? = null

    abstract val tagName: String

    abstract val layoutResId: Int

    abstract fun createPresenter(): IBasePA.VA

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        presenter = createPresenter() as I
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(layoutResId, container, false)
        unbinder = ButterKnife.bind(this, view)
        progressView = view.findViewById(R.id.progress_view)
        return view
    }

    /**
     * Runs the pending fragment transactions so that this fragment's view exists before a dialog
     * is shown over it.
     */
    fun ensureViewCreated() {
        if (view == null && isAdded) {
            parentFragmentManager.executePendingTransactions()
        }
    }

    override fun injector(): AppComponent? = App.getApp().appComponent

    override fun lockUi() {
        showProgressView()
    }

    override fun unlockUi() {
        progressView?.visibility = View.GONE
    }

    fun showProgressView() {
        progressView?.visibility = View.VISIBLE
    }

    fun showProgressBar() {
        showProgressView()
    }

    override fun showError(error: AppError?) {
        unlockUi()
        App.getApp().showToast(error?.message)
    }

    override fun launchIntent(intent: Intent, finishCurrent: Boolean) {
        startActivity(intent)
        if (finishCurrent) {
            activity?.finish()
        }
    }

    override fun launchActivity(activityClass: Class<*>, finishCurrent: Boolean) {
        launchIntent(Intent(requireContext(), activityClass), finishCurrent)
    }

    override fun onStart() {
        super.onStart()
        presenter?.onStart()
    }

    override fun onResume() {
        super.onResume()
        presenter?.onResume()
    }

    override fun onPause() {
        presenter?.onPause()
        super.onPause()
    }

    override fun onStop() {
        presenter?.onStop()
        super.onStop()
    }

    override fun onDestroyView() {
        unbinder?.unbind()
        unbinder = null
        progressView = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        presenter?.onDestroy()
        presenter = null
        super.onDestroy()
    }
}
