/*
 * Generic wrapper for a JSON response whose list sits under results, with any other payload kept
 * untyped under data.
 */
package net.landavo.commonnetwork.models.kid;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class KidArrayResponseModel<T>
{

    /**
     * Stays null if the JSON has no results key.
     */
    @SerializedName("results") private ArrayList<T> results = null;
    @SerializedName("data") private Object data;

    public KidArrayResponseModel()
    {
    }

    public KidArrayResponseModel(ArrayList<T> results, Object data)
    {
        this.results = results;
        this.data = data;
    }

    public ArrayList<T> getResults()
    {
        return results;
    }

    public Object getData()
    {
        return data;
    }
}
