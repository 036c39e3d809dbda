package com.fenlavex.redirect;

/**
 * Stand-in for the maker's cross-promotion server client. The real one downloads a promo
 * skeleton and the promoted app's package name; this one reads them from stubs/promo/.
 */
public class RedirectManager {
	public Downloader downloader = new Downloader();
}
