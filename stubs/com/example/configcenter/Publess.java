// Stand-in for the config centre library (Publess): runs a config class's parser on the values that the
// host's config centre hands in (putConfig) and keeps the parsed data.
package com.example.configcenter;

import android.util.Log;

import com.example.configcenterannotation.BssConfig;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Publess {
    private static final Gson GSON = new Gson();
    private static final Logger LOGGER = new Logger();
    private static final Map<String, String> VALUES = new ConcurrentHashMap<>();
    private static final Map<Class<?>, Config<?>> CONFIGS = new HashMap<>();

    private Publess() {
    }

    public static Gson gson() {
        return GSON;
    }

    public static Logger logger() {
        return LOGGER;
    }

    /** The host's config centre hands in the values it received. */
    public static void putConfig(Map<String, String> values) {
        VALUES.putAll(values);
    }

    public static void initPlugin(Object entryPoint) {
        LOGGER.i("initPlugin " + entryPoint);
    }

    @SuppressWarnings("unchecked")
    public static synchronized <D> Config<D> of(Class<D> clz) {
        Config<D> config = (Config<D>) CONFIGS.get(clz);
        if (config == null) {
            config = new Config<>(clz);
            CONFIGS.put(clz, config);
        }
        return config;
    }

    public static final class Config<D> {
        private final Class<D> clz;
        private D data;

        Config(Class<D> clz) {
            this.clz = clz;
        }

        @SuppressWarnings("unchecked")
        public void update() {
            BssConfig bss = clz.getAnnotation(BssConfig.class);
            if (bss == null) {
                LOGGER.i("no parser for " + clz.getName());
                return;
            }
            try {
                data = ((DataParser<D>) bss.parser().getDeclaredConstructor().newInstance()).parse(new HashMap<>(VALUES));
            } catch (ReflectiveOperationException e) {
                LOGGER.e(e);
            }
        }

        public D getData() {
            if (data == null) {
                try {
                    data = clz.getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
            return data;
        }
    }

    public static final class Logger {
        public void i(String msg) {
            Log.i("Publess", msg);
        }

        public void e(Throwable t) {
            Log.e("Publess", "", t);
        }
    }
}
