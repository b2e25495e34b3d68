package net.landavo.commonnetwork.models;

import b.c.b.a.c_2;

/**
 * Status and transaction id of a Braintree transaction, both possibly null.
 */
public class BraintreeTransactionResult
{

	@c_2("status")
	private String status;

	@c_2("transactionId")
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
