// The currency helpers of extensions/CurrencyExtensionsKt.java, as the Kotlin extension functions
// that the Kotlin files import; the JVM name keeps this file's class apart from that Java class.
@file:JvmName("CurrencyKotlinExtensions")

package net.landavo.utils.extensions

import java.math.BigDecimal
import net.landavo.commonnetwork.models.Currency

/**
 * Delegates to the Java helper; the default of 2 lets Kotlin callers leave out the fraction
 * digits.
 */
fun BigDecimal.formatPrice(currency: Currency?, maximumFractionDigits: Int = 2): CharSequence =
        CurrencyExtensionsKt.formatPrice(this, currency, maximumFractionDigits)

/**
 * Delegates to the Java helper, passing a null currency on unchanged.
 */
fun BigDecimal.divideByRate(currency: Currency?): BigDecimal = CurrencyExtensionsKt.divideByRate(this, currency)

/**
 * Delegates in the same way; how a null currency is treated is left to the Java helper.
 */
fun BigDecimal.multiplyByRate(currency: Currency?): BigDecimal = CurrencyExtensionsKt.multiplyByRate(this, currency)
