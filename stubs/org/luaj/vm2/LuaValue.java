// Stand-in for the vendor MLN Lua VM (native, not served): a Lua value.
package org.luaj.vm2;

public abstract class LuaValue {
    public static final LuaValue NIL = new LuaValue() {
        @Override
        public boolean isNil() {
            return true;
        }

        @Override
        public String toString() {
            return "nil";
        }
    };

    public boolean isNil() {
        return false;
    }

    public static LuaValue[] varargsOf(LuaValue... values) {
        return values;
    }
}
