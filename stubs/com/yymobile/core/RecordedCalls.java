// Stand-in for the host app's services that this machine doesn't have (the live service, statistics, ...):
// a core or API interface that nothing registered is answered by a recorder. It keeps every call that is sent
// and answers with nothing (0, false, null, an empty list, or an Rx source that never emits): the real
// service answers through the events it posts, which a test or a run posts. What the host answers itself (the
// context of a request, the state it keeps) comes from its local part, and is kept with the call.
package com.yymobile.core;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

public final class RecordedCalls {
    public static final class Call {
        public final String method;
        public final List<Object> args;
        /** What the host's local part answered, if it answered the call. */
        public Object answer;

        Call(String method, Object[] args) {
            this.method = method;
            this.args = args == null ? Collections.emptyList() : Arrays.asList(args);
        }

        @Override
        public String toString() {
            return method + args;
        }
    }

    private static final Map<Class<?>, List<Call>> CALLS = new ConcurrentHashMap<>();

    private RecordedCalls() {
    }

    /** The calls sent to the recorder of this type, oldest first. */
    public static List<Call> of(Class<?> type) {
        List<Call> calls = CALLS.get(type);
        return calls == null ? Collections.<Call>emptyList() : new ArrayList<>(calls);
    }

    /** The calls of that name sent to the recorder of this type. */
    public static List<Call> of(Class<?> type, String method) {
        List<Call> found = new ArrayList<>();
        for (Call c : of(type)) {
            if (c.method.equals(method)) {
                found.add(c);
            }
        }
        return found;
    }

    public static void clear() {
        for (List<Call> calls : CALLS.values()) {
            calls.clear();
        }
    }

    static <T> T recorder(Class<T> type) {
        return recorder(type, null);
    }

    /** A recorder whose calls of the methods that `local` has (same name and parameters) are answered by it. */
    @SuppressWarnings("unchecked")
    static <T> T recorder(final Class<T> type, final Object local) {
        final List<Call> calls = Collections.synchronizedList(new ArrayList<Call>());
        CALLS.put(type, calls);
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Exception {
                if (method.getDeclaringClass() == Object.class) {
                    switch (method.getName()) {
                        case "equals":
                            return proxy == args[0];
                        case "hashCode":
                            return System.identityHashCode(proxy);
                        default:
                            return "recorder of " + type.getName();
                    }
                }
                Call call = new Call(method.getName(), args);
                calls.add(call);
                if (local == null) {
                    return nothing(method.getReturnType());
                }
                try {
                    Method answering = local.getClass().getMethod(method.getName(), method.getParameterTypes());
                    call.answer = answering.invoke(local, args);
                } catch (NoSuchMethodException e) {
                    return nothing(method.getReturnType());
                }
                return call.answer;
            }
        });
    }

    private static Object nothing(Class<?> r) {
        if (r == boolean.class) {
            return false;
        } else if (r == int.class || r == short.class || r == byte.class || r == char.class) {
            return r == char.class ? (Object) '\0' : r == int.class ? (Object) 0 : r == short.class ? (Object) (short) 0 : (byte) 0;
        } else if (r == long.class) {
            return 0L;
        } else if (r == float.class) {
            return 0f;
        } else if (r == double.class) {
            return 0d;
        } else if (r == List.class) {
            return new ArrayList<>();
        } else if (r == Map.class) {
            return new ConcurrentHashMap<>();
        } else if (r == Observable.class) {
            return Observable.never();
        } else if (r == Flowable.class) {
            return Flowable.never();
        } else if (r == Single.class) {
            return Single.never();
        } else if (r == Maybe.class) {
            return Maybe.never();
        } else if (r == Completable.class) {
            return Completable.never();
        }
        return null;
    }
}
