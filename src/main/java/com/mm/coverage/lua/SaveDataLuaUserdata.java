/*
 * Lets Lua scripts hand coverage data to UDSaveLuaData through one method, saveCoverageData. The
 * Lua table is converted to a java.util.Map with the globals' LuaValueConverter before the call.
 * Equality, including Lua's == through __onLuaEq, requires exactly this class and an equal wrapped
 * object.
 */
package com.mm.coverage.lua;

import com.talvetra.mls.annotation.CreatedByApt;
import com.talvetra.mls.wrapper.LuaValueConverter;

import java.util.Map;

import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaUserdata;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.utils.LuaApiUsed;

@CreatedByApt
@LuaApiUsed
public class SaveDataLuaUserdata extends LuaUserdata {
    // names of the methods exposed to Lua
    public static final String[] functionNames = new String[]{
            "saveCoverageData"
    };

    protected Object createJavaUserdata(LuaValue[] init) {
        return new UDSaveLuaData();
    }

    @LuaApiUsed
    public LuaValue[] saveCoverageData(LuaValue[] p) {
        LuaValue[] res = null;
        // A missing or nil first argument gives null and no conversion is done. Further arguments
        // are not read.
        Map coverageData = (p.length <= 0 || p[0].isNil()) ? null : LuaValueConverter.of(getGlobals()).toJava(p[0], Map.class);

        ((UDSaveLuaData) javaUserdata).saveCoverageData(coverageData);
        // res stays null, so the Lua caller receives no return values.
        return res;
    }

    public SaveDataLuaUserdata(Globals g, Object userdata) {
        super(g, userdata);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        if (obj.getClass() != SaveDataLuaUserdata.class) {
            return false;
        }
        // Two instances that both wrap null compare equal.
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
    public UDSaveLuaData getJavaUserdata() {
        return (UDSaveLuaData) javaUserdata;
    }

    /**
     * Builds a fresh UDSaveLuaData. initParams go to the superclass but createJavaUserdata does
     * not read them.
     */
    protected SaveDataLuaUserdata(long targetId, LuaValue[] initParams) {
        super(targetId, initParams);
        javaUserdata = createJavaUserdata(initParams);
    }
}
