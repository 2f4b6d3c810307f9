/* Stand-in for the ad network's ad request (an outside SDK no registry serves); it holds nothing. */
package com.google.ads;

public class AdRequest {

	public void setTesting(boolean testing) {
	}
}
