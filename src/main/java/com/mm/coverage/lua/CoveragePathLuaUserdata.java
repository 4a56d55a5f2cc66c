/*
 * Exposes a LuaCoverageBridge to Lua scripts as userdata whose one method, getCoveragePath,
 * returns the bridge's path as a single Lua string. Equality, both in Java and for Lua's ==
 * through __onLuaEq, holds only for another instance of exactly this class that wraps an equal
 * bridge, or when both wrap null.
 */
package com.mm.coverage.lua;

import com.talvetra.mls.annotation.CreatedByApt;

import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaUserdata;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.utils.LuaApiUsed;

@CreatedByApt
@LuaApiUsed
public class CoveragePathLuaUserdata extends LuaUserdata {
    // names of the methods exposed to Lua
    public static final String[] functionNames = new String[]{
            "getCoveragePath"
    };

    public CoveragePathLuaUserdata(Globals g, Object userdata) {
        super(g, userdata);
    }

    /**
     * The init arguments are not read. Each instance built through the protected constructor gets
     * a fresh bridge.
     */
    protected Object createJavaUserdata(LuaValue[] init) {
        return new LuaCoverageBridge();
    }

    @LuaApiUsed
    public LuaValue[] getCoveragePath(LuaValue[] p) {
        // Wraps the one returned string in a varargs result. The Lua arguments p are not read.
        return LuaValue.varargsOf(
                LuaString.valueOf(((LuaCoverageBridge) javaUserdata).getCoveragePath())

        );
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        if (obj.getClass() != CoveragePathLuaUserdata.class) {
            return false;
        }
        return javaUserdata != null ? javaUserdata.equals(((LuaUserdata) obj).getJavaUserdata()) :
                ((LuaUserdata) obj).getJavaUserdata() == null;
    }

    @Override
    @LuaApiUsed
    public String toString() {
        return String.valueOf(javaUserdata);
    }

    @Override
    @LuaApiUsed
    protected boolean __onLuaEq(Object o) {
        return equals(o);
    }

    @Override
    public LuaCoverageBridge getJavaUserdata() {
        return (LuaCoverageBridge) javaUserdata;
    }

    /**
     * The public constructor wraps an object it is given, while this one creates its own bridge.
     */
    protected CoveragePathLuaUserdata(long targetId, LuaValue[] initParams) {
        super(targetId, initParams);
        javaUserdata = createJavaUserdata(initParams);
    }
}
