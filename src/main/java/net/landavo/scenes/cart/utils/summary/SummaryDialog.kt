/*
 * Shows the cart's totals in a dialog fragment whose arguments are packed by its Builder. onCreate
 * creates the presenter and passes it the arguments. onViewCreated wires the views, animates the
 * info panel and calls presenter.showData, after which the set*Total methods fill in the text.
 * Cart update events are subscribed from onStart until onStop. closeSummary collapses the panel
 * and then dismisses the dialog.
 */
package net.landavo.scenes.cart.utils.summary

import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import io.reactivex.disposables.CompositeDisposable
import java.math.BigDecimal
import net.landavo.R
import net.landavo.ViewIds
import net.landavo.commonnetwork.models.Currency
import net.landavo.session.AppState
import net.landavo.utils.ViewAnimations
import net.landavo.utils.events.EventBus
import net.landavo.utils.events.model.CartUpdateEvent
import net.landavo.utils.customviews.centertitletoolbar.CartCenterToolbar
import net.landavo.utils.extensions.formatPrice

class SummaryDialog : DialogFragment(), SummaryView {

    companion object

    private val compositeDisposable: CompositeDisposable by lazy {
        CompositeDisposable()
    }

    lateinit var presenter: SummaryPresenter
    private var tabIndex : Int = 0;

    // The support library's Fragment has no requireView(): the view, which exists from
    // onViewCreated on.
    private fun requireView(): View = view ?: throw IllegalStateException("The dialog has no view.")

    /**
     * Packs the view model and tab index into the arguments Bundle, so Android can restore them
     * when it recreates the fragment.
     */
    class Builder(private val summaryViewModel: CartSummaryViewModel) {

        // Defaults to 0, the first tab, when setTabIndex is never called.
        private var tabIndex : Int = 0

        fun setTabIndex(tabIndex : Int) {
            this.tabIndex = tabIndex
        }

        fun build() : SummaryDialog {

            val args  : Bundle = Bundle().apply {
                putParcelable("cartInfoArgument", summaryViewModel)
                putInt("tabIndexArgument", tabIndex)
            }

            val summaryDialog  = SummaryDialog().apply {
                arguments = args
            }

            return summaryDialog
        }

    }

    /**
     * presenter must already exist, which onCreate ensures by creating it first. A null bundle or
     * a missing key gives tab 0, and a missing view model is simply not passed on.
     */
    private fun readArguments(bundle : Bundle?) {

        val summaryViewModel : CartSummaryViewModel? = bundle?.getParcelable("cartInfoArgument")
        val index : Int? = bundle?.getInt("tabIndexArgument", 0)

        this.tabIndex = index ?: 0

        summaryViewModel?.let { presenter.setSummaryViewModel(summaryViewModel) }
    }

    /**
     * Collapses the info panel first; the dialog is dismissed from the animation callback after
     * the 300 ms collapse.
     */
    private fun showSummary() {

        ViewAnimations.collapseWithAction(
                requireView().findViewById(ViewIds.summaryInfo),
                300) { dismiss() }
    }

    /**
     * rotationBy is relative, so this call in onViewCreated and the one in closeSummary together
     * turn the icon back to where it started.
     */
    private fun rotateToggleIcon() {
        requireView().findViewById<CartCenterToolbar>(ViewIds.dialogHeader).valueIcon.animate()
                .rotationBy(180f)
                .setDuration(300)
                .start()

    }

    override fun onStart() {
        super.onStart()
        // Subscribes again on every start; onStop clears the subscriptions, so the same listener
        // is never added twice.
        subscribeEvents()
    }

    override fun onStop() {
        // clear, unlike dispose, leaves the CompositeDisposable usable for the next onStart.
        clearSubscriptions()
        super.onStop()
    }

    override fun initialize() {
        // The presenter's refreshTotals drives the set*Total callbacks below.
        presenter.refreshTotals()
    }

    fun show(fragManager: FragmentManager) {
        show(fragManager, "CartSummaryDialog")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_fragment_cart_summary, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()
        collapseSummary()
        rotateToggleIcon()
        presenter.showData(this)

    }

    override fun setDiscount(discount: BigDecimal, currency: Currency?) {

        requireView().findViewById<TextView>(ViewIds.discountCodeValue).let {
            val formattedDiscount = discount.formatPrice(currency)
            // Adds a minus prefix only for a positive discount; zero and negative amounts are
            // shown as formatted.
            it.text = if (discount > BigDecimal.ZERO) "- $formattedDiscount" else formattedDiscount
        }
    }

