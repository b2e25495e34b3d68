/*
 * Holds seven cart amounts for the summary and carries them between components as a Parcel. The
 * six float totals are primitives and so always set; paymentCharge alone may be null. equals and
 * hashCode compare every field by bits, so two models with the same amounts are interchangeable in
 * sets and change checks. writeToParcel writes the seven fields in a fixed order, and the Parcel
 * constructor reads them back in that same order.
 */
package net.landavo.scenes.cart.utils.summary;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CartSummaryViewModel implements Parcelable {
   /**
    * CREATOR is the static field Android's Parcelable machinery looks up by name, so it must stay
    * public and static.
    */
   public static final CartSummaryViewModel.Creator CREATOR = new CartSummaryViewModel.Creator(null);
   private final float baseGrandTotal;
   private final float baseSubtotal;
   private final float baseSubtotalWithDiscount;
   private float baseBalanceTotal;
   private float taxTotalAmount;
   private float kbpTotalAmount;
   /**
    * The only boxed field, and so the only one whose null case needs handling in equals, hashCode
    * and writeToParcel.
    */
   private Float paymentCharge;

   public CartSummaryViewModel(float baseGrandTotal, float baseSubtotal, float baseSubtotalWithDiscount, float baseBalanceTotal, float taxTotalAmount, float kbpTotalAmount, Float paymentCharge) {
      this.baseGrandTotal = baseGrandTotal;
      this.baseSubtotal = baseSubtotal;
      this.baseSubtotalWithDiscount = baseSubtotalWithDiscount;
      this.baseBalanceTotal = baseBalanceTotal;
      this.taxTotalAmount = taxTotalAmount;
      this.kbpTotalAmount = kbpTotalAmount;
      this.paymentCharge = paymentCharge;
   }

   /**
    * Java evaluates arguments left to right, so the seven readFloat calls take values in exactly
    * the order writeToParcel wrote them. The last value is always boxed, so a model read from a
    * Parcel never has a null paymentCharge.
    */
   public CartSummaryViewModel(Parcel parcel) {
      this(parcel.readFloat(), parcel.readFloat(), parcel.readFloat(), parcel.readFloat(), parcel.readFloat(), parcel.readFloat(), Float.valueOf(parcel.readFloat()));
   }

   @Override
   public int describeContents() {
      // No file descriptors are written, so no content flags are reported.
      return 0;
   }

   @Override
   public boolean equals(Object other) {
      boolean result;
      boolean same;
      // The labelled block yields true for the same reference, false for null or any other type,
      // and otherwise true only if all seven fields match.
      check: {
         if(this != other) {
            if(other instanceof CartSummaryViewModel) {
               CartSummaryViewModel model = (CartSummaryViewModel)other;
               float value;
               // Float.compare, unlike ==, treats NaN as equal to NaN and 0.0F as different from
               // -0.0F, which keeps equals consistent with hashCode's floatToIntBits.
               if(Float.compare(this.baseGrandTotal, model.baseGrandTotal) == 0) {
                  value = this.baseSubtotal;
                  if(Float.compare(value, model.baseSubtotal) == 0) {
                     value = this.baseSubtotalWithDiscount;
                     if(Float.compare(value, model.baseSubtotalWithDiscount) == 0) {
                        value = this.baseBalanceTotal;
                        if(Float.compare(value, model.baseBalanceTotal) == 0) {
                           value = this.taxTotalAmount;
                           if(Float.compare(value, model.taxTotalAmount) == 0) {
                              value = this.kbpTotalAmount;
                              if(Float.compare(value, model.kbpTotalAmount) == 0
                                    && (this.paymentCharge == null ? model.paymentCharge == null : this.paymentCharge.equals(model.paymentCharge))) {
                                 result = true;
                                 break check;
                              }
                           }
                        }
                     }
                  }
               }

               result = false;
               break check;
            }

            same = false;
         } else {
            same = true;
         }

         result = same;
      }

      return result;
   }

   @Override
   public int hashCode() {
      int grandTotalBits = Float.floatToIntBits(this.baseGrandTotal);
      int subtotalBits = Float.floatToIntBits(this.baseSubtotal);
      int subtotalWithDiscountBits = Float.floatToIntBits(this.baseSubtotalWithDiscount);
      int balanceTotalBits = Float.floatToIntBits(this.baseBalanceTotal);
      int taxTotalBits = Float.floatToIntBits(this.taxTotalAmount);
      int kbpTotalBits = Float.floatToIntBits(this.kbpTotalAmount);
      Float charge = this.paymentCharge;
      int chargeHash = charge != null ? charge.hashCode() : 0;

      // Folds the seven field hashes in declaration order with a multiplier of 31; int overflow
      // simply wraps, and a null paymentCharge contributes 0.
      return (((((grandTotalBits * 31 + subtotalBits) * 31 + subtotalWithDiscountBits) * 31 + balanceTotalBits) * 31 + taxTotalBits) * 31 + kbpTotalBits) * 31 + chargeHash;
   }

   public final float getBaseBalanceTotal() {
      return this.baseBalanceTotal;
   }

   public final float getBaseGrandTotal() {
      return this.baseGrandTotal;
   }

   public final float getBaseSubtotal() {
      return this.baseSubtotal;
   }

   public final float getBaseSubtotalWithDiscount() {
      return this.baseSubtotalWithDiscount;
   }

   public final float getKbpTotalAmount() {
      return this.kbpTotalAmount;
   }

   public final Float getPaymentCharge() {
      return this.paymentCharge;
   }

   public final float getTaxTotalAmount() {
      return this.taxTotalAmount;
   }

   @Override
   public String toString() {
      return "CartSummaryViewModel(baseGrandTotal=" + this.baseGrandTotal + ", baseSubtotal=" + this.baseSubtotal + ", baseSubtotalWithDiscount=" + this.baseSubtotalWithDiscount + ", baseBalanceTotal=" + this.baseBalanceTotal + ", taxTotalAmount=" + this.taxTotalAmount + ", kbpTotalAmount=" + this.kbpTotalAmount + ", paymentCharge=" + this.paymentCharge + ")";
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      // This write order must match the Parcel constructor's read order; reordering either side
      // shifts every value into the wrong field.
      parcel.writeFloat(this.baseGrandTotal);
      parcel.writeFloat(this.baseSubtotal);
      parcel.writeFloat(this.baseSubtotalWithDiscount);
      parcel.writeFloat(this.baseBalanceTotal);
      parcel.writeFloat(this.taxTotalAmount);
      parcel.writeFloat(this.kbpTotalAmount);
      Float charge;
      float chargeValue;
      // A float slot cannot hold null, so a null charge is written as 0.0F and reads back as 0.0F,
      // not null.
      if((charge = this.paymentCharge) != null) {
         chargeValue = charge.floatValue();
      } else {
         chargeValue = 0.0F;
      }

      parcel.writeFloat(chargeValue);
   }

   public static final class Creator implements android.os.Parcelable.Creator<CartSummaryViewModel> {
      private Creator() {
      }

      /**
       * Public constructor taking an unused marker argument; CREATOR calls it with null.
       */
      public Creator(DefaultConstructorMarker marker) {
         this();
      }

      @Override
      public CartSummaryViewModel createFromParcel(Parcel parcel) {
         // Delegates to the Parcel constructor, which consumes seven floats.
         return new CartSummaryViewModel(parcel);
      }

      @Override
      public CartSummaryViewModel[] newArray(int size) {
         return new CartSummaryViewModel[size];
      }
   }
}
