package com.gt.socialwe;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * AccountTextWatcher class
 * 
 */
final class AccountTextWatcher implements TextWatcher {
	AccountTextWatcher() {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
