/*
 * Shows a popup dialog where the user picks how much of a EUR balance to spend, using a seek bar
 * and a text field that EurBalancePresenter keeps in step. onCreate builds the presenter and hands
 * it the EurBalance and CartInfo that Factory packed into the arguments. onViewCreated then wires
 * the views to this fragment and asks the presenter to fill them. Input from the slider or the
 * field goes to the presenter, which answers through the BalanceView setters here. Accepting ends
 * in setBalance, which posts the chosen amount on the EventBus and closes the dialog.
 */
package net.landavo.scenes.cart.steps.info.view.eurbalance

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.Spannable
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import net.landavo.R
import net.landavo.ViewIds
import net.landavo.commonnetwork.models.CartInfo
import net.landavo.commonnetwork.models.Currency
import net.landavo.commonnetwork.models.EurBalance
import net.landavo.session.AppState
import net.landavo.utils.PriceFormatter
import net.landavo.utils.bases.BasePopupDialog
import net.landavo.utils.customviews.FixedErrorEditText
import net.landavo.utils.customviews.centertitletoolbar.CartCenterToolbar
import net.landavo.utils.events.EventBus
import net.landavo.utils.events.model.EurBalanceChangeEvent

class BalanceStepFragment : BasePopupDialog(), BalanceView {
  companion object {
    @JvmStatic
    fun getPresenter(fragment: BalanceStepFragment): EurBalancePresenter {
      return fragment.presenter
    }
  }


  /**
   * Assigned in onCreate; any use before then throws, because the property is lateinit.
   */
  private lateinit var presenter: EurBalancePresenter
  /**
   * One-shot flag: when set, the next onTextChanged clears it and skips the presenter, so text
   * written by setBalanceWithAnimation is not read back as user input.
   */
  private var ignoreTextChange = false

  // The support library's Fragment has no requireView(): the view, which exists from
  // onViewCreated on.
  private fun requireView(): View = view ?: throw IllegalStateException("The dialog has no view.")

  override fun getLayoutResId(): Int {
    return R.layout.eur_balance_popup_dialog
  }

  override fun getContentLayoutResId(): Int {
    return R.layout.dialog_cart_eur_balance
  }

  /**
   * Needs both the currently focused view's window token and the input method service; if either
   * is missing, nothing happens.
   */
  private fun hideKeyboard() {
    val view = activity?.currentFocus
    val inputMethodManager = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    if (view != null && inputMethodManager != null) {
      inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }
  }

  override fun clearBalance() {
    presenter.refreshView()
  }

