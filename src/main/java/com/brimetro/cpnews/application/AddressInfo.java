/*
 * Keeps process-wide city, address and operator values scraped from a web page, all in static
 * fields. startLoad posts one LoadAddressTask in the background, and that task calls fetchInfo.
 * fetchInfo downloads the page at url, follows its first iframe, parses the three values from the
 * page text and either saves them to the Address settings or restores the saved ones when parsing
 * failed. task and loaded together keep at most one load in flight and stop further loads once
 * data is held.
 */
package com.brimetro.cpnews.application;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class AddressInfo {
	private static Document document = null;
	private static boolean loaded = false;
	private static String city;
	private static String address;
	private static String operator;
	private static String url = "1591b7dba62df3fc2a5fe7ccfe6a22ae9bafcfaefbd94b1d";

	static {
		// url is replaced by decoder.b applied to it when the class is first used, so the
		// Application instance must exist before AddressInfo is first touched; if decoding throws,
		// the trace is printed and url keeps its stored value.
		com.andframe.i.a.a decoder = new com.andframe.i.a.a(Application.getInstance().v());
		try {
			url = decoder.b(url);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	public static boolean isLoaded() {
		// A false result can turn true later, since the load started here finishes in the
		// background.
		if (!loaded) {
			startLoad();
		}
		return loaded;
	}

	protected static com.andframe.l.i task;

	public static void init() {
		startLoad();
	}

	public static void startLoad() {
		// LoadAddressTask sets task in its a() and clears it in b(Message), which keeps repeated
		// calls from queuing duplicate loads.
		if (!loaded && task == null) {
			com.andframe.c.b.a(new LoadAddressTask());
		}
	}

	public static void fetchInfo() throws IOException {
		document = Jsoup.connect(url).get();

		// document ends up holding the page named by the first iframe's src, and all parsing reads
		// that inner page.
		document = Jsoup.connect(document.select("iframe").first().attr("src")).get();
		// loaded is set before parsing because the parse methods reset it to false when the text
		// lacks their markers; the check below then chooses between saving and restoring.
		loaded = true;
		city = parseCity();
		address = parseAddress();
		operator = parseOperator();

		com.andframe.d.e settings = com.andframe.d.e.a("Address");
		if (loaded) {
			settings.a("City", (Object) city);
			settings.a("mAddress", (Object) address);
			settings.a("mOperator", (Object) operator);
		} else {
			city = settings.a("City", "");
			address = settings.a("mAddress", "");
			operator = settings.a("mOperator", "");
			// Restored values count as loaded only when l.a returns false for both address and
			// city.
			if (!com.andframe.m.b.l.a(address) && !com.andframe.m.b.l.a(city)) {
				loaded = true;
			}
		}
	}

	/**
	 * Returns the fixed placeholder when no page has been fetched; otherwise the bracketed part of
	 * the page text.
	 */
	public static String parseAddress() {
		startLoad();
		String address = "未获取";

		if (document != null) {
			String info = document.text();
			try {
				// For text a[b]c the result is b. Without a ']' the second substring throws,
				// loaded becomes false and the text after the first '[' is returned (the whole
				// text when there is no '[').
				info = info.substring(info.indexOf('[') + 1);
				info = info.substring(0, info.indexOf(']'));
			} catch (Throwable e) {
				loaded = false;
			}
			address = info;
		}

		return address;
	}

	public static String parseCity() {
		startLoad();
		String city = "未获取";

		if (document != null) {
			String info = document.text();
			try {
				// Takes the text after the last full-width colon up to the next space: x：abc def
				// gives abc. With no space after it, the substring throws, loaded becomes false
				// and the text after the colon is returned.
				info = info.substring(info.lastIndexOf('：') + 1);
				info = info.substring(0, info.indexOf(' '));
			} catch (Throwable e) {
				loaded = false;
			}
			city = info;
		}

		return city;
	}

	public static String parseOperator() {
		startLoad();
		String operator = "未获取";

		if (document != null) {
			String info = document.text();
			try {
				// Everything after the last space is returned, so a b c gives c; with no space,
				// lastIndexOf yields -1 and the whole text is returned.
				info = info.substring(info.lastIndexOf(' ') + 1);
				operator = info;
			} catch (Throwable e) {
				operator = info + ":" + e.getClass().toString() + ":" + e.getMessage();
			}
		}

		return operator;
	}

}
