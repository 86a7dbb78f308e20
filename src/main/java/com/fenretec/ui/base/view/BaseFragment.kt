/*
 * Base fragment that inflates its view binding through the supplied inflater and resolves its Koin
 * view model in onCreate. It routes the view model's error, loading and response LiveData into one
 * shared error dialog, one progress loader and the observeResponse hook. onCreateView creates the
 * binding and starts collecting the maintenance event for the view's lifetime, and onDestroyView
 * dismisses any dialogs and releases the binding. A paging helper ties a PagingDataAdapter's
 * refresh state to the loader, the empty-state views and throttled search calls. Navigation
 * helpers work on the host activity's fragment manager and on the NavController, and a 401 logout
 * is delegated to the host BaseActivity.
 */
package com.fenretec.ui.base.view

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import androidx.viewbinding.ViewBinding
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.fenretec.R
import com.fenretec.dialogx.Dialogx
import com.fenretec.dialogx.DialogxBuilder
import com.fenretec.events.EventBus
import com.fenretec.events.EventManager
import com.fenretec.events.EventName
import com.fenretec.events.eventstypes.IsAppInMaintenance
import com.fenretec.ui.base.model.BaseResponse
import com.fenretec.ui.base.model.ErrorBody
import com.fenretec.ui.base.viewmodel.BaseViewModel
import com.fenretec.util.animateSlideLeft
import com.fenretec.util.gone
import com.fenretec.util.hideKeyboard
import com.fenretec.util.navigateSafe
import com.fenretec.util.showMessage
import com.fenretec.util.showProgressDialog
import com.fenretec.util.visible
import com.fenretec.util.datastore.DataStoreUtils
import com.fenretec.util.prefs.PrefUtils
import java.net.HttpURLConnection
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModelForClass
import org.koin.core.qualifier.named
import retrofit2.HttpException

const val ARG_PARAM1 = "ARG_PARAM1"
const val ARG_PARAM2 = "ARG_PARAM2"
const val ARG_PARAM3 = "ARG_PARAM3"
const val ARG_PARAM4 = "ARG_PARAM4"
const val ARG_PARAM5 = "ARG_PARAM5"

/**
 * (functionalities)
 * 1) ErrorBody handling of apis and service failure messages.
 * 2) getViewModel() to initialise ViewModel.
 * 3) Reusable loader.
 * 4) Reusable eventBus instantiate.
 * 5) Adapter observing take care of loader and empty ui states.
 * 6) NavController.navigate()
 * 7) addFragment()
 * 8) onBackPressed()
 * 9) startNewActivity()
 * 10)setSoftInputMode()
 */
open class BaseFragment<VM : BaseViewModel, VB : ViewBinding>(private val viewModelClass: KClass<VM>, private val bindingInflater: (LayoutInflater) -> VB) : Fragment() {
    /**
     * Null outside the view lifecycle; binding throws a NullPointerException if it is read before
     * onCreateView or after onDestroyView.
     */
    private var _binding: VB? = null
    val binding get() = _binding!!

    protected var dialog: DialogxBuilder? = null
    /**
     * Shared by the loading observer and the paging observer, so a single progress dialog is
     * reused and dismissed from either path.
     */
    internal var loader: AppCompatDialog? = null
    lateinit var viewModel: VM
        protected set
    protected val TAG: String = "LOGGER"
    protected val prefHelper: PrefUtils by inject()
    protected val dataStore: DataStoreUtils by inject()
    protected val eventManager: EventManager by inject()

    /**
     * The named qualifier selects the maintenance bus from other EventBus bindings in Koin.
     */
    internal val appMaintenanceEvent: EventBus<IsAppInMaintenance> by inject(named(EventName.APP_IN_MAINTENANCE.key))

    /* using personal loading dialog. */

    private val loadingObserver = Observer<Boolean> { state ->
        if (state) loader = requireActivity().showProgressDialog(previousLoader = loader)
        else loader?.dismiss()
    }

