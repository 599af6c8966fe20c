/*
 * Edits the InvokeHTTP part of a JAXB alert-rule action. Method, URL and body pass straight
 * through to the element. Headers and query parameters are held twice, as JAXB lists and as maps
 * built from those lists on first read. The setters rewrite both at once, while edits made
 * directly on a returned map reach the JAXB lists only when complete() copies them back.
 */
package com.melnodor.liveview.client.internal;

import com.melnodor.liveview.client.alert.InvokeHTTPAction;
import com.melnodor.liveview.internal.protocol.jaxb.AlertRule.Actions.Action;
import com.melnodor.liveview.internal.protocol.jaxb.AlertRule.Actions.Action.InvokeHTTP;
import com.melnodor.liveview.internal.protocol.jaxb.HeaderKeyValueType;
import com.melnodor.liveview.internal.protocol.jaxb.HeaderKeyValueType.Header;
import com.melnodor.liveview.internal.protocol.jaxb.QueryParameterKeyValueType;
import com.melnodor.liveview.internal.protocol.jaxb.QueryParameterKeyValueType.QueryParameter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InvokeHTTPActionImpl extends BaseAlertRuleAction implements InvokeHTTPAction {

	InvokeHTTP invokeHTTP;
	Map<String, String> header;
	Map<String, String> queryParameter;


	public InvokeHTTPActionImpl(Action action) {
		super(action);
		invokeHTTP = action.getInvokeHTTP();
		// Checked only with assertions enabled; otherwise a missing InvokeHTTP fails with
		// NullPointerException on first use.
		assert(invokeHTTP != null);
	}

	public InvokeHTTPActionImpl() {
		this(createInvokeHTTPAction());
	}

	private static Action createInvokeHTTPAction() {
		Action result = new Action();
		result.setInvokeHTTP(new InvokeHTTP());
		return result;
	}

	@Override
	public ActionType getActionType() {
		return ActionType.INVOKE_HTTP;
	}

	@Override
	public String getMethod() {
		return invokeHTTP.getMethod();
	}

	@Override
	public void setMethod(String value) {
		invokeHTTP.setMethod(value);
	}

	@Override
	public String getURL() {
		return invokeHTTP.getURL();
	}

	@Override
	public void setURL(String value) {
		invokeHTTP.setURL(value);
	}

	@Override
	public String getBody() {
		return invokeHTTP.getBody();
	}

	@Override
	public void setBody(String value) {
		invokeHTTP.setBody(value);
	}

	@Override
	public Map<String, String> getHeaders() {
		if (this.header == null) {
			Map<String, String> temp = new HashMap<>();
			List<Header> list = getHeadersFromInvokeHTTP();

			for(Header header : list) {
				// Duplicate header keys collapse, with the last one in the list winning.
				temp.put(header.getHeaderKey(), header.getValue());
			}
			this.header = temp;
		}
		return this.header;
	}

	private List<Header> getHeadersFromInvokeHTTP() {
		HeaderKeyValueType headerHolder = invokeHTTP.getHeaders();
		//the list is empty
		if(headerHolder == null) {
			// Reading creates an empty holder, and nothing here removes it again, so an emptied
			// action keeps an empty headers element.
			headerHolder = new HeaderKeyValueType();
			invokeHTTP.setHeaders(headerHolder);
		}
		return headerHolder.getHeader();
	}

	@Override
	public void setHeaders(Map<String, String> value) {
		List<Header> headerList = getHeadersFromInvokeHTTP();
		// Null clears both the JAXB list and the map; getHeaders may first build the map from the
		// now-empty list.
		if(value == null) {
			headerList.clear();
			getHeaders().clear();
			return;
		}
		// Trace for value {a=1}: the list is refilled with one Header a/1, then the map is built
		// if needed, cleared and filled with a=1, so list and map agree.
		headerList.clear();
		for(Map.Entry<String, String> entry : value.entrySet()) {
			Header header = new Header();
			header.setHeaderKey(entry.getKey());
			header.setValue(entry.getValue());
			headerList.add(header);
		}
		getHeaders().clear();
		getHeaders().putAll(value);
	}

	@Override
	public Map<String, String> getQueryParameters() {
		if (this.queryParameter == null) {
			Map<String, String> temp = new HashMap<>();
			List<QueryParameter> list = getQueryParametersFromInvokeHTTP();

			for(QueryParameter queryParameter : list) {
				// Same duplicate rule as for headers: the last query key wins.
				temp.put(queryParameter.getQueryKey(), queryParameter.getValue());
			}
			this.queryParameter = temp;
		}
		return this.queryParameter;
	}

	private List<QueryParameter> getQueryParametersFromInvokeHTTP() {
		QueryParameterKeyValueType queryParameterHolder = invokeHTTP.getQueryParameters();
		//the list is empty
		if(queryParameterHolder == null) {
			queryParameterHolder = new QueryParameterKeyValueType();
			invokeHTTP.setQueryParameters(queryParameterHolder);
		}
		return queryParameterHolder.getQueryParameter();
	}

	@Override
	public void setQueryParameters(Map<String, String> value) {
		List<QueryParameter> queryParamlist = getQueryParametersFromInvokeHTTP();
		if(value == null) {
			queryParamlist.clear();
			getQueryParameters().clear();
			return ;
		}
		queryParamlist.clear();
		for(Map.Entry<String, String> entry : value.entrySet()) {
			QueryParameter queryParameter = new QueryParameter();
			queryParameter.setQueryKey(entry.getKey());
			queryParameter.setValue(entry.getValue());
			queryParamlist.add(queryParameter);
		}
		getQueryParameters().clear();
		getQueryParameters().putAll(value);
	}

	/**
	 * Writes the maps that were read back to the JAXB lists, so edits made on them reach the rule.
	 */
	@Override
	protected void complete() {
		if (header != null) {
			// A copy is passed because setHeaders clears the cached map before putAll. Passing the
			// cached map itself would leave it empty after the clear, although the JAXB list would
			// already hold the entries.
			setHeaders(new HashMap<>(header));
		}
		if (queryParameter != null) {
			// Query parameters are copied for the same reason.
			setQueryParameters(new HashMap<>(queryParameter));
		}
	}

}