    override fun setTotal(total: BigDecimal, currency: Currency?) {
        requireView().findViewById<TextView>(ViewIds.subtotalValue).let {
            it.text = total.formatPrice(currency)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is created, so it is called here rather than in
        // onViewCreated.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CartSummaryDialog)
        presenter = SummaryPresenterImpl(AppState(context))
        readArguments(arguments)
    }

    private fun collapseSummary() {
        requireView().findViewById<RelativeLayout>(ViewIds.summaryInfo).let {
            // Hides the panel and then hands it to ViewAnimations.expand, so the panel opens over
            // 300 ms when the dialog appears.
            it.visibility = View.GONE
            ViewAnimations.expand(requireView().findViewById(ViewIds.summaryInfo), 300)
        }
    }

    override fun setTaxTotal(taxTotal: BigDecimal, currency: Currency?) {

        requireView().findViewById<TextView>(ViewIds.taxValue).let {
            it.text = taxTotal.formatPrice(currency)
        }

    }

    override fun setGrandTotal(grandTotal: BigDecimal, currency: Currency?) {

        val formattedTotal = grandTotal.formatPrice(currency)

        // The same formatted string goes to both the header and the total row.
        requireView().findViewById<CartCenterToolbar>(ViewIds.dialogHeader).value.text = formattedTotal

        requireView().findViewById<TextView>(ViewIds.totalAmountValue).let {
            it.text = formattedTotal
        }
    }

    override fun setKbpTotal(kbpTotal: BigDecimal, currency: Currency?) {
        requireView().findViewById<TextView>(ViewIds.kbpValueView).let { textView ->

            val formattedKbpTotal = kbpTotal.formatPrice(currency)
            // Adds a plus prefix only when the amount is positive.
            textView.text = if(kbpTotal > BigDecimal.ZERO) "+ $formattedKbpTotal" else formattedKbpTotal
        }


    }

    override fun setBalanceTotal(balanceTotal: BigDecimal, currency: Currency?) {
        requireView().findViewById<TextView>(ViewIds.eurBalanceValueView).let { textView ->

            val formattedEurBalanceTotal = balanceTotal.formatPrice(currency)
            // Adds a minus prefix only when the amount is positive, because a balance reduces the
            // total.
            textView.text = if(balanceTotal > BigDecimal.ZERO) "- $formattedEurBalanceTotal" else formattedEurBalanceTotal
        }
    }

    fun closeSummary() {
        showSummary()
        rotateToggleIcon()
    }

    private fun disableTabTouch() {

        // Casts the tab layout's first child to a LinearLayout holding the tab views, and gives
        // each tab view ConsumeTouchListener.INSTANCE. The tab is chosen in code, with select() in
        // selectInitialTab.
        requireView().findViewById<TabLayout>(ViewIds.cartStateTabLayout).let {
            (it.getChildAt(0) as LinearLayout).also { view ->
                view.let {
                    for (index in 0 until it.childCount) {
                        it.getChildAt(index).setOnTouchListener(ConsumeTouchListener.INSTANCE)
                    }
                }
            }
        }
    }

    private fun subscribeEvents() {
        val updateListener = EventBus.getInstance().toObservable(CartUpdateEvent::class.java)
                .subscribe(SummaryViewModelConsumer<Any>(this))

        compositeDisposable.add(updateListener)
    }

    private fun selectInitialTab() {
        disableTabTouch()
        // getTabAt returns null for an index out of range, and then no tab is selected.
        val tab : TabLayout.Tab? = requireView().findViewById<TabLayout>(ViewIds.cartStateTabLayout).getTabAt(tabIndex)
        tab?.select();
    }

    private fun setupViews() {
        selectInitialTab()

        requireView().findViewById<View>(ViewIds.freeSpace).setOnClickListener(PrimaryClickListener(this))
        requireView().findViewById<CartCenterToolbar>(ViewIds.dialogHeader).value.setOnClickListener(SecondaryClickListener(this))
        // dialog is null when the fragment is not shown as a dialog, and then no key listener is
        // set.
        dialog?.setOnKeyListener(BackKeyListener(this))
    }

    private fun clearSubscriptions() {
        compositeDisposable.clear()
    }

}
