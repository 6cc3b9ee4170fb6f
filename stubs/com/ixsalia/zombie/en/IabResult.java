/* Stand-in for the in-app billing helper's result. */
package com.ixsalia.zombie.en;

public class IabResult {

	private final int response;
	private final String message;

	public IabResult(int response, String message) {
		this.response = response;
		this.message = message;
	}

	public boolean isSuccess() {
		return response == 0;
	}

	@Override
	public String toString() {
		return message + " (response " + response + ")";
	}
}
