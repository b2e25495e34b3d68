/*
 * Holds request parameters as a Gson-mapped bean, where each field is bound to the JSON key named
 * in its @SerializedName. Any field left unset stays null. The five-argument constructor fills
 * filter, page, limit, order and dir in one step. Number, size, type and region can only be set
 * through their setters.
 */
package net.landavo.commonnetwork.models.parameters;

import com.google.gson.annotations.SerializedName;

public class RequestParameters
{
    @SerializedName("dir")
    private String dir;

    @SerializedName("filter")
    private String filter;

    @SerializedName("number")
    private Integer number;

    @SerializedName("order")
    private String order;

    @SerializedName("size")
    private Integer size;

    @SerializedName("type")
    private String type;

    /**
     * Gson writes this key exactly as filter[region], separate from the plain filter key above.
     */
    @SerializedName("filter[region]")
    private Integer region;

    /**
     * Page and limit are boxed Doubles, so an unset value is null, and Gson writes a set value in
     * decimal form, such as 2.0.
     */
    @SerializedName("page")
    private Double page;

    @SerializedName("limit")
    private Double limit;

    /**
     * Leaves every field null.
     */
    public RequestParameters() {}

    public RequestParameters(final String filter, final Double page, final Double limit, final String order, final String dir)
    {
        this.filter = filter;
        this.page = page;
        this.limit = limit;
        this.order = order;
        this.dir = dir;
    }

    public String getDir()
    {
        return this.dir;
    }

    public String getFilter()
    {
        return this.filter;
    }

    public Double getLimit()
    {
        return this.limit;
    }

    public Integer getNumber()
    {
        return this.number;
    }

    public String getOrder()
    {
        return this.order;
    }

    public Double getPage()
    {
        return this.page;
    }

    public Integer getRegion()
    {
        return this.region;
    }

    public Integer getSize()
    {
        return this.size;
    }

    public String getType()
    {
        return this.type;
    }

    public void setDir(final String dir)
    {
        this.dir = dir;
    }

    public void setFilter(final String filter)
    {
        this.filter = filter;
    }

    /**
     * Takes a primitive double, so this setter can't reset limit to null. Passing a null Double
     * throws NullPointerException on unboxing.
     */
    public void setLimit(final double limit)
    {
        this.limit = Double.valueOf(limit);
    }

    public void setNumber(final Integer number)
    {
        this.number = number;
    }

    public void setOrder(final String order)
    {
        this.order = order;
    }

    /**
     * As with setLimit, page can't be set back to null here.
     */
    public void setPage(final double page)
    {
        this.page = Double.valueOf(page);
    }

    public void setRegion(final Integer region)
    {
        this.region = region;
    }

    public void setSize(final Integer size)
    {
        this.size = size;
    }

    public void setType(final String type)
    {
        this.type = type;
    }
}
