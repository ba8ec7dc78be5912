package com.JalsaNo.SelfRegister;

import com.JalsaNo.Util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

/**
 * HTTP client of the provisioning web service: the generic IPRS_* values travel as request headers,
 * the request values as form parameters (or as one raw SOAP body), and the XML answer is kept as text.
 */
public class SRSoapClient {

	public enum RequestMethod {
		GET, POST
	}

	private final ArrayList<NameValuePair> headers = new ArrayList<>();
	private final ArrayList<NameValuePair> params = new ArrayList<>();
	private String stringParam = null;
	private String response = null;
	private int responseCode = 0;

	public void AddHeader(String name, String value) {
		headers.add(new BasicNameValuePair(name, value));
	}

	public void AddHeaderIndex(String name, String value, int index) {
		headers.add(index, new BasicNameValuePair(name, value));
	}

	public void AddParam(String name, String value) {
		params.add(new BasicNameValuePair(name, value));
	}

	/** A raw body (a SOAP envelope) sent in place of the form parameters. */
	public void AddStringParam(String body) {
		stringParam = body;
	}

	public String getResponse() {
		return response;
	}

	public int getResponseCode() {
		return responseCode;
	}

	/** Forgets the headers, parameters and answer of the previous request. */
	public void Cleanup() {
		headers.clear();
		params.clear();
		stringParam = null;
		response = null;
		responseCode = 0;
	}

	/** A GET of url carrying the parameters in its query and the headers as headers. */
	public HttpGet getRequest(String url) {
		StringBuilder query = new StringBuilder();
		for (NameValuePair pair : params) {
			query.append(query.length() == 0 ? "?" : "&");
			try {
				query.append(pair.getName()).append('=').append(URLEncoder.encode(pair.getValue() == null ? "" : pair.getValue(), "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				throw new RuntimeException(e);
			}
		}
		HttpGet request = new HttpGet(url + query);
		addHeaders(request);
		return request;
	}

	public void Execute(String url, RequestMethod method) throws Exception {
		HttpUriRequest request;
		if (method == RequestMethod.GET) {
			request = getRequest(url);
		} else {
			HttpPost post = new HttpPost(url);
			addHeaders(post);
			if (stringParam != null) {
				StringEntity entity = new StringEntity(stringParam, "UTF-8");
				entity.setContentType("application/soap+xml; charset=utf-8");
				post.setEntity(entity);
			} else {
				post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
			}
			request = post;
		}
		executeRequest(request, url);
	}

	private void addHeaders(HttpUriRequest request) {
		for (NameValuePair header : headers) {
			request.addHeader(header.getName(), header.getValue() == null ? "" : header.getValue());
		}
	}

	private void executeRequest(HttpUriRequest request, String url) throws Exception {
		DefaultHttpClient client = new DefaultHttpClient();
		HttpParams httpParams = client.getParams();
		HttpConnectionParams.setConnectionTimeout(httpParams, 10000);
		HttpConnectionParams.setSoTimeout(httpParams, 45000);
		try {
			HttpResponse httpResponse = client.execute(request);
			responseCode = httpResponse.getStatusLine().getStatusCode();
			HttpEntity entity = httpResponse.getEntity();
			response = entity != null ? EntityUtils.toString(entity, "UTF-8") : null;
			Log.v("PTT", "SRSoapClient " + url + " -> " + responseCode);
		} finally {
			client.getConnectionManager().shutdown();
		}
	}
}
