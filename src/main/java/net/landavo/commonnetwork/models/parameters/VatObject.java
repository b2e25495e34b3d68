package net.landavo.commonnetwork.models.parameters;

/**
 * Net and gross price pair linked by a multiplicative rate, where gross = net * vatRate.
 */
public class VatObject
{
    private Float grossPrice;
    private Float netPrice;
    /**
     * Defaults to 1, so gross equals net until a rate is set.
     */
    private Float vatRate = 1f;

    public VatObject()
    {
        this(Type.MIN);
    }

    /**
     * MAX starts both prices at 100 and anything else at 0. The rate stays 1 either way.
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

    public void prepare(final Double paramDouble1, final Double paramDouble2)
    {
        this.netPrice = paramDouble1.floatValue();
        this.grossPrice = paramDouble2.floatValue();
    }

    public void prepare(final Float paramFloat1, final Float paramFloat2)
    {
        this.netPrice = paramFloat1;
        this.grossPrice = paramFloat2;
    }

    /**
     * A zero rate is ignored, which keeps the division in updateNett from dividing by zero.
     */
    public void setVatRate(final Float paramFloat)
    {
        if (paramFloat != 0.0F) {
            this.vatRate = paramFloat;
        }
    }

    /**
     * Treats the argument as net. With net 10 and rate 1.23, gross becomes 12.3.
     */
    public void updateGross(final Double paramDouble)
    {
        this.netPrice = paramDouble.floatValue();
        this.grossPrice = paramDouble.floatValue() * this.vatRate;
    }

    public void updateGross(final Float paramFloat)
    {
        this.netPrice = paramFloat;
        this.grossPrice = paramFloat.floatValue() * this.vatRate;
    }

    /**
     * Treats the argument as gross. With gross 12.3 and rate 1.23, net becomes 10.
     */
    public void updateNett(final Float paramFloat)
    {
        this.grossPrice = paramFloat;
        this.netPrice = paramFloat.floatValue() / this.vatRate;
    }

    public enum Type
    {
        MIN, MAX;
    }
}
