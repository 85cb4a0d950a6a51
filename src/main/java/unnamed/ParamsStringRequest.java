/*
 * Builds a Volley StringRequest whose form body is not the caller's raw map but the map
 * VolleyRestClient.initHashMap returns for the stored relative URL and parameters.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.StringRequest;
import com.aldatra.hotel.net.VolleyRestClient;

import java.util.Map;

/**
 * A form post whose parameters carry the signature fields of VolleyRestClient.initHashMap. A null
 * retry policy keeps Volley's default.
 */
public class ParamsStringRequest extends StringRequest {
    private final String relativeUrl;
    private final Map<String, String> params;

    public ParamsStringRequest(int method, String url, Response.Listener<String> listener,
            Response.ErrorListener errorListener, String relativeUrl, Map<String, String> params,
            RetryPolicy retryPolicy) {
        super(method, url, listener, errorListener);
        this.relativeUrl = relativeUrl;
        this.params = params;
        if (retryPolicy != null) {
            setRetryPolicy(retryPolicy);
        }
    }

    @Override
    protected Map<String, String> getParams() {
        // Volley calls getParams when it encodes a POST or PUT body, so the signed map is built at
        // send time from the two stored fields.
        return VolleyRestClient.initHashMap(relativeUrl, params);
    }
}
