package net.landavo.commonnetwork.models;

import b.c.b.a.c_2;

/**
 * Holds the token string returned for Braintree.
 */
public class BraintreeToken
{

	@c_2("token")
	private String token;

	public String getToken()
	{
		return token;
	}
}
