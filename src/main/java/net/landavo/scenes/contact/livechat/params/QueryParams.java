/*
 * Collects request parameters in a Builder and turns them into a QueryParams that holds both the
 * map and a string of key=value pairs joined by '&'. Each with-method writes one fixed key, so
 * calling it twice keeps only the last value.
 */
package net.landavo.scenes.contact.livechat.params;

import java.util.HashMap;
import java.util.Map;

public class QueryParams {

	private Map<String, String> params;
	private String query;

	public QueryParams(String query, Map<String, String> params) {
		this.query = query;
		this.params = params;
	}

	public Map<String, String> getParams() {
		return params;
	}

	public static class Builder {

		private final Map<String, String> parameters = new HashMap<>();

		public Builder withLicenceId(String licenceId) {
			parameters.put("licence_id", licenceId);
			return this;
		}

		public Builder withSecuredSessionId(String securedSessionId) {
			parameters.put("secured_session_id", securedSessionId);
			return this;
		}

		/**
		 * The welcome flag picks the key: true stores the text under "welcome_message" and false
		 * under "message"; calling it once each way sets both keys.
		 */
		public Builder withMessage(String message, boolean welcome) {
			String key = welcome ? "welcome_message" : "message";
			parameters.put(key, message);
			return this;
		}

		public Builder withName(String name) {
			parameters.put("name", name);
			return this;
		}

		/**
		 * Pairs come out in HashMap iteration order, not call order. The counter leaves out the
		 * '&' after the last pair: with two entries, counter reaches 2 on the second and no
		 * separator follows. The built object shares this builder's map.
		 */
		public QueryParams build() {
			StringBuilder builder = new StringBuilder();

			int counter = 0;

			// Joins the parameters as key=value pairs separated by '&'
			for (Map.Entry<String, String> field : parameters.entrySet()) {
				builder.append(field.getKey());
				builder.append('=');
				builder.append(field.getValue());

				counter++;
				if (counter < parameters.size()) {
					builder.append('&');
				}
			}

			return new QueryParams(builder.toString(), parameters);
		}
	}
}