    /**
     * A 401 status delegates to the host activity's logout; any other status shows an error
     * dialog, reusing the previous one, and stores the returned dialog.
     */
    private val errorObserver = Observer<ErrorBody> { error ->
        error?.let { response ->

            if (response.statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) logout()
            else {
                requireContext().showMessage(
                    title = getString(R.string.error),
                    message = error.message ?: getString(R.string.error),
                    type = Dialogx.Type.ERROR,
                    previousDialog = dialog
                ).also {
                    dialog = it
                }
            }
        }
    }

    private val apiResponseObserver = Observer<BaseResponse<*>> { response ->
        observeResponse(response)
    }

    /**
     * Initialises the ViewModel and observes its error, loading and response data.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is observed from onCreate with the fragment itself as owner, so
        // observation spans view recreations and ends only when the fragment is destroyed.
        baseInit()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The binding is built with the inflater alone; the container is not passed to
        // bindingInflater.
        _binding = bindingInflater.invoke(inflater)
        // Started here because receiveMaintenanceEvent uses viewLifecycleOwner, which ties the
        // collection to this view.
        receiveMaintenanceEvent()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // dismiss dialogs if any shown in fragment.
        dialog?.instance?.dismiss()
        // Dialogs are dismissed so they do not outlive the view, and the binding is cleared so its
        // views can be released while the fragment is kept on the back stack.
        loader?.dismiss()
        _binding = null
    }

    /**
     * Registered during construction, because the Activity Result API requires registration before
     * the fragment is created; every result goes to observeActivityResult.
     */
    protected var activityLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        observeActivityResult(result)
    }

    /**
     * able to bind initial things before viewCreated completes.
     */
    private fun baseInit() {
        viewModel = viewModelForClass(viewModelClass).value
        viewModel.error.observe(this, errorObserver)
        viewModel.loading.observe(this, loadingObserver)
        viewModel.apiResponse.observe(this, apiResponseObserver)
    }

    /**
     * Creates an additional ViewModel and observes its error, loading and response data.
     */
    protected fun <T : BaseViewModel> getViewModel(viewModelClass: KClass<T>): T {
        // An extra view model is wired to the same observers, so its errors and loading share this
        // fragment's dialog and loader.
        val model = viewModelForClass(viewModelClass).value
        model.error.observe(this, errorObserver)
        model.loading.observe(this, loadingObserver)
        model.apiResponse.observe(this, apiResponseObserver)
        return model
    }

    /**
     * Observes the paginated adapter's load state.
     *        1) [showEmpty] toggles between [dataView] and [noDataView] when the list is empty.
     *        2) [shouldShowLoading] decides whether the loader is shown: always without a search bar,
     *           otherwise only while the search text is empty and was not just cleared.
     *        Text changes in [searchBar] call [callData]; while a load is running the call is deferred until it finishes.
     */
    protected fun PagingDataAdapter<*, *>.observePagingAdapter(searchBar: EditText? = null, dataView: View? = null, noDataView: View? = null, callData: () -> Unit) {
        // Runs in the fragment's lifecycleScope, not the view's, so collection continues until the
        // fragment is destroyed; the three flags are shared between the text watcher and the
        // load-state collector.
        lifecycleScope.launch {
            var showProgress = false
            var shouldCallApi = false
            var deleteOperation = false

            /**
             * Function to determine if the loading indicator should be displayed.
             * It returns true if [editText] is null, or if the text is empty
             * and [deleteOperation] is false.
             */
            fun shouldShowLoading(editText: EditText?, deleteOperation: Boolean): Boolean = editText == null || (!deleteOperation && editText.text.toString().isEmpty())

            val searchWatcher = object : SimpleTextWatcher() {
                /*
                 * Clears the pending flag and requests data; while a load is running
                 * the call is postponed until that load finishes.
                 *  */
                fun performSearch() {
                    shouldCallApi = false
                    callData.invoke()
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // deleteOperation is true whenever the text has just become empty, so clearing
                    // the search never shows the loader. For example, the first load with an
                    // untouched empty bar shows it, typing "a" hides it because the text is
                    // non-empty, and deleting back to "" keeps it hidden.
                    deleteOperation = s.isEmpty()
                }

                override fun afterTextChanged(s: Editable) {
                    // While a refresh is running, the search is only flagged. Typing "a" then "ab"
                    // during one load sets the flag twice, and when that load finishes a single
                    // performSearch runs with the current text.
                    if (showProgress) shouldCallApi = true
                    else performSearch()
                }
            }

            searchBar?.addTextChangedListener(searchWatcher)

            // collectLatest cancels handling of an older load state when a newer one arrives; only
            // the refresh state drives the loader and empty views.
            this@observePagingAdapter.loadStateFlow.collectLatest { state ->
                when (state.refresh) {
                    is LoadState.Loading -> {
                        showProgress = true
                        if (shouldShowLoading(searchBar, deleteOperation))
                            loader = requireActivity().showProgressDialog(previousLoader = loader)
                    }
                    is LoadState.NotLoading -> {
                        showProgress = false
                        // An empty item count swaps in noDataView; a deferred search then runs,
                        // and the loader is dismissed only under the same condition that showed
                        // it.
                        showEmpty(dataView, noDataView, this@observePagingAdapter.itemCount == 0)
                        if (shouldCallApi) searchWatcher.performSearch()
                        if (shouldShowLoading(searchBar, deleteOperation)) loader?.dismiss()
                    }
                    is LoadState.Error -> {
                        showProgress = false
                        if (shouldCallApi) searchWatcher.performSearch()
                        if (shouldShowLoading(searchBar, deleteOperation)) loader?.dismiss()
                        showEmpty(dataView, noDataView, this@observePagingAdapter.itemCount == 0)
                        // Only the refresh error is parsed and shown; append and prepend errors
                        // are not handled here.
                        handlePaginatedError((state.refresh as LoadState.Error).error)
                    }
                }
            }
        }
    }

    private fun handlePaginatedError(e: Throwable) {
        if (e is HttpException) {
            val gson = Gson()
            // Reads and parses the HTTP error body as ErrorBody; a missing body gives a null
            // string, which Gson turns into null, so no dialog is shown. Non-HTTP failures such as
            // IOException are ignored.
            val errorResponse: ErrorBody? = gson.fromJson(e.response()?.errorBody()?.string(), ErrorBody::class.java)

            errorResponse?.let { response ->
                if (e.code() == HttpURLConnection.HTTP_UNAUTHORIZED) logout()
                else requireContext().showMessage(
                    title = getString(R.string.error),
                    message = response.message ?: getString(R.string.error),
                    type = Dialogx.Type.ERROR,
                    previousDialog = dialog
                ).also {
                    dialog = it
                }
            }
        }
    }

    /**
     * state true means the list is empty: the data view is hidden and the no-data view is shown,
     * and each view is skipped when null.
     */
    private fun showEmpty(dataView: View?, noDataView: View?, state: Boolean) {
        if (state) {
            dataView?.gone()
            noDataView?.visible()
        } else {
            dataView?.visible()
            noDataView?.gone()
        }
    }

    protected fun logout() {
        (requireActivity() as BaseActivity<*>).logout()
    }

    protected fun navigate(destination: Int, bundle: Bundle? = null) {
        // Enter and exit animations slide forward, and the pop animations slide back the other
        // way.
        val navOptions = NavOptions.Builder()
            .setEnterAnim(R.anim.slide_left_enter)
            .setExitAnim(R.anim.slide_left_exit)
            .setPopEnterAnim(R.anim.slide_in_left)
            .setPopExitAnim(R.anim.slide_out_right)
            .build()

        findNavController().navigateSafe(id = destination, args = bundle, navOptions = navOptions)
    }

    protected fun addFragment(fragment: Fragment, replace: Boolean = false, tag: String = "") {
        hideKeyboard(requireContext())
        try {
            // Uses the activity's fragment manager and android.R.id.content, so the fragment
            // covers the whole activity content rather than sitting inside this fragment.
            val transaction = requireActivity().supportFragmentManager.beginTransaction().setCustomAnimations(
                R.anim.slide_left_enter,
                R.anim.slide_left_exit,
                 R.anim.slide_in_left,
                 R.anim.slide_out_right)
            // A replace adds no back stack entry; an add is pushed under tag so back removes it.
            if (replace)
                transaction.replace(android.R.id.content, fragment, tag).commit()
            else {
                transaction.add(android.R.id.content, fragment, tag)
                    .addToBackStack(tag)
                    .commit()
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    protected fun removeLastFragmentSmoothly(count: Int = 1) {
        try {
            val fragmentManager = requireActivity().supportFragmentManager
            val fragments = fragmentManager.fragments
            // Nothing happens when count is zero or negative, or when no fragments are added.
            if (fragments.isNotEmpty() && count > 0) {
                val transaction: FragmentTransaction = fragmentManager.beginTransaction().setCustomAnimations(
                    R.anim.slide_in_left,
                    R.anim.slide_out_right
                )

                // Remove the last [count] fragments
                val fragmentsToRemove = fragments.takeLast(count)
                for (fragment in fragmentsToRemove) {
                    transaction.remove(fragment)
                }

                // Pop the back stack for the removed fragments
                for (i in 1..count) {
                    // One back stack pop is queued per removed fragment; the pops run
                    // asynchronously, after this method returns.
                    fragmentManager.popBackStack()
                }

                // Commit the transaction
                transaction.commitAllowingStateLoss()
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    protected fun clearBackStackAndAddFragment(fragment: Fragment, tag: String = "") {
        hideKeyboard(requireContext())
        try {
            val fragmentManager = requireActivity().supportFragmentManager

            // Pop all fragments from the back stack
            if (fragmentManager.backStackEntryCount > 0) {
                val firstEntry = fragmentManager.getBackStackEntryAt(0)
                // Popping to the first entry inclusive empties the whole back stack before the new
                // fragment goes in.
                fragmentManager.popBackStack(firstEntry.id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            }

            // Replace the current fragment with the new one
            val transaction: FragmentTransaction = fragmentManager.beginTransaction().setCustomAnimations(
                R.anim.slide_left_enter,
                R.anim.slide_left_exit,
                R.anim.slide_in_left,
                R.anim.slide_out_right
            )
            // The replace is not added to the back stack, so the new fragment becomes the root and
            // back leaves the screen.
            transaction.replace(android.R.id.content, fragment, tag).commit()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    open fun observeActivityResult(result: ActivityResult) {}
    open fun observeResponse(response: BaseResponse<*>) {}

    protected fun startNewActivity(activity: Class<*>, shouldFinish: Boolean = false) {
        startNewActivity(Intent(requireContext(), activity), shouldFinish)
    }

    protected fun startNewActivity(intent: Intent, shouldFinish: Boolean = false) {
        startActivity(intent)
        requireActivity().animateSlideLeft()
        // The slide animation is applied to the host activity, and shouldFinish closes the host
        // activity, not only this fragment.
        if (shouldFinish) requireActivity().finish()
    }

    /**
     * No-op TextWatcher, so subclasses override only the callbacks they need.
     */
    open class SimpleTextWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable) {}
    }


    protected fun onBackPressed(times: Int = 1) {
        // requireActivity would throw when the fragment is not attached, so the method returns
        // early in that case.
        if (!isAdded) {
            /* Fragment is [NOT] associated with an activity. */
            return
        }
        repeat(times) {
            hideKeyboard(requireActivity())
            val fragmentManager = requireActivity().supportFragmentManager
            // Each step pops one back stack entry if there is one; otherwise it dispatches the
            // system back action, which can close the activity.
            if (fragmentManager.backStackEntryCount > 0) fragmentManager.popBackStack() else requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    protected fun setSoftInputMode(mode: Int) {
        // The mode is one of the WindowManager.LayoutParams soft-input values; it is set on the
        // activity window, so it stays in effect after this fragment leaves.
        requireActivity().window?.setSoftInputMode(mode)
    }

    /**
     * to monitor if app enters in maintenance phase.
     */
    protected fun receiveMaintenanceEvent(){
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs while the view is at least STARTED, is cancelled on stop and starts
            // again on the next start.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                appMaintenanceEvent.receive().collect { event: IsAppInMaintenance ->
                    event.isMaintenanceActive
                }
            }
        }
    }
}
