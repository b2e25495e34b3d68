/*
 * Gson model holding a status and a transactionId string, read from the JSON keys of the same
 * names, with getters only.
 */
package net.landavo.commonnetwork.models;

import com.google.gson.annotations.SerializedName;

public class BraintreeTransactionResult
{

	@SerializedName("status")
	private String status;

	@SerializedName("transactionId")
	private String transactionId;

	public String getStatus()
	{
		return status;
	}

	public String getTransactionId()
	{
		return transactionId;
	}
}
