// Stand-in for the vendor MLN Lua VM (native, not served): a Lua state; no VM runs here.
package org.luaj.vm2;

public class Globals {
}
