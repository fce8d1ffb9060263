/*
 * Parameters for the main listing request, which serves two targets. When isGoogleApi is set,
 * buildParams adds position, search and key fields for the Google API path. buildParams2 always
 * adds the app's own paging, filter, intro type and login token fields. Callers fill the fields
 * through the Lombok builder, and the signed superclass returns the final maps.
 */
package app.network.request;

import com.zalbevan.modules.main.response.MainResponse;

import app.core.SignedRequest;
import app.util.StringUtils;

import okhttp3.RequestBody;

import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Builder;

@AllArgsConstructor
@Builder
public class MainRequest extends SignedRequest<MainResponse> {
  public int page;
  public String month;
  public String year;
  public String state;
  public String category;
  public String searchKey;

  public String introType;

  public String loginToken;

  // for google api
  public boolean isGoogleApi;

  public double latitude;
  public double longitude;
  public String radius;
  public String query;
  public String type;
  public String region;
  public String rankBy;
  public String pageToken;
  public String googleApiKey;

  /**
   * Lombok fills in the rest of the builder; these fields are set directly by the list screens.
   */
  public static class MainRequestBuilder {
    public MainRequestBuilder() {
    }

    public int page;
    public String introType;
    public String loginToken;
  }

  @Override
  public Map<String, Object> buildParams() {
    if (isGoogleApi) {
      // Coordinates are sent only when both are above zero; e.g. latitude 10.5 and longitude 106.7
      // become "10.5,106.7", while a latitude of 0 or below sends no position key.
      if (latitude > 0 && longitude > 0) {
        // With no rankBy the pair goes out as latlng, otherwise as location.
        if (StringUtils.isEmpty(rankBy)) {
          addParam("latlng", (Object) (latitude + "," + longitude));
        } else {
          addParam("location", (Object) (latitude + "," + longitude));
        }
      }

      addParam("radius", (Object) radius);
      addParam("query", (Object) query);
      addParam("type", (Object) type);
      addParam("region", (Object) region);
      addParam("pagetoken", (Object) pageToken);
      addParam("key", (Object) googleApiKey);
    }

    return super.buildParams();
  }

  @Override
  public Map<String, RequestBody> buildParams2() {
    // A page of 0 or below is passed as null instead of a number.
    addParam("page", page > 0 ? page : null);
    addParam("month", (Object) month);
    addParam("year", (Object) year);
    addParam("state", (Object) state);
    addParam("category", (Object) category);
    addParam("search_key", (Object) searchKey);

    addParam("intro_type", (Object) introType);
    addParam("login_token", (Object) loginToken);

    return super.buildParams2();
  }
}
