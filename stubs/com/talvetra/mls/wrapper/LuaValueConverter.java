// Stand-in for the MLS Lua bridge's value converter (vendor Lua VM, not served): converts a Lua value to a Java type; with no VM, only values that already hold the Java type convert.
package com.talvetra.mls.wrapper;

import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaUserdata;
import org.luaj.vm2.LuaValue;

public final class LuaValueConverter {
    private LuaValueConverter() {
    }

    public static LuaValueConverter of(Globals globals) {
        return new LuaValueConverter();
    }

    public <T> T toJava(LuaValue value, Class<T> type) {
        if (value == null || value.isNil()) {
            return null;
        }
        if (type.isInstance(value)) {
            return type.cast(value);
        }
        if (value instanceof LuaUserdata) {
            Object data = ((LuaUserdata) value).getJavaUserdata();
            if (type.isInstance(data)) {
                return type.cast(data);
            }
        }
        return null;
    }
}
