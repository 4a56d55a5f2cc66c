// Stand-in for the MLS Lua bridge (vendor Lua VM, not served): marks generated bridge classes.
package com.talvetra.mls.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface CreatedByApt {
}
