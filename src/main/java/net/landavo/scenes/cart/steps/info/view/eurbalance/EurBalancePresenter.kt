/*
 * Lets the user choose how much of a EUR balance to spend on a cart, using either a slider or a
 * typed amount. initialize stores the balance, the cart total before any balance is applied and
 * the display currency, then builds the slider steps; showData must follow it to attach the view.
 * Typed or slid amounts are in the display currency and are divided by the rate to get EUR. The
 * EUR result is limited to both the balance and the total, and any clamped value is written back
 * to the view. The restoring flag stops the slider's maximum from being moved while earlier state
 * is replayed.
 */
package net.landavo.scenes.cart.steps.info.view.eurbalance

import android.util.Log
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Collections
import java.util.Locale
import net.landavo.commonnetwork.models.CartInfo
import net.landavo.commonnetwork.models.Currency
import net.landavo.commonnetwork.models.EurBalance
import net.landavo.session.AppState
import net.landavo.utils.extensions.divideByRate
import net.landavo.utils.extensions.multiplyByRate

class EurBalancePresenter(private val appStateManager : AppState) : BalancePresenter {

    companion object {
        private val TAG = "CartEurBalancePresenter"
    }

    /**
     * Set only by showData; any view call before that throws UninitializedPropertyAccessException.
     */
    lateinit var view : BalanceView

    private var cartInfo : CartInfo? = null
    private var currency : Currency? = null
    /**
     * While true, applySelectedValue leaves the slider's maximum progress unchanged.
     */
    private var restoring = false

    private var eurBalance = BigDecimal.ZERO
    private var grandTotal = BigDecimal.ZERO
    /**
     * Amounts in EUR, ascending; a slider index maps straight to an entry, and the last index
     * means the full amount.
     */
    private val sliderValues  = ArrayList<BigDecimal>()
    private var usedBalance = BigDecimal.ZERO

    /**
     * Looks for an exact equals match first, and BigDecimal equality also compares scale, so 5.0
     * and 5.00 differ. Otherwise it takes the minimum under DistanceComparator around the value.
     * Collections.min throws on an empty list, so buildSliderValues must have run.
     */
    private fun indexOfClosest(decimal : BigDecimal) : Int {
        var index = sliderValues.indexOf(decimal)

        if(index >= 0)
            return index

        val element = Collections.min(sliderValues,DistanceComparator<BigDecimal>(decimal))
        index = sliderValues.indexOf(element)

        return index
    }

    /**
     * Builds 100 entries: 99 floored multiples of max/100, then the cap itself. For a cap of 50
     * the step is 0.5, giving 0, 0, 1, 1 … 49 at index 98 and 50 at index 99.
     */
    private fun buildSliderValues(max: BigDecimal) {
        sliderValues.clear()

//        Fill slider with 99 values

        val maxValue = if (max > grandTotal) grandTotal else max
        val step = maxValue.toDouble()/100
        var acc = 0.0

        0.until(99).forEach {
            sliderValues.add(BigDecimal(Math.floor(acc).toString()))
            acc += step
        }

        sliderValues.add(maxValue)
    }


    override fun setRestoring(restoring: Boolean) {
        this.restoring = restoring
    }

    private fun applySelectedValue(decimal : BigDecimal) {

        // The typed value is in the display currency; dividing by the rate gives EUR so it can be
        // compared with grandTotal and eurBalance.
        val selectedValueInEur = decimal.divideByRate(currency)
        // Clamps to the smaller of grandTotal and eurBalance and writes the clamped amount back to
        // the view. With a total of 80 and a balance of 50, typing 100 gives 50, and typing 30 is
        // kept as 30 without rewriting the field.
        if(selectedValueInEur > grandTotal) {
            if(eurBalance > grandTotal) {
                view.setBalanceWithAnimation(grandTotal.multiplyByRate(currency).toDouble(), currency, true)
                usedBalance = grandTotal
            }else {
                view.setBalanceWithAnimation(eurBalance.multiplyByRate(currency).toDouble(), currency, true)
                usedBalance = eurBalance
            }
        } else {
            if(selectedValueInEur <= eurBalance) {
                usedBalance = selectedValueInEur
            } else {
                view.setBalanceWithAnimation(eurBalance.multiplyByRate(currency).toDouble(), currency, true)
                usedBalance = eurBalance
            }
        }

        if(!restoring)
            view.setMaxProgress(indexOfClosest(selectedValueInEur))

        // Amount still to pay after the balance; for example, 80 minus 30 leaves 50.
        val maximumValue = grandTotal.subtract(usedBalance)
        view.setMaxBalance(maximumValue.toDouble(), currency)

        Log.d(TAG,"\nSelectedValue: $decimal" + "\nUsedBalance: $usedBalance"+"\nTotalBalance: $eurBalance")
    }

