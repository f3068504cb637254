/*
 * Serializable pair of an order id and a pay id that name one purchase.
 */
package com.mj.pay;

import java.io.Serializable;

public class PayBean implements Serializable
{
	private static final long serialVersionUID = 1L;

	public int orderId;
	public int payId;

	public PayBean(int orderId, int payId)
	{
		this.orderId = orderId;
		this.payId = payId;
	}
}
