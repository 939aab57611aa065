package com.duoku.platform.single.item;

/** Stand-in for Baidu's single-player game SDK (see DKPlatform): the item to pay for, price in yuan. */
public class GamePropsInfo {
	private final String mPropsId;
	private final String mPrice;
	private final String mTitle;
	private final String mUserData;
	private String mThirdPay;

	public GamePropsInfo(String propsId, String price, String title, String userData) {
		mPropsId = propsId;
		mPrice = price;
		mTitle = title;
		mUserData = userData;
	}

	public void setThirdPay(String thirdPay) {
		mThirdPay = thirdPay;
	}

	@Override
	public String toString() {
		return "GamePropsInfo{propsId=" + mPropsId + ", price=" + mPrice + ", title=" + mTitle + ", userData="
				+ mUserData + ", thirdPay=" + mThirdPay + "}";
	}
}
