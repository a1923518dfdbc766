// Stand-in for DangBei's payment screen (billing is not rebuilt here): it always answers unpaid,
// RESULT_CANCELED, and closes. Only a test's own call can give a paid result.
package com.dangbei.dangbeipaysdknew;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public class DangBeiPayActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i("DangBeiPayActivity", "unpaid: PID=" + getIntent().getStringExtra("PID")
				+ " order=" + getIntent().getStringExtra("order"));
		setResult(RESULT_CANCELED);
		finish();
	}
}
