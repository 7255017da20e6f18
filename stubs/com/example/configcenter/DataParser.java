// Stand-in for the config centre library's parser type: turns the config values into a data object.
package com.example.configcenter;

import java.util.Map;

public interface DataParser<D> {
    D parse(Map<String, String> data);
}
