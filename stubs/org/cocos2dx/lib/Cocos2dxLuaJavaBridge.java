package org.cocos2dx.lib;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

/**
 * Stand-in for the Cocos2d-x Lua-Java bridge (not the Lua VM): the VM's table of Lua functions,
 * by id and by global name. The host's part registers the functions that Lua hands to Java;
 * Java calls them with a string and releases them.
 */
public class Cocos2dxLuaJavaBridge {
    private static final Map<Integer, Consumer<String>> functions = new ConcurrentHashMap<>();
    private static final Map<String, Consumer<String>> globals = new ConcurrentHashMap<>();
    private static final AtomicInteger nextId = new AtomicInteger(1);

    /** Gives a Lua function its id, as Lua does when it passes one to Java; a function keeps its id until released. */
    public static int retainLuaFunction(Consumer<String> function) {
        for (Map.Entry<Integer, Consumer<String>> entry : functions.entrySet()) {
            if (entry.getValue() == function) {
                return entry.getKey();
            }
        }
        int id = nextId.getAndIncrement();
        functions.put(id, function);
        return id;
    }

    public static void setGlobalFunction(String name, Consumer<String> function) {
        globals.put(name, function);
    }

    /** Calls the Lua function; 0 when it ran, -1 when no function has that id. */
    public static int callLuaFunctionWithString(int luaFunctionId, String value) {
        return call(functions.get(luaFunctionId), value);
    }

    public static int callLuaGlobalFunctionWithString(String luaFunctionName, String value) {
        return call(globals.get(luaFunctionName), value);
    }

    public static void releaseLuaFunction(int luaFunctionId) {
        functions.remove(luaFunctionId);
    }

    private static int call(Consumer<String> function, String value) {
        if (function == null) {
            return -1;
        }
        function.accept(value);
        return 0;
    }
}
