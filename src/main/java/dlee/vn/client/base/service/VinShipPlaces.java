/*
 * Retrofit calls to the directions and geocode endpoints, relative to the map base URL or the
 * dlee.server.url override.
 */
package dlee.vn.client.base.service;

import dlee.vn.client.location.model.ResponseGetLocationByName;
import dlee.vn.client.shipper.managerorder.model.ResponseMapRoutes;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The map web API, handed out by DleeShopApplication.getVinShipPlaces().
 */
public interface VinShipPlaces {

    /**
     * Origin and destination go as free query text, which Retrofit URL-encodes.
     */
    @GET("directions/json")
    Call<ResponseMapRoutes> requestGetPollyLine(@Query("origin") String origin,
                                                @Query("destination") String destination);

    @GET("geocode/json")
    Call<ResponseGetLocationByName> requestGetLocation(@Query("address") String address);
}
