package com.melnodor.liveview.client.alert;

import java.util.Map;

/**
 * An action to perform when an AlertRule is triggered.
 * @see AlertRuleAction
 */
public interface InvokeHTTPAction extends AlertRuleAction {

	/**
	 * The HTTP method name. setMethod documents GET as the default and POST as the alternative.
	 */
	public abstract String getMethod();

	/**
	 * @param method The HTTP method (i.e. "GET" (default method) or "POST") to set on this InvokeHTTPAction.
	 */
	public abstract void setMethod(String method);

	/**
	 * The URL as configured, placeholders included. For GET, the setURL docs say %VALUE% is
	 * appended automatically by default.
	 */
	public abstract String getURL();

	/** Set the HTTP server URL that will be invoked when this AlertAction is triggered.
	 * You can use the following substitution variables within the URL parameter
	 * if and only if you set method="POST":
	 * 
	 * GET Example:
	 * http://localhost:12345/RichReportApplication/SimpleReport.html?otherlocation=%25OTHERLOCATION%25
	 * Embedded: %VALUE% Encoded value from the template trigger tuple (excludes order and symbol)
	 * Embedded: %TIME% Replaced by the trigger time.
	 * Embedded: %CRON% Replaced with the cron string, if present.
	 * By DEFAULT GET requests have %VALUE% automatically appended, for example:
	 * http://localhost:12345/RichReportApplication/SimpleReport.html %VALUE%
	 * 
	 * POST Example:
	 * method="POST"
	 * url="http://localhost:12345/RichReportApplication/SimpleReport.html"
	 * &lt;CONTENT contentType="text/xml"&gt;&lt;[CDATA[ %VALUE% ]]&gt;&lt;/CONTENT&gt;
	 * contentType allows text/plain default and multi-part text/xml
	 * @param url to invoke.
	 */
	public abstract void setURL(String url);

	/**
	 * @return the body content for this InvokeHTTPAction.
	 */
	public abstract String getBody();

	/**
	 * @param content The body content for this InvokeHTTPAction.
	 */
	public abstract void setBody(String content);

	/**
	 * Extra request headers as name-to-value strings. They are kept apart from the query
	 * parameters below.
	 */
	public abstract Map<String, String> getHeaders();

	public abstract void setHeaders(Map<String, String> headers);

	/**
	 * Query parameters as name-to-value strings. They are read and written separately from the URL
	 * text.
	 */
	public abstract Map<String, String> getQueryParameters();

	public abstract void setQueryParameters(Map<String, String> queryParameters);
}
