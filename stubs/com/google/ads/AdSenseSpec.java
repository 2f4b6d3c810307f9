/* Stand-in for the text-ad settings of an outside ad SDK that no registry serves: chained setters. */
package com.google.ads;

public class AdSenseSpec {

	public enum AdType { TEXT }

	public AdSenseSpec(String clientId) {
	}

	public AdSenseSpec setCompanyName(String name) {
		return this;
	}

	public AdSenseSpec setAppName(String name) {
		return this;
	}

	public AdSenseSpec setKeywords(String keywords) {
		return this;
	}

	public AdSenseSpec setChannel(String channel) {
		return this;
	}

	public AdSenseSpec setAdType(AdType type) {
		return this;
	}

	public AdSenseSpec setAdTestEnabled(boolean enabled) {
		return this;
	}
}
