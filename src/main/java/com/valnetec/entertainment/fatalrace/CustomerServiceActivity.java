package com.valnetec.entertainment.fatalrace;

import android.app.Activity;
import android.os.Bundle;

/**
 * Shows the customer-service text. Back finishes it, which returns to the game.
 */
public class CustomerServiceActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.customer_service);
	}
}