    override fun refreshUsedBalance() {
        view.setBalance(usedBalance.toDouble())
    }

    override fun refreshView() {
        view.setBalanceInCurrency(eurBalance.toDouble(), currency)
        view.setMaxBalance(grandTotal.toDouble(), currency)
        // Puts the slider at the last entry, the capped maximum.
        view.setSeekProgress(sliderValues.lastIndex)
        view.setBalanceWithAnimation(usedBalance.multiplyByRate(currency).toDouble(), currency, false)
    }

    override fun onSliderProgress(progress: Int) {
        // progress must be within 0..lastIndex, or the list access throws.
        val decimal = sliderValues[progress]
        view.setBalanceWithAnimation(decimal.multiplyByRate(currency).toDouble(), currency, false)
    }

    override fun onInputChanged(rawValue: String) {

        Log.d(TAG,"Cart grandTotal: ${grandTotal.setScale(2, RoundingMode.HALF_UP)}")

        // Does nothing until initialize has supplied a currency.
        currency?.let { currency ->

            val currencySymbol = currency.symbol

            // If the symbol sits inside the text, it and all spaces are removed. If there is no
            // symbol at either end, blank input becomes "0.0" and other input is trimmed. If the
            // symbol is at the start or end, it is removed and the rest trimmed.
            val valueWithoutCurrencySymbol =
                when {
                    rawValue.contains(currencySymbol) && !rawValue.startsWith(currencySymbol) && !rawValue.endsWith(
                        currencySymbol
                    ) -> {
                        rawValue.replace(currencySymbol, "").replace(" ", "")
                    }

                    !rawValue.startsWith(currencySymbol) && !rawValue.endsWith(currencySymbol) -> {

                        if (rawValue.isBlank())
                            "0.0"
                        else
                            rawValue.trim()
                    }
                    else -> {

                        rawValue.replace(currencySymbol, "").trim()
                    }
                }

            try {

                val locale = Locale.getDefault()
                val numberFormat = NumberFormat.getInstance(locale)
                // Parses with the device locale's separators; text that cannot be parsed throws,
                // and the catch resets the slider.
                val element = numberFormat.parse(valueWithoutCurrencySymbol)

                // Rounds half up to cents: 12.345 becomes 12.35.
                val decimal =  BigDecimal(element.toDouble().toString()).setScale(2, RoundingMode.HALF_UP)

                // Leading zeros or three and more decimals: put the rounded value back into the input
                val pattern = Regex("^0+[0-9]+,*[0-9]*\\.*[0-9]*|^[0-9]*,*[0-9]+\\.+[0-9]{3,}")
                // Leading zeros or three or more decimals: the rounded value replaces the field
                // before it is applied.
                if (valueWithoutCurrencySymbol.matches(pattern)) {
                    view.setBalanceWithAnimation(decimal.toDouble(), this.currency, true)
                    applySelectedValue(decimal)
                }else {

                    if(!rawValue.contains(currencySymbol)) {
                        applySelectedValue(decimal)
                        return
                    }else {
                        if(rawValue.startsWith(currencySymbol)) {
                            applySelectedValue(decimal)
                            return
                        }else if (rawValue.endsWith(currencySymbol)) {
                            applySelectedValue(decimal)
                            return
                        }else {
                            // When the symbol is inside the text, the value is only echoed to the
                            // field and not applied.
                            view.setBalanceWithAnimation(decimal.toDouble(), this.currency, false)
                        }
                    }
                }
            }catch (e : Exception) {
                Log.d(TAG,"Invalid value")
                view.resetSlider()
            }
        }
    }

    override fun initialize(eurBalance: EurBalance, cartInfo: CartInfo) {

        this.eurBalance = BigDecimal.valueOf(eurBalance.value)
        this.cartInfo = cartInfo

        // Adds back the balance already applied, so grandTotal is the cart total before any
        // balance.
        val eurGrandTotal = (cartInfo.baseGrandTotal + cartInfo.baseBalanceTotal).toDouble()
        this.grandTotal = BigDecimal(eurGrandTotal.toString())

        currency = appStateManager.currencyModel

        // Starts from the balance the cart already has applied.
        usedBalance = BigDecimal(cartInfo.baseBalanceTotal.toString())

        // The slider is capped at the smaller of the balance and grandTotal.
        buildSliderValues(this.eurBalance)
    }

    override fun showData(view: BalanceView) {
        this.view = view
        view.clearBalance()
    }

}
