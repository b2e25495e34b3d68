/*
 * Gson model holding the single "token" string read from JSON.
 */
package net.landavo.commonnetwork.models;

import com.google.gson.annotations.SerializedName;

public class BraintreeToken
{

	@SerializedName("token")
	private String token;

	public String getToken()
	{
		return token;
	}
}
