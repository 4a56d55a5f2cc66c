// Stand-in for the vendor MLN Lua VM (native, not served): a Java object exposed to Lua.
package org.luaj.vm2;

public class LuaUserdata extends LuaValue {
    protected Object javaUserdata;
    private final Globals globals;

    public LuaUserdata(Globals globals, Object javaUserdata) {
        this.globals = globals;
        this.javaUserdata = javaUserdata;
    }

    protected LuaUserdata(long targetId, LuaValue[] initParams) {
        this.globals = null;
    }

    public Object getJavaUserdata() {
        return javaUserdata;
    }

    protected Globals getGlobals() {
        return globals;
    }

    protected boolean __onLuaEq(Object other) {
        return equals(other);
    }
}
