/* Stand-in for the ad network's banner sizes (an outside SDK no registry serves). */
package com.google.ads;

public class AdSize {

	public static final AdSize BANNER = new AdSize();
}
