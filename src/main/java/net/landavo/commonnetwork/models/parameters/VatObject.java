/*
 * Keeps a net price, a gross price and a VAT multiplier together, and derives one price from the
 * other by multiplying or dividing by vatRate. The constructor seeds both prices according to
 * Type, and prepare sets both exactly as given. updateGross and updateNett recompute the other
 * price with the current rate, so setVatRate has to come before them.
 */
package net.landavo.commonnetwork.models.parameters;

public class VatObject
{
    private Float grossPrice;
    private Float netPrice;
    /**
     * This is a multiplier, not a percentage: 1 makes gross equal net, and 1.23 turns a net of 100
     * into a gross of 123.
     */
    private Float vatRate = 1f;

    public VatObject()
    {
        this(Type.MIN);
    }

    /**
     * MAX seeds both prices at 100. MIN, or any other value including null, seeds both at 0.
     */
    public VatObject(final Type type)
    {
        if (type == Type.MAX) {
            this.netPrice = 100f;
            this.grossPrice = 100f;
        } else {
            this.netPrice = 0f;
            this.grossPrice = 0f;
        }
    }

    public Float getGrossPrice()
    {
        return this.grossPrice;
    }

    public Float getNetPrice()
    {
        return this.netPrice;
    }

    public Float getVatRate()
    {
        return this.vatRate;
    }

    public void prepare(final Double netPrice, final Double grossPrice)
    {
        // Narrowing to float means a null argument throws NullPointerException. No rate is applied
        // here.
        this.netPrice = netPrice.floatValue();
        this.grossPrice = grossPrice.floatValue();
    }

    public void prepare(final Float netPrice, final Float grossPrice)
    {
        this.netPrice = netPrice;
        this.grossPrice = grossPrice;
    }

    public void setVatRate(final Float vatRate)
    {
        // Zero is ignored, so the rate stays non-zero and the division in updateNett is never by
        // zero. A null argument throws on unboxing.
        if (vatRate != 0.0F) {
            this.vatRate = vatRate;
        }
    }

    public void updateGross(final Double netPrice)
    {
        this.netPrice = netPrice.floatValue();
        this.grossPrice = netPrice.floatValue() * this.vatRate;
    }

    public void updateGross(final Float netPrice)
    {
        this.netPrice = netPrice;
        this.grossPrice = netPrice.floatValue() * this.vatRate;
    }

    public void updateNett(final Float grossPrice)
    {
        this.grossPrice = grossPrice;
        // For example, a gross of 123 with a rate of 1.23 gives a net of about 100, subject to
        // float rounding.
        this.netPrice = grossPrice.floatValue() / this.vatRate;
    }

    public enum Type
    {
        MIN, MAX;
    }
}
