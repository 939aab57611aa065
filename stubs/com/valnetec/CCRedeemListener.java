package com.valnetec;

/** Stand-in for the redeem service's client (see CCRedeem). */
public interface CCRedeemListener {
	void redeemSuccess(int productId);

	void redeemFailed(int code, String message);
}
