// Stand-in for the vendor MLN Lua VM (native, not served): a Lua string.
package org.luaj.vm2;

public class LuaString extends LuaValue {
    private final String value;

    private LuaString(String value) {
        this.value = value;
    }

    public static LuaValue valueOf(String value) {
        return value == null ? NIL : new LuaString(value);
    }

    @Override
    public String toString() {
        return value;
    }
}