  override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    // Clears any pending error as soon as editing starts, so the message set by resetSlider lasts
    // only until the next change.
    requireView().findViewById<FixedErrorEditText>(ViewIds.usedBalanceEditText).setPendingError(null, true)
  }

  override fun resetSlider() {
    requireView().findViewById<FixedErrorEditText>(ViewIds.usedBalanceEditText).setPendingError(getString(R.string.cart_eur_balance_invalid_value), true)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The presenter must exist before readArguments runs, because readArguments calls initialize
    // on it.
    this.initPresenter()
    this.readArguments(arguments)
  }

  private fun initPresenter() {
    presenter = EurBalancePresenter(AppState(activity))
  }

  override fun readArguments(arguments: Bundle?) {
    super.readArguments(arguments)
    if (arguments != null) {
      // These keys must match the ones Factory.build writes; with null arguments the presenter
      // gets no initialize call.
      presenter.initialize(arguments.getParcelable<Parcelable>("euroBalanceArgument") as EurBalance, arguments.getParcelable<Parcelable>("cartInfoArgument") as CartInfo)
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    requireView().findViewById<LinearLayout>(ViewIds.usedBalanceLayout).setOnClickListener(UsedBalanceClickListener(this))
    requireView().findViewById<SeekBar>(ViewIds.usedBalanceSeekBar).setOnSeekBarChangeListener(this)
    requireView().findViewById<FixedErrorEditText>(ViewIds.usedBalanceEditText).addTextChangedListener(this)
    requireView().findViewById<Button>(ViewIds.cancelButton).setOnClickListener(BalanceActionClickListener(this))
    requireView().findViewById<Button>(ViewIds.acceptButton).setOnClickListener(BalanceSubmitClickListener(this))
    presenter.showData(this)
  }

  override fun onDismiss(dialog: DialogInterface?) {
    super.onDismiss(dialog)
    hideKeyboard()
  }

  override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
    // Progress set from code, such as by setMaxProgress, arrives with fromUser false and is
    // dropped, so only real drags reach the presenter.
    if (!fromUser) return
    this.presenter.onSliderProgress(progress)
  }

  override fun afterTextChanged(s: Editable?) {

  }

  override fun onStartTrackingTouch(seekBar: SeekBar?) {
    // The presenter's restoring flag stays true for the whole touch drag and is reset in
    // onStopTrackingTouch.
    presenter.setRestoring(true)
  }

  override fun onStopTrackingTouch(seekBar: SeekBar?) {
    presenter.setRestoring(false)
  }

  override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    if (ignoreTextChange) {
      ignoreTextChange = false
      return
    }
    s?.let { presenter.onInputChanged(it.toString()) }
  }

  override fun setMaxBalance(balance: Double, currency: Currency?) {
    // With a currency the amount is formatted as a price; without one it falls back to a plain
    // number with two decimals.
    var result: CharSequence? = currency?.let { PriceFormatter.spannablePrice(balance, currency) }
    if (result == null) result = PriceFormatter.formatFixed(balance, 2)
    requireView().findViewById<CartCenterToolbar>(ViewIds.center_title_toolbar).getValue().setText(result)
  }

  override fun setMaxProgress(percent: Int) {
    requireView().findViewById<SeekBar>(ViewIds.usedBalanceSeekBar).setProgress(percent)
  }

  override fun setBalance(balance: Double) {
    EventBus.getInstance().post(EurBalanceChangeEvent(balance))
    dismiss()
  }

  override fun setBalanceWithAnimation(animationValue: Double, currency: Currency?, forceMax: Boolean) {
    // Only a forced maximum suppresses the echo of the setText below; other calls still report the
    // new text to the presenter.
    this.ignoreTextChange = forceMax
    var result: Spannable? = currency?.let { PriceFormatter.spannableRawPrice(animationValue, currency) }
    if (result == null) result = PriceFormatter.spannableFixed(animationValue, 2)
    val symbold = currency?.let { it.symbol } ?: ""
    // The cursor goes just before a trailing currency symbol. For example, text of length 7 ending
    // in a one-character symbol gives selection 6. With no currency the symbol is empty, so the
    // cursor goes at the end.
    val s = if (result.endsWith(symbold)) result.length - symbold.length else result.length
    requireView().findViewById<FixedErrorEditText>(ViewIds.usedBalanceEditText).setText(result)
    requireView().findViewById<FixedErrorEditText>(ViewIds.usedBalanceEditText).setSelection(s)
  }

  override fun setSeekProgress(maxProgress: Int) {
    requireView().findViewById<SeekBar>(ViewIds.usedBalanceSeekBar).setMax(maxProgress)
    // The listener is registered again after the maximum changes, matching the registration made
    // in onViewCreated.
    requireView().findViewById<SeekBar>(ViewIds.usedBalanceSeekBar).setOnSeekBarChangeListener(this)
  }

  override fun setBalanceInCurrency(balance: Double, currency: Currency?) {
    var result: CharSequence? = currency?.let { PriceFormatter.spannablePrice(balance, currency) }
    if (result == null) result = PriceFormatter.formatFixed(balance, 2)
    requireView().findViewById<TextView>(ViewIds.availableBalanceValueView).setText(result)
  }

  /**
   * Builds the dialog with its two Parcelable arguments on top of the Bundle from createArguments.
   */
  class Factory(private val eurBalance: EurBalance, private val cartInfo: CartInfo) : BasePopupDialog.Builder<BasePopupDialog>() {
    override fun build(): BasePopupDialog {
      val arguments: Bundle = createArguments()
      arguments.putParcelable("euroBalanceArgument", eurBalance)
      arguments.putParcelable("cartInfoArgument", cartInfo)
      val dialog = BalanceStepFragment()
      dialog.setArguments(arguments)
      return dialog
    }

  }
}
