// Stand-in for AppAsm (not served): p marks a class that AppAsm hands out for its interfaces.
package info.xudshen.android.appasm;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface p {
}
