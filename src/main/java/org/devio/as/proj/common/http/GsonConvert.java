package org.devio.as.proj.common.http;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.devio.hi.library.restful.HiResponse;

/**
 * Reads a server answer {"code": .., "data": {..}} into a HiResponse whose data has the given
 * type; rawData keeps the text. For the type String, data is the whole text.
 */
public class GsonConvert {
    private final Gson gson = new Gson();

    @SuppressWarnings("unchecked")
    public <T> HiResponse<T> convert(String rawData, Class<T> dataType) {
        HiResponse<T> response;
        if (dataType == String.class) {
            response = new HiResponse<>();
            response.setData((T) rawData);
        } else {
            response = gson.fromJson(rawData, TypeToken.getParameterized(HiResponse.class, dataType).getType());
            if (response == null) {
                response = new HiResponse<>();
            }
        }
        response.setRawData(rawData);
        return response;
    }
}
